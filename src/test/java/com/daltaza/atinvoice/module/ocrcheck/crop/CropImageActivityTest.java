/*
 * Robolectric tests for the album path from picking a picture through to saving the invoice. setUp
 * grants camera and storage permissions and opens the invoice tab. cropFromAlbum walks the add
 * dialog to the album choice and feeds back the picked file as the album's result. It then builds
 * the crop screen. The VAT test follows the filled check form, the detail screen and
 * AdditionalInfo. The train test goes through OCRUpload and AdditionalInfo. Both tests end by
 * counting the rows in a freshly opened invoice folder. The last test holds up the app's thread
 * pool to cover a city picked before the city list is read.
 */
package com.daltaza.atinvoice.module.ocrcheck.crop;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.ELECTRONIC;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.click;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.folder;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.next;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.openTab;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.rows;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.start;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.model.InvoiceDto;
import com.daltaza.atinvoice.model.OCRInvoice;
import com.daltaza.atinvoice.model.OCRInvoiceItem;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.invoice.detail2.InvoiceDetailActivity;
import com.daltaza.atinvoice.module.invoice.folder.InvoiceFolderFragment;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.adapter.TagPagerAdapter;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.AdditionalInfoActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.OCRUploadActivity;
import com.daltaza.atinvoice.module.ocrcheck.upload.view.SaveOCRInvoiceResultActivity;
import com.daltaza.atinvoice.utils.invoicetype.OcrInvoiceTypes;
import com.daltaza.atinvoice.view.businessview.CommonItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A picture from the album, cropped and read by OCR: a VAT invoice ends in the filled check
 * form, is checked and saved; another ticket goes through OCRUpload and AdditionalInfo and is
 * saved.
 */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    private InvoiceStandIn standIn;
    /**
     * The main tabs opened on the invoice tab in setUp; cropFromAlbum starts every flow from here.
     */
    private MainTabActivity main;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main = openTab(1);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Tab 1 › ＋ › "photo recognition" › "album", the picture picked, and the crop screen it opens. */
    private CropImageActivity cropFromAlbum(File picture) {
        click(folder(main).getView().findViewById(R.id.tvRight));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llImageRecognition));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSelectFromAlbum));
        // The album is started for a result, so the request is taken from the for-result queue and
        // not from the plain started-activity queue.
        ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, because the support library adds higher bits when a
        // fragment starts the request.
        assertEquals(18, album.requestCode & 0xffff);
        // Answering with RESULT_OK and the file's URI is the same as the user choosing that
        // picture in the album.
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return start(CropImageActivity.class, next(main, CropImageActivity.class));
    }

    /** Picks the first fee tag on AdditionalInfo's first page. */
    private static TagPagerAdapter pickFeeTag(AdditionalInfoActivity info) {
        TagPagerAdapter pages = (TagPagerAdapter) ((ViewPager) info.findViewById(R.id.vpFeeTag)).getAdapter();
        // The tags load from the server, so the test waits until the pager has a page and that
        // page's view exists.
        waitFor(() -> pages.getCount() > 0 && pages.getView(0) != null);
        RecyclerView tags = (RecyclerView) pages.getView(0);
        // Idling lays out the tag list; findViewHolderForAdapterPosition returns null for rows not
        // laid out yet.
        shadowOf(Looper.getMainLooper()).idle();
        click(tags.findViewHolderForAdapterPosition(1).itemView);
        // The adapter is returned so callers can read which tag ended up selected.
        return pages;
    }

    @Test
    public void aVatInvoiceReadFromAPictureIsCheckedAndSaved() throws Exception {
        // Checks are bought for the user before the flow, since this test goes on to run the
        // automatic check.
        standIn.buyChecks();
        // The picture holds the QR code of the ELECTRONIC sample invoice; its first three values
        // are the code, number and date checked below.
        CropImageActivity crop = cropFromAlbum(InvoiceStandIn.qrPicture(InvoiceStandIn.invoiceQrCode(ELECTRONIC)));
        click(crop.ivOcrDistinguish);

        ContainerActivity form = start(ContainerActivity.class, next(crop, ContainerActivity.class));
        assertEquals(ELECTRONIC[0], ((CommonItem) form.findViewById(R.id.invoiceCodeItem)).getRightEditText());
        assertEquals(ELECTRONIC[1], ((CommonItem) form.findViewById(R.id.invoiceNoItem)).getRightEditText());
        assertEquals(ELECTRONIC[2], ((CommonItem) form.findViewById(R.id.invoiceDateItem)).getRightText());
        assertEquals("889900", ((CommonItem) form.findViewById(R.id.invoiceVCodeItem)).getRightEditText());

        // Checked, the detail keeps the picture as its attachment and Next saves the invoice.
        waitFor(() -> form.findViewById(R.id.tvAutoCheck).isEnabled());
        click(form.findViewById(R.id.tvAutoCheck));
        InvoiceDetailActivity detail = start(InvoiceDetailActivity.class, next(form, InvoiceDetailActivity.class));
        // Advancing the main looper's clock by a second lets any delayed tasks the detail screen
        // posts run before Next is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(detail.findViewById(R.id.btnNext));
        AdditionalInfoActivity info = start(AdditionalInfoActivity.class, next(detail, AdditionalInfoActivity.class));
        pickFeeTag(info);
        click(info.findViewById(R.id.tvNext));
        // Saving returns to the main tabs, and this call fails unless AdditionalInfo started them.
        next(info, MainTabActivity.class);
        // A freshly opened tab shows the folder as the server now has it.
        InvoiceFolderFragment folder = folder(openTab(1));
        waitFor(() -> rows(folder).size() == 1);
        assertEquals(1, rows(folder).get(0).getValidState());
    }

    @Test
    public void aTrainTicketIsReviewedTaggedAndSaved() throws Exception {
        CropImageActivity crop = cropFromAlbum(InvoiceStandIn.qrPicture(
                "date=2024-03-01&trainNo=G7&fromStation=上海虹桥&toStation=北京南&money=553.50"));
        // The loop finds the index of the high-speed train type in the picker's list. If that type
        // were missing, it would run past the end and throw.
        int train = 0;
        while (!"highSpeedTrain".equals(OcrInvoiceTypes.taxInvoiceTypes.get(train).getOcrTypeValue())) train++;
        // Choosing the type in the horizontal picker before the upload makes OCR read the picture
        // as a train ticket.
        crop.pickerHorizontal.setSelectedPosition(train);
        click(crop.ivOcrDistinguish);

        Intent review = next(crop, OCRUploadActivity.class);
        // The read result travels to the review screen as a serialized extra, so its type can be
        // checked before the screen is built.
        OCRInvoice read = (OCRInvoice) review.getSerializableExtra("intent_ocrinvoice");
        assertEquals("highSpeedTrain", read.getOcrType());
        OCRUploadActivity upload = start(OCRUploadActivity.class, review);
        click(upload.findViewById(R.id.tvNext));

        AdditionalInfoActivity info = start(AdditionalInfoActivity.class, next(upload, AdditionalInfoActivity.class));
        TagPagerAdapter pages = pickFeeTag(info);
        // The remark typed here must come back unchanged on the saved row.
        AppRun.type((EditText) info.findViewById(R.id.etRemark), "出差北京");
        click(info.findViewById(R.id.tvNext));

        Intent result = next(info, SaveOCRInvoiceResultActivity.class);
        // The result screen's success flag defaults to false when it is read, so a missing extra
        // fails the check.
        assertTrue(result.getBooleanExtra("intent_ocr_save_result", false));
        InvoiceFolderFragment folder = folder(openTab(1));
        waitFor(() -> rows(folder).size() == 1);
        InvoiceDto row = rows(folder).get(0);
        assertEquals("highSpeedTrain", row.getOcrType());
        // The QR text's money=553.50 must come back as the amount 553.5, compared within 0.001.
        assertEquals(553.5, row.getInvoiceSummaryAmount(), 0.001);
        assertEquals("出差北京", row.getRemark());
        // The saved cost tag must be the name of the tag pickFeeTag selected.
        assertEquals(pages.getSelectedMenu().getName(), row.getUserCostTag());
    }

    @Test
    public void aCityTappedWhileTheCityListIsStillReadIsPickedFromTheWholeList() throws Exception {
        // The app's pool is busy for a moment as the review of a ticket with a city row opens, so
        // the user taps the city before the city list has been read.
        CountDownLatch busy = new CountDownLatch(1);
        // Three tasks, each waiting up to five seconds on the latch, are queued first so the
        // pool's work for the screen waits behind them.
        for (int i = 0; i < 3; i++) {
            FeiKongBaoApplication.threadPool.execute(() -> {
                try {
                    busy.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        // The latch is also released in finally, so a failing assertion does not leave pool
        // threads waiting out their five seconds.
        try {
            OCRInvoiceItem city = new OCRInvoiceItem();
            city.setKey("city");
            city.setTitle("城市");
            city.setType("City");
            OCRInvoice ticket = new OCRInvoice();
            ticket.setOcrType("taxi");
            ticket.setItems(new ArrayList<>(Collections.singletonList(city)));
            // The review screen gets page state 2 and a taxi ticket with a single City row, so it
            // reads the city list on open.
            OCRUploadActivity upload = Robolectric.buildActivity(OCRUploadActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), OCRUploadActivity.class)
                            .putExtra("intent_page_state", 2).putExtra("intent_ocrinvoice", ticket)).setup().get();
            RecyclerView rows = upload.findViewById(R.id.ocrRecyclerView);
            // Idling lays out the rows so the City row exists as child 0.
            shadowOf(Looper.getMainLooper()).idle();
            // A separate thread frees the pool after 300 ms. The tap on the next line comes first,
            // while the city list is still unread.
            new Thread(() -> {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                busy.countDown();
            }).start();
            click(rows.getChildAt(0));

            // Confirming the city dialog with its positive button picks whichever city the dialog
            // currently shows.
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            // The row shows the picked city once the dialog closes.
            assertEquals("北京市", ((TextView) rows.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        } finally {
            // Releasing the latch again is harmless once it has reached zero, and it makes sure
            // the pool is freed on every path.
            busy.countDown();
        }
    }
}
