/*
 * Checks tab 3's report home, a BillAccountFragment hosted in ContainerActivity. The tests read
 * its child fragments by index: 0 for the user's own reports and 1 for those awaiting the user's
 * approval. Data is prepared through StandIn as the owner. In the approval test, the owner submits
 * a report, then the approver opens it by apply code before opening the home. Rows are counted
 * without headers and footers and polled after each change.
 */
package com.daltaza.atinvoice.module.billaccount.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Store;

/** Tab 3's report lists and a new report from them. */
@RunWith(RobolectricTestRunner.class)
public class BillAccountFragmentTest {

    private StandIn standIn;
    /**
     * Both users are built in setUp but not logged in, so each test chooses who acts.
     */
    private Store.User owner;
    private Store.User approver;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        owner = standIn.user("13800000021", "Li Lei");
        approver = standIn.user("13800000022", "Han Meimei");
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Opens the report home as tab 3's "bill accounts" item does. */
    private static BillAccountFragment openReports() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        intent.putExtra("resId", R.id.billAccountItem);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        StandIn.settle();
        // ContainerActivity's fragment is found under the tag "tag".
        return (BillAccountFragment) activity.getSupportFragmentManager().findFragmentByTag("tag");
    }

    private static BillAccountListFragment list(BillAccountFragment home, int status) {
        // Child fragment index is taken as the list status, 0 for mine and 1 for approvals, which
        // depends on the order the home adds them.
        return (BillAccountListFragment) home.getChildFragmentManager().getFragments().get(status);
    }

    private static int rows(BillAccountListFragment list) {
        // Data rows only, with header and footer views subtracted.
        return list.mLvBooking.getAdapter().getCount() - list.mLvBooking.getHeaderViewsCount() - list.mLvBooking.getFooterViewsCount();
    }

    @Test
    public void myReportsListAndOneIsDeleted() {
        standIn.logIn(owner);
        QuickAccount taxi = standIn.entry(12.5, "2024-05-01", "Taxi");
        QuickAccount meal = standIn.entry(7.5, "2024-05-01", "Meal");
        standIn.report("Trip", taxi);
        standIn.report("Dinner", meal);

        BillAccountListFragment mine = list(openReports(), 0);
        StandIn.waitFor(() -> rows(mine) == 2);
        // Menu item 0 on the first data row, confirmed through the dialog, removes one of the two
        // reports.
        AppRun.clickMenuItem(mine.mLvBooking, mine.mLvBooking.getHeaderViewsCount(), 0);
        StandIn.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);
        StandIn.waitFor(() -> rows(mine) == 1);
    }

    @Test
    public void reportSentToMeListsUnderMyApprovalsAndOpens() {
        standIn.logIn(owner);
        String uuid = standIn.report("Trip", standIn.entry(12.5, "2024-05-01", "Taxi"));
        // The apply code returned here is what the approver opens the report by.
        String code = standIn.submit(uuid);
        // The approver opens the shared card (the report by its apply code), then tab 3.
        standIn.logIn(approver);
        Intent card = new Intent(RuntimeEnvironment.getApplication(), BillAccountDetailActivity.class);
        card.putExtra("applyCode", code);
        // Only the effect of opening matters; the built activity is not kept.
        Robolectric.buildActivity(BillAccountDetailActivity.class, card).setup();
        StandIn.settle();

        BillAccountFragment home = openReports();
        StandIn.click(home.tvMyApproval);
        BillAccountListFragment approvals = list(home, 1);
        StandIn.waitFor(() -> rows(approvals) == 1);
        // The approver owns no reports, so list 0 stays empty while list 1 holds the owner's
        // report.
        assertEquals(0, rows(list(home, 0)));
        AppRun.clickRow(approvals.mLvBooking, approvals.mLvBooking.getHeaderViewsCount());
        Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(BillAccountDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail is opened by the same uuid that report() returned.
        assertEquals(uuid, opened.getStringExtra("uuid"));
    }

    @Test
    public void plusOpensABlankReport() {
        standIn.logIn(owner);
        BillAccountFragment home = openReports();
        StandIn.click(home.tvRight);
        Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
        BillAccountDetailActivity report = Robolectric.buildActivity(BillAccountDetailActivity.class, opened).setup().get();
        // Waits for a title and the applicant prefilled with the owner's name before reading the
        // total.
        StandIn.waitFor(() -> report.getTitle() != null && "Li Lei".equals(((android.widget.EditText) report.findViewById(R.id.etApplicant)).getText().toString()));
        // A report with no entries totals zero, shown with the currency sign and two decimals.
        assertEquals("¥0.00", ((android.widget.TextView) report.findViewById(R.id.tvTotalMoney)).getText().toString());
    }
}
