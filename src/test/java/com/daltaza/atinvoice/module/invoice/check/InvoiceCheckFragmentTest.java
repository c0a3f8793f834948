package com.daltaza.atinvoice.module.invoice.check;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.NORMAL;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.SPECIAL;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.click;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.folder;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.lastToast;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.next;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.openTab;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.rows;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.settle;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.start;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.tapRow;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.Message;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.invoice.detail2.InvoiceDetailActivity;
import com.daltaza.atinvoice.module.invoice.folder.InvoiceFolderFragment;
import com.daltaza.atinvoice.module.invoice.h5.InvoiceWebViewActivity;
import com.daltaza.atinvoice.module.invoice.h5.JsHttpBridge;
import com.daltaza.atinvoice.module.invoice.h5.QrProblemActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.message.MessageListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The check form (Container(2) InvoiceCheckFragment), also reached from a message. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceCheckFragmentTest {

    private InvoiceStandIn standIn;
    /**
     * Set by form(); it must be assigned before next(container, ...) is called, because next reads
     * the latest container from it.
     */
    private ContainerActivity container;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private InvoiceCheckFragment form(Intent intent) {
        container = start(ContainerActivity.class, intent);
        // The container's check fragment is looked up by the tag "tag".
        return (InvoiceCheckFragment) container.getSupportFragmentManager().findFragmentByTag("tag");
    }

    /** Tab 1 › ＋ › "manual": the empty check form. */
    private InvoiceCheckFragment openManualForm() {
        // openTab(1) opens the folder tab; tvRight opens the chooser, and its llManual entry
        // starts the container that form() then builds.
        MainTabActivity main = openTab(1);
        click(folder(main).getView().findViewById(R.id.tvRight));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llManual));
        return form(next(main, ContainerActivity.class));
    }

    private static void fill(InvoiceCheckFragment form, String code, String no, String date, String vCode) {
        AppRun.type(form.invoiceCodeItem.getRightEdit(), code);
        AppRun.type(form.invoiceNoItem.getRightEdit(), no);
        // The date row is set directly instead of typed, because it has no edit field.
        form.invoiceDateItem.setRightText(date);
        AppRun.type(form.invoiceVCodeItem.getRightEdit(), vCode);
    }

    @Test
    public void aHandEnteredInvoicePassesTheCheck() {
        standIn.buyChecks();
        InvoiceCheckFragment form = openManualForm();
        // The form's button becomes enabled once the form has loaded; clicking earlier would race
        // that load.
        waitFor(() -> form.tvAutoCheck.isEnabled());

        // NORMAL holds the code, number and date at indexes 0 to 2; 567890 is the verification
        // code this test pairs with it, while the import test's 000000 fails.
        fill(form, NORMAL[0], NORMAL[1], NORMAL[2], "567890");
        click(form.tvAutoCheck);

        Intent detail = next(container, InvoiceDetailActivity.class);
        // The detail is started with isCheck true and the checked invoice serialized under
        // invoiceitem.
        assertTrue(detail.getBooleanExtra("isCheck", false));
        InvoiceDto checked = (InvoiceDto) detail.getSerializableExtra("invoiceitem");
        assertEquals("广州好味餐饮管理有限公司", checked.getSalerName());
        // 515.0 is the tax-included total the check returned.
        assertEquals(515.0, checked.getInvoiceSummaryAmount(), 0.001);
    }

    /** A lone decimal point typed as a special invoice's amount counts as no amount. */
    @Test
    public void aLoneDecimalPointAsTheAmountIsNoAmount() {
        standIn.buyChecks();
        InvoiceCheckFragment form = openManualForm();
        waitFor(() -> form.tvAutoCheck.isEnabled());

        AppRun.type(form.invoiceCodeItem.getRightEdit(), SPECIAL[0]);
        AppRun.type(form.invoiceNoItem.getRightEdit(), SPECIAL[1]);
        form.invoiceDateItem.setRightText(SPECIAL[2]);
        // Only the code, number, date and pre-tax amount are filled in, and the amount is just
        // ".".
        AppRun.type(form.invoiceAmountNoTaxItem.getRightEdit(), ".");
        click(form.tvAutoCheck);
        // settle runs the pending work so the toast is posted before it is read.
        settle();

        // Here the point is refused as an empty amount, not as a format error like on the ask-for
        // form.
        assertEquals(container.getString(R.string.invoice_amount_empty), lastToast());
    }

    /** A new invoice the check refuses is offered "save" and goes to the folder unchecked. */
    @Test
    public void aRefusedNewInvoiceIsSavedWithoutTheCheck() {
        standIn.buyChecks();
        InvoiceCheckFragment form = openManualForm();
        waitFor(() -> form.tvAutoCheck.isEnabled());

        // A number the check refuses makes the form offer saving in a popup window, which is found
        // through the application's shadow.
        fill(form, NORMAL[0], "99999999", NORMAL[2], "567890");
        click(form.tvAutoCheck);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSave));

        // After saving, the button reads "saved" and the manual check is hidden.
        waitFor(() -> container.getString(R.string.saved).equals(form.tvAutoCheck.getText().toString()));
        assertEquals(View.GONE, form.tvManualCheck.getVisibility());
        InvoiceFolderFragment folder = folder(openTab(1));
        waitFor(() -> rows(folder).size() == 1);
        // Valid state 0: the invoice is in the folder without a check.
        assertEquals(0, rows(folder).get(0).getValidState());
    }

    @Test
    public void anEmptyCodeIsRefusedBeforeAnyCheckIsSpent() {
        standIn.buyChecks();
        InvoiceCheckFragment form = openManualForm();
        waitFor(() -> form.tvAutoCheck.isEnabled());
        // The remaining-quota tip is captured before the click, so it can be compared afterwards.
        String quota = form.tvRestQuotaTip.getText().toString();

        fill(form, "", NORMAL[1], NORMAL[2], "567890");
        click(form.tvAutoCheck);
        settle();

        assertEquals(container.getString(R.string.invoice_code_empty), lastToast());
        // onResume is called by hand to reload the quota; a spent check would change the tip.
        form.onResume();
        settle();
        assertEquals(quota, form.tvRestQuotaTip.getText().toString());
    }

    /** An Alipay import in the folder that fails the check is told why; it is saved already. */
    @Test
    public void aFailedImportIsToldWhy() {
        standIn.buyChecks();
        InvoiceDto imported = InvoiceStandIn.invoice(NORMAL);
        // The imported copy gets a verification code that does not match, so the check fails it.
        imported.setvCode("000000");
        standIn.saveImported(imported, 4);
        MainTabActivity main = openTab(1);
        InvoiceFolderFragment folder = folder(main);
        waitFor(() -> rows(folder).size() == 1);

        tapRow(folder, NORMAL[1]);
        InvoiceCheckFragment form = form(next(main, ContainerActivity.class));
        waitFor(() -> form.tvAutoCheck.isEnabled());
        // The form is filled in from the imported invoice.
        assertEquals(NORMAL[0], form.invoiceCodeItem.getRightEditText());
        click(form.tvAutoCheck);

        // The toast says the invoice details are inconsistent.
        waitFor(() -> "发票信息不一致".equals(lastToast()));
        // No save popup and no detail page: the invoice is stored already, so the refusal is only
        // a toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertNull(shadowOf(container).getNextStartedActivity());
    }

    /** A checked-before invoice the check found inconsistent: the tip, then the form, then a pass. */
    @Test
    public void aFailedInvoiceIsCheckedAgain() {
        standIn.buyChecks();
        standIn.saveUnchecked(NORMAL);
        MainTabActivity main = openTab(1);
        InvoiceFolderFragment folder = folder(main);
        waitFor(() -> rows(folder).size() == 1);
        standIn.setValidState(rows(folder).get(0).getId(), 4);
        folder.onResume();
        waitFor(() -> rows(folder).get(0).getValidState() == 4);

        tapRow(folder, NORMAL[1]);
        // Tapping a state-4 row shows a tip dialog; its bottom button leads to the form.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom));
        InvoiceCheckFragment form = form(next(main, ContainerActivity.class));
        waitFor(() -> form.tvAutoCheck.isEnabled());
        click(form.tvAutoCheck);

        // next takes the started detail intent, which shows the check passed; the reloaded row
        // should then read state 1.
        next(container, InvoiceDetailActivity.class);
        folder.onResume();
        waitFor(() -> rows(folder).get(0).getValidState() == 1);
    }

    /** "Manual check" opens the tax bureau's page over https; what the page reports is stored. */
    @Test
    public void theWebCheckStoresWhatThePageReports() {
        standIn.saveUnchecked(NORMAL);
        MainTabActivity main = openTab(1);
        InvoiceFolderFragment folder = folder(main);
        waitFor(() -> rows(folder).size() == 1);
        tapRow(folder, NORMAL[1]);
        InvoiceCheckFragment form = form(next(main, ContainerActivity.class));

        click(form.tvManualCheck);
        InvoiceWebViewActivity web = start(InvoiceWebViewActivity.class, next(container, InvoiceWebViewActivity.class));
        WebView page = web.findViewById(R.id.webView);
        // startsWith ignores anything that follows the page's path.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://invoice-check.example/invoice2.aspx"));
        click(web.findViewById(R.id.ib_right));
        // ib_right leads to QrProblemActivity, which is started before the verdict arrives.
        start(QrProblemActivity.class, next(web, QrProblemActivity.class));
        // The page's script calls the bridge with its verdict (code 5).
        ((JsHttpBridge) shadowOf(page).getJavascriptInterface("invoiceJSHook")).httpBridge(web.getString(R.string.check_result_inconsistent), 5);
        settle();

        folder.onResume();
        // The reloaded row reads state 4, the stored verdict.
        waitFor(() -> rows(folder).get(0).getValidState() == 4);
    }

    /** The verdict the tax bureau's page gave on a folder invoice comes as a message, which is tapped. */
    private MessageListActivity tapCheckMessage(int validState) {
        standIn.saveUnchecked(NORMAL);
        InvoiceFolderFragment folder = folder(openTab(1));
        waitFor(() -> rows(folder).size() == 1);
        standIn.setValidState(rows(folder).get(0).getId(), validState);

        MessageListActivity messages = start(MessageListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class));
        ListView list = messages.findViewById(R.id.swipeRefreshListView);
        // Row 0 is the list's pull-to-refresh header; the row's own view sits first in its swipe-menu frame.
        waitFor(() -> list.getAdapter().getCount() > 1 && list.getAdapter().getItem(1) instanceof Message);
        // AppRun.row returns the row's frame, and its child 0 takes the click.
        click(((ViewGroup) AppRun.row(list, 1)).getChildAt(0));
        return messages;
    }

    /** A refused one opens the form again. */
    @Test
    public void aRefusedCheckComesAsAMessageThatOpensTheForm() {
        // A state-4 message leads to the form, filled in with the invoice's code and number.
        InvoiceCheckFragment form = form(next(tapCheckMessage(4), ContainerActivity.class));
        assertEquals(NORMAL[0], form.invoiceCodeItem.getRightEditText());
        assertEquals(NORMAL[1], form.invoiceNoItem.getRightEditText());
    }

    /** A passed one opens the detail; the page's check stored no buyer or seller name. */
    @Test
    public void aPassedCheckComesAsAMessageThatOpensTheDetail() {
        // A state-1 message leads to the detail page.
        InvoiceDetailActivity detail = start(InvoiceDetailActivity.class, next(tapCheckMessage(1), InvoiceDetailActivity.class));
        TextView buyer = detail.findViewById(R.id.overBuyer);
        waitFor(() -> buyer.getText().length() > 0);
        // The buyer row shows only its label, the buyer string, because no name was stored.
        assertEquals(detail.getString(R.string.buyer), buyer.getText().toString());
    }
}
