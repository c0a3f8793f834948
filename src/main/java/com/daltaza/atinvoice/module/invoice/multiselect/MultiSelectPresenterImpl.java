/*
 * Loads invoices in pages of 10 into one accumulated list, filtered by the keyword and
 * quick-account ids set beforehand, and hands the whole list plus the new page's size to the view.
 * start loads the first page and, when no uuid is stored, fetches one through the token check.
 * submitSelection checks the chosen positions: there must be at least one, no more than 30, and a
 * stored uuid. It then posts those invoices with the uuid as creator and passes the returned quick
 * accounts to the view. Positions index this presenter's list, so they must match the rows the
 * view shows.
 */
package com.daltaza.atinvoice.module.invoice.multiselect;

import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.req.ReqAddInvoiceToQuickAccount;
import com.daltaza.atinvoice.model.req.ReqInvoiceList;
import com.daltaza.atinvoice.utils.common.JsonUtils;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：发票多选列表Presenter
 */
public class MultiSelectPresenterImpl implements InvoiceMultiSelectContract.MultiSelectPresenter {

    private InvoiceMultiSelectContract.MultiSelectView view;
    private List<InvoiceDto> invoices = new ArrayList<>();
    /**
     * Filled by validateSelection and read right after by submitSelection.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private String keyword;
    /**
     * The page last requested; fetchInvoices resets it to 1 and loadNextPage advances it.
     */
    private int pageNo;
    /**
     * Reset by each validation and set when any chosen tax invoice has a valid state other than 1.
     */
    private boolean hasInconsistent = false;
    private List<String> accountIds;

    public MultiSelectPresenterImpl(InvoiceMultiSelectContract.MultiSelectView view) {
        this.view = view;
        // Registers itself with the view during construction.
        this.view.setPresenter(this);
    }

    private void deliverInvoices(List<InvoiceDto> invoices, int newItemCount) {
        // The progress indicator is dismissed before every delivery, on success and on failure.
        view.dismissProcess();
        view.showInvoices(invoices, newItemCount);
    }

    private void updateInvoices(boolean reload, List<InvoiceDto> newList) {
        if (reload) {
            // On reload the list is cleared so the first page replaces it; otherwise the new page
            // is appended.
            this.invoices.clear();
        }
        this.invoices.addAll(newList);
    }

    public InvoiceDto getInvoice(int position) {
        return invoices.get(position);
    }

