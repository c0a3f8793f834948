/*
 * Changes the avatar through the album path. A logged-in user, granted permissions, mounted
 * external storage and an 80 by 80 PNG in the cache directory are all set up before the info
 * screen starts. The test then taps the avatar row and picks the album entry in the popup. It
 * answers the pick intent with the PNG's file URI and waits until the server's user record holds a
 * head URL that the stored user info matches.
 */
package com.daltaza.atinvoice.module.me;

import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.view.popupwindow.SelectHeadPortraitPop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.Store;

/** Changing the avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheAvatar() throws Exception {
        Store.User user = standIn.user("13800000001", "Li Lei");
        standIn.logIn(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The picture's pixels are never checked; the assertions compare only the URL the
            // server records with the one stored locally.
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        AppRun.click(info.findViewById(R.id.ll_head_portrait));
        // The popup opens after the click is handled, so the test waits until the latest popup
        // window is the head-portrait picker before it looks inside.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SelectHeadPortraitPop);
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_select_from_album));
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The result comes back as a system picker returns it: RESULT_OK, with the picture's file
        // URI as the data.
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // The upload runs asynchronously; the server's record gaining a URL marks its end, and
        // only then is the stored copy compared.
        waitFor(() -> user.headUrl != null);
        assertNotNull(SpUtils.getUserInfo().getHeadUrl());
        assertEquals(user.headUrl, SpUtils.getUserInfo().getHeadUrl());
    }
}
