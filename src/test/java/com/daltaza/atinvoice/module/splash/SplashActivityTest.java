/*
 * Launches the app through its package launcher intent against a StubServer and follows what the
 * splash screen opens. launch() advances the main looper 1.5 s so the splash reaches its
 * permission requests. Tests that grant answer two requests; the refusal test answers only the
 * first. The tests cover a first run showing the guide and then login, a saved user going straight
 * to MainTabActivity, a refusal leaving a toast and no next screen, and a server release with a
 * higher version opening NewVersionActivity after login. SpUtils is written and read directly to
 * set up and check stored state.
 */
package com.daltaza.atinvoice.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.NewVersionInfo;
import com.daltaza.atinvoice.model.UserInfo;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.login.LoginActivity;
import com.daltaza.atinvoice.module.login.NewVersionActivity;
import com.daltaza.atinvoice.utils.common.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.server.StubServer;

/** Opening the app, and an update on offer: the launcher screen as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer(server);
    }

    /** Launches the app and lets the splash's 1.5 s pass, up to its first permission dialog. */
    private Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = AppRun.open(launcher);
        // idleFor runs the tasks posted to the main looper that fall due within 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    @Test
    public void firstRunSavesTheDeviceShowsTheGuideOnceThenOpensLogin() {
        AppRun.freshInstall(true);
        // Clears the stored active uid so the test can check that launching writes a new one.
        SpUtils.putString("SP_ACTIVE_UID", "");
        Activity splash = launch();
        AppRun.answerPermissions(splash, true);
        AppRun.answerPermissions(splash, true);
        // Once both permissions are granted, a non-empty uid has been saved.
        assertFalse(SpUtils.getString("SP_ACTIVE_UID").isEmpty());

        Dialog guide = ShadowDialog.getLatestDialog();
        ViewPager pages = guide.findViewById(R.id.guide);
        // The guide has four pages, and its button is hidden on the first.
        assertEquals(4, pages.getAdapter().getCount());
        GuidePagerAdapter adapter = (GuidePagerAdapter) pages.getAdapter();
        assertEquals(View.GONE, adapter.views.get(0).findViewById(R.id.guide_btn).getVisibility());
        pages.setCurrentItem(3);  // swiped to the last page
        // The button on the page at index 3 closes the guide.
        AppRun.click(adapter.views.get(3).findViewById(R.id.guide_btn));

        assertFalse(guide.isShowing());
        // Closing the guide clears the first-entry flag.
        assertFalse(SpUtils.isFirstEntry());
        assertEquals(LoginActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLoggedInUserGoesStraightToTheTabs() {
        AppRun.freshInstall(false);
        // A saved user with a phone number and login token counts as logged in: no dialog shows
        // and the tabs open next.
        UserInfo user = new UserInfo();
        user.setTel("13800000010");
        user.setLoginToken("token");
        SpUtils.saveUserInfo(user);
        Activity splash = launch();
        AppRun.answerPermissions(splash, true);
        AppRun.answerPermissions(splash, true);

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainTabActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
    }

    @Test
    public void refusingThePhonePermissionStopsWithATip() {
        AppRun.freshInstall(false);
        Activity splash = launch();
        // Refuses the first request, so no second request is answered.
        AppRun.answerPermissions(splash, false);

        assertEquals(splash.getString(R.string.restart_after_granted_permission), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The splash stays open and starts nothing.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aHigherServerVersionOpensTheUpdateScreen() {
        AppRun.freshInstall(false);
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("version", "9.9.9");
        // The ";" in the description becomes a line break on the update screen, so "Faster;Fewer
        // bugs" shows as two lines.
        release.put("description", "Faster;Fewer bugs");
        release.put("downLoadUrl", "https://service.invoicehub.example/app.apk");
        // With mustUpdate set, the wait view is hidden and back leaves the update screen open.
        release.put("mustUpdate", true);
        server.store.release = release;
        Activity splash = launch();
        AppRun.answerPermissions(splash, true);
        AppRun.answerPermissions(splash, true);
        // Login is started first, and the update screen is the next intent after it.
        assertEquals(LoginActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());

        Intent update = AppRun.nextScreen();
        assertEquals(NewVersionActivity.class.getName(), update.getComponent().getClassName());
        // The release reaches the screen as a NewVersionInfo in the "newVersion" extra.
        assertEquals("9.9.9", ((NewVersionInfo) update.getSerializableExtra("newVersion")).getVersion());
        NewVersionActivity screen = AppRun.open(update);
        assertEquals("Faster\nFewer bugs", ((android.widget.TextView) screen.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.wait).getVisibility());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // Sure opens the release's download address with ACTION_VIEW.
        AppRun.click(screen, R.id.btn_sure);
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://service.invoicehub.example/app.apk", browser.getDataString());
    }
}
