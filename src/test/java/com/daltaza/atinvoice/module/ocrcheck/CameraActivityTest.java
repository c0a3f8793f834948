/*
 * A Robolectric test that follows the camera path from the invoice tab to OCR. It opens the add
 * dialog on tab 1, picks photo recognition and then the camera. A tap on the shutter in the camera
 * screen opens the crop screen. Uploading the blank photo from the crop screen must end in the OCR
 * failure toast. Camera and storage permissions are granted in setUp, so the screens never stop to
 * ask.
 */
package com.daltaza.atinvoice.module.ocrcheck;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.click;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.folder;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.lastToast;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.next;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.openTab;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.start;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.ocrcheck.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Photographing an invoice as far as the camera stand-in reaches: its photo is a blank
 * picture, which is cropped, uploaded and refused by OCR with the message the app shows. The rest
 * (a readable picture, the check, the save) is the album's path, in CropImageActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * A new instance per test from setUp; tearDown stops it.
     */
    private InvoiceStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
        // Camera and storage permissions are granted up front, so the camera and crop screens
        // carry on without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aPhotoOcrCannotReadIsRefusedWithItsMessage() {
        // Tab 1 › ＋ › "photo recognition" › "camera".
        MainTabActivity main = openTab(1);
        // tvRight is the ＋ button on the invoice folder's toolbar; tapping it opens the add
        // dialog.
        click(folder(main).getView().findViewById(R.id.tvRight));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llImageRecognition));
        // The camera choice sits in the popup the dialog item opened, found as the application's
        // latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvTakePhoto));
        // next() takes the intent that the given screen started for CameraActivity, and start()
        // builds that screen from it.
        CameraActivity camera = start(CameraActivity.class, next(main, CameraActivity.class));

        click(camera.findViewById(R.id.ivTakePic));
        Intent crop = next(camera, CropImageActivity.class);
        // The crop screen is told which source its picture came from. Reading with a default of 0
        // means a missing extra fails this check.
        assertEquals(18, crop.getIntExtra("camera_or_album", 0));
        CropImageActivity cropping = start(CropImageActivity.class, crop);
        // ivOcrDistinguish uploads the cropped picture for OCR.
        click(cropping.findViewById(R.id.ivOcrDistinguish));

        // The exact toast text is waited for, because the blank photo is refused with that
        // message.
        waitFor(() -> "识别失败，请重新拍摄".equals(lastToast()));
    }
}
