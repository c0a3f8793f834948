/*
 * Each test reaches the e-invoice import hub the way a user does: tab 1 of the main screen, the
 * folder's "＋" and the e-invoice entry of the dialog that opens, after which the hub is built from
 * the intent the main screen started. The tests then tap the hub's entries and read the toast,
 * dialog or started intent that each one produces. InvoiceStandIn provides the logged-in user and
 * the server and is stopped in tearDown.
 */
package com.daltaza.atinvoice.module.home.importinvoice;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.click;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.folder;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.lastToast;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.next;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.openTab;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.settle;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.OpenAuthTask;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.me.MailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The e-invoice import hub and its ways in: mailbox, Alipay, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ImportActivityTest {

    /**
     * Built first in setUp, so the user is saved before the main screen opens.
     */
    private InvoiceStandIn standIn;
    private ImportActivity hub;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
        // Tab 1 › ＋ › "e-invoice import".
        MainTabActivity main = openTab(1);
        click(folder(main).getView().findViewById(R.id.tvRight));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llElectronicInvoice));
        // next waits for and takes the started intent; start builds the hub from it so that any
        // extras reach it.
        hub = start(ImportActivity.class, next(main, ImportActivity.class));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void theHubShowsTheMailboxAndOffersOnlyWhatIsThere() {
        // The mailbox entry names the user's tel.
        assertEquals(standIn.user.tel, ((TextView) hub.findViewById(R.id.emailName)).getText().toString());
        click(hub.findViewById(R.id.otherEmail));
        // Entries with nothing behind them answer with the "wait" toast and start nothing.
        assertEquals(hub.getString(R.string.wait), lastToast());
        click(hub.findViewById(R.id.goudong));
        assertEquals(hub.getString(R.string.wait), lastToast());
    }

    @Test
    public void theMailboxDialogNamesTheUsersAddress() {
        click(hub.findViewById(R.id.email));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message1);
        // The dialog's text includes the address from MailActivity.getMailAddress().
        assertTrue(message.getText().toString().contains(MailActivity.getMailAddress()));

        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy));
        Intent dial = shadowOf(hub).getNextStartedActivity();
        // Tapping tv_copy is expected to start a dial intent for the user's tel.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + standIn.user.tel, dial.getDataString());
    }

    /** Alipay's invoice authorisation runs in the Alipay SDK, which finds no Alipay here: nothing is sent. */
    @Test
    public void withoutAlipayTheAuthorisationEndsInTheSdk() {
        click(hub.findViewById(R.id.alipay));
        // Lets any work the SDK posted finish before the checks.
        settle();
        // The test expects OpenAuthTask.e to stay empty after the tap.
        assertTrue(OpenAuthTask.e.isEmpty());
        // No toast appears during this test, so the app tells the user nothing here.
        assertEquals(null, lastToast());
    }

    @Test
    public void withoutWeChatTheUserIsToldSo() {
        click(hub.findViewById(R.id.wechat));
        // The WeChat entry is expected to answer with the "no WeChat" toast.
        assertEquals(hub.getString(R.string.nowechat), lastToast());
    }
}
