/*
 * Backs the transitional invoice page. handleIntent reads the extras; refresh fetches the invoice
 * and the user's check quota in two separate requests; each other method sends one action and
 * reports back through the view. The current invoice is kept in invoice, which each successful
 * detail load replaces, and getInvoice lends an empty one before that. Callbacks that touch the
 * view first check that it still exists. A successful update or automatic check calls refresh so
 * the page shows the server's copy, and a successful delete closes the page.
 */
package com.daltaza.atinvoice.module.invoice.detail3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiClient;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.InvoiceGivingRecord;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqDeleteInvoice;
import com.daltaza.atinvoice.module.invoice.folder.InvoiceFolderCallbacks;
import com.daltaza.atinvoice.module.invoice.h5.InvoiceWebViewActivity;
import com.daltaza.atinvoice.module.invoice.mvp.InvoiceRepository;
import com.daltaza.atinvoice.module.invoice.mvp.InvoiceRepositoryContract;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the invoice named by "invoice_id" (or handed over as "invoiceitem") with the user's check
 * quota, and carries out the page's actions. An invoice opened with "INTENT_KEY_ONLY_LOOK" is a
 * transitional one (being given or received): it is only looked at.
 */
public class InvoiceDetailPresenter extends BasePresenter<InvoiceDetailContract.View2, InvoiceRepository> {

    /**
     * Id sent by the detail query: taken from the handed-over invoice when there is one, otherwise
     * from the "invoice_id" extra.
     */
    private String invoiceId;
    /**
     * Last invoice shown; null until one is handed over or loaded, which getInvoice covers.
     */
    private InvoiceDto invoice;
    /**
     * Set from INTENT_KEY_ONLY_LOOK, defaulting to false; both isBlocked and isTransitional report
     * it.
     */
    private boolean onlyLook;

    public InvoiceDetailPresenter(InvoiceDetailTransitionalActivity activity) {
        this.view = activity;
        this.model = new InvoiceRepository();
    }

    public void handleIntent(Intent intent) {
        onlyLook = intent.getBooleanExtra("INTENT_KEY_ONLY_LOOK", false);
        // getSerializableExtra gives null when no invoice was handed over, and the cast passes
        // that null through.
        invoice = (InvoiceDto) intent.getSerializableExtra("invoiceitem");
        // A handed-over invoice wins over the id extra, so refresh queries the same invoice that
        // is shown first.
        invoiceId = invoice != null ? invoice.getId() : intent.getStringExtra("invoice_id");
    }

