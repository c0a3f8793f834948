/*
 * Loads the team report for a date range, passes it to the view, and remembers the team and range
 * for the screen. initFromIntent must run first, because it stores the team ID that every
 * loadReport request sends, and it then loads the current year to date. The two static helpers use
 * no presenter state: one turns chart beans into pie entries through ChartColors, the other turns
 * a share into a one-decimal percentage.
 */
package com.daltaza.atinvoice.module.me.report;

import android.content.Intent;

import com.github.mikephil.charting.data.PieEntry;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.ApiRequest;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.PieChartBean;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.resp.RespTeamReport;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.Calendar;
import java.util.List;

/**
 * The report of a team's expense reports over a date range (DATE_FORMAT), for the team in the
 * "team_id" and "team_name" extras. It opens on the current year up to today.
 */
public class TeamReportPresenter extends BasePresenter<TeamReportContract.TeamReportView, Object> {

    private String teamId;
    private String teamName;
    private String startDate;
    private String endDate;

    /**
     * The default range ends today and starts on 1 January of the same year, both formatted with
     * DATE_FORMAT.
     */
    public void initFromIntent(Intent intent) {
        teamId = intent.getStringExtra("team_id");
        teamName = intent.getStringExtra("team_name");
        Calendar calendar = Calendar.getInstance();
        String end = DateUtils.formatTime(calendar.getTimeInMillis(), DateUtils.DATE_FORMAT);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        loadReport(DateUtils.formatTime(calendar.getTimeInMillis(), DateUtils.DATE_FORMAT), end);
    }

    /**
     * Start and end are stored before the request, so the getters show the range last asked for
     * even if it fails.
     */
    public void loadReport(String start, String end) {
        startDate = start;
        endDate = end;
        ApiRequest request = new ApiRequest();
        // Uses the teamId stored by initFromIntent.
        request.put("teamId", teamId);
        request.put("startDate", start);
        request.put("endDate", end);
        view.showProcess();
        ApiClient.getTeamReport(request, new ApiCallback<BaseResponse<RespTeamReport>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespTeamReport> response) {
                // Codes other than 10000 go through onFailure, which hides the spinner and toasts
                // the message.
                if (code != 10000) {
                    onFailure(message);
                    return;
                }
                // A view detached while the request ran gets nothing.
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                view.showReport(response.getData());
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

    public static List<PieEntry> toPieEntries(List<PieChartBean> beans) {
        return ChartColors.toPieEntries(beans);
    }

    /**
     * value as a percentage of total, to one decimal: 1 of 4 gives 25.0. A total of 0 gives 0.
     */
    public static double calculatePercent(double value, double total) {
        if (total == 0) {
            return 0;
        }
        // Scaling by 1000 and then dividing by 10.0 keeps one decimal. For 1 of 3, 1000 / 3 is
        // 333.33, which rounds to 333 and gives 33.3.
        return Math.round(value * 1000 / total) / 10.0;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
