/*
 * Declares the screen side of the team report: TeamReportPresenter shows the loaded report through
 * it and uses its Context for toasts.
 */
package com.daltaza.atinvoice.module.me.report;

import android.content.Context;

import com.daltaza.atinvoice.base.view.BaseView;
import com.daltaza.atinvoice.model.resp.RespTeamReport;

/**
 * The team report screen, shown by TeamReportPresenter.
 */
public interface TeamReportContract {

    interface TeamReportView extends BaseView {

        void showReport(RespTeamReport report);

        void exit();

        Context getContext();
    }
}
