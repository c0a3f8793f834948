/*
 * Drives the invoice-check screen, holding the invoice being checked, the user's quota and a
 * checked flag, and mediating between the view and InvoiceCheckModel. loadArguments seeds the
 * invoice from the fragment bundle. verifyInvoice validates locally, then queries the server and
 * opens the detail screen. loadUserQuota stores the quota that increaseCheckLimit later consults.
 * checkInvoice records the invoice on the server and sets checked. Each network callback returns
 * early if view is null when the answer arrives.
 */
package com.daltaza.atinvoice.module.invoice.check.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.module.invoice.check.contract.InvoiceCheckContract;
import com.daltaza.atinvoice.module.invoice.check.model.InvoiceCheckModel;
import com.daltaza.atinvoice.module.invoice.h5.InvoiceWebViewActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.ApplyStatusUtils2;

import java.util.Date;

public class InvoiceCheckPresenter extends BasePresenter<InvoiceCheckContract.CheckView, InvoiceCheckContract.CheckModel>{
    private InvoiceDto invoiceDto;
    private UserQuota userQuota;
    /**
     * Set only after addNotCheckInvoice succeeds and never reset, so once it is true,
     * increaseCheckLimit does nothing for this presenter's lifetime.
     */
    private boolean checked;

    public InvoiceCheckPresenter(InvoiceCheckContract.CheckView checkPresenter, InvoiceCheckModel model) {
        this.view = checkPresenter;
        this.model = model;
    }

    /**
     * A bundle without an "invoiceitem" entry leaves the view unbound and invoiceDto null, so
     * later getInvoice calls fall back to a blank InvoiceDto.
     */
    public void loadArguments(Bundle bundle) {
        invoiceDto = ((InvoiceDto) bundle.getSerializable("invoiceitem"));
        if(invoiceDto == null){
            return;
        }
        String invoiceCategory = FormatUtils.parseInvoiceCategory(invoiceDto.getInvoiceCode());
        getInvoice().setInvoiceCategory(invoiceCategory);
        view.bindInvoice(invoiceDto);
    }

    public void verifyInvoice(final InvoiceDto invoice) {
        // A failed validation has already shown its toast, so returning here sends no request and
        // shows no progress.
        if(validateInvoice(invoice)) return;
        RequestParams params = new RequestParams();
        params.putInvoice(invoice);
        view.showProcess();
        model.getInvoiceInfo(params, new InvoiceCheckContract.CheckModel.InvoiceCallback() {
            @Override
            public void onSuccess(InvoiceDto invoiceDto) {
                if (view == null) return;
                view.dismissProcess();
                // The returned DTO takes the id of the submitted invoice before it is handed to
                // the detail screen.
                invoiceDto.setId(invoice.getId());
                IntentNavigator.openInvoiceDetail(invoiceDto, view.getActivity2(), true);
            }

            @Override
            public void onInvalidInvoice(String msg) {
                if (view == null) return;
                view.dismissProcess();
                // Whether the server message is shown or the view is refreshed depends on the
                // stored invoice's source type, read through getInvoice, not on the invoice passed
                // in.
                if(ApplyStatusUtils2.checkSourceType(getInvoice().getSourceType())){
                    ToastUtils.show(view.getContext(), msg);
                }else{
                    view.refresh();
                }
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.show(view.getContext(), msg);
            }
        });
    }

    // Shows a toast and returns true when a required field is missing or malformed.
    private boolean validateInvoice(InvoiceDto invoice) {
        if (TextUtils.isEmpty(invoice.getInvoiceCode())) {
            ToastUtils.show(view.getContext(), view.getContext().getString(R.string.invoice_code_empty));
            return true;
        } else if (invoice.getInvoiceCode().length() != 10 && invoice.getInvoiceCode().length() != 12) {
            ToastUtils.show(view.getContext(), view.getContext().getString(R.string.invoice_code_length_limit_tip));
            return true;
        } else if (TextUtils.isEmpty(invoice.getInvoiceNo())) {
            ToastUtils.show(view.getContext(), view.getContext().getString(R.string.invoice_no_empty));
            return true;
        } else if (invoice.getInvoiceNo().length() != 8) {
            ToastUtils.show(view.getContext(), view.getContext().getString(R.string.invoice_no_length_limit_tip));
            return true;
        } else if (TextUtils.isEmpty(invoice.getInvoiceDate())) {
            ToastUtils.show(view.getContext(), view.getContext().getString(R.string.invoice_date_empty));
            return true;
        } else if (isSpecialInvoiceCategory(invoice.getInvoiceCategory())) {
            if (invoice.getInvoiceAmount().doubleValue() == 0) {
                ToastUtils.show(view.getContext(), view.getContext().getString(R.string.invoice_amount_empty));
                return true;
            }
        } else if(TextUtils.isEmpty(invoice.getvCode())) {
            ToastUtils.show(view.getContext(), view.getContext().getString(R.string.v_code_empty));
            return true;
        }
        return false;
    }

