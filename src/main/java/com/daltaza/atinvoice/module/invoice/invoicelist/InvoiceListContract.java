/*
 * Groups the interfaces that link the invoice list view and its presenter. The presenter loads
 * pages, submits reimbursement by email, opens invoices, changes status and reports whether a load
 * is running. The view shows either a page with its status or a whole list, hides the loading
 * spinner, and supplies the flow-layout style and a Context. CheckInvoiceCallback is a separate
 * pair of hooks for starting an invoice check.
 */
package com.daltaza.atinvoice.module.invoice.invoicelist;

import android.app.Activity;
import android.content.Context;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.contract.BaseView;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.req.CheckInvoiceRequest;
import com.daltaza.atinvoice.model.req.ExpensesStatusRequest;
import com.daltaza.atinvoice.view.xcflowlayout.XCFlowLayoutCustomStyle;

import java.util.List;

/**
 * Invoice list contract
 */
public class InvoiceListContract {

    public interface InvoiceListView extends BaseView<InvoiceListPresenter> {

        /**
         * Shows one page for the list given by status. showInvoices takes a list without a status.
         */
        void showInvoicePage(List<InvoiceDto> invoices, int status);

        void showInvoices(List<InvoiceDto> invoices);

        /**
         * 隐藏加载旋转框
         */
        void hideLoading();

        /**
         * 设置流式布局style
         *
         * @return
         */
        XCFlowLayoutCustomStyle getFlowLayout();

        //负责对Context引用
        Context getContext();

    }

    public interface InvoiceListPresenter extends BasePresenter {

        /**
         * 加载指定列表
         */
        void loadPage(final List invoiceDtoList, final int status, int page);

        /**
         * Reimburses the picked invoices, mailing them to the address in the request; the view of
         * type gets the invoices that failed.
         */
        void submitEmail(ExpensesStatusRequest request, int type);

    	/**
    	 * The activity reads this after every activity result. Any value other than 1 restores the
    	 * title and the screening button.
    	 */
    	int getStatus2();

    	void setStatus(int newStatus);

    	void updateItem(int type, int position);

    	/**
    	 * Updates a single field of the item at position. The value is passed as an Object, so its
    	 * type is not checked here.
    	 */
    	void updateField(String fileId, Object type, int position);

        void openInvoice(int position, int status, Activity context);

        void showApplyDialog(int position, String tip, int status);

        void changeInvoiceStatus(int status, int page);

        /**
         * Reports whether a load is in progress.
         */
        boolean isLoading();

    }

    /**
     * onCheckStarted signals that a check has begun, and checkInvoice carries the request to run.
     */
    public interface CheckInvoiceCallback {
        void onCheckStarted();
        void checkInvoice(CheckInvoiceRequest request);
    }

}
