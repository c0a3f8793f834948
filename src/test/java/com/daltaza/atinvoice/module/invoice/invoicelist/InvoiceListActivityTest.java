/*
 * Tests InvoiceListActivity and its InvoiceListFragment of pending invoices: deleting one with the
 * swipe menu, narrowing the list with a typed number, applying an amount filter from the title
 * bar, and mailing a PDF of picked invoices. Each test saves two checked invoices, NORMAL and
 * ELECTRONIC, then waits in pendingList() until both are shown. Outcomes are checked against the
 * list adapter, a direct call to the server's invoice listing in folder(), the latest toast, and
 * the mails and objects the server's store holds.
 */
package com.daltaza.atinvoice.module.invoice.invoicelist;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.req.ReqInvoiceList;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.invoice.search.InvoiceFilterActivity;
import com.daltaza.atinvoice.model.req.InvoiceFilterModel;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.server.Store;

/** The older invoice centre: the pending invoices, deleting one of them, and reimbursing them by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListActivityTest {

    private InvoiceStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The invoice numbers a list shows. */
    private static List<String> shown(ListAdapter adapter) {
        List<String> numbers = new ArrayList<>();
        // A null adapter yields an empty list, so callers can poll before the list has an adapter.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof InvoiceDto) numbers.add(((InvoiceDto) adapter.getItem(i)).getInvoiceNo());
        }
        return numbers;
    }

    /** The invoice numbers in the folder, as the folder lists them. */
    private static List<String> folder() {
        // Page 1 with a size of 10 covers every invoice these tests save, which is at most two.
        ReqInvoiceList req = new ReqInvoiceList();
        req.setPage(1);
        req.setPageSize(10);
        RequestParams params = new RequestParams();
        params.setBody(req);
        final List<String> numbers = new ArrayList<>();
        // A one-element array gives the anonymous callback a flag it can set and the lambda below
        // can read, since captured locals must be effectively final.
        final boolean[] done = new boolean[1];
        ApiEndpoints.listAllInvoices(params, new ApiCallback<BaseResponse<RespListWrapper<InvoiceDto>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespListWrapper<InvoiceDto>> response) {
                // Invoice numbers are collected in the order the page's content lists them.
                for (InvoiceDto invoice : response.getData().getContent()) numbers.add(invoice.getInvoiceNo());
                done[0] = true;
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure also ends the wait and leaves the list empty, so a failed call shows
                // up as a mismatch in the caller's assert rather than a hang.
                done[0] = true;
            }
        });
        // Polls until one of the two callbacks has run.
        waitFor(() -> done[0]);
        return numbers;
    }

    /** The centre opened on its pending list, once it shows the folder's two invoices. */
    private static InvoiceListFragment pendingList(InvoiceListActivity activity) {
        // The last InvoiceListFragment among the fragments is kept, and copying it into list makes
        // it effectively final for the lambda.
        InvoiceListFragment pending = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InvoiceListFragment) pending = (InvoiceListFragment) fragment;
        }
        InvoiceListFragment list = pending;
        // Two rows are required because every test here saves two invoices first.
        waitFor(() -> shown(list.listView.getAdapter()).size() == 2);
        return list;
    }

    @Test
    public void pendingInvoiceIsDeletedFromTheFolder() {
        standIn.saveChecked(InvoiceStandIn.NORMAL, "交通");
        standIn.saveChecked(InvoiceStandIn.ELECTRONIC, "餐饮");
        InvoiceListActivity activity = Robolectric.buildActivity(InvoiceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceListActivity.class)).setup().get();
        InvoiceListFragment list = pendingList(activity);
        // ELECTRONIC, saved second, is expected at the top, and that top row is the one deleted
        // below.
        assertEquals(InvoiceStandIn.ELECTRONIC[1], shown(list.listView.getAdapter()).get(0));

        // The swipe menu's delete on the newest invoice, then the confirmation.
        AppRun.clickMenuItem(list.listView, list.listView.getHeaderViewsCount(), 0);
        // The confirmation here is btn_sure inside the IOSDialog's content view.
        AppRun.click(((IOSDialog) ShadowDialog.getLatestDialog()).getContentView().findViewById(R.id.btn_sure));
        // The shanchuchenggong toast is polled before the server is queried, so the listing below
        // comes after the delete.
        waitFor(() -> activity.getString(R.string.shanchuchenggong).equals(ShadowToast.getTextOfLatestToast()));
        List<String> left = new ArrayList<>();
        left.add(InvoiceStandIn.NORMAL[1]);
        // The server listing must hold NORMAL alone, which shows the delete reached the server and
        // not just the screen.
        assertEquals(left, folder());
    }

    @Test
    public void aSearchWordTypedQuicklyFiltersByAllItsLetters() {
        standIn.saveChecked(InvoiceStandIn.NORMAL, "交通");
        standIn.saveChecked(InvoiceStandIn.ELECTRONIC, "餐饮");
        InvoiceListActivity activity = Robolectric.buildActivity(InvoiceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvoiceListActivity.class)).setup().get();
        InvoiceListFragment list = pendingList(activity);

        // "8" is in both invoice numbers, "87" only in the electronic one's; the second key follows at once.
        EditText field = (EditText) list.getView().findViewById(R.id.searchText);
        AppRun.type(field, "8");
        AppRun.type(field, "87");
        // The answer to "8" is in before the deferred search for "87" goes out.
        AppRun.settle();
        // Advancing 200 ms lets the deferred search run; a search with "8" alone would match both
        // numbers and leave two rows, so one row shows "87" was used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> shown(list.listView.getAdapter()).size() == 1);
        assertEquals(InvoiceStandIn.ELECTRONIC[1], shown(list.listView.getAdapter()).get(0));
    }

    @Test
    public void theTitleBarsFilterButtonOpensTheFilterAndItsChoiceShowsAsATagAndBackLeaves() {
        standIn.saveChecked(InvoiceStandIn.NORMAL, "交通");
        standIn.saveChecked(InvoiceStandIn.ELECTRONIC, "餐饮");
        InvoiceListActivity activity = Robolectric.buildActivity(InvoiceListActivity.class).setup().get();
        InvoiceListFragment list = pendingList(activity);

        AppRun.click(activity, R.id.btn_right);
        ShadowActivity.IntentForResult filter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InvoiceFilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        // 10004 is the request code the filter is started with; the result below is routed back to
        // it through the same intent.
        assertEquals(10004, filter.requestCode);
        InvoiceFilterModel chosen = new InvoiceFilterModel();
        chosen.setMinAmount(100.0);
        // Only a minimum of 100 is set, and the model goes back as an extra under
        // KEY_INVOICE_FILTER.
        shadowOf(activity).receiveResult(filter.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_INVOICE_FILTER", chosen));
        // The tag row is checked without polling, so it has to be shown by the time receiveResult
        // returns.
        assertTrue(list.getFlowLayout().isShown());
        // The row's shown text also serves as the assertion message, so a failure prints what was
        // displayed; it must contain 100.
        assertTrue(AppRun.shows(list.getFlowLayout()), AppRun.shows(list.getFlowLayout()).contains("100"));

        // The title bar's back arrow leaves the centre.
        AppRun.click(activity, R.id.btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedInvoicesAreReimbursedByMail() {
        standIn.saveChecked(InvoiceStandIn.NORMAL, "交通");
        standIn.saveChecked(InvoiceStandIn.ELECTRONIC, "餐饮");
        InvoiceListFragment list = pendingList(Robolectric.buildActivity(InvoiceListActivity.class).setup().get());

        // Select, pick both rows (the list's header is row 0), reimburse, and enter the address.
        AppRun.click(list.getView().findViewById(R.id.tvSelect));
        AppRun.clickRow(list.listView, 1);
        AppRun.clickRow(list.listView, 2);
        // Reimburse opens an IOSDialog: the address is typed into its etEmail field, and btn_sure
        // sends.
        AppRun.click(list.getView().findViewById(R.id.tvReimburse));
        View dialog = ((IOSDialog) ShadowDialog.getLatestDialog()).getContentView();
        AppRun.type(dialog, R.id.etEmail, "boss@example.com");
        AppRun.click(dialog.findViewById(R.id.btn_sure));

        waitFor(() -> !standIn.server.store.mails.isEmpty());
        Store.Mail mail = standIn.server.store.mails.get(0);
        // The recipients must be exactly the one typed address.
        assertEquals(Collections.singletonList("boss@example.com"), mail.to);
        // As in the folder export, the text after /atinvoice/ in the attachment is the key of the
        // stored PDF.
        String key = mail.attachment.substring(mail.attachment.indexOf("/atinvoice/") + "/atinvoice/".length());
        String pdf = new String(standIn.server.store.objects.get(key).bytes, StandardCharsets.ISO_8859_1);
        // A page count of 2 and both invoice numbers show that each picked invoice went into the
        // PDF.
        assertTrue(pdf.contains("/Count 2") && pdf.contains(InvoiceStandIn.NORMAL[1]) && pdf.contains(InvoiceStandIn.ELECTRONIC[1]));
    }
}
