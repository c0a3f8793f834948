/*
 * Pages through the bill accounts awaiting approval and sends approve or reject actions for them,
 * handing the results to the BatchApprovalView. The page counter is the only state: refresh resets
 * it to 1, loadMore advances it, and a failed load steps it back. Each callback returns early when
 * the view has been cleared.
 */
package com.daltaza.atinvoice.module.billaccount.list.batch.approval;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.RespBatchApproval;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqBatchApproval;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.module.billaccount.list.BillAccountListContract2;
import com.daltaza.atinvoice.module.billaccount.list.BillAccountListModel;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.util.List;

/**
 * Loads the bill accounts awaiting the user's approval (list type 1) in pages of 10 and approves
 * or rejects a selection of them in one request.
 */
public class BatchApprovalPresenter extends BasePresenter<OcrResultListener.BatchApprovalView, Object> {
    private static final int TYPE_APPROVALS = 1;
    private int page = 1;

    public BatchApprovalPresenter(OcrResultListener.BatchApprovalView view) {
        this.view = view;
    }

    public void loadData() {
        // Only the first load shows the progress indicator. Loads from refresh and loadMore still
        // dismiss it, whether or not it is showing.
        view.showProcess();
        refresh(true);
    }

    /**
     * Loads page 1; clear true replaces the list shown so far.
     */
    public void refresh(boolean clear) {
        page = 1;
        load(clear);
    }

    public void loadMore() {
        page++;
        load(false);
    }

    private void load(boolean clear) {
        RequestParams params = new RequestParams();
        // page is read when the request is built, so the counter's value at this call decides
        // which page is fetched.
        params.put(ApiConstants.PagingKeys.PAGE_NUM, page);
        params.put(ApiConstants.PagingKeys.PAGE_SIZE, 10);
        BillAccountListModel.getInstance().loadList(TYPE_APPROVALS, clear, params, new BillAccountListContract2.ListCallback() {
            @Override
            public void onSuccess(List<RespBillAccountList> items, int loadCount) {
                if (view == null) return;
                view.dismissProcess();
                view.showData(items, loadCount);
            }

            @Override
            public void onDataNotAvailable(String message) {
                // Undoes loadMore's increment so that the next loadMore asks for the same page
                // again: a failed move from page 2 to 3 leaves page at 2. Page 1 is never lowered,
                // and the step back happens even when the view is gone.
                if (page > 1) page--;
                if (view == null) return;
                view.dismissProcess();
                // A null list with a count of 0 tells the view that the load failed.
                view.showData(null, 0);
            }
        });
    }

    /**
     * action 1 approves and 2 rejects every bill account whose apply code is in applyCodes; remark
     * is the approval comment. The list is reloaded afterwards.
     */
    public void submitApproval(int action, List<String> applyCodes, String remark) {
        RequestParams params = new RequestParams();
        params.putObject(new ReqBatchApproval(action, applyCodes, remark));
        // Unlike the callbacks, this line requires a view to be attached.
        view.showProcess();
        ApiEndpoints.batchApproveImburse(params, new ApiCallback<BaseResponse<RespBatchApproval>>() {
            @Override
            protected void onSuccess(int code, String message, String token, BaseResponse<RespBatchApproval> response) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.show(view.getContext(), message);
                // Only code 10000 reloads the list; any other code just shows the server's
                // message.
                if (code == 10000) {
                    refresh(true);
                }
            }

            @Override
            public void onFailure(String message) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.show(view.getContext(), message);
            }
        });
    }
}
