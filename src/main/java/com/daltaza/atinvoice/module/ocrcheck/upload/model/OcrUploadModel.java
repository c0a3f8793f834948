/*
 * Declares the data layer behind the OCR upload presenter: creating and updating OCR invoice
 * tickets, uploading an invoice, loading fee tags and teams, and holding the current invoice, OCR
 * invoice and fee-tag list. Each request reports asynchronously through the callback passed in.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.model;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.SecondLevelMenu;
import com.daltaza.atinvoice.model.req.UploadInvoiceRequest;
import com.daltaza.atinvoice.module.invoice.detailocr.model.OcrInvoiceRepository;
import com.daltaza.atinvoice.module.invoice.mvp.InvoiceRepositoryContract;
import com.daltaza.atinvoice.module.me.config.fee.tag.model.FeeTagRepository;
import com.daltaza.atinvoice.module.me.team.data.TeamListModel;

import java.util.List;

public interface OcrUploadModel {

    void loadOcrInvoice(RequestParams params, OcrInvoiceRepository.SaveInvoiceCallback callback);

    void loadFeeTags(RequestParams params, FeeTagRepository.SecondLevelCallback callback);

    void queryOcrInvoice(RequestParams params, OcrImageUploader.OcrInvoiceCallback callback);

    void setInvoiceDto(InvoiceDto invoiceDto);

    void setOcrInvoice(OCRInvoice ocrInvoice);

    void uploadInvoice(UploadInvoiceRequest request, InvoiceRepositoryContract.InvoiceListCallback callback);

    /**
     * clear chooses whether the loaded teams replace or extend the list kept by the model.
     */
    void loadTeams(boolean clear, RequestParams params, TeamListModel.TeamListCallback callback);

    InvoiceDto getInvoiceDto();

    /**
     * The implementation returns its own list, which later loads refill.
     */
    List<SecondLevelMenu> getSecondLevelMenus();

    OCRInvoice getOcrInvoice();
}
