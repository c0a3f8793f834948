package com.daltaza.atinvoice.module.billaccount.list.todo;

import static com.daltaza.atinvoice.base.activitynew.FragmentHost.host;
import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.report.ReportStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

/** The to-do list of reports awaiting the user's approval, and its batch approval button. */
@RunWith(RobolectricTestRunner.class)
public class TodoBillAccountListFragmentTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        Store.User creator = standIn.user("13900000901", "Li Lei");
        standIn.logIn(creator);
        String code = ReportStandIn.submit(ReportStandIn.report(standIn, 30, null));
        standIn.logIn(standIn.user("13900000902", "Han Meimei"));
        // Opening the report as the second user is the step this test relies on to put it on that
        // user's to-do list.
        ReportStandIn.open(code);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void listsReportsToApproveAndOpensBatchApproval() {
        TodoBillAccountListFragment page = host(TodoBillAccountListFragment.initSearchView());
        ListView list = page.getView().findViewById(R.id.lv_unamortized);
        // The list's adapter is wrapped with header views; the inner count must reach 1, and the
        // cast fails if it is not a HeaderViewListAdapter.
        waitFor(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);

        AppRun.click(page.tvBatchApproval);
        // The next started activity is the one launched by the batch approval tap.
        Intent batch = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), batch.getComponent().getClassName());
        assertEquals(21, batch.getIntExtra("resId", 0));
    }
}
