/*
 * Drives the OCR invoice detail screen's actions on an OCRInvoiceDetailView. It uses its own
 * OcrInvoiceRepositoryImpl both as the network layer and as the holder of the current invoice.
 * loadInvoiceDetail fills that holder from the server, and loadQuickAccount later reads its brief
 * id, so the detail load or a saveInvoice call must come first for the lookup to use real data.
 * Success paths navigate: a delete opens main tab 1, and the account lookup opens the bill account
 * detail and closes this screen.
 */
package com.daltaza.atinvoice.module.invoice.detailocr.presenter;

import android.os.Bundle;

import com.daltaza.atinvoice.base.mvp.BaseMvpPresenter;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.req.ReqDeleteInvoice;
import com.daltaza.atinvoice.model.req.ReqOCRInvoiceDetail;
import com.daltaza.atinvoice.module.invoice.detailocr.OCRInvoiceDetailView;
import com.daltaza.atinvoice.module.invoice.detailocr.model.OcrInvoiceRepository;
import com.daltaza.atinvoice.module.invoice.detailocr.model.OcrInvoiceRepositoryImpl;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailActionPresenter extends BaseMvpPresenter<OCRInvoiceDetailView, Object> {

    private OcrInvoiceRepository repository;

    public InvoiceDetailActionPresenter() {
        // Creates its own repository instance, so the held invoice belongs to this presenter
        // alone.
        this.repository = new OcrInvoiceRepositoryImpl();
    }

    @Override
    public void init() {

    }

    /**
     * Only stores the invoice in memory; nothing is sent to the server.
     */
    public void saveInvoice(OCRInvoice invoice) {
        repository.setInvoice(invoice);
    }

    public void deleteInvoice(ReqDeleteInvoice invoice) {
        OcrInvoiceRepository.InvoiceListCallback callback = new OcrInvoiceRepository.InvoiceListCallback() {
            @Override
            public void onInvoicesLoaded(BaseResponse<List<InvoiceDto>> response) {
                ToastUtils.show(view.getContext(), response.getMessage());
                IntentNavigator.openMainTabAt(view.getContext(), 1);
            }

            @Override
            public void onDataNotAvailable(String message) {
                ToastUtils.show(view.getContext(), message);
            }
        };

        // The repository takes a list, so the single request is wrapped in a one-element list.
        List<ReqDeleteInvoice> invoices = new ArrayList<>();
        invoices.add(invoice);

        repository.deleteInvoices(invoices, callback);
    }

    public void loadInvoiceDetail(ReqOCRInvoiceDetail req) {
        view.showProcess();
        OcrInvoiceRepository.InvoiceDetailCallback callback = new OcrInvoiceRepository.InvoiceDetailCallback() {
            @Override
            public void onInvoiceDetailLoaded(BaseResponse<OCRInvoice> response) {
                // A null view drops the response entirely, including the step that stores the
                // invoice.
                if (null == view) {
                    return;
                }
                view.dismissProcess();
                // 保存uuid
                response.getData().setOcrUUID(getInvoice().getOcrUUID());
                // The fetched invoice replaces the held one only after it takes the old invoice's
                // OCR UUID, so the UUID survives the swap.
                saveInvoice(response.getData());
                view.showInvoice(response.getData());
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (null == view) {
                    return;
                }
                ToastUtils.show(view.getContext(), message);
                view.dismissProcess();
                // A failed detail load closes the screen after the message is shown.
                view.closeActivity();
            }
        };
        repository.fetchInvoiceDetail(req, callback);
    }

    public void loadQuickAccount() {
        view.showProcess();
        OcrInvoiceRepository.QuickAccountCallback callback = new OcrInvoiceRepository.QuickAccountCallback() {
            @Override
            public void onAccountLoaded(QuickAccount account) {
                if (null == view) {
                    return;
                }
                Bundle bundle = new Bundle();
                List<QuickAccount> list = new ArrayList<>();
                list.add(account);
                // The account travels as a one-element list under the key SELECTED_LIST; ArrayList
                // is Serializable, so the cast holds.
                bundle.putSerializable("SELECTED_LIST", (Serializable) list);
                IntentNavigator.openBillAccountDetail(view.getContext(), bundle);
                view.closeActivity();
            }

            @Override
            public void onDataNotAvailable(String message) {
                if (null == view) {
                    return;
                }
                ToastUtils.show(view.getContext(), message);
                view.dismissProcess();
            }
        };
        // Reads the brief id of the invoice held in the repository, which loadInvoiceDetail or
        // saveInvoice sets.
        repository.fetchQuickAccount(getInvoice().getBriefId(), callback);
    }

    public OCRInvoice getInvoice() {
        return repository.getInvoice();
    }
}
