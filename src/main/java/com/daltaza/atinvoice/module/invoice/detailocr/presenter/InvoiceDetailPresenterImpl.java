/*
 * Implements the contract presenter over an injected view and repository. start loads the user's
 * business status using the stored phone number; the result lands in businessStatus, which
 * isBusinessEnabled reads, so that check stays false until the reply arrives. Saving opens a
 * result screen with the outcome in extras, deleting returns to main tab 1, the expense update
 * shows the server message, and a failed detail load finishes the view. The submitted flag is
 * local, and only markSubmitted sets it, with nothing clearing it.
 */
package com.daltaza.atinvoice.module.invoice.detailocr.presenter;

import android.content.Intent;

import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqDeleteInvoice;
import com.daltaza.atinvoice.model.req.ReqExpenseStatus;
import com.daltaza.atinvoice.model.req.ReqOCRInvoiceDetail;
import com.daltaza.atinvoice.model.resp.BusinessResp;
import com.daltaza.atinvoice.module.invoice.detailocr.model.OcrInvoiceRepository;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.SaveOCRInvoiceResultActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailPresenterImpl implements InvoiceDetailContract.InvoiceDetailPresenter {

    private InvoiceDetailContract.InvoiceDetailView view;
    private OcrInvoiceRepository repository;
    private boolean submitted;
    /**
     * Zero until loadBusinessStatus succeeds; a failed lookup leaves the old value in place.
     */
    private int businessStatus;

    public InvoiceDetailPresenterImpl(InvoiceDetailContract.InvoiceDetailView view, OcrInvoiceRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void saveInvoice(OCRInvoice invoice) {

        repository.saveInvoice(invoice, new OcrInvoiceRepository.SaveInvoiceCallback() {
            @Override
            public void onInvoiceSaved(BaseResponse<OCRInvoice> response) {
                Intent intent = new Intent(view.getViewContext(), SaveOCRInvoiceResultActivity.class);
                // The result screen gets a boolean outcome plus the server message under fixed
                // extra keys.
                if (10000 == response.getCode()) {
                    intent.putExtra("intent_ocr_save_result", true);
                } else {
                    intent.putExtra("intent_ocr_save_result", false);
                }
                intent.putExtra("intent_ocr_message", response.getMessage());
                // For tax invoice types the first external entry is attached when the list is
                // non-empty. An external list of two adds only the first entry, and an empty one
                // adds no intent_ocrinvoice extra.
                if (OcrInvoiceTypes.isTaxInvoice(response.getData().getOcrType())) {
                    if (response.getData().getExternal().size() > 0) {
                        intent.putExtra("intent_ocrinvoice", (Serializable) response.getData().getExternal().get(0));
                    }
                }

                // This extra carries the OCR type of the invoice passed in, not that of the
                // response data.
                intent.putExtra("is_tax_invoice", invoice.getOcrType());
                view.getViewContext().startActivity(intent);
            }

            @Override
            public void onDataNotAvailable(String message) {
                ToastUtils.show(view.getViewContext(), message);
            }
        });
    }

    @Override
    public void deleteInvoice(ReqDeleteInvoice invoice) {
        OcrInvoiceRepository.InvoiceListCallback callback = new OcrInvoiceRepository.InvoiceListCallback() {
            @Override
            public void onInvoicesLoaded(BaseResponse<List<InvoiceDto>> response) {
                ToastUtils.show(view.getViewContext(), response.getMessage());
                IntentNavigator.openMainTabAt(view.getViewContext(), 1);
            }

            @Override
            public void onDataNotAvailable(String message) {
                ToastUtils.show(view.getViewContext(), message);
            }
        };

        List<ReqDeleteInvoice> invoices = new ArrayList<>();
        invoices.add(invoice);
        repository.deleteInvoices(invoices, callback);
    }

    @Override
    public void updateExpenseStatus(ReqExpenseStatus param) {
        OcrInvoiceRepository.ExpenseStatusCallback callback = new OcrInvoiceRepository.ExpenseStatusCallback() {
            @Override
            public void onExpenseStatusUpdated(BaseResponse response) {
                view.showMessage(response.getMessage());
                view.dismissProcess();
            }

            @Override
            public void onDataNotAvailable(String message) {
                view.dismissProcess();
            }
        };
        repository.updateExpenseStatus(param, callback);
    }

    @Override
    public void loadInvoiceDetail(ReqOCRInvoiceDetail req) {
        OcrInvoiceRepository.InvoiceDetailCallback callback = new OcrInvoiceRepository.InvoiceDetailCallback() {
            @Override
            public void onInvoiceDetailLoaded(BaseResponse<OCRInvoice> response) {
                // Shows the invoice only for code 10000; any other code leaves the screen
                // unchanged.
                if (10000 == response.getCode()) {
                    view.showInvoice(response.getData());
                }
            }

            @Override
            public void onDataNotAvailable(String message) {
                ToastUtils.show(view.getViewContext(), message);
                view.finishView();
            }
        };
        repository.fetchInvoiceDetail(req, callback);
    }

    public void loadBusinessStatus(String tel) {
        OcrInvoiceRepository.BusinessCallback callback = new OcrInvoiceRepository.BusinessCallback() {
            @Override
            public void onBusinessLoaded(BaseResponse<BusinessResp> response) {
                // Stores the raw status number; isBusinessEnabled treats only 2 as enabled.
                businessStatus = response.getData().getStatus();
            }

            @Override
            public void onDataNotAvailable(String message) {
            }
        };

        repository.fetchBusinessStatus(tel, callback);
    }

    @Override
    public boolean isSubmitted() {
        return submitted;
    }

    @Override
    public void markSubmitted() {
        submitted = true;
    }

    @Override
    public boolean isBusinessEnabled() {
        // Only status 2 counts as enabled; the default 0, or any other value such as 1, returns
        // false.
        return businessStatus == 2;
    }

    @Override
    public void start() {
        // Runs the business status lookup with the phone number from the stored user info.
        loadBusinessStatus(SpUtils.getUserInfoOrEmpty().getTel());
    }
}
