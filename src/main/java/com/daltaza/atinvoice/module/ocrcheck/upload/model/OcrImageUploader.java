/*
 * Describes a component that sends an invoice image for OCR recognition and updates an OCR invoice
 * ticket, and that keeps the current image name, path, OCR uuid and recognized invoice between
 * calls. Replies arrive asynchronously on the two nested callbacks.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.model;

import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.mvp.BaseCallback;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.base.BaseResponse;

import java.io.File;
import java.util.Map;

public interface OcrImageUploader {

    /**
     * Entries of map travel as extra request fields beside the file.
     */
    void uploadImage(File file, Map<String, String> map, FileUploadCallback callback);

    void queryOcrInvoice(RequestParams params, OcrInvoiceCallback callback);

    void setImageName(String imageName);

    String getImageName();

    void setImagePath(String imagePath);

    String getOcrUuid();

    void setOcrUuid(String ocrUuid);

    void setOcrInvoice(OCRInvoice value);

    OCRInvoice getOcrInvoice();

    interface FileUploadCallback extends BaseCallback {
        void onFileUploaded(BaseResponse<OCRInvoice> value);
    }

    interface OcrInvoiceCallback extends BaseCallback {
        void onOcrInvoiceResult(BaseResponse<OCRInvoice> value);
    }
}
