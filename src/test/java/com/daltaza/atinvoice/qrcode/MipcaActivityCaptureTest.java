/*
 * Exercises the QR scanner screen without a camera. The tests either call handleDecodeResult with
 * a zxing Result built from invoice fields, or deliver an album pick through the activity-result
 * path. scanCheck opens the ＋ menu of tab 1 to start the scanner for a result, waits for it to
 * finish, and hands its result code and intent back to MainTabActivity. After that the tests read
 * either the next started screen or the last toast. Each test gets its own InvoiceStandIn, which
 * tearDown stops.
 */
package com.daltaza.atinvoice.qrcode;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.NORMAL;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.click;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.folder;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.lastToast;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.next;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.openTab;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.start;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/**
 * Scanning an invoice's QR code. The camera is a device: its decoder's answer is handed to
 * the screen as the decode thread hands it. A picture goes through the album the scanner offers
 * when a company's code is scanned.
 */
@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    private InvoiceStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
        // The scanner's beep: any sound will do.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Tab 1 › ＋ › "scan check" (request 2004): the scanner decodes the QR code of an invoice with
     * these fields and hands its result back to the tabs.
     */
    private MainTabActivity scanCheck(String[] invoice) throws Exception {
        MainTabActivity main = openTab(1);
        click(folder(main).getView().findViewById(R.id.tvRight));
        // The ＋ button shows a dialog, and the scan-check row in it starts the scanner for a
        // result, which the shadow records instead of running.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llScanCheck));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        MipcaActivityCapture capture = start(MipcaActivityCapture.class, scan.intent);
        // Calls the decode callback directly with the text invoiceQrCode builds from the given
        // fields; raw bytes, result points and the second argument are passed as null.
        capture.handleDecodeResult(new Result(InvoiceStandIn.invoiceQrCode(invoice), null, null, BarcodeFormat.QR_CODE), null);
        // Both the accepted and the refused code go through this wait, so the scanner finishes in
        // either case, and its result is in place only after that.
        waitFor(capture::isFinishing);
        // Robolectric does not carry results between activities by itself, so the main screen's
        // onActivityResult is driven here with the scanner's code and intent.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return main;
    }

    @Test
    public void anInvoiceQrCodeEndsInTheFilledCheckForm() throws Exception {
        MainTabActivity main = scanCheck(NORMAL);

        ContainerActivity container = start(ContainerActivity.class, next(main, ContainerActivity.class));
        // The form is filled from the scanned fields in order: NORMAL[0] the code, NORMAL[1] the
        // number and NORMAL[2] the date.
        assertEquals(NORMAL[0], ((CommonItem) container.findViewById(R.id.invoiceCodeItem)).getRightEditText());
        assertEquals(NORMAL[1], ((CommonItem) container.findViewById(R.id.invoiceNoItem)).getRightEditText());
        assertEquals(NORMAL[2], ((CommonItem) container.findViewById(R.id.invoiceDateItem)).getRightText());
        assertEquals("567890", ((CommonItem) container.findViewById(R.id.invoiceVCodeItem)).getRightEditText());
    }

    @Test
    public void aQrCodeWhoseAmountIsNoNumberIsRefused() throws Exception {
        String[] issued = NORMAL.clone();
        // A non-digit character appended to field 3 keeps the QR text readable but stops the
        // amount from parsing as a number, so the tabs show the wuxiaoerweima toast instead of
        // opening the form.
        issued[3] = issued[3] + "元";
        MainTabActivity main = scanCheck(issued);

        assertEquals(main.getString(R.string.wuxiaoerweima), lastToast());
    }

    @Test
    public void aPictureWithoutACodeIsRefused() throws Exception {
        File blank = InvoiceStandIn.qrPicture("x");
        // A 100×100 ARGB_8888 bitmap starts with every pixel 0, fully transparent, so this is a
        // readable PNG with no code in it.
        android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(blank));
        // The scanner as BusinessActivity's tvScan opens it.
        MipcaActivityCapture capture = start(MipcaActivityCapture.class, new Intent(RuntimeEnvironment.getApplication(),
                MipcaActivityCapture.class).putExtra("is_business", true));
        click(capture.findViewById(R.id.btnAlbum));
        ShadowActivity.IntentForResult album = shadowOf(capture).getNextStartedActivityForResult();
        // The album is another app, so its answer is delivered by hand as RESULT_OK with the blank
        // file's Uri as data.
        shadowOf(capture).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(blank)));
        // The picture may be decoded after receiveResult returns, so the test waits for the toast
        // text rather than asserting at once.
        waitFor(() -> capture.getString(R.string.wuxiaoerweima).equals(lastToast()));
        // A refused picture leaves the scanner open for another try instead of finishing it.
        assertEquals(false, capture.isFinishing());
    }
}
