/*
 * Pairs the OCR list screen's presenter, which adds nothing to BasePresenter, with its view, which
 * shows OCR invoices with a row count, applies a filter and hands out the flow layout holding
 * filter conditions.
 */
package com.daltaza.atinvoice.module.invoice.invoicelist.ocrlist;

import com.daltaza.atinvoice.base.contract.BasePresenter;
import com.daltaza.atinvoice.base.mvp.BaseView;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.view.xcflowlayout.XCFlowLayoutCustomStyle;

import java.util.List;

/**
 * OCR list contract(视图、展示)
 */
public class OcrListContract {
    public interface OcrListPresenter extends BasePresenter {
    }

    public interface OcrListView extends BaseView<OcrListPresenter> {
        void showInvoices(List<OCRInvoice> ocrInvoices, int rowCount);
        void applyFilter();
        //获取筛选条件布局
        XCFlowLayoutCustomStyle getFilterLayout();
    }
}
