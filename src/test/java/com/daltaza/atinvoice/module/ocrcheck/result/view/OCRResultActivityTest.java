/*
 * Drives OCRResultActivity in Robolectric with OCR taxi receipts built in memory, then checks the
 * result on screen and through the invoice-list endpoint. Each test opens the activity with an
 * intent that carries the receipts under "intent_ocr_invoice_list", acts through AppRun.click, and
 * uses waitFor for work that finishes later. folder() fetches the first page of invoices, so a
 * test can compare what a save produced with what it expects. The tests cover saving two results
 * at once, carrying a picked fee type into the saved invoice, stopping the save on an empty
 * required field, and the label of a formula row.
 */
package com.daltaza.atinvoice.module.ocrcheck.result.view;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.model.base.BaseResponse;
import com.daltaza.atinvoice.model.base.RespListWrapper;
import com.daltaza.atinvoice.model.req.ReqInvoiceList;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.ocrcheck.upload.adapter.FeeTagPagerAdapter;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.SaveOCRInvoiceResultActivity;
import com.daltaza.atinvoice.view.dialogfragment.SelectFeeTagDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Paging through several OCR results and saving them all at once. */
@RunWith(RobolectricTestRunner.class)
public class OCRResultActivityTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets its own instance.
     */
    private InvoiceStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Builds one OCR field from its four strings. Every field made here is marked essential. The
     * title is the text a missing-field toast names, for example "Money".
     */
    private static OCRInvoiceItem item(String key, String title, String type, String value) {
        OCRInvoiceItem item = new OCRInvoiceItem();
        item.setKey(key);
        item.setTitle(title);
        item.setType(type);
        item.setValue(value);
        item.setEssential(true);
        return item;
    }

    /** A taxi receipt as OCR reads it. */
    private static OCRInvoice taxi(String date, String money) {
        OCRInvoice invoice = new OCRInvoice();
        invoice.setInvoiceCategory("120");
        invoice.setOcrType("taxi");
        // The image key comes from the amount, so "35.00" gives "ocr/35.00.jpg" and two receipts
        // with different amounts get different keys.
        invoice.setImageKey("ocr/" + money + ".jpg");
        // The fixed-size Arrays.asList is copied into an ArrayList so a test can append rows, as
        // the formula-row test does.
        invoice.setItems(new ArrayList<>(Arrays.asList(item("date", "Date", "Date", date), item("money", "Money", "Number", money))));
        return invoice;
    }

    /**
     * Puts the receipts into the intent as an ArrayList so the list travels as one Serializable
     * extra. It then sets up the activity and idles the main looper, so work the activity posted
     * during setup runs before the test touches its views.
     */
    private Activity open(OCRInvoice... invoices) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OCRResultActivity.class)
                .putExtra("intent_ocr_invoice_list", new ArrayList<>(Arrays.asList(invoices)));
        Activity activity = Robolectric.buildActivity(OCRResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The amounts of the folder's invoices, as the folder lists them. */
    private static List<Double> folderAmounts() {
        List<Double> amounts = new ArrayList<>();
        for (InvoiceDto invoice : folder()) amounts.add(invoice.getInvoiceSummaryAmount());
        return amounts;
    }

    /** The folder's invoices, as the folder lists them. */
    private static List<InvoiceDto> folder() {
        // Asks for page 1 with a page size of 10, so at most ten invoices come back, which is
        // enough for the 0 to 2 these tests expect.
        ReqInvoiceList req = new ReqInvoiceList();
        req.setPage(1);
        req.setPageSize(10);
        RequestParams params = new RequestParams();
        params.setBody(req);
        final List<InvoiceDto> invoices = new ArrayList<>();
        // A one-element array gives the anonymous callback a flag it can set, because a captured
        // local must be effectively final.
        final boolean[] done = new boolean[1];
        ApiEndpoints.listAllInvoices(params, new ApiCallback<BaseResponse<RespListWrapper<InvoiceDto>>>() {
            @Override
            protected void onSuccess(int code, String message, String result, BaseResponse<RespListWrapper<InvoiceDto>> response) {
                invoices.addAll(response.getData().getContent());
                done[0] = true;
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed request also ends the wait, and folder() then returns an empty list.
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return invoices;
    }

    @Test
    public void twoResultsSavedAtOnceBothShowInTheFolder() {
        Activity activity = open(taxi("2024-05-01", "35.00"), taxi("2024-05-02", "48.50"));
        AppRun.click(activity.findViewById(R.id.tvSave));
        // The save runs asynchronously, so the test waits until the activity finishes itself
        // before it reads what the activity started next.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveOCRInvoiceResultActivity.class.getName(), next.getComponent().getClassName());
        // Builds the result screen from the started intent so its tip text can be read.
        Activity result = Robolectric.buildActivity(SaveOCRInvoiceResultActivity.class, next).setup().get();
        assertNotEquals(result.getString(R.string.operate_fail_true), ((TextView) result.findViewById(R.id.tvResultTip)).getText().toString());
        List<Double> amounts = folderAmounts();
        assertEquals(2, amounts.size());
        // The folder lists 48.5 before 35.0, the reverse of the order the receipts were passed to
        // open().
        assertEquals(Arrays.asList(48.5, 35.0), amounts);
    }

    @Test
    public void aFeeTypePickedAndConfirmedInThePickerIsSavedWithTheResult() {
        // Cast to FragmentActivity so the test can reach getSupportFragmentManager and find the
        // picker by its TAG.
        FragmentActivity activity = (FragmentActivity) open(taxi("2024-05-01", "35.00"));
        AppRun.click(activity.findViewById(R.id.tvFeeTypeContent));
        Dialog picker = ((SelectFeeTagDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SelectFeeTagDialogFragment.TAG)).getDialog();
        ViewPager pages = picker.findViewById(R.id.vpFeeTag);
        // The pager's adapter and its first page view appear later, so the test waits for both
        // before it casts and reads page 0.
        waitFor(() -> pages.getAdapter() != null && ((FeeTagPagerAdapter) pages.getAdapter()).getItemView(0) != null);
        RecyclerView icons = (RecyclerView) ((FeeTagPagerAdapter) pages.getAdapter()).getItemView(0);
        // Idling lets the RecyclerView lay out its cells. findViewByPosition returns null for a
        // cell that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Cell 0 is the settings cell; cell 1 the first fee type.
        AppRun.click(icons.getLayoutManager().findViewByPosition(1));
        AppRun.click(picker.findViewById(R.id.tvConfirm));
        // Waits for the dialog to close after confirm; only then is the chosen label written back
        // to tvFeeTypeContent.
        waitFor(() -> !picker.isShowing());
        String feeType = ((TextView) activity.findViewById(R.id.tvFeeTypeContent)).getText().toString();
        assertNotEquals("", feeType);

        AppRun.click(activity.findViewById(R.id.tvSave));
        waitFor(activity::isFinishing);
        List<InvoiceDto> saved = folder();
        assertEquals(1, saved.size());
        // The saved invoice's userCostTag must equal the label the screen showed.
        assertEquals(feeType, saved.get(0).getUserCostTag());
    }

    @Test
    public void aRequiredFieldLeftEmptyStopsTheSave() {
        // The second receipt has an empty amount, which is what blocks the save.
        Activity activity = open(taxi("2024-05-01", "35.00"), taxi("2024-05-02", ""));
        AppRun.click(activity.findViewById(R.id.tvSave));
        // The toast is the input_xx string filled with the field title, here "Money".
        assertEquals(String.format(activity.getString(R.string.input_xx), "Money"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, folderAmounts().size());
    }

    @Test
    public void aFormulaRowWithoutAUnitShowsNoEmptyParentheses() {
        OCRInvoice invoice = taxi("2024-05-01", "35.00");
        // Appends a Formula row that has no unit. It lands at adapter position 2, after date (0)
        // and money (1).
        invoice.getItems().add(item("total", "Total", "Formula", "35.00"));
        Activity activity = open(invoice);
        RecyclerView rows = activity.findViewById(R.id.ocrRecyclerView);
        // Creates and binds the holder for position 2 directly, so no scrolling or layout pass is
        // needed to reach that row.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(2));
        rows.getAdapter().bindViewHolder(row, 2);
        TextView tip = row.itemView.findViewById(R.id.tvTopTip);
        // The expected label is the title followed by "=", with no "()" after it.
        assertEquals("Total=", tip.getText().toString());
    }
}
