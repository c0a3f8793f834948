/*
 * Reaches MyWeCoinsFragment the way the app does. MainTabActivity is opened at position 4,
 * MeFragment's my-WeCoin entry is clicked, and the ContainerActivity it starts is built from that
 * intent. openMyWeCoins returns the fragment tagged "tag", and a logged-in user is set up before
 * each test. The tests check that a sign-in adds one coin and a second one that day adds none,
 * that the sign-in day row gets a width, and that the rules and exchange entries open a web page
 * and the shop tab carrying the user's login token. settle and waitFor let loads that finish later
 * complete before assertions run.
 */
package com.daltaza.atinvoice.module.wecoins.mycoins;

import static com.daltaza.atinvoice.module.billaccount.StandIn.settle;
import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.MeFragment;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.webview.TicketForGoodsFragment;
import com.daltaza.atinvoice.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My WeCoins, from tab 4, and the pages it leads to for exchanging them. */
@RunWith(RobolectricTestRunner.class)
public class MyWeCoinsFragmentTest {

    /**
     * Created in setUp with a logged-in user, and stopped in tearDown.
     */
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

    /** Tab 4 › my WeCoins, as MeFragment opens it. */
    public static MyWeCoinsFragment openMyWeCoins() {
        // The "position" extra of 4 selects tab 4.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("position", 4);
        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
        // settle lets the tab fragments attach before MeFragment is looked up by the R.string.me
        // tag.
        settle();
        MeFragment me = (MeFragment) tabs.getSupportFragmentManager().findFragmentByTag(tabs.getString(R.string.me));
        AppRun.click(me.getView().findViewById(R.id.tvMyWeCoin));
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        // Builds the container from the started intent, and settle lets it add its fragment.
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        settle();
        return (MyWeCoinsFragment) container.getSupportFragmentManager().findFragmentByTag("tag");
    }

    @Test
    public void signingInAddsCoinsOnceADay() {
        MyWeCoinsFragment coins = openMyWeCoins();
        // Starts from a balance of "0" with the sign-in button enabled.
        waitFor(() -> "0".contentEquals(coins.tvWeCoinAmount.getText()) && coins.tvSignToGetWecoins.isEnabled());

        AppRun.click(coins.tvSignToGetWecoins);
        // Waits until the fragment's isSelected() returns true, then closes the reward pop-up.
        waitFor(coins::isSelected);
        // The reward pop-up; closing it reloads the status.
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ivClose));
        // After the close, the balance reads "1" and sign-in is disabled.
        waitFor(() -> "1".contentEquals(coins.tvWeCoinAmount.getText()));
        assertFalse(coins.tvSignToGetWecoins.isEnabled());

        // A second sign-in the same day, sent anyway, is refused and adds nothing.
        AppRun.click(coins.tvSignToGetWecoins);
        // The refusal is shown as a toast, so the test waits for any toast to appear.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // onResume is called directly to reload the status, and settle lets the reload finish; the
        // balance is still "1".
        coins.onResume();
        settle();
        assertEquals("1", coins.tvWeCoinAmount.getText().toString());
    }

    /** The row of sign-in days, wrap_content in the layout, is as wide as the room it is given. */
    @Test
    public void theSignInDaysAreShown() {
        MyWeCoinsFragment coins = openMyWeCoins();
        // The row gets children only after the days load, and settle lets layout give it a width.
        waitFor(() -> coins.continuousSignView.getChildCount() > 0);
        settle();
        assertTrue(coins.continuousSignView.getWidth() > 0);
    }

    /** Exchanging them: the rules open in the app's web page; "go to exchange" opens tab 2, the shop, as this user. */
    @Test
    public void theRulesAndTheShopOpenAsWebPages() {
        MyWeCoinsFragment coins = openMyWeCoins();
        // tvRight opens the rules in a WebViewActivity.
        AppRun.click(coins.tvRight);
        WebViewActivity rules = AppRun.open(shadowOf(coins.getActivity()).getNextStartedActivity());
        assertEquals("https://www.rewards.example/marketing-rule.html", shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl());

        AppRun.click(coins.tvGoToExchange);
        MainTabActivity tabs = AppRun.open(shadowOf(coins.getActivity()).getNextStartedActivity());
        TicketForGoodsFragment shop = (TicketForGoodsFragment) tabs.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        WebView page = shop.getView().findViewById(R.id.webView);
        // The shop address ends with the login token of the stored user.
        assertEquals("https://service.app.example/h5/onlineshop2/#/?token=" + SpUtils.getUserInfo().getLoginToken(),
                shadowOf(page).getLastLoadedUrl());
        // Lets the shop tab's pending work run before tearDown.
        settle();
    }
}
