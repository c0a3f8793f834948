package com.daltaza.atinvoice.module.invoice.askfor;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.ECard;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;

/** Asking friends for an invoice: the form, its title picker, the request's page and the records. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAskForActivityTest {

    private InvoiceStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
        // Titles are listed only for a user with WeChat bound.
        Store.ThirdAccount account = new Store.ThirdAccount();
        account.openId = "wx-ask";
        account.user = standIn.user;
        // The account is put straight into the server's store, so no account-linking screens have
        // to run.
        standIn.server.store.thirdAccounts.put("0:wx-ask", account);
        ECard card = new ECard();
        card.setCompany("Daltaza Trading Co.");
        card.setTaxerCode("91440300MA5F000001");
        RequestParams params = new RequestParams();
        params.setBody(card);
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but still has to report back to waitFor.
        final boolean[] added = new boolean[1];
        ApiEndpoints.addEcard(params, new ApiCallback<BaseResponse<ECard>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<ECard> response) {
                added[0] = true;
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
        waitFor(() -> added[0]);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Finds the view by id on the given activity and clicks it through AppRun.
     */
    private static void click(Activity activity, int id) {
        AppRun.click(activity.findViewById(id));
    }

    @Test
    public void requestWithRewardIsStoredAndListedInTheRecords() {
        // setup() runs create, start and resume, so the form is on screen before any click.
        Activity form = Robolectric.buildActivity(InvoiceAskForActivity.class, new Intent()).setup().get();

        // The title comes from the picker the form opens in ContainerActivity.
        click(form, R.id.invoiceTopItem);
        // getNextStartedActivity takes the recorded intent off the queue; the same intent is used
        // again below as the request for receiveResult.
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(ContainerActivity.class, pick).setup().get();
        RecyclerView titles = picker.findViewById(R.id.recycleInvoiceTop);
        // One title, and the list's load-more footer under it.
        waitFor(() -> titles.getChildCount() == 2);
        AppRun.click(titles.getChildAt(0));
        // Picking a row sets the result and finishes the picker; isFinishing shows that finish was
        // called.
        assertTrue(picker.isFinishing());
        // The picker's result intent is handed to the form here; the title row then shows the
        // company and the tax code on two lines.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Daltaza Trading Co.\n91440300MA5F000001", ((CommonItem) form.findViewById(R.id.invoiceTopItem)).getRightText());

        // The amount, 300, is typed into the row's own EditText.
        AppRun.type(((CommonItem) form.findViewById(R.id.totalMoneyItem)).getRightEdit(), "300");
        // The reward row is added from the flow layout (category 2), then filled in.
        RecyclerView rows = form.findViewById(R.id.recycleView);
        AppRun.click(((android.view.ViewGroup) form.findViewById(R.id.XCFlowLayout)).getChildAt(2));
        // Position 2 holds the reward row only after the click adds it, so the test waits for its
        // holder before typing into it.
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        // The reward of 20 appears again as the figure in the finish dialog's message at the end.
        AppRun.type((EditText) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.etWeCoinNumber), "20");

        click(form, R.id.tvCreateAndInvite);
        waitFor(form::isFinishing);
        Intent detailIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(AskForInvoiceDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        // The records list it among the ongoing requests.
        Activity records = Robolectric.buildActivity(AskForInvoiceRecordActivity.class, new Intent()).setup().get();
        RecyclerView list = records.findViewById(R.id.recycleRecord);
        // The list's first row (its load-more footer is no request).
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tvCompany) != null);
        assertEquals("Daltaza Trading Co.", ((TextView) list.getChildAt(0).findViewById(R.id.tvCompany)).getText().toString());

        // Its page offers to finish it, handing out the reward.
        AppRun.click(list.getChildAt(0));
        // The row click starts the detail page, and this intent is what the detail activity is
        // built from.
        Intent opened = shadowOf(records).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(AskForInvoiceDetailActivity.class, opened).setup().get();
        // The company text is filled only after the detail's load returns, so non-empty text means
        // the page is ready.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tvCompany)).getText().length() > 0);
        // The title's address and bank lines start folded; the arrow unfolds them.
        assertFalse(detail.findViewById(R.id.tvBankNumber).isShown());
        click(detail, R.id.ivArrow);
        assertTrue(detail.findViewById(R.id.tvBankNumber).isShown());
        click(detail, R.id.tvFinishAskFor);
        // The confirmation is a dialog, not an activity, so it is found through ShadowDialog.
        IOSDialog dialog = (IOSDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The expected message is built from the resource with the reward typed earlier, so
        // changing either one breaks this check.
        assertEquals(detail.getString(R.string.wecoin_will_be_randomly_distributed_to_participants, "20"),
                ((TextView) dialog.getContentView().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void requestWithoutTitleIsRefused() {
        // No title is picked here; only the amount is filled in.
        Activity form = Robolectric.buildActivity(InvoiceAskForActivity.class, new Intent()).setup().get();
        AppRun.type(((CommonItem) form.findViewById(R.id.totalMoneyItem)).getRightEdit(), "300");
        click(form, R.id.tvCreateAndInvite);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast asks the user to choose an invoice title; the text must match the app's string
        // exactly.
        assertEquals("请选择发票抬头", ShadowToast.getTextOfLatestToast());
        // The form stays open, so the request was not submitted.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void anAmountOfALoneDecimalPointIsMarkedAndNotSent() {
        Activity form = Robolectric.buildActivity(InvoiceAskForActivity.class, new Intent()).setup().get();
        EditText amount = ((CommonItem) form.findViewById(R.id.totalMoneyItem)).getRightEdit();
        AppRun.type(amount, ".");
        click(form, R.id.tvCreateAndInvite);
        // There is no toast to wait for here, so the pending work is simply run out.
        AppRun.settle();
        // The error is set on the amount field itself; String.valueOf turns a null error into
        // "null", so a missing error fails this comparison.
        assertEquals(form.getString(R.string.amount_format_error), String.valueOf(amount.getError()));
        // Unlike the missing-title case, no toast appears: the field check stops the request
        // first.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
