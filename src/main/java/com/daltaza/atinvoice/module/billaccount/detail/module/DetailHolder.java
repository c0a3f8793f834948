/*
 * Holds the view passed to the component's Builder so that PresenterFactory can supply it when the
 * presenter is built.
 */
package com.daltaza.atinvoice.module.billaccount.detail.module;

import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountContract;

public class DetailHolder {
    private QuickAccountContract.View2 detail;

    public DetailHolder(QuickAccountContract.View2 detail) {
        this.detail = detail;
    }

    public QuickAccountContract.View2 getDetail() {
        return detail;
    }
}
