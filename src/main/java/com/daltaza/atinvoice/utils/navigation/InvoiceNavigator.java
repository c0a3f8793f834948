package com.daltaza.atinvoice.utils.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountEditActivity;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountOfflineActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.webview.WebViewActivity;

/**
 * 页面跳转: the screens the home, report and ETC pages open, mostly through IntentNavigator.
 */
public class InvoiceNavigator {

    protected InvoiceNavigator() {
    }

    /**
     * The in-app web page; the bundle carries "url" and, optionally, "title".
     */
    public static void openWebPage(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openWeb(Context context, Bundle bundle) {
        openWebPage(context, bundle);
    }

    public static void open(Context context, Bundle bundle) {
        openWebPage(context, bundle);
    }

    /**
     * The main screen at the given tab.
     */
    public static void open(Context context, int tab) {
        IntentNavigator.openMainTabAt(context, tab);
    }

    public static void openInvoiceList(Context context, int tab) {
        IntentNavigator.openMainTabAt(context, tab);
    }

    /**
     * The invoice form, empty when invoice is null.
     */
    public static void openManualEntry(Activity activity, InvoiceDto invoice) {
        IntentNavigator.openInvoiceContainer(activity, invoice);
    }

    public static void openManualInvoice(Activity activity, InvoiceDto invoice) {
        IntentNavigator.openInvoiceContainer(activity, invoice);
    }

    /**
     * A new reimbursement report; the bundle is passed on to it.
     */
    public static void toInvoiceEntry(Activity activity, Bundle bundle) {
        IntentNavigator.openBillAccountDetail(activity, bundle);
    }

    /**
     * The report the bundle names by "uuid" and "applyCode"; its result comes back under
     * requestCode.
     */
    public static void openBillAccount(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, BillAccountDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Mode 0 opens the online report editor, mode 1 the offline one. The bundle is passed on.
     */
    public static void openMode(Activity activity, Bundle bundle, int mode) {
        Intent intent = new Intent(activity, mode == 0 ? BillAccountEditActivity.class : BillAccountOfflineActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
