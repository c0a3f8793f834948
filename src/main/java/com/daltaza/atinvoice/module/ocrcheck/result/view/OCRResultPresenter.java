package com.daltaza.atinvoice.module.ocrcheck.result.view;

import com.daltaza.atinvoice.base.mvp.BasePresenter;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.module.ocrcheck.upload.cache.OCRInvoiceCache;
import com.daltaza.atinvoice.module.ocrcheck.upload.check.InvoiceItemChecker;
import com.daltaza.atinvoice.utils.common.FormatUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One OCR result being corrected: its fields open their pickers, edits recompute the formula
 * fields, and a new invoice code may change the kind of invoice shown.
 */
public class OCRResultPresenter extends BasePresenter<OCRResultContract.View, Object> implements OcrResultListener {

    private OCRInvoice invoice;
    private Map<String, Object> initialValues = new HashMap<>();

    public OCRResultPresenter(OCRResultFragment fragment) {
        this.view = fragment;
    }

    public void loadInvoice(OCRInvoice invoice) {
        this.invoice = invoice;
        initialValues = new HashMap<>(invoice.getItemMap());
    }

    @Override
    public OCRInvoice getInvoice() {
        return invoice;
    }

    /**
     * A field changed through a picker: the formulas are computed again and the result kept.
     */
    public void saveInvoice() {
        InvoiceItemChecker.check(invoice);
        OCRInvoiceCache.update(invoice);
    }

    @Override
    public void onSelectCity(OCRInvoiceItem item) {
        view.showItemPicker(item);
    }

    @Override
    public void onSelectDate(OCRInvoiceItem item) {
        view.showDatePicker(item);
    }

    @Override
    public void onSelectTime(OCRInvoiceItem item) {
        view.showDateTimePicker(item);
    }

    /**
     * The remark is typed into the page's own remark field; its row opens nothing.
     */
    @Override
    public void onSelectRemark(OCRInvoiceItem item) {
    }

    /**
     * The field values as they are now, by key.
     */
    @Override
    public Object getFormatConfig() {
        return invoice.getItemMap();
    }

    @Override
    public void onValueChanged() {
        OCRInvoiceCache.update(invoice);
    }

    @Override
    public Map<String, Object> getInitialValues() {
        return initialValues;
    }

    /**
     * The code tells the kind of invoice (e.g. special or normal VAT), which the page shows again.
     */
    @Override
    public void onInvoiceCodeChanged(String oldInvoiceCode, String invoiceCode) {
        String invoiceCategory = FormatUtils.parseInvoiceCategory(invoiceCode);
        invoice.setInvoiceCategory(invoiceCategory);
        view.showInvoiceType(invoiceCode, invoiceCategory);
    }
}
