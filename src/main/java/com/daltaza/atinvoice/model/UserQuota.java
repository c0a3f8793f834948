/*
 * Holds a user's quota counts (remaining, consumed and total) with flags for first use this month
 * and for a used-up quota.
 */
package com.daltaza.atinvoice.model;

import com.daltaza.atinvoice.model.base.BaseModel;

public class UserQuota extends BaseModel {

    /**
     * surplusQuota : 14
     * currentMonthFirst : false
     * consumQuota : 16
     * sumQuota : 30
     * usedUp : false
     */

    private int surplusQuota;
    /**
     * The sample fits remaining plus consumed equals total (14 + 16 = 30). Each setter stores its
     * value alone, though, and nothing here keeps the counts or usedUp consistent.
     */
    private boolean isCurrentMonthFirst;
    private int consumQuota;
    private int sumQuota;
    private boolean usedUp;

    public int getSurplusQuota() {
        return surplusQuota;
    }

    public void setSurplusQuota(int surplusQuota) {
        this.surplusQuota = surplusQuota;
    }

    /**
     * The accessors use the name currentMonthFirst, matching the sample key, while the field keeps
     * the is prefix.
     */
    public boolean isCurrentMonthFirst() {
        return isCurrentMonthFirst;
    }

    public void setCurrentMonthFirst(boolean currentMonthFirst) {
        isCurrentMonthFirst = currentMonthFirst;
    }

    public int getConsumQuota() {
        return consumQuota;
    }

    public void setConsumQuota(int consumQuota) {
        this.consumQuota = consumQuota;
    }

    public int getSumQuota() {
        return sumQuota;
    }

    public void setSumQuota(int sumQuota) {
        this.sumQuota = sumQuota;
    }

    public boolean isUsedUp() {
        return usedUp;
    }

    public void setUsedUp(boolean usedUp) {
        this.usedUp = usedUp;
    }
}
