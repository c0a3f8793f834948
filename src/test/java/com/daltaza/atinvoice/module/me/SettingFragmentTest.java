/*
 * Exercises the settings page hosted in ContainerActivity. A stub server is started before each
 * test and stopped after, on a fresh install that each test logs a user into. Logging out is
 * reached as a user reaches it, from the me tab, and the test checks both the next screen's intent
 * and the cleared local state. The cover-photo test recreates the activity while the camera is
 * open. The quota test destroys the page while a held server reply is still pending.
 */
package com.daltaza.atinvoice.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.support.v4.app.FragmentTabHost;
import android.app.AlertDialog;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.login.LoginActivity;
import com.daltaza.atinvoice.module.me.billaccount.cover.BillAccountCoverSettingActivity;
import com.daltaza.atinvoice.utils.common.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

/** The settings page: logging out (reached from the "me" tab), a cover photo, the quota. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        AppRun.freshInstall(false);
    }

    @After
    public void tearDown() {
        AppRun.stopServer(server);
    }

    @Test
    public void loggingOutReturnsToLoginWithTheUserCleared() {
        AppRun.logIn(server, AppRun.addUser(server, "13800000017", "secret1", "Li Lei"));
        // A stored ticket under this key gives the logout something to clear; the last assertion
        // expects it back as an empty string.
        SpUtils.putString("key_wx_ticket", "ticket");
        MainTabActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        AppRun.settle();
        FragmentTabHost tabs = main.findViewById(R.id.tabHost);
        // Index 4 is the me tab; the switch is not immediate, so the wait below polls the tab
        // content for MeFragment before the settings row is clicked.
        tabs.setCurrentTab(4);
        AppRun.waitFor("the me tab", () -> main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof MeFragment);
        AppRun.click(main, R.id.setting);

        Intent settings = AppRun.nextScreen();
        // The settings row starts ContainerActivity with the row's own view id as the resId extra,
        // and the container then shows SettingFragment.
        assertEquals(R.id.setting, settings.getIntExtra("resId", 0));
        ContainerActivity container = AppRun.open(settings);
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof SettingFragment);
        AppRun.click(container, R.id.logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRun.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent login = AppRun.nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen has to start with FLAG_ACTIVITY_CLEAR_TASK, which clears the task it
        // starts in.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SpUtils.isLoggedIn());
        assertEquals("", SpUtils.getString("key_wx_ticket"));
    }

    /**
     * Opens the settings page directly, without the me tab: ContainerActivity with resId set to
     * the settings row id, taken through create, start and resume by setup.
     */
    private static ActivityController<ContainerActivity> settings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("resId", R.id.setting);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup();
    }

    /** The app's process is ended while the camera is open; the restored page still takes the photo. */
    @Test
    public void aCoverPhotoTakenWhileTheAppWasEndedOpensTheCoverScreen() {
        AppRun.logIn(server, AppRun.addUser(server, "13800000018", "secret1", "Han Meimei"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<ContainerActivity> controller = settings();
        AppRun.settle();
        AppRun.click(controller.get(), R.id.coverSetting);
        // The menu's first choice: take a photo.
        ViewGroup menu = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        AppRun.click(menu.getChildAt(0));
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The system keeps only the saved state; the page comes back as a new fragment.
        controller.recreate();
        AppRun.settle();
        SettingFragment page = (SettingFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.flContent);
        // The result goes straight to the new fragment with null data; the next started intent
        // must still carry a file path ending in cover.png.
        page.onActivityResult(17, Activity.RESULT_OK, null);

        Intent cover = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BillAccountCoverSettingActivity.class.getName(), cover.getComponent().getClassName());
        // The path itself is the assertion's message, so a failure shows which path was sent.
        assertTrue(cover.getStringExtra("file_path"), cover.getStringExtra("file_path").endsWith("cover.png"));
    }

    /** The page is left before its quota arrives. */
    @Test
    public void leavingBeforeTheQuotaArrivesIsQuiet() throws Exception {
        AppRun.logIn(server, AppRun.addUser(server, "13800000019", "secret1", "Lin Tao"));
        CountDownLatch left = new CountDownLatch(1);
        // The quota route blocks its server thread on the latch for up to ten seconds, so no reply
        // can arrive while the page is alive.
        server.route("POST", "/api/v8/notCheck/getUserQuota", call -> {
            left.await(10, TimeUnit.SECONDS);
            return Collections.singletonMap("surplusQuota", 14);
        });
        ActivityController<ContainerActivity> controller = settings();
        // The page is destroyed while the request is held; countDown then releases the reply and
        // settle runs whatever it triggers. There is no assertion: the test passes if nothing
        // throws.
        controller.pause().stop().destroy();
        left.countDown();
        AppRun.settle();
    }
}