    /**
     * Only the exact string "10" counts; null or any other value gives false.
     */
    public boolean isSpecialInvoiceCategory(String invoiceCategory) {
        return TextUtils.equals(invoiceCategory, "10");
    }

    /**
     * An invoice dated today gets a toast or a refresh, depending on source type. Any other date
     * opens InvoiceWebViewActivity carrying the invoice.
     */
    public void openWebViewIfEligible(InvoiceDto invoiceDto) {
        // The date string is parsed with FormatUtils.DATE_FORMAT into millis and wrapped in a Date
        // so DateUtils.isToday can compare it.
        long time = FormatUtils.toMillis(invoiceDto.getInvoiceDate(), FormatUtils.DATE_FORMAT);
        Date invoiceDate = new Date();
        invoiceDate.setTime(time);
        if (DateUtils.isToday(invoiceDate)) {
            if(ApplyStatusUtils2.checkSourceType(getInvoice().getSourceType())) {
                ToastUtils.show(view.getContext(), R.string.today_invoice_need_to_be_checked_after_24hours);
            }else{
                view.refresh();
            }
        }else {
            Intent intent = new Intent();
            intent.putExtra("invoiceitem", invoiceDto);
            intent.setClass(view.getContext(), InvoiceWebViewActivity.class);
            // Started through the fragment so the result, with request code 2010, comes back to
            // the fragment's onActivityResult instead of the activity's.
            view.getFragment().startActivityForResult(intent, 2010);
        }
    }

    public void loadUserQuota() {
        RequestParams params = new RequestParams();
        params.put(ApiConstants.RequestKeys.QUOTA_PARAM_KEY, 0);
        view.showProcess();
        model.getUserQuota(params, new InvoiceCheckContract.CheckModel.QuotaCallback() {
            @Override
            public void onSuccess(UserQuota quota) {
                if (view == null) return;
                view.dismissProcess();
                // Stored before binding so increaseCheckLimit can use it; until this succeeds,
                // userQuota stays null and increaseCheckLimit returns immediately.
                userQuota = quota;
                view.bindQuota(quota);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) return;
                view.dismissProcess();
                ToastUtils.show(view.getContext(), msg);
            }
        });
    }

    public void checkInvoice(InvoiceDto invoiceDto) {
        RequestParams params = new RequestParams();
        params.putInvoice(invoiceDto);
        view.showProcess();
        model.addNotCheckInvoice(params, new InvoiceCheckContract.CheckModel.ActionCallback() {
            @Override
            public void onSuccess() {
                if (view == null) return;
                checked = true;
                view.dismissProcess();
                view.hideProgress();
                // Saves the presenter's own invoiceDto, the one from loadArguments or getInvoice,
                // not the argument passed to checkInvoice.
                view.saveInvoice(InvoiceCheckPresenter.this.invoiceDto);
            }

            @Override
            public void onDataNotAvailable(String msg) {
                if (view == null) return;
                view.dismissProcess();
                view.hideProgress();
                ToastUtils.show(view.getContext(), msg);
            }
        });
    }

    public void increaseCheckLimit() {
        // Navigation happens only when the quota is loaded, isCurrentMonthFirst() is false, and no
        // invoice has been checked yet.
        if(userQuota == null || userQuota.isCurrentMonthFirst() || checked) return;
        Intent intent = new Intent(view.getContext(), ContainerActivity.class);
        intent.putExtra("resId", R.id.tvIncreaseCheckLimit);
        view.getContext().startActivity(intent);
    }

    public boolean isChecked() {
        return checked;
    }

    public InvoiceDto getInvoice() {
        // Lazily creates an empty InvoiceDto so callers such as verifyInvoice's callbacks never
        // get null; later calls return that same object.
        if(invoiceDto == null){
            invoiceDto = new InvoiceDto();
        }
        return invoiceDto;
    }
}
