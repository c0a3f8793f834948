/*
 * Builds fixed tables of OCR invoice types once, in the static initializer, and answers lookups by
 * OCR type value or by invoice category. allInvoiceTypes holds train and plane first, followed by
 * the nine entries of taxInvoiceTypes. Every lookup scans allInvoiceTypes in that order and takes
 * the first match. typeNameResIds and typeNames mirror taxInvoiceTypes index for index. The
 * initializer resolves strings through FeiKongBaoApplication.application, so that field must be
 * set before this class is first touched.
 */
package com.daltaza.atinvoice.utils.invoicetype;

import android.text.TextUtils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.model.OCRInvoiceTypeItem;

import java.util.ArrayList;
import java.util.List;

public class OcrInvoiceTypes {
    /**
     * Holds 11 entries, train and plane first and then every tax type; it is the list the lookups
     * search.
     */
    public static List<OCRInvoiceTypeItem> allInvoiceTypes = new ArrayList<>();

    /**
     * Holds nine entries, and the name lists below are built from them. isTaxInvoice counts only
     * four of these as tax invoices.
     */
    public static List<OCRInvoiceTypeItem> taxInvoiceTypes = new ArrayList<>();

    /**
     * typeNameResIds.get(i) and typeNames.get(i) both describe taxInvoiceTypes.get(i).
     */
    public static List<Integer> typeNameResIds = new ArrayList<Integer>();
    public static List<String> typeNames = new ArrayList<String>();

    /**
     * A scratch reference reused while building. Each block assigns it a fresh object, so
     * rebinding it leaves the items already added unchanged.
     */
    private static OCRInvoiceTypeItem templateItem;

    public static int selectedIndex;

    static {
        // 增值税票
        templateItem = new OCRInvoiceTypeItem();
        templateItem.setTypeName(R.string.ocr_tax_general);
        templateItem.setOcrTypeValue("invoiceNormal");
        templateItem.setTypeDrawable(R.drawable.ocr_zengzhishui);
        templateItem.setInvoiceCategory("20");
        taxInvoiceTypes.add(templateItem);

        // 增值税专用
        templateItem = new OCRInvoiceTypeItem();
        templateItem.setTypeName(R.string.ocr_tax_special);
        templateItem.setOcrTypeValue("invoiceSpecial");
        templateItem.setTypeDrawable(R.drawable.ocr_zengzhishui);
        templateItem.setInvoiceCategory("10");
        taxInvoiceTypes.add(templateItem);

        //电子发票
        templateItem =new OCRInvoiceTypeItem();
        templateItem.setTypeName(R.string.tax_invoice_dianzi);
        templateItem.setOcrTypeValue("invoiceEleNormal");
        templateItem.setTypeDrawable(R.drawable.ocr_zengzhishui);
        templateItem.setInvoiceCategory("30");
        taxInvoiceTypes.add(templateItem);

        // 增值税卷票
        templateItem = new OCRInvoiceTypeItem();
        templateItem.setTypeName(R.string.ocr_tax_slice);
        templateItem.setOcrTypeValue("rolling");
        templateItem.setTypeDrawable(R.drawable.ocr_zengzhishui);
        templateItem.setInvoiceCategory("60");
        taxInvoiceTypes.add(templateItem);

        // 固定发票
        templateItem = new OCRInvoiceTypeItem();
        templateItem.setTypeName(R.string.ocr_fixed);
        templateItem.setOcrTypeValue("fixed");
        templateItem.setTypeDrawable(R.drawable.ocr_ding);
        templateItem.setInvoiceCategory("70");
        taxInvoiceTypes.add(templateItem);

        // 出租车发票
        templateItem = new OCRInvoiceTypeItem();
        templateItem.setTypeName(R.string.ocr_taxi);
        templateItem.setOcrTypeValue("taxi");
        templateItem.setTypeDrawable(R.drawable.ocr_taxi);
        templateItem.setInvoiceCategory("120");
        taxInvoiceTypes.add(templateItem);

        // 高铁票
        templateItem = new OCRInvoiceTypeItem();
        // Shares its name resource with the "train" entry below, so both values resolve to the
        // same display text.
        templateItem.setTypeName(R.string.ocr_train);
        templateItem.setOcrTypeValue("highSpeedTrain");
        templateItem.setTypeDrawable(R.drawable.ocr_train);
        templateItem.setInvoiceCategory("110");
        taxInvoiceTypes.add(templateItem);

        // 地铁票
        templateItem = new OCRInvoiceTypeItem();
        templateItem.setTypeName(R.string.ocr_subway);
        templateItem.setOcrTypeValue("subway");
        templateItem.setTypeDrawable(R.drawable.ocr_subway);
        templateItem.setInvoiceCategory("130");
        taxInvoiceTypes.add(templateItem);

        // 通用机打票
        templateItem = new OCRInvoiceTypeItem();
        templateItem.setTypeName(R.string.ocr_general);
        templateItem.setOcrTypeValue("general");
        templateItem.setTypeDrawable(R.drawable.ocr_tong_yong_ji_da_piao);
        templateItem.setInvoiceCategory("100");
        taxInvoiceTypes.add(templateItem);

        // 火车票
        templateItem = new OCRInvoiceTypeItem();
        templateItem.setTypeName(R.string.ocr_train);
        templateItem.setOcrTypeValue("train");
        templateItem.setTypeDrawable(R.drawable.ocr_train);
        templateItem.setInvoiceCategory("80");
        allInvoiceTypes.add(templateItem);

        // 飞机票
        templateItem = new OCRInvoiceTypeItem();
        templateItem.setTypeName(R.string.ocr_plane);
        templateItem.setOcrTypeValue("plane");
        templateItem.setTypeDrawable(R.drawable.ocr_plane);
        templateItem.setInvoiceCategory("90");
        allInvoiceTypes.add(templateItem);

        // Appending the tax types here, rather than first, makes train and plane the first entries
        // every scan sees.
        allInvoiceTypes.addAll(taxInvoiceTypes);


        for (OCRInvoiceTypeItem item : taxInvoiceTypes) {

            typeNameResIds.add(item.getTypeName());

            // The text is resolved once, when the class loads, so it reflects the resource
            // configuration in effect at that moment.
            typeNames.add(FeiKongBaoApplication.application.getString(item.getTypeName()));

        }

    }

