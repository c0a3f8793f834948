package com.daltaza.atinvoice.module.invoice.askfor;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.daltaza.atinvoice.module.invoice.detail3.InvoiceDetailTransitionalActivity;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.dialog.IOSDialog;
import com.daltaza.atinvoice.view.dialogfragment.CommonDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Giving an invoice to a friend from its transitional page, and the giving records. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceGivingRecordActivityTest {

    private InvoiceStandIn standIn;
    /**
     * Set from the first listed invoice in setUp; waitFor on this field is how setUp knows the
     * list call has returned.
     */
    private String invoiceId;
    /**
     * The tax-included total, compared later with the amount the records row shows.
     */
    private Double total;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
        // Stores one invoice; the list call below reads back its id and total.
        standIn.saveChecked(InvoiceStandIn.NORMAL, "交通");
        ReqInvoiceList req = new ReqInvoiceList();
        // Page 1 with 10 rows; element 0 of the result is taken to be the invoice saved above.
        req.setPage(1);
        req.setPageSize(10);
        RequestParams params = new RequestParams();
        params.setBody(req);
        ApiEndpoints.listAllInvoices(params, new ApiCallback<BaseResponse<RespListWrapper<InvoiceDto>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespListWrapper<InvoiceDto>> response) {
                // total is set before invoiceId, so once waitFor sees the id, the total is already
                // there.
                total = response.getData().getContent().get(0).getInvoiceSummaryAmount();
                invoiceId = response.getData().getContent().get(0).getId();
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
        waitFor(() -> invoiceId != null);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static void click(View view) {
        AppRun.click(view);
    }

    /** The record rows the list shows (its load-more footer is no record). */
    private static int rows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tvCancelGive) != null) rows++;
        }
        return rows;
    }

    /** Opens the invoice's page and gives it away through the sheet and its confirmation. */
    private Activity give() {
        // The page reads the invoice to load from the invoice_id extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailTransitionalActivity.class).putExtra("invoice_id", invoiceId);
        Activity detail = Robolectric.buildActivity(InvoiceDetailTransitionalActivity.class, intent).setup().get();
        // Waits until the invoice number row shows NORMAL's number, which means the detail load
        // has returned, before clicking.
        waitFor(() -> InvoiceStandIn.NORMAL[1].equals(((CommonItem) detail.findViewById(R.id.invoiceNoItem)).getRightText()));
        click(detail.findViewById(R.id.sendToFriendItem));
        // The sheet is a framework DialogFragment, so it is found by its tag in the framework
        // fragment manager, not the support one.
        DialogFragment sheet = (DialogFragment) detail.getFragmentManager().findFragmentByTag(CommonDialogFragment.TAG);
        // tvSave on the sheet goes on to the IOSDialog; its sure button then commits the giving.
        click(sheet.getDialog().findViewById(R.id.tvSave));
        click(((IOSDialog) ShadowDialog.getLatestDialog()).getContentView().findViewById(R.id.btn_sure));
        return detail;
    }

    @Test
    public void givenInvoiceIsListedUntilTheGivingIsCancelled() {
        // The giving finishes after give returns, so the test waits for the success toast.
        give();
        waitFor(() -> "转赠已发起，请在微信中发送给好友".equals(ShadowToast.getTextOfLatestToast()));

        Activity records = Robolectric.buildActivity(InvoiceGivingRecordActivity.class, new Intent()).setup().get();
        View tab = null;
        // The first tab ("type" 1) lists the invoices being given.
        for (Fragment fragment : ((FragmentActivity) records).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InvoiceGivingRecordFragment && fragment.getArguments().getInt("type") == 1) tab = fragment.getView();
        }
        // Copied into an effectively final local so the lambdas below can capture it.
        View page = tab;
        RecyclerView list = page.findViewById(R.id.recycleRecord);
        waitFor(() -> rows(list) == 1);
        View row = list.getChildAt(0);
        // A checked invoice is listed with its total, tax included.
        assertEquals(records.getString(R.string.money_value, DateUtils.formatAmount(total)), ((TextView) row.findViewById(R.id.tvMoney)).getText().toString());

        // Cancelling the giving removes the invoice from this tab.
        click(row.findViewById(R.id.tvCancelGive));
        // The tab then says nothing is being given.
        waitFor(() -> page.findViewById(R.id.tvNoData) != null && page.findViewById(R.id.tvNoData).isShown());
        assertEquals(records.getString(R.string.no_giving_invoice), ((TextView) page.findViewById(R.id.tvNoData)).getText().toString());
    }

    @Test
    public void theProductLineShowsItsAmountAndTaxAmount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceDetailTransitionalActivity.class).putExtra("invoice_id", invoiceId);
        Activity detail = Robolectric.buildActivity(InvoiceDetailTransitionalActivity.class, intent).setup().get();
        RecyclerView products = detail.findViewById(R.id.recycleProduct);
        // Product lines load after the page opens; one child means the single line has been bound.
        waitFor(() -> products.getChildCount() == 1);
        // The issued invoice's one line: 500.00 at 3 %, tax 15.00.
        View line = products.getChildAt(0);
        // Amounts show two decimals; 500.00 plus the 15.00 tax is the 515.0 total that the check
        // test expects for the same NORMAL invoice.
        assertEquals("500.00", ((TextView) line.findViewById(R.id.tvProductAmount)).getText().toString());
        assertEquals("15.00", ((TextView) line.findViewById(R.id.tvProductTaxAmount)).getText().toString());
    }

    @Test
    public void anInvoiceBeingGivenCannotBeGivenAgain() {
        give();
        waitFor(() -> "转赠已发起，请在微信中发送给好友".equals(ShadowToast.getTextOfLatestToast()));
        // A second give on the same invoice is refused while the first is pending, and the toast
        // says the invoice is already being given.
        give();
        waitFor(() -> "该发票正在转赠中".equals(ShadowToast.getTextOfLatestToast()));
    }
}
