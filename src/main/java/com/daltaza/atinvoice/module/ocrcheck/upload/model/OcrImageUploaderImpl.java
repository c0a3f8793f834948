/*
 * Implements OcrImageUploader by forwarding requests to ApiEndpoints and turning each reply into a
 * callback. Response code 10000 reaches the success method, and any other code or a transport
 * failure reaches onDataNotAvailable with the message. The name, path, uuid and invoice fields
 * only hold values for callers, and no request here reads them.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.model;

import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.base.BaseResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OcrImageUploaderImpl implements OcrImageUploader {

    /**
     * None of these four fields is read by the requests below; they only carry state between
     * callers.
     */
    private String imageName;

    private String imagePath;

    private String ocrUuid;

    private OCRInvoice ocrInvoice;

    @Override
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String getOcrUuid() {
        return ocrUuid;
    }

    @Override
    public void setOcrUuid(String ocrUuid) {
        this.ocrUuid = ocrUuid;
    }

    @Override
    public void setOcrInvoice(OCRInvoice value) {
        this.ocrInvoice = value;
    }

    @Override
    public OCRInvoice getOcrInvoice() {
        return this.ocrInvoice;
    }

    @Override
    public void uploadImage(File file, Map<String, String> map, final FileUploadCallback callback) {
        RequestParams param = new RequestParams();
        param.setRequestType(3);
        // The single image goes in as a one-element list under the FILE key.
        List<File> attachments = new ArrayList<>();
        attachments.add(file);
        param.put(ApiConstants.RequestKeys.FILE, attachments);
        // Each map entry becomes a string field, and key + "" turns a null key into the text
        // "null". A null map throws NullPointerException here.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            param.put(entry.getKey() + "", entry.getValue());
        }
        ApiEndpoints.recognizeInvoice(param, new ApiCallback() {
            protected void handleResponse(int code, String message, String content, BaseResponse<OCRInvoice> body) {
                // 10000 is the only code treated as success. Other codes reuse onFailure, so the
                // caller sees the server message through onDataNotAvailable.
                if (code == 10000) {
                    callback.onFileUploaded(body);
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }

            @Override
            protected void onSuccess(int code, String message, String content, Object result) {
                handleResponse(code, message, content, (BaseResponse) result);
            }
        });
    }

    @Override
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public String getImageName() {
        return imageName;
    }

    @Override
    public void queryOcrInvoice(RequestParams params, final OcrInvoiceCallback callback) {
        // Same flow as uploadImage, sent to the update OCR invoice ticket endpoint.
        ApiEndpoints.updateOcrInvoiceTicket(params, new ApiCallback() {
            protected void handleResponse(int code, String message, String content, BaseResponse body) {
                if (code == 10000) {
                    callback.onOcrInvoiceResult(body);
                } else {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onDataNotAvailable(error);
            }

            @Override
            protected void onSuccess(int code, String message, String content, Object result) {
                handleResponse(code, message, content, (BaseResponse) result);
            }
        });
    }
}
