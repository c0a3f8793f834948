package com.daltaza.atinvoice.module.billaccount;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.FileDownloader;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.module.billaccount.detail.RemarkDetailActivity;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stub.server.Store;
import stub.server.StubServer;

/**
 * The backend stand-in run in-process for the account-book and report tests, with users logged in
 * as LoginPresenter leaves them (SpUtils) and a wait that runs the main looper, where the HTTP
 * answers arrive.
 */
public class StandIn {

    public final StubServer server = new StubServer();

    public StandIn() throws Exception {
        System.setProperty(FileDownloader.SERVER_PROPERTY, "http://127.0.0.1:" + server.start(0));
        SpUtils.init(RuntimeEnvironment.getApplication());
        enableClicks();
        freshDatabase();
    }

    /**
     * The app keeps one database instance in a static field; a previous test's history rows (the
     * same user ids come back in every test) must not reach this one.
     */
    private static void freshDatabase() throws Exception {
        java.lang.reflect.Field instance = com.daltaza.atinvoice.db.AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * ButterKnife ignores clicks until a runnable it posts turns them back on; a previous test's
     * looper may have dropped that runnable.
     */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A tap, with the main looper run before and after (ButterKnife takes one click per loop). */
    public static void click(android.view.View view) {
        AppRun.click(view);
    }

    public void stop() {
        // The shared progress dialog must not outlive this test's looper.
        com.daltaza.atinvoice.utils.common.ToastUtils.dismissProgress();
        shadowOf(Looper.getMainLooper()).idle();
        SpUtils.saveUserInfo(null);
        server.stop();
        System.clearProperty(FileDownloader.SERVER_PROPERTY);
    }

    /** An account on the stand-in. */
    public Store.User user(String tel, String name) {
        Store.User user = new Store.User();
        user.id = server.store.nextId();
        user.uuid = UUID.randomUUID().toString();
        user.tel = tel;
        user.password = "secret1";
        user.name = name;
        server.store.usersByTel.put(tel, user);
        return user;
    }

    /** Logs the user in, as the login answer is saved (the uuid comes from checkToken). */
    public void logIn(Store.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", user.id);
        info.put("loginToken", server.store.login(user));
        info.put("tel", user.tel);
        info.put("name", user.name);
        SpUtils.saveUserInfo(new Gson().fromJson(new Gson().toJson(info), UserInfo.class));
        SpUtils.getUserInfo().setUuid(user.uuid);
    }

    /** An account-book entry of the logged-in user, made through the app's client. */
    public QuickAccount entry(double money, String day, String costTag) {
        QuickAccount account = new QuickAccount();
        account.setApplyMoney(money);
        account.setInvoiceDate(day);
        account.setCostTag(costTag);
        RequestParams params = new RequestParams();
        params.setBody(account);
        final QuickAccount[] saved = new QuickAccount[1];
        ApiEndpoints.addExpressRecord(params, new ApiCallback<com.daltaza.atinvoice.model.base.BaseResponse<QuickAccount>>() {
            @Override
            protected void onSuccess(int code, String message, String result, com.daltaza.atinvoice.model.base.BaseResponse<QuickAccount> response) {
                saved[0] = response.getData();
            }

            @Override
            public void onFailure(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> saved[0] != null);
        return saved[0];
    }

    /** The presenter of a screen (BaseActivity keeps it in a protected field). */
    /** Types the reason in RemarkDetailActivity, opened from the report's reason, and brings it back (request 5). */
    public static void writeReason(Activity activity, String reason) {
        click(activity.findViewById(R.id.tvReason));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        RemarkDetailActivity remark = Robolectric.buildActivity(RemarkDetailActivity.class, started.intent).setup().get();
        AppRun.type(remark, R.id.etReason, reason);
        click(remark.findViewById(R.id.tvRight));
        shadowOf(activity).receiveResult(started.intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
    }

    public static Object presenter(android.app.Activity activity) {
        try {
            java.lang.reflect.Field field = com.daltaza.atinvoice.base.activitynew.BaseActivity.class.getDeclaredField("presenter");
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A draft report of the logged-in user made of the entries, through the app's client; its uuid. */
    public String report(String reason, QuickAccount... entries) {
        com.daltaza.atinvoice.model.req.ReqBillAccountDetail request = new com.daltaza.atinvoice.model.req.ReqBillAccountDetail();
        request.setApplicant(SpUtils.getUserInfo().getName());
        request.setRemark(reason);
        request.setAffordMethod(3);
        java.util.List<Map<String, String>> invoices = new java.util.ArrayList<>();
        for (QuickAccount entry : entries) {
            Map<String, String> invoice = new LinkedHashMap<>();
            invoice.put("uuid", entry.getUuid());
            invoices.add(invoice);
        }
        request.setInvoiceList(invoices);
        RequestParams params = new RequestParams();
        params.putObject(request);
        final String[] uuid = new String[1];
        ApiEndpoints.addImburseRecord(params, new ApiCallback<com.daltaza.atinvoice.model.base.BaseResponse<com.daltaza.atinvoice.model.BillAccountDetail>>() {
            @Override
            protected void onSuccess(int code, String message, String result, com.daltaza.atinvoice.model.base.BaseResponse<com.daltaza.atinvoice.model.BillAccountDetail> response) {
                uuid[0] = response.getData().getUuid();
            }

            @Override
            public void onFailure(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> uuid[0] != null);
        return uuid[0];
    }

    /** Submits the report (preApply) as its creator; gives the apply code to share. */
    public String submit(String uuid) {
        RequestParams params = new RequestParams();
        params.put("uuid", uuid);
        params.put("platform", "APP");
        final String[] code = new String[1];
        ApiEndpoints.preApply(params, new ApiCallback<Object>() {
            @Override
            protected void onSuccess(int status, String message, String result, Object response) {
                code[0] = com.daltaza.atinvoice.utils.common.JsonUtils.getString(com.daltaza.atinvoice.utils.common.JsonUtils.getString(result, "data"), "token");
            }

            @Override
            public void onFailure(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> code[0] != null);
        return code[0];
    }

    /** The logged-in user's reports (0) or those sent to them for approval (1), as the lists load them. */
    public java.util.List<com.daltaza.atinvoice.model.resp.RespBillAccountList> reports(int type) {
        RequestParams params = new RequestParams();
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        final java.util.List<java.util.List<com.daltaza.atinvoice.model.resp.RespBillAccountList>> rows = new java.util.ArrayList<>();
        ApiCallback<com.daltaza.atinvoice.model.base.BaseResponse<java.util.List<com.daltaza.atinvoice.model.resp.RespBillAccountList>>> callback =
                new ApiCallback<com.daltaza.atinvoice.model.base.BaseResponse<java.util.List<com.daltaza.atinvoice.model.resp.RespBillAccountList>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, com.daltaza.atinvoice.model.base.BaseResponse<java.util.List<com.daltaza.atinvoice.model.resp.RespBillAccountList>> response) {
                rows.add(response.getData());
            }

            @Override
            public void onFailure(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        };
        if (type == 0) ApiEndpoints.listAllImburseRecords(params, callback);
        else ApiEndpoints.listAllApprovedRecords(params, callback);
        waitFor(() -> !rows.isEmpty());
        return rows.get(0);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        AppRun.waitFor("the condition", condition);
    }

    /** Lets answers already on their way arrive. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
