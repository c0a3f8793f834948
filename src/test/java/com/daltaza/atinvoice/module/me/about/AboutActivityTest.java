/*
 * Follows the path from the me tab to About and then to the privacy policy, with one user logged
 * in before each test. The tabs start at position 4, the me tab, which is found by its fragment
 * tag, the string R.string.me. Settle lets it finish loading before the about row is clicked, and
 * each next screen is built from the intent the previous one started.
 */
package com.daltaza.atinvoice.module.me.about;

import static com.daltaza.atinvoice.module.billaccount.StandIn.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.me.MeFragment;
import com.daltaza.atinvoice.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About, and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        standIn.logIn(standIn.user("13800000001", "Li Lei"));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void thePrivacyPolicyOpensInTheWebPage() {
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("position", 4)).setup().get();
        settle();
        MeFragment me = (MeFragment) tabs.getSupportFragmentManager().findFragmentByTag(tabs.getString(R.string.me));
        AppRun.click(me.getView().findViewById(R.id.about));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();

        AppRun.click(about.findViewById(R.id.privatePolicy));
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The privacy entry must start WebViewActivity with the page's fixed address in the url
        // extra, compared character for character.
        assertEquals("https://service.app.example/extra/HtmlPage/AppPrivate.html", page.getStringExtra("url"));
    }
}
