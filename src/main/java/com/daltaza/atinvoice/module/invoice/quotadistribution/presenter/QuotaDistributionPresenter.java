/*
 * Drives the quota distribution screen: it loads team members' quotas page by page from the model,
 * lets the user set quotas, tracks how much of the team's surplus is left, and submits the
 * non-zero quotas. loadArguments sets teamId and surplusQuota, which every request and remainder
 * depends on, and then loads page one. The model's getQuotas list is the shared state:
 * setQuotaForAll edits it in place, and the sum helpers and submit read it. pendingQuota holds the
 * displayed remainder and becomes the new surplusQuota once a submit succeeds.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution.presenter;

import android.os.Bundle;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.TeamMemberQuota;
import com.daltaza.atinvoice.model.req.ReqBatchDistributionQuota;
import com.daltaza.atinvoice.module.invoice.quotadistribution.model.QuotaDistributionModel;
import com.daltaza.atinvoice.module.invoice.quotadistribution.contract.QuotaDistributionContract;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QuotaDistributionPresenter
        extends BasePresenter<QuotaDistributionContract.View2, QuotaDistributionContract.Model> {

    private String teamId;

    private int surplusQuota;
    private int pendingQuota;
    private int averageQuota;

    /**
     * Used as the page index: start sets it to 1 and increaseAndRequest adds one for each further
     * page.
     */
    private double quotaAmount;

    public QuotaDistributionPresenter(QuotaDistributionContract.View2 view,
                                      QuotaDistributionModel model) {
        this.view = view;
        this.model = model;
    }

    private void showQuotas(List<TeamMemberQuota> quotas, int total, boolean clear) {
        if (view == null)
            return;

        // a full page of 10 means more data may follow
        boolean showReset = total >= 10;
        view.showQuotas(quotas, clear, showReset);
        view.dismissProcess();
    }

    /**
     * clear true asks the model to replace its list with page quotaAmount, and only 10 rows are
     * asked for each time; a failure still calls showQuotas with a null list, so the progress
     * indicator is dismissed either way.
     */
    private void requestQuotas(final boolean clear) {
        RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        params.put(ApiConstants.PagingKeys.PAGE_INDEX, quotaAmount);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 10);
        params.put(ApiConstants.RequestKeys.TEAM_ID, teamId);
        view.showProcess();
        model.loadQuotas(clear, params, new QuotaDistributionContract.Model.LoadCallback() {
            @Override
            public void onQuotasLoaded(List<TeamMemberQuota> quotas, int total) {
                showQuotas(quotas, total, clear);
            }

            @Override
            public void onDataNotAvailable(String message) {
                showQuotas(null, 0, clear);
            }
        });
    }

    /**
     * Sets every loaded member to the same number, redraws the whole list and shows the leftover;
     * e.g. surplus 100 with three members at 30 leaves 10.
     */
    public void setQuotaForAll(int number) {
        for (TeamMemberQuota memberQuota : ((QuotaDistributionContract.Model) model).getQuotas()) {
            memberQuota.setNumber(number);
        }
        view.showQuotas(((QuotaDistributionContract.Model) model).getQuotas(), true, false);
        setPendingQuota(getRemainingQuota());
    }

    public int getSurplusQuota() {
        return surplusQuota;
    }

    /**
     * Passing -1 matches no index, so all members are summed; e.g. surplus 100 with quotas 30 and
     * 20 gives 50.
     */
    public int getRemainingQuota() {
        return getSurplusQuota() - sumQuotaExcluding(-1);
    }

    /**
     * Leftover if the member at excludedPosition had none, i.e. the most that member could take;
     * with the example above and position 1, 100 - 30 = 70.
     */
    public int remainingQuotaExcluding(int excludedPosition) {
        return getSurplusQuota() - sumQuotaExcluding(excludedPosition);
    }

    public void loadArguments(Bundle arguments) {
        teamId = arguments.getString("team_id");
        // Bundle.getInt gives 0 when the key is missing.
        surplusQuota = arguments.getInt("surplus_quota");

        reload();
    }

    public void start(boolean modified) {
        quotaAmount = 1;
        requestQuotas(true);
    }

    public void increaseAndRequest() {
        quotaAmount += 1;
        requestQuotas(false);
    }

    public void submit() {
        // 过滤无效的配额数据
        List<TeamMemberQuota> teamMemberQuotas = new ArrayList<>();

        // Only members with a non-zero number go into the request.
        for (TeamMemberQuota memberQuota : ((QuotaDistributionContract.Model) model).getQuotas()) {
            if (memberQuota.getNumber() != 0) {
                teamMemberQuotas.add(memberQuota);
            }
        }

        RequestParams params = new RequestParams();
        ReqBatchDistributionQuota reqBatchDistributionQuota = new ReqBatchDistributionQuota();
        reqBatchDistributionQuota.setCompanyId(teamId);
        reqBatchDistributionQuota.setTeamUserQuotaList(teamMemberQuotas);
        params.setBody(reqBatchDistributionQuota);
        view.showProcess();
        model.submitQuotas(params, new QuotaDistributionContract.Model.SubmitCallback() {
            @Override
            public void onSubmitted(String message) {
                if (view == null) return;

                view.dismissProcess();
                ToastUtils.show(view.getContext(), message);
                // Adopting the pending remainder as the new surplus makes isChanged false until
                // the user edits again.
                surplusQuota = pendingQuota;
                view.onSubmitSuccess();
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (view == null) return;

                view.dismissProcess();
                ToastUtils.show(view.getContext(), message);
            }
        });
    }

    public boolean isChanged() {
        return pendingQuota != surplusQuota;
    }

    /**
     * Integer division splits surplusQuota evenly and drops the remainder, e.g. 25 over 4 members
     * gives 6; the loaded list must not be empty, as dividing by zero throws.
     */
    public int computeAverage() {
        averageQuota = surplusQuota / ((QuotaDistributionContract.Model) model).getQuotas().size();
        return averageQuota;
    }

    public int sumQuotaExcluding(int excludedPosition) {
        int sum = 0;
        for (int i = 0; i < ((QuotaDistributionContract.Model) model).getQuotas().size(); i++) {
            if (i != excludedPosition) {
                sum += ((QuotaDistributionContract.Model) model).getQuotas().get(i).getNumber();
            }
        }
        return sum;
    }

    public void setPendingQuota(int pendingQuota) {
        this.pendingQuota = pendingQuota;
        view.setSurplusQuota(pendingQuota);
    }

    public void reload() {
        start(false);
    }
}
