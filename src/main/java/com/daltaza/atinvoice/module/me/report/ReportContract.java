package com.daltaza.atinvoice.module.me.report;

import android.content.Context;

import com.daltaza.atinvoice.base.view.BaseView;
import com.daltaza.atinvoice.model.resp.RespPersonalReport;

/**
 * The personal report screen, shown by PersonalReportPresenter.
 */
public interface ReportContract {

    interface ReportView extends BaseView {

        void showReport(RespPersonalReport report);

        /**
         * The mini-program code of the share card.
         */
        void loadQrCode(String url);

        void finishPage();

        Context getContext();
    }
}
