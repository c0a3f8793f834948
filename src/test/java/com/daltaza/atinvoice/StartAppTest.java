/*
 * Runs the whole app once under Robolectric against an in-process StubServer. It registers one
 * user on the server, resets the stored preferences to a first run, opens the launcher screen and
 * answers the splash's permission requests. It then pages through the guide dialog, logs in
 * through LoginActivity and visits each of the five main tabs, printing what every screen shows.
 * Each step finds its screen through the intent the previous step started, so the steps only work
 * in this order. tearDown settles the app's outstanding calls before the server stops.
 */
package com.daltaza.atinvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.login.LoginActivity;
import com.daltaza.atinvoice.module.splash.GuidePagerAdapter;
import com.daltaza.atinvoice.module.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import stub.server.StubServer;

/**
 * Starts the app as Android does (the application, then the launcher screen) against the backend
 * stand-in, and prints what each screen shows on the way from the splash and its first-run guide
 * through login, with a user registered on the stand-in, to the five main tabs. It is the README's
 * start command: mvn -B -q test -Dtest=StartAppTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * Kept in a field so that tearDown can stop the server even when an assertion fails partway
     * through the test.
     */
    private StubServer server;

    /**
     * Prints a heading, then AppRun.shows' listing of the visible views under root, one per line;
     * standard output is where the run's walkthrough appears.
     */
    private static void screen(String title, View root) {
        System.out.println("\n=== " + title);
        System.out.print(AppRun.shows(root));
    }

    /**
     * Runs after the test whether it passed or failed, so the port and the server property are
     * released for whatever runs next.
     */
    @After
    public void tearDown() {
        AppRun.stopServer(server);
    }

    @Test
    public void startTheApp() throws Exception {
        // Port 0 lets the system pick a free port, and FileDownloader.SERVER_PROPERTY is set
        // before any app code makes a call.
        server = AppRun.startServer();
        // The login step below types these same credentials; if they differ, LoginActivity gets a
        // failure and no MainTabActivity intent ever comes.
        AppRun.addUser(server, "13800000000", "secret1", "Li Lei");
        System.out.println("\nThe backend stand-in has a user: phone 13800000000, password secret1");
        // true stores SP_IS_FIRST_ENTRY as a first run, the state in which this test expects the
        // guide dialog after the permissions.
        AppRun.freshInstall(true);

        Application app = RuntimeEnvironment.getApplication();
        // There is no @Config override here, so Robolectric creates the application class the
        // manifest names, unlike ApiEndpointsTest.
        assertTrue(app instanceof FeiKongBaoApplication);
        System.out.println("=== " + app.getClass().getSimpleName() + " created");
        // The launcher intent is resolved from the manifest, and the next assertion checks that it
        // leads to SplashActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = AppRun.open(launcher);
        assertTrue(splash instanceof SplashActivity);
        screen("SplashActivity (launcher)", splash.getWindow().getDecorView());

        // After 1.5 s the splash asks for its two permission groups.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Two passes, one for each request. Each answerPermissions call takes the next permission
        // intent, grants it and delivers the result.
        for (int group = 0; group < 2; group++) {
            System.out.println("\n=== Permission dialog: " + Arrays.toString(AppRun.answerPermissions(splash, true)) + " -> allow");
        }

        // The guide is expected to be the most recent dialog shown once both permission answers
        // have been handled.
        Dialog guide = ShadowDialog.getLatestDialog();
        ViewPager pages = guide.findViewById(R.id.guide);
        assertEquals(4, pages.getAdapter().getCount());
        for (int page = 0; page < 4; page++) {
            pages.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Pages are taken from the adapter's views list by index, because the ViewPager's own
            // children need not be in page order.
            View shown = ((GuidePagerAdapter) pages.getAdapter()).views.get(page);
            ImageView picture = shown.findViewById(R.id.guide_image);
            screen("First-run guide, page " + (page + 1) + " of 4: picture "
                    + app.getResources().getResourceEntryName(shadowOf(picture.getDrawable()).getCreatedFromResId()), shown);
        }
        System.out.println("  -> tap the button of the last page");
        // click requires a shown, sized view. This only holds because the loop left index 3 as the
        // current page.
        AppRun.click(((GuidePagerAdapter) pages.getAdapter()).views.get(3).findViewById(R.id.guide_btn));

        // nextScreen keeps running the main looper until the guide's button has started an
        // activity.
        Intent next = AppRun.nextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = AppRun.open(next);
        screen("LoginActivity", login.getWindow().getDecorView());
        System.out.println("  -> type 13800000000 and secret1, tap Log in");
        AppRun.type(login, R.id.et_mobile, "13800000000");
        AppRun.type(login, R.id.et_pws, "secret1");
        // The login request goes over HTTP to StubServer, and its answer arrives on the main
        // looper, which the next nextScreen call keeps running.
        AppRun.click(login, R.id.btnLogin);

        next = AppRun.nextScreen();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // open runs setup(), so the activity is created, started and resumed before its tab host
        // is read.
        MainTabActivity main = AppRun.open(next);
        FragmentTabHost tabs = main.findViewById(R.id.tabHost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        for (int tab = 0; tab < 5; tab++) {
            tabs.setCurrentTab(tab);
            // The tab's fragment is committed through the main looper, so waitFor idles it until
            // tabcontent holds a fragment.
            AppRun.waitFor("tab " + tab, () -> main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) != null);
            // Waits until the tab's HTTP calls and pool work have ended and their answers are
            // handled, so the printout shows loaded content rather than a loading state.
            AppRun.settle();
            String label = ((TextView) tabs.getTabWidget().getChildTabViewAt(tab).findViewById(R.id.tvMainTabItem)).getText().toString();
            screen("MainTabActivity, tab " + tab + " \"" + label + "\" ("
                    + main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent).getClass().getSimpleName() + ")",
                    main.findViewById(android.R.id.tabcontent));
        }
        // The tab widget alone, which lists the five tab labels.
        screen("MainTabActivity, tab bar", tabs.getTabWidget());
    }
}
