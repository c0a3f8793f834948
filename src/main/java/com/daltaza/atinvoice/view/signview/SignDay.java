/*
 * Data holder implementing Day, whose credit and date getters format the raw stored strings for
 * display.
 */
package com.daltaza.atinvoice.view.signview;

import com.daltaza.atinvoice.model.base.BaseModel;
import com.daltaza.atinvoice.utils.common.FormatUtils;

public class SignDay extends BaseModel implements Day {

    private String microcoin;
    private int resId;
    private String signInDate;
    private boolean gift;
    private boolean isSign;
    private boolean today;

    @Override
    public String getCredit() {
        // Prefixes a plus sign, so a stored "5" shows as "+5".
        return "+" + microcoin;
    }

    @Override
    public String getDate() {
        // Leading zeros are stripped from the formatted date, so a result starting "07" begins
        // with "7"; only zeros at the very start are removed.
        return FormatUtils.formatDate(signInDate, FormatUtils.dateFormat).replaceAll("^(0+)", "");
    }

    public String getMicrocoin() {
        return microcoin;
    }

    @Override
    public int getResId() {
        return resId;
    }

    public String getSignInDate() {
        return signInDate;
    }

    @Override
    public boolean gift() {
        return gift;
    }

    public boolean isGift() {
        return gift;
    }

    /**
     * setCredit and setMicrocoin write the same field, as do setDate and setSignInDate; gift and
     * isGift read the same flag.
     */
    public void setCredit(String microcoin) {
        this.microcoin = microcoin;
    }

    public void setDate(String signInDate) {
        this.signInDate = signInDate;
    }

    @Override
    public void setGift(boolean signGift) {
        this.gift = signGift;
    }

    public void setMicrocoin(String microcoin) {
        this.microcoin = microcoin;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSignInDate(String signInDate) {
        this.signInDate = signInDate;
    }

    public void setSigned(boolean sign) {
        this.isSign = sign;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    @Override
    public boolean signed() {
        return isSign;
    }

    @Override
    public boolean today() {
        return today;
    }
}
