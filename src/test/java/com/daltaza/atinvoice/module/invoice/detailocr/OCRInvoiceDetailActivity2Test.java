/*
 * Covers the detail screen of an OCR ticket opened from the folder: editing its amount through
 * OCRUploadActivity, and deleting it. setUp saves one ticket with amount 36.50, opens tab 1, taps
 * the row matching the ticket's OCR UUID, and waits until the detail shows that amount. Both tests
 * start from that screen. Afterwards each calls onResume on the kept folder fragment so it lists
 * again, then polls its rows.
 */
package com.daltaza.atinvoice.module.invoice.detailocr;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.click;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.folder;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.next;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.openTab;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.rows;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.start;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.tapRow;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.invoice.folder.InvoiceFolderFragment;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.OCRUploadActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.SaveOCRInvoiceResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An OCR ticket's detail: shown, edited in OCRUpload, deleted. */
@RunWith(RobolectricTestRunner.class)
public class OCRInvoiceDetailActivity2Test {

    private InvoiceStandIn standIn;
    /**
     * Kept from setUp so the tests can read its rows after they leave the detail screen.
     */
    private InvoiceFolderFragment folder;
    private OCRInvoiceDetailActivity2 detail;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
        OCRInvoice ticket = standIn.saveTaxiTicket("2024-05-06", "36.50");
        MainTabActivity main = openTab(1);
        folder = folder(main);
        waitFor(() -> rows(folder).size() == 1);
        tapRow(folder, ticket.getOcrUUID());
        detail = start(OCRInvoiceDetailActivity2.class, next(main, OCRInvoiceDetailActivity2.class));
        // The amount is filled in after the screen opens, so the text is polled.
        waitFor(() -> detail.tvMoney.getText().toString().contains("36.50"));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void anEditedAmountIsSaved() {
        click(detail.rbEdit);
        OCRUploadActivity edit = start(OCRUploadActivity.class, next(detail, OCRUploadActivity.class));
        assertEquals(edit.getString(R.string.save), ((TextView) edit.findViewById(R.id.tvNext)).getText().toString());
        RecyclerView items = edit.findViewById(R.id.ocrRecyclerView);
        // Idling lays out the field rows; the amount field is then found by its current text
        // 36.50, and if several rows held it, the last one would win.
        shadowOf(Looper.getMainLooper()).idle();
        EditText money = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            EditText field = items.getChildAt(i).findViewById(R.id.etValue);
            if (field != null && "36.50".equals(field.getText().toString())) money = field;
        }
        money.requestFocus();
        AppRun.type(money, "42.00");
        click(edit.findViewById(R.id.tvNext));

        // The save must lead to SaveOCRInvoiceResultActivity with intent_ocr_save_result set to
        // true; a false or missing extra fails the test.
        assertTrue(next(edit, SaveOCRInvoiceResultActivity.class).getBooleanExtra("intent_ocr_save_result", false));
        // Calling onResume by hand prompts the kept folder to list again; row 0's summary amount
        // is then polled until it reads 42.0.
        folder.onResume();
        waitFor(() -> rows(folder).get(0).getInvoiceSummaryAmount() == 42.0);
    }

    @Test
    public void aDeletedTicketLeavesTheFolder() {
        click(detail.rbDelete);
        // The delete button is looked up in the application's latest popup window rather than in a
        // dialog.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvDelete));

        // Deleting returns to MainTabActivity with position 1, the folder tab; the default of -1
        // makes a missing extra fail.
        assertEquals(1, next(detail, MainTabActivity.class).getIntExtra("position", -1));
        folder.onResume();
        waitFor(() -> rows(folder).isEmpty());
    }
}
