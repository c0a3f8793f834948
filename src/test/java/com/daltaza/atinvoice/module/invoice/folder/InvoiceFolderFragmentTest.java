/*
 * Tests the invoice folder on tab 1 of MainTabActivity: listing, keyword search, fee-tag display,
 * the amount filter, swipe delete, selecting rows for a report, and exporting a PDF by mail. Each
 * test first saves invoices through InvoiceStandIn, then opens the main screen with position 1 and
 * polls until the list holds the expected count. Rows are read from the list adapter's InvoiceDto
 * items, by invoice number. Selection and export use bars found as the application's latest popup
 * window. The mail test reads the sent message, and the stored attachment it points to, from the
 * store the server keeps.
 */
package com.daltaza.atinvoice.module.invoice.folder;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.NORMAL;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.OFFICE;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.SPECIAL;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.click;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.settle;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.invoice.search.InvoiceFilterActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.server.Store;

/** Tab 1, the invoice folder. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceFolderFragmentTest {

    private InvoiceStandIn standIn;
    /**
     * Set by openFolder(); the filter, report and export tests read the intents this activity
     * started.
     */
    private MainTabActivity activity;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Opens the app's main screen on tab 1, as MainTabActivity's "position" extra does. */
    private InvoiceFolderFragment openFolder() {
        // Position 1 selects the folder tab, and the fragment is then looked up with the folder
        // string as its tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("position", 1);
        activity = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        settle();
        return (InvoiceFolderFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.folder));
    }

    /** The invoice numbers the list shows. */
    private static List<String> shown(InvoiceFolderFragment folder) {
        List<String> numbers = new ArrayList<>();
        ListAdapter adapter = folder.mLvBooking.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items of other types are skipped, so the result holds only invoice numbers, in
            // adapter order.
            if (adapter.getItem(i) instanceof InvoiceDto) numbers.add(((InvoiceDto) adapter.getItem(i)).getInvoiceNo());
        }
        return numbers;
    }

    @Test
    public void savedInvoicesListAndAWordFindsOne() {
        standIn.saveChecked(NORMAL, "餐饮");
        standIn.saveChecked(SPECIAL, "办公用品");
        standIn.saveChecked(OFFICE, "办公用品");
        InvoiceFolderFragment folder = openFolder();
        // All three invoices must be shown before searching, or a later count of one would prove
        // nothing.
        waitFor(() -> shown(folder).size() == 3);

        click(folder.searchView.getEdit());  // the field opens the search: the cancel button slides in
        // Advancing the main looper by 400 ms lets the cancel button finish appearing, so its
        // measured width is above zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(folder.searchView.findViewById(R.id.tvCancel).getWidth() > 0);
        AppRun.type(folder.searchView.getEdit(), "星辰");
        // The search is set off through the IME search action, as the keyboard's search key would
        // do it.
        folder.searchView.getEdit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shown(folder).size() == 1);
        // Index 1 of each array is its invoice number; only SPECIAL's number is expected after the
        // search.
        assertEquals(SPECIAL[1], shown(folder).get(0));
    }

    @Test
    public void aSavedInvoiceShowsItsFeeTag() {
        standIn.saveChecked(NORMAL, "餐饮");
        InvoiceFolderFragment folder = openFolder();
        waitFor(() -> shown(folder).size() == 1);

        View row = null;
        // The last child that has an rlFeeTag view is kept; with one invoice saved, that is its
        // row.
        for (int i = 0; i < folder.mLvBooking.getChildCount(); i++) {
            if (folder.mLvBooking.getChildAt(i).findViewById(R.id.rlFeeTag) != null) row = folder.mLvBooking.getChildAt(i);
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlFeeTag).getVisibility());
        assertEquals("餐饮", ((TextView) row.findViewById(R.id.tvFeeTag)).getText().toString());
    }

    /** Checks the rows showing these invoice numbers, as taps in select mode do. */
    private static void check(InvoiceFolderFragment folder, String... numbers) {
        ListAdapter adapter = folder.mLvBooking.getAdapter();
        for (String number : numbers) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each number is compared with every adapter item, and every matching row is
                // clicked through AppRun.clickRow.
                if (adapter.getItem(i) instanceof InvoiceDto && number.equals(((InvoiceDto) adapter.getItem(i)).getInvoiceNo())) {
                    AppRun.clickRow(folder.mLvBooking, i);
                }
            }
        }
    }

    /**
     * Returns a view from whichever popup the application showed last, so it must be called after
     * the tap that shows the wanted bar.
     */
    private static View popupButton(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void aFilterByAmountKeepsTwo() {
        standIn.saveChecked(NORMAL, "餐饮");
        standIn.saveChecked(SPECIAL, "办公用品");
        standIn.saveChecked(OFFICE, "办公用品");
        InvoiceFolderFragment folder = openFolder();
        waitFor(() -> shown(folder).size() == 3);

        click(folder.tvFilter);
        // The filter is started for a result, and its intent is kept so the answer can be routed
        // back to the same request.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        InvoiceFilterActivity filter = Robolectric.buildActivity(InvoiceFilterActivity.class, started.intent).setup().get();
        AppRun.type((EditText) filter.findViewById(R.id.etMin), "200");
        AppRun.type((EditText) filter.findViewById(R.id.etMax), "600");
        click(filter.findViewById(R.id.rbConfirm));
        // Confirming with these bounds finishes the filter at once, so its result intent can be
        // read straight away.
        assertTrue(filter.isFinishing());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // The report test below expects NORMAL and OFFICE to carry 515 and 226; both lie between
        // 200 and 600, so those two remain, and SPECIAL's amount has to fall outside that range.
        waitFor(() -> shown(folder).size() == 2);
        assertTrue(shown(folder).contains(NORMAL[1]) && shown(folder).contains(OFFICE[1]));
    }

    @Test
    public void deletingOneLeavesTwo() {
        standIn.saveChecked(NORMAL, "餐饮");
        // Only NORMAL is saved as checked; the other two are saved unchecked, and all three are
        // still listed.
        standIn.saveUnchecked(SPECIAL);
        standIn.saveUnchecked(OFFICE);
        InvoiceFolderFragment folder = openFolder();
        waitFor(() -> shown(folder).size() == 3);
        // shown() indexes adapter items, which do not include header views, so the swipe call
        // below adds getHeaderViewsCount() to reach the matching list position.
        int row = shown(folder).indexOf(SPECIAL[1]);

        // The swipe menu's delete item, then the dialog's delete button.
        AppRun.clickMenuItem(folder.mLvBooking, row + folder.mLvBooking.getHeaderViewsCount(), 0);
        // The IOSDialog's positive button confirms the delete.
        AppRun.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);

        waitFor(() -> shown(folder).size() == 2);
        assertTrue(!shown(folder).contains(SPECIAL[1]));
    }

    @Test
    public void twoSelectedOpenTheReportFormWithBoth() {
        standIn.saveChecked(NORMAL, "餐饮");
        standIn.saveChecked(OFFICE, "办公用品");
        standIn.saveChecked(SPECIAL, "办公用品");
        InvoiceFolderFragment folder = openFolder();
        waitFor(() -> shown(folder).size() == 3);

        // Select mode is entered first; check() and the bar carrying btnGoToReimburse both rely on
        // it.
        click(folder.tvSelect);
        check(folder, NORMAL[1], OFFICE[1]);
        click(popupButton(R.id.btnGoToReimburse));

        // The report screen is started after the tap rather than at once, so the queue of started
        // activities is polled before the intent is taken.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillAccountDetailActivity.class.getName(), report.getComponent().getClassName());
        List<QuickAccount> entries = (List<QuickAccount>) report.getSerializableExtra("SELECTED_LIST");
        assertEquals(2, entries.size());
        // The entries' order is not asserted, only their sum, 515 + 226 = 741, within 0.001 for
        // double rounding.
        assertEquals(515.0 + 226.0, entries.get(0).getApplyMoney() + entries.get(1).getApplyMoney(), 0.001);
    }

    @Test
    public void exportByMailSendsThePdfOfTheChosenInvoices() {
        standIn.saveChecked(NORMAL, "餐饮");
        standIn.saveChecked(OFFICE, "办公用品");
        InvoiceFolderFragment folder = openFolder();
        waitFor(() -> shown(folder).size() == 2);

        // Export enters the same pick mode; after the checks, btnExportPdf starts
        // ContainerActivity, which is asserted below.
        click(folder.tvExport);
        check(folder, NORMAL[1], OFFICE[1]);
        click(popupButton(R.id.btnExportPdf));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), preview.getComponent().getClassName());

        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, preview).setup().get();
        waitFor(() -> container.findViewById(R.id.ivRight).getVisibility() == View.VISIBLE);
        click(container.findViewById(R.id.btnSend));
        // The sheet fills its field with the last address mailed to, once that is read.
        AppRun.settle();
        // The address field is taken as the first child of llEdit in the latest popup window.
        EditText email = (EditText) ((android.view.ViewGroup) popupButton(R.id.llEdit)).getChildAt(0);
        AppRun.type(email, "boss@example.com");
        click(popupButton(R.id.btnSend));

        // The mail reaches the server's store only after the tap, so the list is polled.
        waitFor(() -> !standIn.server.store.mails.isEmpty());
        Store.Mail mail = standIn.server.store.mails.get(0);
        assertEquals("boss@example.com", mail.to.get(0));
        // The attachment is an address, and the text after /atinvoice/ is the store key: for
        // ".../atinvoice/a/b.pdf" the key is "a/b.pdf".
        String key = mail.attachment.substring(mail.attachment.indexOf("/atinvoice/") + "/atinvoice/".length());
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text without
        // any decoding failures.
        String pdf = new String(standIn.server.store.objects.get(key).bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
        // A %PDF header, a /Count of 2 matching the two chosen invoices, and both invoice numbers
        // must all be present.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("/Count 2") && pdf.contains(NORMAL[1]) && pdf.contains(OFFICE[1]));
        // The "sent" page, whose button leads back to the folder.
        ContainerActivity sent = InvoiceStandIn.start(ContainerActivity.class, InvoiceStandIn.next(container, ContainerActivity.class));
        // On the sent page, btnSend leads back, and it must start MainTabActivity with position 1.
        click(sent.findViewById(R.id.btnSend));
        assertEquals(1, InvoiceStandIn.next(sent, MainTabActivity.class).getIntExtra("position", -1));
    }
}
