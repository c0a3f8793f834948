/*
 * Loads the account book for one target date from the server page by page, keeps the merged
 * records in accountList, and hands them to an AccountBookView. loadByDate and refresh start at
 * page 1 and replace the list, while loadNextPage appends the next page of 10 for the stored date,
 * so one of the first two has to run before it. The same accountList backs deleteAccount, which
 * reads a record by position, and goToDetail, which picks records by uuid and opens the detail
 * screen.
 */
package com.daltaza.atinvoice.module.account.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.req.ReqAccountBookList;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AccountBookPresenter {

    /**
     * The current page number, starting at 1; loadByDate resets it and loadNextPage moves it
     * forward.
     */
    private int page = 1;
    private List<QuickAccount> accountList = new ArrayList<>();
    private AccountBookView view;
    /**
     * The target date of the last load; it stays empty until refresh or loadByDate sets it.
     */
    private String date;

    public AccountBookPresenter(AccountBookView view){
        this.view = view;
    }

    private void showResult(List<QuickAccount> data, int count, String amount){
        view.dismissProcess();
        // On success the shared accountList itself is passed; on failure null, 0 and an empty
        // amount are passed. The count is the size of the latest page only, not of the whole list.
        view.showAccountList(data, count, amount, date);
    }

    private void updateAccounts(boolean clear, List<QuickAccount> newAccounts){
        if(clear){
            accountList.clear();
        }
        accountList.addAll(newAccounts);
    }

    public void refresh() {
        if(TextUtils.isEmpty(date)){
            // With no date yet, the current time in milliseconds is formatted with
            // TARGET_DATE_FORMAT, so the first refresh loads today.
            date = FormatUtils.formatDate(String.valueOf(Calendar.getInstance().getTimeInMillis()), FormatUtils.TARGET_DATE_FORMAT);
        }
        loadByDate(date);
    }

    public void deleteAccount(int position) {
        QuickAccount param = new QuickAccount();
        param.setToken(SpUtils.getLoginUser().getLoginToken());
        // The position must index accountList, because the record to delete is read from it by
        // position.
        param.setUuid(accountList.get(position).getUuid());
        RequestParams requestParams = new RequestParams();
        requestParams.setParams(param);
        ApiEndpoints.deleteExpressRecord(requestParams, new ApiCallback() {
            @Override
            protected void onSuccess(int respcd, String resptx, String errmsg, Object data) {
                // 10000 is the success code; any other code is routed to onFailure with resptx as
                // the message.
                if(respcd == 10000){
                    if(view == null){
                        return;
                    }
                    view.dismissProcess();
                    // After a delete, the list is reloaded for the same date from page 1.
                    refresh();
                }else {
                    onFailure(resptx);
                }
            }

            @Override
            public void onFailure(String msg) {
                if(view == null){
                    return;
                }
                view.dismissProcess();
                ToastUtils.show(view.getContext(), msg);
            }
        });
    }

    public void loadByDate(String startDate) {
        // A new date always starts again at the first page.
        page = 1;
        this.date = startDate;
        ReqAccountBookList req = new ReqAccountBookList();
        req.setPageSize(10);
        req.setPage(page);
        req.setTargetDate(startDate);

        RequestParams ps = new RequestParams();
        ps.setParams(req);
        view.showProcess();
        ApiEndpoints.getAccountBookDate(ps, new ApiCallback<BaseResponse<RespListWrapper<QuickAccount>>>() {
            @Override
            protected void onSuccess(int respcd, String resptx, String errmsg, BaseResponse<RespListWrapper<QuickAccount>> data) {
                if (view == null) {
                    return;
                }
                if (respcd == 10000) {
                    // The first page replaces the list, and the view gets the merged list together
                    // with the server's apply money sum.
                    updateAccounts(true, data.getData().getContent());
                    showResult(accountList, data.getData().getContent().size(), data.getData().getApplyMoneySum());
                } else {
                    onFailure(resptx);

                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the view is cleared, while accountList itself keeps its previous
                // records.
                showResult(null, 0, "");
            }

            @Override
            public void onNetWorkFailure() {
                super.onNetWorkFailure();
                showResult(null, 0, "");
            }
        });
    }

    public void goToDetail(List<String> uuids) {
        // An empty selection and a selection of more than 30 are both rejected with a toast; for
        // example, 30 uuids pass and 31 do not.
        if (uuids.size() == 0) {
            ToastUtils.show(view.getContext(), view.getContext().getString(R.string.please_pick_invoice));
            return;
        }

        if (uuids.size() > 30) {
            ToastUtils.show(view.getContext(), view.getContext().getString(R.string.reimburse_not_more_than_30));//一次报销不能大于30张
            return;
        }


        List<QuickAccount> selectedList = new ArrayList<>();
        // For each uuid the first record with an equal uuid is added, so the result follows the
        // order of uuids and skips uuids that match nothing.
        for(String uuid : uuids){
            for(int i = 0; i < accountList.size(); i++){
                QuickAccount account = accountList.get(i);
                if(TextUtils.equals(account.getUuid(), uuid)){
                    selectedList.add(account);
                    break;
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("SELECTED_LIST", (Serializable) selectedList);

        Intent intent = new Intent();
        intent.setClass(view.getContext(), BillAccountDetailActivity.class);
        intent.putExtras(bundle);
        // The detail screen starts with request code 2 from the hosting fragment, and the current
        // page is closed right after.
        view.getFragment().startActivityForResult(intent, 2);
        view.finishPage();
    }

    public void loadNextPage() {
        // The page is advanced before the request is sent, so the request asks for the next page.
        page ++;
        ReqAccountBookList req = new ReqAccountBookList();
        req.setPageSize(10);
        req.setPage(page);
        req.setTargetDate(date);

        RequestParams ps = new RequestParams();
        ps.setParams(req);

        ApiEndpoints.getAccountBookDate(ps, new ApiCallback<BaseResponse<RespListWrapper<QuickAccount>>>() {
            @Override
            protected void onSuccess(int respcd, String resptx, String errmsg, BaseResponse<RespListWrapper<QuickAccount>> data) {
                if (view == null) {
                    return;
                }
                if (respcd == 10000) {
                    // A later page is appended to the records already loaded.
                    updateAccounts(false, data.getData().getContent());
                    showResult(accountList, data.getData().getContent().size(), data.getData().getApplyMoneySum());
                } else {
                    onFailure(resptx);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed page rolls the counter back, so the next call asks for the same page
                // again.
                page --;
                showResult(null, 0, "");
            }
        });
    }

    public List<QuickAccount> getAccountList() {
        // Returns the live list that the presenter keeps filling, not a copy.
        return accountList;
    }
}
