/*
 * Loads the signed-in user's report for a date range, hands it to the report view, and keeps the
 * report and the last requested range for the screen to read back. handleIntent starts the first
 * query. queryReport records the range before the request goes out, so the getters give the range
 * last asked for even while the request is pending or after it fails. requestMiniProgramCode
 * builds on a report that a successful query has already stored.
 */
package com.daltaza.atinvoice.module.me.report;

import android.content.Intent;

import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespPersonalReport;
import com.daltaza.atinvoice.utils.app.ActivityUtils;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.Calendar;

/**
 * The user's report of invoices and expense reports over a date range (DATE_PATTERN). It opens on
 * the current year up to today.
 */
public class PersonalReportPresenter extends BasePresenter<ReportContract.ReportView, Object> {

    /**
     * Set only by a successful query while a view is attached, and null until then.
     */
    private RespPersonalReport report;
    private String startDate;
    private String endDate;

    /**
     * The intent is not read. Today's date becomes the end date, then the same calendar moves to
     * day 1 of the year for the start. On 15 March the range is 1 January to 15 March of that
     * year, both in DATE_PATTERN.
     */
    public void handleIntent(Intent intent) {
        Calendar calendar = Calendar.getInstance();
        String end = DateUtils.formatTime(calendar.getTimeInMillis(), DateUtils.DATE_PATTERN);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        queryReport(DateUtils.formatTime(calendar.getTimeInMillis(), DateUtils.DATE_PATTERN), end);
    }

    public void queryReport(String start, String end) {
        startDate = start;
        endDate = end;
        ApiRequest request = new ApiRequest();
        request.put("startDate", start);
        request.put("endDate", end);
        view.showProcess();
        ApiClient.getPersonalReport(request, new ApiCallback<BaseResponse<RespPersonalReport>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespPersonalReport> response) {
                // Any server code other than 10000 is routed to onFailure, so the spinner is
                // dismissed and the message is toasted.
                if (code != 10000) {
                    onFailure(message);
                    return;
                }
                // A view detached while the request ran gets nothing, and the previously stored
                // report stays in place.
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                report = response.getData();
                view.showReport(report);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                ToastUtils.show(view.getContext(), errorMsg);
            }
        });
    }

    /**
     * The code of the mini-program page that shows this report; the share card shows it.
     */
    public void requestMiniProgramCode() {
        // Reads report, so this must run only after a query has succeeded, because report is null
        // before that.
        ApiRequest request = ActivityUtils.createMiniProgramRequest(report.getShareID(), "/my/reportForm/personalReport/personalReport");
        ApiClient.requestMiniProgramCode(request, new ApiCallback<BaseResponse<String>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<String> response) {
                // A failed request leaves the default code image.
                onFailure(code == 10000 ? response.getData() : "");
            }

            // Receives the URL to show, both from onSuccess above and from the callback's own
            // failure path.
            @Override
            public void onFailure(String url) {
                if (view != null) {
                    view.loadQrCode(url);
                }
            }
        });
    }

    public RespPersonalReport getReport() {
        return report;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
