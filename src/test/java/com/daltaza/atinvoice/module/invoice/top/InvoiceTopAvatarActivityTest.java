package com.daltaza.atinvoice.module.invoice.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvoiceTopAvatarActivityTest extends CardTestBase {

    @Test
    public void aPickedPictureBecomesTheTitlesLogo() throws Exception {
        logIn(user("13800000001", "Li Lei", true));
        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        InvoiceTopSettingActivity settings = openSettings(openDetail(cardId));
        AppRun.click(settings.viewAvatar);
        InvoiceTopAvatarActivity avatar = Robolectric.buildActivity(InvoiceTopAvatarActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();

        ShadowLooper.idleMainLooper();
        AppRun.click(avatar.settingItem);
        ShadowLooper.idleMainLooper();
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvSelectFromAlbum));
        ShadowActivity.IntentForResult pick = shadowOf(avatar).getNextStartedActivityForResult();
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, pickedPhoto("logo.jpg"));
        ShadowActivity.IntentForResult crop = shadowOf(avatar).getNextStartedActivityForResult();
        InvoiceTopAvatarPreviewActivity preview = Robolectric.buildActivity(InvoiceTopAvatarPreviewActivity.class, crop.intent).setup().get();
        waitFor(() -> preview.mUCropView.getCropImageView().getDrawable() != null);
        AppRun.click(preview.tvFinish);
        waitFor(preview::isFinishing);

        String logo = shadowOf(preview).getResultIntent().getStringExtra("intent_key_image_url");
        assertTrue(logo.startsWith(System.getProperty("atinvoice.server")));
        assertEquals(logo, fetchCard(cardId).getCompanyLogo());
    }
}
