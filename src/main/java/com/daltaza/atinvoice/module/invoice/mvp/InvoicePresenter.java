/*
 * Drives an invoice detail screen from three inputs set before openDetail: the invoice, whether it
 * came from OCR, and whether it is read-only. From these it derives pageState, 0, 1 or 2, which
 * the view reads through getPageState. An OCR invoice is shown as given; any other one is fetched
 * again through InvoiceRepository and replaces the held invoice. The remaining actions delete the
 * invoice, open the additional info screen or look up its quick account, reporting errors as
 * toasts.
 */
package com.daltaza.atinvoice.module.invoice.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.req.ReqDeleteInvoice;
import com.daltaza.atinvoice.module.invoice.folder.InvoiceFolderCallbacks;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.AdditionalInfoActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.ApplyStatusUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoicePresenter extends BasePresenter<InvoiceContract.DetailView, Object> {

    private boolean fromOcr;
    private boolean readOnly;
    /**
     * Holds 0 when read-only or not editable, 1 for an editable OCR invoice, and 2 for an editable
     * fetched one.
     */
    private int pageState;

    private InvoiceDto invoice;
    private InvoiceRepository model;

    public InvoicePresenter() {
        model = new InvoiceRepository();
    }

    @Override
    public void openDetail() {
        if (fromOcr) {
            // The OCR path sends no request: read-only gives 0, otherwise 1.
            pageState = readOnly ? 0 : 1;
            view.showInvoice(getInvoice());
        } else {
            // State 2 is set before the request and may drop to 0 once the fetched status arrives;
            // getInvoice() must already hold an invoice with an id.
            pageState = 2;
            loadInvoice(getInvoice().getId());
        }
    }

    public void startAdditionalInfo(Context context, int state) {
        Intent intent = new Intent(context, AdditionalInfoActivity.class);
        // Sends the presenter's current invoice with the given state; the OCR extra is always
        // false whatever fromOcr holds.
        intent.putExtra("intent_ocrinvoice", invoice);
        intent.putExtra("intent_page_state", state);
        intent.putExtra("intent_is_from_ocr", false);
        context.startActivity(intent);
    }

    /**
     * Deletes one invoice identified by id, OCR UUID and OCR type; success shows a toast and
     * closes the view, failure only shows the server message.
     */
    public void deleteInvoice(InvoiceDto invoiceDto) {

        InvoiceFolderCallbacks.InvoiceListCallback listener = new InvoiceFolderCallbacks.InvoiceListCallback() {
            @Override
            public void onInvoicesDeleted(List<InvoiceDto> list) {
                ToastUtils.show(view.getContext(), R.string.shanchuchenggong);
                view.close();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                ToastUtils.show(view.getContext(), msg);
            }
        };

        List<ReqDeleteInvoice> reqDeleteInvoiceList = new ArrayList<>();
        ReqDeleteInvoice reqDeleteInvoice = new ReqDeleteInvoice();
        reqDeleteInvoice.setId(invoiceDto.getId());
        reqDeleteInvoice.setOcrUUID(invoiceDto.getOcrUUID());
        reqDeleteInvoice.setOcrType(invoiceDto.getOcrType());
        reqDeleteInvoiceList.add(reqDeleteInvoice);

        model.deleteInvoices(reqDeleteInvoiceList, listener);

    }

    public void loadInvoice(String invoiceId) {

        model.queryInvoiceDetail(invoiceId, new InvoiceRepositoryContract.InvoiceDetailCallback() {
            @Override
            public void onInvoiceLoaded(InvoiceDto invoiceDto) {
                // The fetched invoice replaces the held one before the state is worked out.
                invoice = invoiceDto;
                // When fromOcr is set the earlier state is kept; readOnly is applied last and
                // wins, so an editable non-OCR invoice opened read-only ends at 0 rather than 2.
                if (fromOcr == false) {
                    if (ApplyStatusUtils2.isEditable(invoiceDto.getApplyStatus())) {
                        pageState = 2;
                    } else {
                        pageState = 0;
                    }
                }

                if (readOnly) {
                    pageState = 0;
                }

                view.showInvoice(invoiceDto);
            }
            @Override
            public void onDataNotAvailable(String msg) {
                ToastUtils.show(view.getContext(), msg);
                view.hideProcess();
            }
        });
    }

    public void setFromOcr(boolean isOcr) {
        this.fromOcr = isOcr;
    }

    public void setInvoice(InvoiceDto invoice) {
        this.invoice = invoice;
    }

    public void setReadOnly(boolean isReadOnly) {
        this.readOnly = isReadOnly;
    }

    public void selectQuickAccount() {
        // Both callbacks hide the progress indicator, except a success after the view is gone,
        // which returns early.
        view.showProcess();

        model.queryQuickAccountByBriefId(invoice.getBriefId(), new InvoiceRepositoryContract.QuickAccountCallback() {
            @Override
            public void onQuickAccountLoaded(QuickAccount account) {
                if (view == null) return;

                Bundle data = new Bundle();
                List<QuickAccount> accounts = new ArrayList<>();
                accounts.add(account);
                // The single account is wrapped in a one-element list under "SELECTED_LIST";
                // ArrayList is serializable, so the cast holds.
                data.putSerializable("SELECTED_LIST", (Serializable) accounts);
                IntentNavigator.openBillAccountDetail(view.getContext(), data);

                view.hideProcess();
            }

            @Override
            public void onDataNotAvailable(String msg) {
                ToastUtils.show(view.getContext(), msg);
                view.hideProcess();
            }
        });
    }

    public InvoiceDto getInvoice() {
        return invoice;
    }

    public int getPageState() {
        return pageState;
    }

    public boolean isFromOcr() {
        return fromOcr;
    }

}
