/*
 * Recognises an invoice from a photo in two stages and passes the result to the view. uploadImage
 * first sends the file through OssUploader. Its callback copies the stored key, URL and ETag into
 * both the uploader data source and the request params. It then calls the data source again to run
 * recognition, which ends in either view.showOcrResult or a toast plus dismissProgress.
 * convertToInvoiceDto separately turns the recognised key/value items into an InvoiceDto.
 */
package com.daltaza.atinvoice.module.ocrcheck.crop;

import com.daltaza.atinvoice.api.ResponseCallback;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.constant.ApiConstants;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.model.PostFile;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.ocrcheck.upload.model.OcrImageUploader;
import com.daltaza.atinvoice.module.ocrcheck.upload.model.OcrImageUploaderImpl;
import com.daltaza.atinvoice.utils.annotation.OssUploader;
import com.daltaza.atinvoice.utils.common.ToastUtils;

import java.io.File;
import java.util.Map;

public class OcrInvoicePresenter extends BasePresenter<CropContract.View2, Object> {

  private OcrImageUploader dataSource = new OcrImageUploaderImpl();

  /**
   * Returns null when there is no invoice or no items. Otherwise it copies the known keys onto one
   * DTO, ignores unknown keys, and lets a later duplicate key overwrite an earlier one.
   */
  public static InvoiceDto convertToInvoiceDto(OCRInvoice ocrInvoice, String type) {
    if (ocrInvoice == null || ocrInvoice.getItems() == null || 0 == ocrInvoice.getItems().size()) {
      return null;
    }
    InvoiceDto invoiceDto = new InvoiceDto();
    for (OCRInvoiceItem item : ocrInvoice.getItems()) {
      switch (item.getKey()) {
        case "invoice_code":
          invoiceDto.setInvoiceCode(item.getValue());
          break;
        case "invoice_no":
          invoiceDto.setInvoiceNo(item.getValue());
          break;
        case "invoice_date":
          invoiceDto.setInvoiceDate(item.getValue());
          break;
        case "invoice_summary":
          try {
            // A value such as "12,5" makes Double.valueOf throw. The exception is only printed, so
            // the amount is left unset and the other fields still fill in.
            invoiceDto.setInvoiceAmount(Double.valueOf(item.getValue()));
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        // Both keys feed the same field, so when both appear the item later in the list wins.
        case "invoice_vCode":
        case "varifyCode6":
          invoiceDto.setvCode(item.getValue());
          break;
      }
    }
    invoiceDto.setInvoiceCategory(type);
    invoiceDto.setAttachmentUrl(ocrInvoice.getImageUrl());
    return invoiceDto;
  }

  @Override
  public void release() {

  }

  /**
   * The file goes to object storage first. The recognition call made afterwards is given no file,
   * only the storage key, URL and ETag placed in params. The caller's params map is changed in
   * place.
   */
  public void uploadImage(File file, Map<String, String> params) {
    OcrImageUploader.FileUploadCallback fileUploadCallback =
        new OcrImageUploader.FileUploadCallback() {
          @Override
          public void onFileUploaded(BaseResponse<OCRInvoice> baseResponse) {
            OCRInvoice ocrInvoice = baseResponse.getData();
            // A response code of 10026 and an empty item list take the same path as the failure
            // callbacks. The message is shown and the progress is dismissed.
            if (baseResponse.getCode() == 10026 || ocrInvoice == null
                || ocrInvoice.getItems() == null || ocrInvoice.getItems().size() == 0) {
              ToastUtils.show(view.getContext(), baseResponse.getMessage());
              view.dismissProgress();
              return;
            }
            // The storage ETag saved in the first stage becomes both ETag fields of the result,
            // and the storage key becomes its image key.
            ocrInvoice.setImageETag(dataSource.getOcrUuid());
            ocrInvoice.seteTag(dataSource.getOcrUuid());
            ocrInvoice.setImageKey(dataSource.getImageName());
            dataSource.setOcrInvoice(ocrInvoice);
            view.showOcrResult(ocrInvoice);
          }

          @Override
          public void onDataNotAvailable(String message) {
            ToastUtils.show(view.getContext(), message);
            view.dismissProgress();
          }
        };
    ResponseCallback responseCallback = new ResponseCallback() {
      // Runs after the storage upload. The data source must hold the name, path and ETag before
      // the second call, because the recognition callback reads them back.
      public void onUploaded(PostFile postFile) {
        dataSource.setImageName(postFile.getKey());
        dataSource.setImagePath(postFile.getUrl());
        dataSource.setOcrUuid(postFile.getEtag());
        params.put(ApiConstants.RequestKeys.FILE_KEY, postFile.getKey());
        params.put(ApiConstants.RequestKeys.FILE_URL, postFile.getUrl());
        params.put(ApiConstants.RequestKeys.FILE_ETAG, postFile.getEtag());
        dataSource.uploadImage(null, params, fileUploadCallback);
      }

      @Override
      public void onFailure(String msg) {
        // A storage failure only dismisses the progress and shows no message, unlike the
        // recognition failure paths.
        view.dismissProgress();
      }

      @Override
      public void onSuccess(BaseResponse response) {
        // Relies on the success response being a PostFile; any other type throws
        // ClassCastException here.
        onUploaded((PostFile) response);
      }
    };
    // Starts the chain; everything else in this method runs from the callbacks.
    new OssUploader().upload(file.toString(), 2, "ocr_invoice", responseCallback);
  }

}