    public static String getTypeNameByValue(String value) {

        // TextUtils.isEmpty also catches null, so null and "" both return "" without scanning.
        if (TextUtils.isEmpty(value)) {

            return "";

        }

        int typeNameId = 0;

        for (OCRInvoiceTypeItem item : allInvoiceTypes) {

            if (TextUtils.equals(value, item.getOcrTypeValue())) {

                typeNameId = item.getTypeName();

                break;

            }

        }

        // A typeNameId still at 0 means nothing matched, since no resource id is 0; for example,
        // "bus" returns "".
        if (typeNameId == 0) {

            return "";

        }

        return FeiKongBaoApplication.application.getString(typeNameId);

    }

    public static String getTypeName(String value) {
        return getTypeNameByValue(value);
    }

    public static int getTypeIcon(String value) {
        return getTypeDrawableByValue(value);
    }

    public static String getTypeNameByCategory(String category) {

        if (TextUtils.isEmpty(category)) {

            return "";

        }

        int typeNameId = 0;

        // Categories map one to one in the table; for example, "110" returns the high-speed train
        // name and "80" the train name.
        for (OCRInvoiceTypeItem item : allInvoiceTypes) {

            if (TextUtils.equals(category, item.getInvoiceCategory())) {

                typeNameId = item.getTypeName();

                break;

            }

        }

        if (typeNameId == 0) {

            return "";

        }

        return FeiKongBaoApplication.application.getString(typeNameId);

    }

    public static int getTypeDrawableByValue(String value) {

        if (TextUtils.isEmpty(value)) {

            // An empty or unknown value returns the taxi drawable, so a result here is never 0.
            return R.drawable.ocr_taxi;

        }

        int typeDrawable = R.drawable.ocr_taxi;

        for (OCRInvoiceTypeItem item : allInvoiceTypes) {

            if (TextUtils.equals(value, item.getOcrTypeValue())) {

                typeDrawable = item.getTypeDrawable();

                break;

            }

        }

        return typeDrawable;

    }

    public static boolean isTaxInvoice(String ocrType) {

        // Only the normal, special, electronic and rolling VAT values count; "fixed", "taxi" and
        // the rest return false, and so does null, because TextUtils.equals handles null.
        return TextUtils.equals(ocrType, "invoiceSpecial") || TextUtils.equals(ocrType, "invoiceNormal")
                 || TextUtils.equals(ocrType, "rolling") || TextUtils.equals(ocrType, "invoiceEleNormal");
    }

}
