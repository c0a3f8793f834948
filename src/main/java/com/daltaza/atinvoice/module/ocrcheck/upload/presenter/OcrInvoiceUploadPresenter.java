/*
 * Drives an invoice edit screen fed by OCR. The presenter keeps the recognized OCRInvoice in an
 * OcrImageUploader model, and most methods read or replace it through model.getOcrInvoice().
 * setInvoice normalizes date items before storing them. uploadImage attaches the stored image's
 * key, URL and ETag to that invoice. goToStep validates every item against its type and length
 * spec, then either opens AdditionalInfoActivity or submits through save(), whose reply opens
 * SaveOCRInvoiceResultActivity. setInvoice must run while a view is attached and before any step
 * that reads the model's invoice.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ResponseCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.base.presenter.BasePresenter;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.model.PostFile;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.ocrcheck.upload.model.OcrImageUploader;
import com.daltaza.atinvoice.module.ocrcheck.upload.model.OcrImageUploaderImpl;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.AdditionalInfoActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.SaveOCRInvoiceResultActivity;
import com.daltaza.atinvoice.utils.annotation.OssUploader;
import com.daltaza.atinvoice.utils.common.FormatUtils;
import com.daltaza.atinvoice.utils.common.NumberFormatUtils;
import com.daltaza.atinvoice.utils.common.ToastUtils;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;

import java.io.File;
import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class OcrInvoiceUploadPresenter extends BasePresenter<OcrInvoiceEditContract.OcrInvoiceEditView, Object> {
    public static final String TAG = "c";
    /**
     * Holds the current invoice; setInvoice and the save reply replace it, and upload, goToStep
     * and save read it.
     */
    private OcrImageUploader model = new OcrImageUploaderImpl();
    /**
     * Set only by markFinished; nothing in this class clears it.
     */
    private boolean finished;

    @Override
    public void onStart() {

    }

    /**
     * Date values are rewritten in place before the invoice is stored, so callers see the
     * normalized form afterwards; formatDates reads resource strings through the view's context,
     * so the view must be attached.
     */
    public void setInvoice(OCRInvoice ocrInvoice) {
        formatDates(ocrInvoice.getItems());
        model.setOcrInvoice(ocrInvoice);
    }

    /**
     * 更新选项
     */
    public void updateItem(OCRInvoiceItem data) {
        view.showInvoiceItem(data);
    }

    /**
     * 保存上传的图片结果信息
     */
    public void uploadImage(File filePath, Map<String, String> invoiceImageKeys) {
        // Both the success and the failure branch of the upload below dismiss this progress
        // indicator.
        view.showProcess();

        OcrImageUploader.FileUploadCallback callback = new OcrImageUploader.FileUploadCallback() {
            @Override
            public void onFileUploaded(BaseResponse<OCRInvoice> response) {
                view.dismissProcess();
                if (response.getCode() == 10000) {
                    OCRInvoice ocrInvoice = response.getData();
                    model.setOcrInvoice(ocrInvoice);
                    view.showOcrInvoice(model.getOcrInvoice());
                }
            }

            @Override
            public void onDataNotAvailable(String errorMsg) {
                view.dismissProcess();
                ToastUtils.show(view.getContext(), errorMsg);
            }
        };

        // Uploads the file path with arguments 2 and "ocr_invoice"; on success the returned key,
        // URL and ETag are written onto the model's current invoice, so an invoice must already
        // have been set through setInvoice.
        new OssUploader().upload(filePath.toString(), 2, "ocr_invoice", new ResponseCallback<PostFile>() {
            @Override
            public void onSuccess(PostFile data) {
                view.dismissProcess();
                model.getOcrInvoice().setImageKey(data.getKey());
                model.getOcrInvoice().setImageUrl(data.getUrl());
                model.getOcrInvoice().setImageETag(data.getEtag());
            }

            @Override
            public void onFailure(String error) {
                view.dismissProcess();
            }
        });
    }

    public void editItem(OCRInvoiceItem data) {
        // Forwards the item to the view's fee-tag display; nothing in the presenter's state
        // changes.
        view.showFeeTagItem(data);
    }

    public void refreshItem(OCRInvoiceItem data) {
        // Only asks the view to drop the item; the model's item list is left as it is.
        view.removeItem(data);
    }

    /**
     * 保存
     */
    public void save() {
        // The whole current invoice, including any image key set by uploadImage, goes into the
        // request.
        RequestParams requestParams = new RequestParams();
        requestParams.setOcrInvoice(model.getOcrInvoice());

        model.queryOcrInvoice(requestParams, new OcrImageUploader.OcrInvoiceCallback() {
            @Override
            public void onOcrInvoiceResult(BaseResponse<OCRInvoice> response) {
                onSaveResult(response);
            }

            @Override
            public void onDataNotAvailable(String errorMsg) {
                // The reply can arrive after the view has been detached, so the view is checked
                // for null before it is used.
                if (view == null) {
                    return;
                }
                view.dismissProcess();
                ToastUtils.show(view.getContext(), errorMsg);
            }
        });

    }

    /**
     * Runs for every reply the model delivers, whatever its code; only the extras passed to the
     * result screen differ.
     */
    private void onSaveResult(BaseResponse<OCRInvoice> response) {
        if (view == null) {
            return;
        }
        view.dismissProcess();
        Intent intent = new Intent(view.getContext(), SaveOCRInvoiceResultActivity.class);
        // The result flag is true only when the code equals 10000; the server message is forwarded
        // in both cases.
        if (response.getCode() == 10000) {
            intent.putExtra("intent_ocr_save_result", true);
        } else {
            intent.putExtra("intent_ocr_save_result", false);
        }
        intent.putExtra("intent_ocr_message", response.getMessage());
        // Tax invoices send the first external entry, cast to InvoiceDto, and send no invoice at
        // all when that list is empty. Other types copy the local ocrUUID onto the reply, pass it
        // through setInvoice so its dates are normalized and it becomes the model's invoice, and
        // then send that invoice. response.getData() must be non-null on every code.
        if (OcrInvoiceTypes.isTaxInvoice(response.getData().getOcrType())) {
            if (response.getData().getExternal().size() > 0) {
                intent.putExtra("intent_ocrinvoice", (InvoiceDto) response.getData().getExternal().get(0));
            }
        } else {
            response.getData().setOcrUUID(model.getOcrInvoice().getOcrUUID());
            setInvoice(response.getData());
            intent.putExtra("intent_ocrinvoice", model.getOcrInvoice());
        }

        view.getContext().startActivity(intent);
    }

    public void removeItem(OCRInvoiceItem data) {
        // Forwards the item to the view's remark display; despite the method name, nothing is
        // removed here.
        view.showRemarkItem(data);
    }

    /**
     * validateItems returns true on the first failing item after showing a toast, so any failure
     * stops navigation and saving.
     */
    public void goToStep(int state) {
        List<OCRInvoiceItem> items = model.getOcrInvoice().getItems();
        if (validateItems(view.getContext(), items)) {
            return;
        }

        // State 1 opens the additional-info screen with the invoice and an OCR-origin flag; every
        // other state submits directly.
        if (state == 1) {
            Intent intent = new Intent(view.getContext(), AdditionalInfoActivity.class);
            intent.putExtra("intent_ocrinvoice", model.getOcrInvoice());
            intent.putExtra("intent_page_state", state);
            intent.putExtra("intent_is_from_ocr", true);
            view.getContext().startActivity(intent);
        } else {
            save();
        }
    }

    /**
     * Only items of type "Date" with a non-empty value are touched. Spaces, hyphens, the localized
     * year, month and day strings, slashes and dots are removed to leave a compact digit string,
     * which is then converted from the compact format to DATE_FORMAT. The resource strings pass
     * through replaceAll, so they are matched as regular expressions.
     */
    private void formatDates(List<OCRInvoiceItem> items) {
        for (OCRInvoiceItem item : items) {
            if (TextUtils.equals(item.getType(), "Date")) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    String value = item.getValue()
                            .replaceAll(" ", "")
                            .replaceAll("-", "")
                            .replaceAll(view.getContext().getString(R.string.year), "")
                            .replaceAll(view.getContext().getString(R.string.month), "")
                            .replaceAll(view.getContext().getString(R.string.day), "")
                            .replaceAll("/", "")
                            .replaceAll("\\.", "");
                    value = FormatUtils.convertDate(value, FormatUtils.COMPACT_DATE_FORMAT, FormatUtils.DATE_FORMAT);
                    item.setValue(value);
                }
            }
        }
    }

    /**
     * Returns true as soon as one item fails a check, after showing its toast, and false when
     * every item passes. The checks for each item run in this order: required-but-empty, required
     * money at or below zero, Date parsing, Time parsing, then the length spec. Values are trimmed
     * without a null check, so every item must carry a non-null value.
     */
    public static boolean validateItems(Context context, List<OCRInvoiceItem> items) {
        for (OCRInvoiceItem item : items) {
            if (item.getEssential() && TextUtils.isEmpty(item.getValue().trim())) { // 必填但没有数据，校验不通过
                String message = String.format(context.getString(R.string.not_be_empty), item.getTitle());
                ToastUtils.show(context, message);
                return true;
            }

            // parseDouble yields -1 for text that is not a number, so a required money item
            // holding such text also fails here.
            if (item.getEssential() && TextUtils.equals(item.getKey(), "money")
                    && parseDouble(item.getValue()) <= 0) { // 必填金额不大于零，校验不通过
                ToastUtils.showRes(context, R.string.apply_money_more_than_zero);
                return true;
            }

            // Blank Date and Time values are not parsed; only non-blank ones must match the shared
            // format.
            if (TextUtils.equals(item.getType(), "Date") && !TextUtils.isEmpty(item.getValue().trim())) {
                try {
                    FormatUtils.DATE_FORMAT.parse(item.getValue());
                } catch (ParseException e) {
                    ToastUtils.showRes(context, R.string.date_format_error);
                    return true;
                }
            }

            if (TextUtils.equals(item.getType(), "Time") && !TextUtils.isEmpty(item.getValue().trim())) {
                try {
                    FormatUtils.TIME_FORMAT.parse(item.getValue());
                } catch (ParseException e) {
                    ToastUtils.showRes(context, R.string.time_format_error);
                    return true;
                }
            }

            String length = item.getLength();
            // With no length spec, the item has nothing further to check.
            if (TextUtils.isEmpty(length)) {
                continue;
            }

            // Parentheses are stripped first, so "(4/6.2)" becomes "4/6.2".
            length = length.replaceAll("\\(", "")
                    .replaceAll("\\)", "");

            // A slash spec "a/b.d" gives beforeDot a, afterDot b and decimal d; "4/6.2" gives 4, 6
            // and 2, which are checked by checkRangeWithDecimals.
            if (length.contains("/")) {
                String[] split = length.split("\\.");
                int beforeDot = 0;
                int afterDot = 30;
                int decimal = 0;
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        String[] strings = split[0].split("/");
                        beforeDot = parseInt(strings[0]);
                        afterDot = parseInt(strings[1]);
                    } else if (i == 1) {
                        decimal = parseInt(split[1]);
                    }
                }
                if (checkRangeWithDecimals(context, beforeDot, afterDot, decimal, item)) {
                    return true;
                }
                continue;
            } else if (length.contains("-")) {
                String[] split = length.split("\\.");
                int beforeDot = 0;
                int afterDot = 30;
                int decimal = 0;
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        String[] strings = split[0].split("-");
                        beforeDot = parseInt(strings[0]);
                        afterDot = parseInt(strings[1]);
                    } else if (i == 1) {
                        decimal = parseInt(split[1]);
                    }
                }
                if (checkDecimalRange(context, beforeDot, afterDot, decimal, item)) {
                    return true;
                }
                continue;
            }

            // A plain spec "n.d" or "n" sets beforeDot to n and decimal to d, because split always
            // yields at least the first part for a non-empty spec.
            String[] split = length.split("\\.");
            int decimal = 0;
            int beforeDot = 15;
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    beforeDot = parseInt(split[0]);
                } else if (i == 1) {
                    decimal = parseInt(split[1]);
                }
            }

            // "12.2" goes to checkNumberWithDigits with 12 and 2, while "20" and "12.0" (decimal
            // 0) go to checkMaxLength with limit 20 or 12.
            if (length.contains(".") && (decimal > 0)) {
                if (checkNumberWithDigits(context, beforeDot, decimal, item)) {
                    return true;
                }
            } else {
                if (checkMaxLength(context, beforeDot, item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns -1 for any text that will not parse; the check methods treat a negative bound as
     * "skip", so a malformed spec lets the item pass.
     */
    private static int parseInt(String str) {
        int val = -1;
        try {
            val = Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return val;
    }

    /**
     * Returns -1 for null or unparsable text, which the money check above counts as not greater
     * than zero.
     */
    private static double parseDouble(String value) {
        double val = -1;
        try {
            val = Double.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return val;
    }

    /**
     * 校验范围
     */
    public static boolean checkDecimalRange(Context context, int beforeDot, int afterDot, int decimal, OCRInvoiceItem item) {
        // Invalid or inverted bounds make the item pass. Otherwise the value is checked when the
        // item is required or non-empty.
        if (beforeDot < 0 || afterDot < 0 || decimal < 0 || beforeDot > afterDot) {
            return false;
        }

        if (item.getEssential() || !TextUtils.isEmpty(item.getValue())) {
            // With decimal 0, the first check runs with an empty decimal spec and reports the
            // plain range message; if it passes, the second check still runs with the spec "0".
            if (decimal == 0 && !NumberFormatUtils.isDigitsInRange(item.getValue(), beforeDot, afterDot, "")) {
                String message = String.format(context.getString(R.string.invoice_limit21), item.getTitle(),
                        beforeDot, afterDot);
                ToastUtils.show(context, message);
                FormatUtils.log(TAG, message);
                return true;
            }
            if (!NumberFormatUtils.isDigitsInRange(item.getValue(), beforeDot, afterDot, "" + decimal)) {
                String message = String.format(context.getString(R.string.invoice_limit22), item.getTitle(),
                        beforeDot, afterDot, decimal);
                ToastUtils.show(context, message);
                FormatUtils.log(TAG, message);
                return true;
            }
        }
        return false;
    }

    /**
     * 校验范围
     */
    public static boolean checkRangeWithDecimals(Context context, int beforeDot, int afterDot, int decimal, OCRInvoiceItem item) {
        // Invalid or inverted bounds make the item pass without any check.
        if (beforeDot < 0 || afterDot < 0 || decimal < 0 || beforeDot > afterDot) {
            return false;
        }
        if (item.getEssential() || !TextUtils.isEmpty(item.getValue())) {
            // The value is accepted when it matches exactly beforeDot digits or exactly afterDot
            // digits; an error is raised only when it matches neither. With "4/6", a value
            // matching either 4 or 6 digits passes.
            if (decimal == 0 && !NumberFormatUtils.isExactDigits(item.getValue(), beforeDot, "")
                    && !NumberFormatUtils.isExactDigits(item.getValue(), afterDot, "")) {
                String message = String.format(context.getString(R.string.invoice_limit11), item.getTitle(),
                        beforeDot, afterDot);
                ToastUtils.show(context, message);
                FormatUtils.log(TAG, message);
                return true;
            }
            if (!NumberFormatUtils.isExactDigits(item.getValue(), beforeDot, "" + decimal)
                    && !NumberFormatUtils.isExactDigits(item.getValue(), afterDot, "" + decimal)) {
                String message = String.format(context.getString(R.string.invoice_limit12), item.getTitle(),
                        beforeDot, afterDot, decimal);
                ToastUtils.show(context, message);
                FormatUtils.log(TAG, message);
                return true;
            }
        }
        return false;
    }

    /**
     * Negative bounds come from unparsable spec parts and make the item pass.
     */
    public static boolean checkNumberWithDigits(Context context, int beforeDot, int decimal, OCRInvoiceItem item) {
        if (beforeDot < 0 || decimal < 0) {
            return false;
        }
        if (item.getEssential() || !TextUtils.isEmpty(item.getValue())) {
            // Number items are checked with isWithinDigits against beforeDot and the decimal
            // count; the message chosen depends on whether decimal is 0.
            if (TextUtils.equals(item.getType(), "Number")) {  // 数字类型的属性
                if (decimal == 0 && !NumberFormatUtils.isWithinDigits(item.getValue(), beforeDot, "")) {
                    String message = String.format(context.getString(R.string.invoice_limit31), item.getTitle(),
                            beforeDot);
                    ToastUtils.show(context, message);
                    FormatUtils.log(TAG, message);
                    return true;
                }
                if (!NumberFormatUtils.isWithinDigits(item.getValue(), beforeDot, "" + decimal)) {
                    String message = String.format(context.getString(R.string.invoice_limit32), item.getTitle(),
                            beforeDot, decimal);
                    ToastUtils.show(context, message);
                    FormatUtils.log(TAG, message);
                    return true;
                }
            } else {                                                                // 字符类型的属性
                // Any other item type checks only character length against beforeDot and ignores
                // decimal; a 13-character value with beforeDot 12 fails.
                if (!TextUtils.isEmpty(item.getValue()) && item.getValue().length() > beforeDot) {
                    String message = String.format(context.getString(R.string.invoice_string_limit), item.getTitle(),
                            beforeDot);
                    ToastUtils.show(context, message);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A negative limit comes from an unparsable spec and skips the check.
     */
    public static boolean checkMaxLength(Context context, int length, OCRInvoiceItem item) {
        if (length < 0) {
            return false;
        }
        if (item.getEssential() || !TextUtils.isEmpty(item.getValue())) {
            if (TextUtils.equals(item.getType(), "Number")) {  // 数字类型的属性
                // Number items are checked with isWithinLength and reuse the same message as
                // checkNumberWithDigits with no decimals.
                if (!NumberFormatUtils.isWithinLength(item.getValue(), length)) {
                    String message = String.format(context.getString(R.string.invoice_limit31), item.getTitle(),
                            length);
                    ToastUtils.show(context, message);
                    FormatUtils.log(TAG, message);
                    return true;
                }
            } else {                                                                // 字符类型的属性
                // Other types fail only when a non-empty value is longer than the limit; an empty
                // required value was already caught in validateItems.
                if (!TextUtils.isEmpty(item.getValue()) && item.getValue().length() > length) {
                    String message = String.format(context.getString(R.string.invoice_string_limit), item.getTitle(),
                            length);
                    ToastUtils.show(context, message);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports whether markFinished has been called on this presenter.
     */
    public boolean isFinished() {
        return finished;
    }

    public void markFinished() {
        finished = true;
    }
}
