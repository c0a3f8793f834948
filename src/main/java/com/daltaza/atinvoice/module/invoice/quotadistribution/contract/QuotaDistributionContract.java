/*
 * Defines the two halves of the quota distribution screen: View2 renders pages of team member
 * quotas and the remaining quota, and Model loads pages and submits them, reporting back through
 * its nested callbacks.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution.contract;

import android.content.Context;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.TeamMemberQuota;

import java.util.List;

public class QuotaDistributionContract {

    public interface View2 extends BaseView2 {

        /**
         * clear replaces rather than appends the shown rows; more tells the list whether another
         * page may follow.
         */
        void showQuotas(List<TeamMemberQuota> teamMemberQuotas, boolean clear, boolean more);

        void setSurplusQuota(int quota);

        Context getContext();

        void onSubmitSuccess();
    }

    public interface Model extends BaseView {

        List<TeamMemberQuota> getQuotas();

        interface LoadCallback extends BaseCallback {

            void onQuotasLoaded(List<TeamMemberQuota> quotas, int total);
        }

        void loadQuotas(boolean clear, RequestParams params, LoadCallback callback);

        interface SubmitCallback extends BaseCallback {

            void onSubmitted(String message);
        }

        void submitQuotas(RequestParams params, SubmitCallback callback);
    }
}
