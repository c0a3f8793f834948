/*
 * Starts ThirdBillImportActivity and follows both of its entries. The album button starts an
 * activity for result with request code 18; the returned image URI is passed on to
 * CropImageActivity with 19 under "camera_or_album". Manual record starts QuickAccountActivity
 * with a QuickAccount extra whose pageStatus is 1. ShadowActivity records the intents that were
 * started and delivers the simulated pick result.
 */
package com.daltaza.atinvoice.module.thirdbill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.detail.QuickAccountActivity;
import com.daltaza.atinvoice.module.ocrcheck.crop.CropImageActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A bill screenshot picked from the album goes to cropping; manual entry opens a new account-book entry. */
@RunWith(RobolectricTestRunner.class)
public class ThirdBillImportActivityTest {

    @Test
    public void albumPickGoesToCropAndManualEntryToQuickAccount() {
        ThirdBillImportActivity activity = Robolectric.buildActivity(ThirdBillImportActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        AppRun.click(activity.tvSelectFromAlbum);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The pick request must use code 18, and the activity handles the result under that code.
        assertEquals(18, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Simulates the picker returning a content URI with RESULT_OK; receiveResult finds the
        // request from the intent it was started with.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getData());
        // 0 is the default, so a missing extra fails the check against 19.
        assertEquals(19, crop.getIntExtra("camera_or_album", 0));
        assertEquals("entrance_third_bill", crop.getStringExtra("intent_key_entrance"));

        // ButterKnife takes one click per frame.
        AppRun.click(activity.findViewById(R.id.tvManualRecord));
        Intent manual = shadow.getNextStartedActivity();
        assertEquals(QuickAccountActivity.class.getName(), manual.getComponent().getClassName());
        QuickAccount account = (QuickAccount) manual.getSerializableExtra("quick_account");
        // pageStatus is read by serializing the account to JSON and taking that field by name; it
        // must be 1.
        assertEquals(1, new Gson().toJsonTree(account).getAsJsonObject().get("pageStatus").getAsInt());
    }
}
