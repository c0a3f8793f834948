package com.daltaza.atinvoice.module.billaccount.detail.view;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.BillAccountDetail;

/**
 * What the hand-entered and the offline report screens both show.
 */
public interface ReportFormView extends BaseView2 {

    Context getContext();

    void showTotalMoney(String totalMoney);

    void finishPage();

    void showDetail(BillAccountDetail detail);

    /**
     * hasCompany false offers to find a team.
     */
    void showFindOrganization(boolean hasCompany);
}
