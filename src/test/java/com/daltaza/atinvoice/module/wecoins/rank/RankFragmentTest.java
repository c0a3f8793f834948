/*
 * Checks the WeCoin ranking against a StandIn server that is built in setUp and stopped in
 * tearDown. Two users are registered, and the one not logged in is credited 30 straight on the
 * server. The logged-in user signs in through the coins screen, and the test opens the rank screen
 * from there and waits for both rows. Row 0 must hold the larger total and row 1 the smaller one,
 * and totals are compared as strings.
 */
package com.daltaza.atinvoice.module.wecoins.rank;

import static com.daltaza.atinvoice.module.billaccount.StandIn.settle;
import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.wecoins.mycoins.MyWeCoinsFragment;
import com.daltaza.atinvoice.module.wecoins.mycoins.MyWeCoinsFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import stub.server.WeCoinRoutes;

/** The WeCoin ranking. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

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
    public void theRankOrdersUsersByCoins() {
        Store.User me = standIn.user("13800000001", "Li Lei");
        Store.User other = standIn.user("13800000002", "Han Meimei");
        WeCoinRoutes.of(standIn.server).add(other, 30, "任务奖励");
        standIn.logIn(me);
        MyWeCoinsFragment coins = MyWeCoinsFragmentTest.openMyWeCoins();
        // My sign-in earns 1, fewer than the other user's 30.
        AppRun.click(coins.getView().findViewById(R.id.tvSignToGetWecoins));
        // isSelected turning true is taken as the sign-in having finished, so the rank request
        // made later already counts that coin.
        waitFor(coins::isSelected);

        AppRun.click(coins.getView().findViewById(R.id.tvRank));
        // The rank click only records an intent; building ContainerActivity from it is what starts
        // the rank screen.
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(coins.getActivity()).getNextStartedActivity()).setup().get();
        RankFragment rank = (RankFragment) container.getSupportFragmentManager().findFragmentByTag("tag");
        RankAdapter rows = (RankAdapter) rank.recycleRank.getOriginAdapter();
        // Ordering is only checked once both users are in the adapter, so the test never asserts
        // on a half-filled list.
        waitFor(() -> rows.getItemCount() == 2);
        settle();
        // Expecting 30 ahead of 1 shows the list is sorted by coin total, highest first, and not
        // by the order users were created in.
        assertEquals("Han Meimei", rows.getItem(0).getName());
        assertEquals("30", rows.getItem(0).getSumAmount());
        assertEquals("Li Lei", rows.getItem(1).getName());
        assertEquals("1", rows.getItem(1).getSumAmount());
    }
}
