/*
 * Drives the gift flow through the real screens under Robolectric, against a StandIn that setUp
 * builds and tearDown stops for each test. The test credits the user and records one exchange
 * through WeCoinRoutes before logging in. It then opens the coins screen, follows the gift link
 * into a ContainerActivity, taps the only gift row and reads the card number from the dialog that
 * opens.
 */
package com.daltaza.atinvoice.module.wecoins.mygift;

import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.wecoins.mycoins.MyWeCoinsFragment;
import com.daltaza.atinvoice.module.wecoins.mycoins.MyWeCoinsFragmentTest;
import com.daltaza.atinvoice.view.dialogfragment.CommonDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import stub.server.WeCoinRoutes;

/** My gifts. */
@RunWith(RobolectricTestRunner.class)
public class MyGiftFragmentTest {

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
    public void aGiftShowsItsCardInTheDetails() {
        Store.User me = standIn.user("13800000001", "Li Lei");
        WeCoinRoutes.of(standIn.server).add(me, 100, "任务奖励");
        // Bought in the shop of tab 2.
        WeCoinRoutes.of(standIn.server).exchange(me, "咖啡卡", 80, 1);
        // Logging in after the server data is in place means every list loaded below already holds
        // the exchange.
        standIn.logIn(me);
        MyWeCoinsFragment coins = MyWeCoinsFragmentTest.openMyWeCoins();

        AppRun.click(coins.getView().findViewById(R.id.tvMyGift));
        // The click only records an intent on the shadow activity; building ContainerActivity from
        // getNextStartedActivity is what brings the gift screen up, and setup() runs it through
        // create, start and resume.
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(coins.getActivity()).getNextStartedActivity()).setup().get();
        MyGiftFragment gifts = (MyGiftFragment) container.getSupportFragmentManager().findFragmentByTag("tag");
        MyGiftListAdapter grid = (MyGiftListAdapter) gifts.recycleMyGift.getOriginAdapter();
        // The gift list fills later than the screen opens, so the test polls until exactly the one
        // exchanged gift is in the adapter before touching row 0.
        waitFor(() -> grid.getItemCount() == 1);

        // Idling the main looper lets the RecyclerView lay out its rows; until then
        // findViewHolderForAdapterPosition(0) can return null.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(gifts.recycleMyGift.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root));
        // The dialog lives in the platform fragment manager, not the support one, and the click
        // may only post its transaction, hence the wait.
        waitFor(() -> container.getFragmentManager().findFragmentByTag(CommonDialogFragment.TAG) != null);
        DialogFragment dialog = (DialogFragment) container.getFragmentManager().findFragmentByTag(CommonDialogFragment.TAG);
        // Running pending transactions makes the dialog fragment build its Dialog, so getDialog()
        // is not null on the next line.
        container.getFragmentManager().executePendingTransactions();
        TextView cardNo = dialog.getDialog().findViewById(R.id.tvCardNo);
        // Passes whenever a run of 16 digits appears anywhere in the text, so a label before or
        // after the number does not matter.
        assertTrue(cardNo.getText().toString().matches(".*\\d{16}.*"));
    }
}