    /**
     * Loads the invoice and the quota again.
     */
    public void refresh() {
        // The detail and quota requests run independently: either can come back first, and one
        // failing does not stop the other.
        model.queryInvoiceDetail(invoiceId, new InvoiceRepositoryContract.InvoiceDetailCallback() {
            @Override
            public void onInvoiceLoaded(InvoiceDto invoiceDto) {
                // A null invoice is ignored so the last one shown stays.
                if (view == null || invoiceDto == null) {
                    return;
                }
                invoice = invoiceDto;
                view.showInvoice(invoiceDto);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) {
                    return;
                }
                ToastUtils.show(view.getContext(), msg);
            }
        });
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.QUOTA_PARAM_KEY, 0);
        ApiEndpoints.getUserQuota(params, new ApiCallback<BaseResponse<UserQuota>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<UserQuota> response) {
                // Only a reply with code 10000 and a body updates the quota; anything else leaves
                // it as shown.
                if (view == null || code != 10000 || response == null) {
                    return;
                }
                view.showQuota(response.getData());
            }

            // Without the quota the tip keeps its text.
            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }

    /**
     * Never null: an empty invoice until one has loaded.
     */
    public InvoiceDto getInvoice() {
        // Created once and kept, so later calls, and edits made through it, act on the same object
        // until a load replaces it.
        if (invoice == null) {
            invoice = new InvoiceDto();
        }
        return invoice;
    }

    /**
     * Saves the invoice as edited on the check page, then shows it again.
     */
    public void updateInvoice(InvoiceDto current, InvoiceDto edited) {
        // The edited copy is given the current id so the update names the stored invoice; edited
        // is changed in place.
        edited.setId(current.getId());
        RequestParams params = new RequestParams();
        params.putInvoice(edited);
        ApiEndpoints.updateInvoice(params, new ApiCallback<BaseResponse<Object>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<Object> response) {
                // Any code but 10000 goes down the failure path with the server's message, so one
                // toast covers both cases.
                if (code != 10000) {
                    onFailure(message);
                    return;
                }
                // Reloads rather than showing edited, so the page reflects what the server kept.
                refresh();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view == null) {
                    return;
                }
                ToastUtils.show(view.getContext(), errorMsg);
            }
        });
    }

    /**
     * Gives the invoice to a friend: operation 1 keeps a copy, 2 gives it away. The friend is
     * invited on WeChat.
     */
    public void giveToFriend(int operation) {
        RequestParams params = new RequestParams();
        // Going through getInvoice means a null invoice never throws here; the id sent is whatever
        // the current invoice holds.
        params.put("invoiceId", getInvoice().getId());
        params.put("operation", operation);
        // Shown before the request; every path that still has a view dismisses it.
        view.showProcess();
        ApiClient.giveInvoice(params, new ApiCallback<BaseResponse<InvoiceGivingRecord>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<InvoiceGivingRecord> response) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                // A reply without a giving record counts as a failure even when the code is 10000.
                if (code != 10000 || response == null || response.getData() == null) {
                    onFailure(message);
                    return;
                }
                // Marks the invoice as being given on the page without reloading it.
                view.setValidStateIcon(1);
                ToastUtils.show(view.getContext(), message);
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
     * A looked-at invoice hides the manual check and the quota.
     */
    public boolean isBlocked() {
        // Reports onlyLook, exactly as isTransitional does.
        return onlyLook;
    }

    /**
     * A looked-at invoice offers no actions.
     */
    public boolean isTransitional() {
        return onlyLook;
    }

    /**
     * Opens a new report with the invoice's account-book entry, as the invoice page does.
     */
    public void reimburse() {
        view.showProcess();
        // The invoice's brief id looks up its account-book entry; the report page opens only once
        // that entry is found.
        model.queryQuickAccountByBriefId(getInvoice().getBriefId(), new InvoiceRepositoryContract.QuickAccountCallback() {
            @Override
            public void onQuickAccountLoaded(QuickAccount account) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                Bundle data = new Bundle();
                // The report page takes a list under "SELECTED_LIST", so the single entry is
                // wrapped; ArrayList is Serializable, which the cast relies on.
                List<QuickAccount> accounts = new ArrayList<>();
                accounts.add(account);
                data.putSerializable("SELECTED_LIST", (Serializable) accounts);
                IntentNavigator.openBillAccountDetail(view.getContext(), data);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                ToastUtils.show(view.getContext(), msg);
            }
        });
    }

    /**
     * Checks the invoice with the tax office, using one check of the quota.
     */
    public void autoCheck(InvoiceDto invoiceDto) {
        RequestParams params = new RequestParams();
        // The invoice's own fields make up the check request.
        params.putInvoice(invoiceDto);
        view.showProcess();
        ApiEndpoints.getInvoiceInfo(params, new ApiCallback<BaseResponse<InvoiceDto>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<InvoiceDto> response) {
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                // A null body or any code but 10000 is shown as a failure with the server's
                // message.
                if (code != 10000 || response == null) {
                    onFailure(message);
                    return;
                }
                // Reloads both the invoice and the quota, so the checked invoice and the checks
                // left are shown again.
                refresh();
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
     * Opens the tax office's own check page; the edited invoice comes back with request 2010.
     */
    public void manualCheck(InvoiceDto invoiceDto) {
        // The context is cast to Activity to start the page for a result, so the view must be
        // backed by an Activity.
        Intent intent = new Intent(view.getContext(), InvoiceWebViewActivity.class);
        intent.putExtra("invoiceitem", invoiceDto);
        ((Activity) view.getContext()).startActivityForResult(intent, 2010);
    }

    /**
     * Opens the page where more checks are bought.
     */
    public void increaseQuota() {
        ContainerActivity.start(view.getContext(), R.id.tvIncreaseCheckLimit);
    }

    /**
     * Deletes one invoice through the repository's list call; id, OCR UUID and OCR type identify
     * it. On success the page closes, since its invoice no longer exists.
     */
    public void deleteInvoice(InvoiceDto invoiceDto) {
        List<ReqDeleteInvoice> list = new ArrayList<>();
        ReqDeleteInvoice reqDeleteInvoice = new ReqDeleteInvoice();
        reqDeleteInvoice.setId(invoiceDto.getId());
        reqDeleteInvoice.setOcrUUID(invoiceDto.getOcrUUID());
        reqDeleteInvoice.setOcrType(invoiceDto.getOcrType());
        list.add(reqDeleteInvoice);
        model.deleteInvoices(list, new InvoiceFolderCallbacks.InvoiceListCallback() {
            @Override
            public void onInvoicesDeleted(List<InvoiceDto> deleted) {
                if (view == null) {
                    return;
                }
                ToastUtils.show(view.getContext(), R.string.shanchuchenggong);
                view.closeView();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) {
                    return;
                }
                ToastUtils.show(view.getContext(), msg);
            }
        });
    }
}
