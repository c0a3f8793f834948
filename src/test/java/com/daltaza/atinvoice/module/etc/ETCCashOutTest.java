/*
 * Drives the ETC reward screens against an in-process server that each test gets fresh: setUp logs
 * a user in and gives them two rewards, one credited and one still pending, and tearDown stops it.
 * The main test walks home › reward records › cash-out mode › bank card › confirm › cashing out,
 * passing each started intent to the next screen through next, then opens the records again to
 * check the new row and the zero balance. The other tests cover the home's messages after a return
 * to the screen and a bank card form left incomplete.
 */
package com.daltaza.atinvoice.module.etc;

import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.EtcRoutes;
import stub.server.Store;

/** The ETC home, its reward records and a cash-out. */
@RunWith(RobolectricTestRunner.class)
public class ETCCashOutTest {

    /**
     * Rebuilt for each test in setUp, so no server state carries over from one test to the next.
     */
    private StandIn standIn;
    /**
     * Kept as a field because setUp passes its tel to the reward routes after logging in.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        user = standIn.user("13900000101", "Li Lei");
        standIn.logIn(user);
        // A friend's card was activated: 50 yuan credited; another is still being processed.
        EtcRoutes.of(standIn.server).reward(user.tel, "Han Meimei", "Beijing", 50, 2);
        EtcRoutes.of(standIn.server).reward(user.tel, "Wang Wu", "Tianjin", 30, 0);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Peeks until the activity has started something, asserts the intent names the expected class,
     * then builds and sets up that class from the same intent so its extras reach it. The intent
     * is consumed, so a later call on the same activity sees the following start; a different
     * class fails with an AssertionError.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Peeks rather than takes, so waiting leaves the intent in place for the next line.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void cashOutToBankCardIsRecordedAndListedInRewardRecords() {
        ETCHomeActivity home = Robolectric.buildActivity(ETCHomeActivity.class).setup().get();
        // The label is filled only once the home's data arrives. Of the two seeded rewards, only
        // the credited 50 counts and the pending 30 does not, so the label reads the 50 form.
        waitFor(() -> home.getString(R.string.cash_out_x_yuan, "50").equals(home.tvCashOutMoney.getText().toString()));
        AppRun.click(home.tvMore);
        ETCRewardRecordActivity records = next(home, ETCRewardRecordActivity.class);
        // The records screen shows the same 50 as still not cashed out.
        waitFor(() -> "50".equals(records.tvNotCashedOutMoney.getText().toString()));

        AppRun.click(records.tvCashOutNow);
        ETCCashOutModeSelectionActivity mode = next(records, ETCCashOutModeSelectionActivity.class);
        AppRun.click(mode.findViewById(R.id.llBankAccount));
        EtcBankCardNumberInputActivity input = next(mode, EtcBankCardNumberInputActivity.class);
        // The three fields are set directly on their items rather than typed; the card number has
        // no spaces.
        input.bankNameItem.setRightEditText("China Merchants Bank");
        input.bankNumberItem.setRightEditText("6225880012345678");
        input.openBankItem.setRightEditText("Beijing Branch");
        AppRun.click(input.findViewById(R.id.tvNext));
        ETCCashOutConfirmInfoActivity confirm = next(input, ETCCashOutConfirmInfoActivity.class);
        AppRun.click(confirm.findViewById(R.id.tvConfirmAndCashOut));
        // Only the start of the cashing-out screen is checked, so the built activity is not kept.
        next(confirm, ETCCashingOutActivity.class);

        // A fresh records screen with no intent, so its data is loaded again after the cash-out.
        ETCRewardRecordActivity after = Robolectric.buildActivity(ETCRewardRecordActivity.class).setup().get();
        // Three rows are expected, one more than the two rewards seeded in setUp; the adapter can
        // be null until the first answer, hence the null check.
        waitFor(() -> after.recycleAwardRecord.getAdapter() != null && after.recycleAwardRecord.getAdapter().getItemCount() == 3);
        // The whole 50 was cashed out, which leaves 0 and turns the cash-out button off.
        assertEquals("0", after.tvNotCashedOutMoney.getText().toString());
        assertFalse(after.tvCashOutNow.isEnabled());
        RecyclerView list = after.recycleAwardRecord;
        // Idling lets the RecyclerView lay out its rows, without which getChildAt(0) could be
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = list.getChildAt(0).findViewById(R.id.tvStatus);
        TextView money = list.getChildAt(0).findViewById(R.id.tvMoney);
        // The first row is the cash-out itself: in review, for 50.
        assertEquals(after.getString(R.string.etc_status_in_review), status.getText().toString());
        assertEquals("50", money.getText().toString());
    }

    @Test
    public void processedMessagesShowOnceAfterComingBack() {
        // The controller is kept so the test can drive the home through a later pause and resume.
        ActivityController<ETCHomeActivity> screen = Robolectric.buildActivity(ETCHomeActivity.class).setup();
        ETCHomeActivity home = screen.get();
        waitFor(() -> home.vf.getChildCount() == 2);
        // The user leaves the home and comes back; onResume loads the messages again.
        screen.pause().stop().restart().start().resume();
        AppRun.settle();
        // Still two, not four, so the load on resume replaces the first load's views instead of
        // adding to them.
        assertEquals(2, home.vf.getChildCount());
    }

    @Test
    public void incompleteBankCardIsRefused() {
        // The amount extra is given here because the screen is opened directly rather than from
        // the mode selection.
        EtcBankCardNumberInputActivity input = Robolectric.buildActivity(EtcBankCardNumberInputActivity.class,
                new Intent().putExtra("cash_out_money", "50")).setup().get();
        input.bankNameItem.setRightEditText("China Merchants Bank");
        // A number of spaces only is expected to count as missing, the same as an empty field.
        input.bankNumberItem.setRightEditText("   ");
        input.openBankItem.setRightEditText("Beijing Branch");
        AppRun.click(input.findViewById(R.id.tvNext));
        assertEquals(input.getString(R.string.info_not_completed), ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the refusal also keeps the user on the form.
        assertNull(shadowOf(input).getNextStartedActivity());
    }
}
