/*
 * Describes a team by its id, creator, name, image, a cost flag and paid-package state, and
 * exposes it to a picker view, a checkable list and text-item editing. The team name backs both
 * the picker text and the TextItem text, and the id backs the checked id. Each interface therefore
 * reads and writes the same two fields.
 */
package com.daltaza.atinvoice.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.module.invoice.detail2.remark.decoration.TextItem;

/**
 * 团队
 */
public class Team extends BaseModel implements IPickerViewData,
        com.daltaza.atinvoice.base.checkable.CheckableItem, TextItem {

    private String id;
    private String creater;
    private String teamName;
    private String teamImg;
    private int butIsCostOk;
    /**
     * The team's paid package: it has one, it has run out, it is the P1 kind.
     */
    private boolean ownPackage;
    private boolean packageOverdue;
    private boolean packageIsP1;

    /**
     * Editing the TextItem text renames the team, which also changes what the picker shows.
     */
    @Override
    public void setStr(String str) {
        teamName = str;
    }

    @Override
    public String getStr() {
        return teamName;
    }

    @Override
    public String getPickerViewText() {
        return teamName;
    }

    public int getButIsCostOk() {
        return butIsCostOk;
    }

    public void setButIsCostOk(int butIsCostOk) {
        this.butIsCostOk = butIsCostOk;
    }

    public String getTeamImg() {
        return teamImg;
    }

    public void setTeamImg(String teamImg) {
        this.teamImg = teamImg;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * A second setter for id: changing the checked id changes getId, and the reverse.
     */
    public void setCheckedId(String checkedId) {
        this.id = checkedId;
    }

    @Override
    public String getCheckedId() {
        return id;
    }

    /**
     * The package flags have only getters in this class, so each reads false until its field is
     * written some other way.
     */
    public boolean isOwnPackage() {
        return ownPackage;
    }

    public boolean isPackageOverdue() {
        return packageOverdue;
    }

    public boolean isPackageIsP1() {
        return packageIsP1;
    }
}
