/*
 * Drives the offline and manual report pages in Robolectric. Each test logs a user in through
 * StandIn and opens a page with one entry under the "SELECTED_LIST" extra. It fills the applicant
 * and reason, taps save, then reads the user's reports back through the list endpoint. open
 * returns only after the page finishes, so reports() always runs after the save. The marked-paid
 * test also reopens the saved report by its uuid and confirms the payment dialog before reading
 * the status again.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import static com.daltaza.atinvoice.module.billaccount.StandIn.settle;
import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The manual (edit) and offline expense report pages save a new report of the chosen entries; an offline one is marked paid. */
@RunWith(RobolectricTestRunner.class)
public class BillAccountVariantsTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        // logIn comes before any page opens, because the pages and the list endpoint act for the
        // logged-in user.
        standIn.logIn(standIn.user("13900000801", "Li Lei"));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The page, opened with entries as the account book's reimburse hands them over. */
    private <T extends Activity> T open(Class<T> page, double money) {
        // A single entry of the given amount, so the saved totalAmount should equal money: 80 in
        // gives 80.0 back.
        ArrayList<QuickAccount> entries = new ArrayList<>();
        entries.add(standIn.entry(money, "2024-05-01", "交通"));
        T activity = Robolectric.buildActivity(page, new Intent().putExtra("SELECTED_LIST", entries)).setup().get();
        settle();
        AppRun.type((EditText) activity.findViewById(R.id.etApplicant), "Li Lei");
        StandIn.writeReason(activity, "Trip to Shanghai");
        AppRun.click(activity.findViewById(R.id.rbSave));
        // Waiting for the page to finish is the test's sign that the save went through, and
        // reports() depends on this order.
        waitFor(activity::isFinishing);
        return activity;
    }

    /** The reports of the logged-in user, as the report list loads them. */
    private JsonArray reports() {
        // A one-element array lets the anonymous callback hand the response body to the enclosing
        // method, which reads it after waiting.
        final String[] raw = new String[1];
        RequestParams params = new RequestParams();
        // First page of ten; the tests read element 0 and take it to be the report just saved.
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        ApiEndpoints.listAllImburseRecords(params, new com.daltaza.atinvoice.api.http.ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String result, Object response) {
                raw[0] = result;
            }

            @Override
            public void onFailure(String errorMsg) {
                // Turns a failed request into an assertion error rather than leaving raw[0] null.
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> raw[0] != null);
        // Returns the body's "data" array; Gson gives null here if the key is absent.
        return new JsonParser().parse(raw[0]).getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void offlineReportIsSaved() {
        open(BillAccountOfflineActivity.class, 80);
        JsonObject report = reports().get(0).getAsJsonObject();
        assertEquals("Li Lei", report.get("applicant").getAsString());
        assertEquals(80.0, report.get("totalAmount").getAsDouble(), 0.001);
    }

    @Test
    public void offlineReportMarkedPaidIsFinished() {
        open(BillAccountOfflineActivity.class, 80);
        // The reopen intent carries the newest report's uuid.
        Intent saved = new Intent().putExtra("uuid", reports().get(0).getAsJsonObject().get("uuid").getAsString());
        BillAccountOfflineActivity page = Robolectric.buildActivity(BillAccountOfflineActivity.class, saved).setup().get();
        // The applicant field showing the saved name marks the report as loaded before
        // mark-payment is tapped.
        waitFor(() -> "Li Lei".equals(((EditText) page.findViewById(R.id.etApplicant)).getText().toString()));
        AppRun.click(page.findViewById(R.id.rbMarkPayment));
        AppRun.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);
        waitFor(page::isFinishing);
        // Reloads the list after the page finishes and expects applyStatus 9 on the newest report.
        assertEquals(9, reports().get(0).getAsJsonObject().get("applyStatus").getAsInt());
    }

    @Test
    public void manualReportIsSaved() {
        // A fractional amount, 45.5, must reach totalAmount unchanged within 0.001.
        open(BillAccountEditActivity.class, 45.5);
        JsonObject report = reports().get(0).getAsJsonObject();
        assertEquals("Trip to Shanghai", report.get("remark").getAsString());
        assertEquals(45.5, report.get("totalAmount").getAsDouble(), 0.001);
    }
}
