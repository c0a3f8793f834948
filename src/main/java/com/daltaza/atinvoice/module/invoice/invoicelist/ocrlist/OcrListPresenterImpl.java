/*
 * Drives the OCR invoice list by keeping the keyword, filter model and mode flags, building a
 * ReqOCRInvoiceList on each load and passing it to the data source. handleFilterResult either
 * stores a filter from the returned Intent and asks the view to apply it, or falls back to
 * resetFilter. resetFilter hides and empties the filter layout, clears the filter and reloads in
 * the last mode. Every load restarts at page 0 with 15 rows.
 */
package com.daltaza.atinvoice.module.invoice.invoicelist.ocrlist;

import android.content.Intent;
import android.view.View;

import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.req.InvoiceFilterModel;
import com.daltaza.atinvoice.model.req.ReqOCRInvoiceList;

import java.util.List;

/**
 * OCR list presenter
 */

public class OcrListPresenterImpl implements OcrListContract.OcrListPresenter {

    private OcrListDataSource dataSource;
    private OcrListContract.OcrListView view;
    //筛选条件
    private InvoiceFilterModel filterModel;
    //关键字
    private String keyword;
    //页码
    private int page;
    //筛选条件的类型(默认0，手动筛选1)
    private int filterType;
    //判断查询或筛选操作
    private boolean searchOrFilter;

    /**
     * The progress indicator is dismissed before rows are shown; a failed load arrives here with a
     * null list and 0 rows.
     */
    private void onInvoicesLoaded(List<OCRInvoice> invoices, int rowCount) {
        view.dismissProcess();
        view.showInvoices(invoices, rowCount);
    }

    /**
     * The type is ignored, and the single view is returned for every value.
     */
    private OcrListContract.OcrListView currentView(int type) {
        return view;
    }

    //重置筛选条件
    public void resetFilter(int type) {
        //隐藏并清空筛选条件布局
        currentView(type).getFilterLayout().setVisibility(View.GONE);
        currentView(type).getFilterLayout().removeAllViews();
        filterType = 0;
        filterModel = null;
        // The reload reuses the last mode stored by loadInvoices, so a reset keeps search or
        // filter behaviour.
        loadInvoices(searchOrFilter);
    }

    public void handleFilterResult(Intent data, int type) {
        //获取到筛选数据源，配置筛选条件
        if (data != null && data.getSerializableExtra("KEY_INVOICE_FILTER") != null) {
            filterModel = (InvoiceFilterModel) data
                    .getSerializableExtra("KEY_INVOICE_FILTER");
            filterType = 1;
            currentView(type).applyFilter();
        } else {
            //重置筛选条件
            resetFilter(type);
            // resetFilter has already set 0, so this repeats it.
            filterType = 0;
        }
    }

    //加载发票
    public void loadInvoices(boolean searchOrFilter) {
        // Stored so that a later resetFilter reloads in the same mode.
        this.searchOrFilter = searchOrFilter;
        OcrListDataSource.OcrListCallback ocrListCallback = new OcrListDataSource.OcrListCallback() {
            @Override
            public void onDataNotAvailable(String msg) {
                // Failure is reported to the view as an empty result rather than an error message.
                onInvoicesLoaded(null, 0);
            }
        };
        int pageSize = 15;
        // Always page 0, so each call fetches the first 15 rows again.
        page = 0;
        ReqOCRInvoiceList reqOCRInvoiceList = new ReqOCRInvoiceList();
        reqOCRInvoiceList.setPage(page);
        reqOCRInvoiceList.setPageSize(pageSize);
        reqOCRInvoiceList.setSearchOrFilter(searchOrFilter);
        //输入关键字
        reqOCRInvoiceList.setKeyWord(keyword);
        reqOCRInvoiceList.setResult(filterModel);
        dataSource.loadOcrInvoices(reqOCRInvoiceList, ocrListCallback);
    }

    @Override
    public void start() {
    }
}
