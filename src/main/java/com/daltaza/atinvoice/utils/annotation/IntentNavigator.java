/*
 * Static helpers that each build an explicit Intent for one screen, put that screen's extras under
 * fixed string keys, and start it from the caller's Activity or Context. Three helpers start for a
 * result with numeric request codes, so the caller's onActivityResult must check the same numbers.
 * logoutToLogin combines clearUserSession and openLogin, wiping stored session data before login
 * opens on a cleared task. The extra keys here must match the keys each target screen reads.
 */
package com.daltaza.atinvoice.utils.annotation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.model.req.InvoiceFilterModel;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.invoice.checksetting.InvoiceCheckSettingActivity;
import com.daltaza.atinvoice.module.invoice.detail2.InvoiceDetailActivity;
import com.daltaza.atinvoice.module.invoice.detail2.remark.view.RemarkActivity;
import com.daltaza.atinvoice.module.invoice.search.InvoiceFilterActivity;
import com.daltaza.atinvoice.module.login.LoginActivity;
import com.daltaza.atinvoice.module.login.OffLineActivity;
import com.daltaza.atinvoice.module.login.forgetpws.ForgetPwsActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.PersonInfoActivity;
import com.daltaza.atinvoice.module.me.about.AboutActivity;
import com.daltaza.atinvoice.module.me.about.ThirdAccountBindingActivity;
import com.daltaza.atinvoice.module.me.business.BusinessActivity;
import com.daltaza.atinvoice.module.me.modifyemail.ModifyMailActivity;
import com.daltaza.atinvoice.module.me.modifypws.ModifyPwsActivity;
import com.daltaza.atinvoice.module.me.modifytel.ModifyTelActivity;
import com.daltaza.atinvoice.module.register.view.RegisterActivity;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.webview.WebViewActivity;

/**
 * 面向页面跳转的统一导航入口类 IntentNavigator.java
 *
 */
public class IntentNavigator {
    /**
     * Writes null as the saved user info and an empty string under key_wx_ticket through SpUtils;
     * it opens no screen itself.
     */
    public static void clearUserSession() {
        // 清空用户token等数据
        SpUtils.saveUserInfo((UserInfo) null);
        SpUtils.putString("key_wx_ticket", "");

    }


    public static void openPersonInfo(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonInfoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Copies every entry of the given bundle into the intent, so WebViewActivity reads them as
     * ordinary extras.
     */
    public static void openWebView(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Puts the invoice in a bundle as a serializable under invoiceitem, with an int resId of 2;
     * openInvoiceDetail uses the same invoiceitem key.
     */
    public static void openInvoiceContainer(Activity activity, InvoiceDto invoiceItem) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra("resId", 2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("invoiceitem", invoiceItem);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Starts the filter screen for a result with request code 10004, passing the current model
     * under KEY_INVOICE_FILTER.
     */
    public static void openInvoiceFilter(Activity activity,InvoiceFilterModel model) {
        Intent intent = new Intent();
        intent.putExtra("KEY_INVOICE_FILTER", model);
        intent.setClass(activity, InvoiceFilterActivity.class);
        activity.startActivityForResult(intent, 10004);
    }

    /**
     * Passes title, url and wx_code as three separate string extras instead of a caller-built
     * bundle as openWebView does.
     */
    public static void openWebViewWithWxCode(Activity activity, String title, String url, String wx_code) {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("wx_code", wx_code);
        activity.startActivity(intent);
    }

    /**
     * Request code 2013 identifies this editor's result in the caller's onActivityResult.
     */
    public static void openRemarkEditor(Activity activity, int isPublicType, TagEntity tagEntity, String remark) {
        Intent intent = new Intent();
        intent.setClass(activity, RemarkActivity.class);
        intent.putExtra("isPublicType", isPublicType);
        intent.putExtra("tagEntity", tagEntity);
        intent.putExtra("remark", remark);
        activity.startActivityForResult(intent, 2013);
    }

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity; Android requires that
     * flag when starting an activity from other Contexts.
     */
    public static void openMainTab(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainTabActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as openMainTab plus an int position extra; openMainTab omits it and leaves
     * MainTabActivity to its own default.
     */
    public static void openMainTabAt(Context context, int position) {
        Intent intent = new Intent();
        intent.setClass(context, MainTabActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    public static void openBillAccountDetail(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, BillAccountDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * team_id is added only for a non-empty gid, so a null or empty gid leaves that extra absent;
     * user_quota is always put, even when null.
     */
    public static void openInvoiceCheckSetting(Context context, String gid, UserQuota userQuota) {
        Intent intent = new Intent(context, InvoiceCheckSettingActivity.class);
        if (!TextUtils.isEmpty(gid)) {
            intent.putExtra("team_id", gid);
        }
        intent.putExtra("user_quota", userQuota);
        context.startActivity(intent);
    }

    /**
     * The invoice comes first and the Activity second here; the result returns under request code
     * 2007, and isCheck carries the flag as a boolean extra.
     */
    public static void openInvoiceDetail(InvoiceDto item, Activity activity, boolean isCheckInvoice) {
        Intent intent = new Intent();
        intent.putExtra("invoiceitem", item);
        intent.putExtra("isCheck", isCheckInvoice);
        intent.setClass(activity, InvoiceDetailActivity.class);
        activity.startActivityForResult(intent, 2007);
    }

    public static void openModifyTel(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ModifyTelActivity.class);
        activity.startActivity(intent);
    }

    public static void openAbout(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public static void openModifyMail(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ModifyMailActivity.class);
        activity.startActivity(intent);
    }

    public static void openThirdAccountBinding(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ThirdAccountBindingActivity.class);
        context.startActivity(intent);
    }

    public static void openBusiness(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, BusinessActivity.class);
        activity.startActivity(intent);
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // 在新任务中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //关闭所有的其他的旧的Activity，保证原来的导航栈里面没有页面
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void openForgetPws(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ForgetPwsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK but not CLEAR_TASK, so unlike openLogin it does not clear the
     * existing task.
     */
    public static void openOffLine(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, OffLineActivity.class);
        context.startActivity(intent);
    }

    public static void openRegister(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Session data is cleared first, so the login screen opens only after the stored user and
     * ticket are already gone.
     */
    public static void logoutToLogin(Context context) {
        clearUserSession();
        openLogin(context);
    }

    public static void openModifyPws(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ModifyPwsActivity.class);
        activity.startActivity(intent);
    }

}
