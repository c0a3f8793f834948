/*
 * Represents one second-level menu entry with ids, positions, switches, creator and updater data
 * and two image strings, and exposes it as a CheckableItem. Most numeric fields are boxed Integer
 * and can be null, while the two dates are primitive longs that read 0 when unset. The checked id
 * used by CheckableItem is derived from id, and the fee flag getter turns a missing value into 0.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.base.item.CheckableItem;
import com.daltaza.atinvoice.model.base.BaseModel;

public class SecondLevelMenu extends BaseModel implements CheckableItem {

    private Integer available;
    private Integer creater;
    /**
     * createrDate and updaterDate are primitive longs, so they cannot be null and default to 0.
     */
    private long createrDate;
    private Integer dnPosition;
    private Integer feeFlag;
    private String gBaseImg;
    private Integer id;
    private Integer imgId;
    private String name;
    /**
     * switchX and switchs are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private Integer switchX;
    private Integer switchs;
    private Integer systemCost;
    private String teamId;
    private Integer totalTypeId;
    private Integer upPosition;
    private Integer updater;
    private long updaterDate;
    private String yBaseImg;


    public Integer getAvailable() {
        return available;
    }

    @Override
    public String getCheckedId() {
        // Builds the checked id by string concatenation, so an id of 42 gives "42" and a null id
        // gives the text "null" rather than throwing.
        return "" + id;
    }

    public Integer getCreater() {
        return creater;
    }

    public long getCreaterDate() {
        return createrDate;
    }

    public Integer getDnPosition() {
        return dnPosition;
    }

    /**
     * 费用标志，未设置时返回 0
     */
    public Integer getFeeFlag() {
        // The null check comes before returning so that a caller who unboxes the result to int
        // never gets a NullPointerException; a stored 3 comes back as 3.
        return feeFlag == null ? 0 : feeFlag;
    }

    public String getGBaseImg() {
        return gBaseImg;
    }

    public Integer getId() {
        return id;
    }

    public Integer getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public Integer getSwitchX() {
        return switchX;
    }

    public Integer getSwitchs() {
        return switchs;
    }

    public Integer getSystemCost() {
        return systemCost;
    }

    public String getTeamId() {
        return teamId;
    }

    public Integer getTotalTypeId() {
        return totalTypeId;
    }

    public Integer getUpPosition() {
        return upPosition;
    }

    public Integer getUpdater() {
        return updater;
    }

    public long getUpdaterDate() {
        return updaterDate;
    }

    public String getYBaseImg() {
        return yBaseImg;
    }

    public void setAvailable(Integer available) {
        this.available = available;
    }

    /**
     * Does nothing: the checked id is always derived from id, so the way to change it is to call
     * setId.
     */
    public void setCheckedId(String checkedId) {

    }

    public void setCreater(Integer creater) {
        this.creater = creater;
    }

    public void setCreaterDate(long createrDate) {
        this.createrDate = createrDate;
    }

    public void setDnPosition(Integer dnPosition) {
        this.dnPosition = dnPosition;
    }

    public void setFeeFlag(Integer feeFlag) {
        this.feeFlag = feeFlag;
    }

    public void setGBaseImg(String gBaseImg) {
        this.gBaseImg = gBaseImg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSwitchX(Integer switchX) {
        this.switchX = switchX;
    }

    public void setSwitchs(Integer switchs) {
        this.switchs = switchs;
    }

    public void setSystemCost(Integer systemCost) {
        this.systemCost = systemCost;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTotalTypeId(Integer totalTypeId) {
        this.totalTypeId = totalTypeId;
    }

    public void setUpPosition(Integer upPosition) {
        this.upPosition = upPosition;
    }

    public void setUpdater(Integer updater) {
        this.updater = updater;
    }

    public void setUpdaterDate(long updaterDate) {
        this.updaterDate = updaterDate;
    }

    public void setYBaseImg(String yBaseImg) {
        this.yBaseImg = yBaseImg;
    }
}
