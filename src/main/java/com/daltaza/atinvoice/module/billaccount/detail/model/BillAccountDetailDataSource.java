/*
 * Contract between the bill-account detail screen and its data. Remote calls each take
 * RequestParams and report back through their own callback type, while a few methods read or
 * change a locally held detail and the stored per-user history. Every callback extends
 * BaseCallback, whose onDataNotAvailable(String) the implementation uses for failures. Each
 * callback adds one success method that carries that call's typed result.
 */
package com.daltaza.atinvoice.module.billaccount.detail.model;

import com.daltaza.atinvoice.base.callback.BaseCallback;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.BillAccountHistory;
import com.daltaza.atinvoice.model.Comment;
import com.daltaza.atinvoice.model.CoverImage;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.Team;
import com.daltaza.atinvoice.model.req.ReqBillAccountDetail;
import com.daltaza.atinvoice.model.resp.RespApprove;
import com.daltaza.atinvoice.module.billaccount.authentication.AuthenticationContract;
import com.daltaza.atinvoice.api.http.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * interface of network request
 */
public interface BillAccountDetailDataSource {
    /**
     * Returns the held detail; the repository creates an empty one on the first call, so its
     * result is not null.
     */
    BillAccountDetail getDetail();

    void fetchUuid(RequestParams params, AuthenticationContract.OnWechatAuthListener listener);

    /**
     * Success arrives in onDetail, one specific rejected status in onError, and other failures in
     * onDataNotAvailable.
     */
    void loadDetail(RequestParams params, DetailCallback callback);

    void addDetail(RequestParams params, LoadCallback callback);

    void deleteDetail(RequestParams params, DeleteCallback callback);

    void approve(RequestParams params, ApproveCallback callback);

    void confirm(RequestParams params, ConfirmCallback callback);

    void submit(RequestParams params, SubmitCallback callback);

    void fetchToken(RequestParams params, ResultCallback callback);

    void loadComments(RequestParams params, CommentsCallback callback);

    void loadImageUrl(RequestParams params, StringCallback callback);

    void loadTeams(RequestParams params, TeamCallback callback);

    void applyFor(RequestParams params, ApplyCallback callback);

    void saveDetail(RequestParams params, SaveCallback callback);

    /**
     * Takes no parameters; the repository calls its endpoint without RequestParams.
     */
    void loadCoverImage(CoverImageCallback callback);

    void loadHistory(HistoryCallback callback);

    /**
     * Appends to the held detail's invoice list and re-sorts it newest first; a null list is
     * ignored.
     */
    void addInvoices(List<QuickAccount> invoices);

    /**
     * Sorts the given detail's invoices in place, then keeps it as the detail that getDetail
     * returns.
     */
    void cacheDetail(BillAccountDetail billAccountDetail);

    /**
     * Returns at once; the repository updates the local history record on a pool thread.
     */
    void saveAsync(boolean patchVerified, ReqBillAccountDetail detail);

    interface SaveCallback extends BaseCallback {
        void onSaved(BillAccountDetail detail);
    }

    interface ApplyCallback extends BaseCallback {
        void onApplied(String msg);
    }

    interface DeleteCallback extends BaseCallback {
        void onDeleted();
    }

    interface ApproveCallback extends BaseCallback {
        void onApproved(RespApprove data);
    }

    interface SubmitCallback extends BaseCallback {
        void onSubmitted();
    }

    interface ConfirmCallback extends BaseCallback {
        void onConfirmed();
    }

    interface ResultCallback extends BaseCallback {
        void onResult(String result);
    }

    /**
     * The only callback with a second error path besides onDataNotAvailable.
     */
    interface DetailCallback extends BaseCallback {
        void onDetail(BillAccountDetail data);

        void onError(String result);
    }

    interface LoadCallback extends BaseCallback {
        void onLoaded(BillAccountDetail data);
    }

    interface CommentsCallback extends BaseCallback {
        void onComments(Map<String, List<Comment>> comments);
    }

    interface StringCallback extends BaseCallback {
        void onString(String result);
    }

    interface TeamCallback extends BaseCallback {
        void onTeams(List<Team> teams);
    }

    interface CoverImageCallback extends BaseCallback {
        void onCoverImage(CoverImage coverImage);
    }

    interface HistoryCallback extends BaseCallback {
        void onHistory(BillAccountHistory history);
    }
}
