/*
 * Checks that a sign-in appears in the WeCoin history. setUp logs a new user in on a fresh
 * StandIn, and tearDown stops it. The test signs in from the coins screen, then builds
 * WeCoinDetailActivity from the intent the detail link starts and reads the adapter of its first
 * tab. The single record must show an amount of 1, a consumpType of 0 and a surplus of 1. For a
 * user who started at zero, that means the balance after the sign-in equals the sign-in itself.
 */
package com.daltaza.atinvoice.module.wecoins.wecoindetail;

import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.WeCoinDetail;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.wecoins.mycoins.MyWeCoinsFragment;
import com.daltaza.atinvoice.module.wecoins.mycoins.MyWeCoinsFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The WeCoin history. */
@RunWith(RobolectricTestRunner.class)
public class WeCoinDetailActivityTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        // Logging in here means every test in the class starts with this user signed in.
        standIn.logIn(standIn.user("13800000001", "Li Lei"));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void theHistoryListsTheSignIn() {
        MyWeCoinsFragment coins = MyWeCoinsFragmentTest.openMyWeCoins();
        AppRun.click(coins.getView().findViewById(R.id.tvSignToGetWecoins));
        // Waiting for isSelected keeps the history from loading before the sign-in is recorded.
        waitFor(coins::isSelected);

        AppRun.click(coins.getView().findViewById(R.id.tvWeCoinDetail));
        Intent next = shadowOf(coins.getActivity()).getNextStartedActivity();
        WeCoinDetailActivity detail = Robolectric.buildActivity(WeCoinDetailActivity.class, next).setup().get();
        // The first tab, everything.
        List<Fragment> tabs = detail.getSupportFragmentManager().getFragments();
        // Taking index 0 relies on the first tab's fragment being first in the manager's list;
        // getOriginAdapter gives the list's own adapter, which the test casts.
        WeCoinDetailAdapter all = (WeCoinDetailAdapter) ((WeCoinDetailFragment) tabs.get(0)).recycleWeCoinDetail.getOriginAdapter();
        waitFor(() -> all.getItemCount() == 1);
        WeCoinDetail signIn = all.getItem(0);
        assertEquals(1, signIn.getAmount());
        assertEquals(0, signIn.getConsumpType());
        assertEquals(1, signIn.getSurplusMicrocoin());
    }
}