    /**
     * Returns true when submission must stop. For example, 0 positions shows a toast and returns
     * true, 31 shows a toast and returns true, and 5 with a stored uuid returns false.
     */
    private boolean validateSelection(List<Integer> positions) {
        selectedPositions.clear();
        hasInconsistent = false;
        if (positions.size() == 0) {
            ToastUtils.show(view.getViewContext(), R.string.please_pick_invoice);
        } else {
            for (int i = 0; i < positions.size(); i++) {
                int position = positions.get(i);
                InvoiceDto invoice = invoices.get(position);
                if (OcrInvoiceTypes.isTaxInvoice(invoice.getOcrType()) && invoice.getValidState() != 1) {
                    hasInconsistent = true;
                }
                selectedPositions.add(position);
            }
            // At most 30 invoices can be submitted at once.
            if (selectedPositions.size() > 30) {
                ToastUtils.show(view.getViewContext(), R.string.reimburse_not_more_than_30);
            } else {
                if (TextUtils.isEmpty(SpUtils.getUserInfoOrEmpty().getUuid())) {
                    ToastUtils.show(view.getViewContext(), R.string.please_check_network_and_reenter_this_page);
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    public void fetchUuid() {
        RequestParams params = new RequestParams();
        params.put("token", SpUtils.getUserInfoOrEmpty().getLoginToken());
        ApiEndpoints.checkToken(params, new ApiCallback() {
            @Override
            public void onFailure(String msg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
            }

            @Override
            protected void onSuccess(int errorCode, String msg, String data, Object moreData) {
                if (view == null) {
                    return;
                }
                // The uuid is stored only when the code is 10000 and both keys appear in the data;
                // it is read from a nested JSON object.
                if (errorCode == 10000 && data.contains(ApiConstants.ResponseKeys.UUID_CONTAINER) && data.contains(ApiConstants.RequestKeys.UUID)) {
                    String uuid = JsonUtils.getString(JsonUtils.getString(data, ApiConstants.ResponseKeys.UUID_CONTAINER), ApiConstants.RequestKeys.UUID);
                    SpUtils.getUserInfoOrEmpty().setUuid(uuid);
                } else {
                    // Any other response is handled as a failure, which dismisses the progress
                    // indicator.
                    onFailure(msg);
                }
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void submitSelection(List<Integer> positions) {
        if (validateSelection(positions)) {
            return;
        }
        List<InvoiceDto> selectedInvoices = new ArrayList<>();
        for (Integer selectedPosition : selectedPositions) {
            selectedInvoices.add(getInvoice(selectedPosition));
        }
        ReqAddInvoiceToQuickAccount req = new ReqAddInvoiceToQuickAccount();
        req.setCreator(SpUtils.getUserInfoOrEmpty().getUuid());
        req.setInvoiceResponses(selectedInvoices);
        RequestParams params = new RequestParams();
        params.setBody(req);
        ApiEndpoints.addInvoiceToMongoWbx(params, new ApiCallback() {
            // Not an override; onSuccess calls it after casting moreData to the typed response.
            protected void handleResponse(int errorCode, String msg, String data, BaseResponse<List<QuickAccount>> baseResponse) {
                if (view == null) {
                    return;
                }
                if (errorCode == 10000) {
                    view.showQuickAccounts(baseResponse.getData());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(view.getViewContext(), msg);
                if (view == null) {
                    return;
                }
                view.dismissProcess();
            }

            @Override
            protected void onSuccess(int errorCode, String msg, String data, Object moreData) {
                handleResponse(errorCode, msg, data, (BaseResponse) moreData);
            }
        });
    }

    //获取最新的第一页
    public void fetchInvoices(boolean isNew) {
        ApiCallback callback = new ApiCallback() {
            protected void handleResponse(int errorCode, String msg, String data, BaseResponse<RespListWrapper<InvoiceDto>> o) {
                if (errorCode == 10000) {
                    // Success replaces the list with the first page.
                    updateInvoices(true, o.getData().getContent());
                    deliverInvoices(invoices, o.getData().getContent().size());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the view gets null and 0 instead of the stale list.
                deliverInvoices(null, 0);
            }

            @Override
            protected void onSuccess(int errorCode, String msg, String data, Object moreData) {
                handleResponse(errorCode, msg, data, (BaseResponse) moreData);
            }
        };
        // Always restarts from page 1 with the current keyword and account ids.
        pageNo = 1;
        ReqInvoiceList reqInvoiceList = new ReqInvoiceList();
        reqInvoiceList.setPage(pageNo);
        reqInvoiceList.setPageSize(10);
        reqInvoiceList.setKeyWord(keyword);
        reqInvoiceList.setIds(accountIds);
        RequestParams params = new RequestParams();
        params.setBody(reqInvoiceList);
        ApiEndpoints.listAllInvoicesWbx(params, callback);
    }

    public void reloadInvoices() {
        fetchInvoices(false);
    }

    public void setAccountIds(List<QuickAccount> quickAccounts) {
        // A null argument keeps the previous ids; an empty list produces an empty id list.
        if (quickAccounts == null) {
            return;
        }
        List<String> accountIds = new ArrayList<>();
        for (QuickAccount quickAccount : quickAccounts) {
            accountIds.add(quickAccount.getExternalUUID());
        }
        this.accountIds = accountIds;
    }

    public void loadNextPage() {
        ApiCallback callback = new ApiCallback() {
            protected void handleResponse(int errorCode, String msg, String data, BaseResponse<RespListWrapper<InvoiceDto>> o) {
                if (errorCode == 10000) {
                    updateInvoices(false, o.getData().getContent());
                    deliverInvoices(invoices, o.getData().getContent().size());
                } else {
                    onFailure(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                // This rolls back the increment made before the request, so a retry asks for the
                // same page. For example, pageNo goes from 2 to 3, the request fails, and it drops
                // back to 2.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                deliverInvoices(null, 0);
            }

            @Override
            protected void onSuccess(int errorCode, String msg, String data, Object moreData) {
                handleResponse(errorCode, msg, data, (BaseResponse) moreData);
            }
        };
        // The page number is incremented before the request is sent.
        pageNo += 1;
        ReqInvoiceList reqInvoiceList = new ReqInvoiceList();
        reqInvoiceList.setPage(pageNo);
        reqInvoiceList.setPageSize(10);
        reqInvoiceList.setKeyWord(keyword);
        reqInvoiceList.setIds(accountIds);
        RequestParams params = new RequestParams();
        params.setBody(reqInvoiceList);
        ApiEndpoints.listAllInvoicesWbx(params, callback);
    }

    @Override
    public void start() {
        reloadInvoices();
        // The uuid fetch runs only when none is stored, since submitSelection refuses to send
        // without one.
        if (TextUtils.isEmpty(SpUtils.getUserInfoOrEmpty().getUuid())) {
            fetchUuid();
        }
    }
}
