/*
 * Declares the view side of the crop screen: showing an OCR result, closing the progress dialog
 * and supplying a Context.
 */
package com.daltaza.atinvoice.module.ocrcheck.crop;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.OCRInvoice;

public class CropContract {
    public interface View2 extends BaseView2 {
        void showOcrResult(OCRInvoice result);

        void dismissProgress();

        Context getContext();
    }
}
