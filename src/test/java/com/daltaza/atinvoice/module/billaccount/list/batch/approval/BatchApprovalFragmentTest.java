/*
 * Sets up two submitted reports from the creator, of 30 and 40, and has the approver open both by
 * apply code. The test then shows the batch page in ContainerActivity with resId 21, selects all
 * and agrees. The outcome is checked twice. First comes the toast text with the success and
 * failure counts. Then, logged back in as the creator, each report's approval flow must end with a
 * step naming the approver with applyStatus 1.
 */
package com.daltaza.atinvoice.module.billaccount.list.batch.approval;

import static com.daltaza.atinvoice.module.billaccount.StandIn.settle;
import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.report.ReportStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;

/** Approving several reports at once, on the page the to-do list's batch button opens. */
@RunWith(RobolectricTestRunner.class)
public class BatchApprovalFragmentTest {

    private StandIn standIn;
    private Store.User creator;
    private Store.User approver;
    /**
     * The uuids of the two reports are kept for the final check after logging back in as the
     * creator.
     */
    private String first;
    private String second;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        creator = standIn.user("13900000401", "Li Lei");
        approver = standIn.user("13900000402", "Han Meimei");
        standIn.logIn(creator);
        first = ReportStandIn.report(standIn, 30, null);
        second = ReportStandIn.report(standIn, 40, null);
        String firstCode = ReportStandIn.submit(first);
        String secondCode = ReportStandIn.submit(second);
        // The approver opens both shared reports, which puts them on the approver's list.
        standIn.logIn(approver);
        ReportStandIn.open(firstCode);
        ReportStandIn.open(secondCode);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static int count(ListAdapter adapter) {
        // Unwraps a HeaderViewListAdapter so header and footer views are not counted; any other
        // adapter's count is used as is.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    @Test
    public void agreeingToAllApprovesBothReports() {
        // BaseBillAccountListFragment's batch button: ContainerActivity.start(context, 21).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("resId", 21);
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        BatchApprovalFragment page = (BatchApprovalFragment) container.getSupportFragmentManager().findFragmentByTag("tag");
        // The adapter is null until the list loads, and the count must reach both reports.
        waitFor(() -> page.mLvBooking.getAdapter() != null && count(page.mLvBooking.getAdapter()) == 2);

        AppRun.click(page.tvSelectAll);
        // ButterKnife takes one click per frame.
        settle();
        AppRun.click(page.tvAgree);
        // Waits for the exact toast text the page shows for two successes and no failures.
        waitFor(() -> "成功2条，失败0条".equals(ShadowToast.getTextOfLatestToast()));

        // Switches back so the detail calls run as the reports' creator.
        standIn.logIn(creator);
        for (String uuid : new String[]{first, second}) {
            RequestParams params = new RequestParams();
            params.put("uuid", uuid);
            JsonObject detail = ReportStandIn.call(callback -> ApiEndpoints.getImburseRecord(params, callback));
            JsonArray flow = detail.getAsJsonArray("approvalFlow");
            // The last flow step is the latest action; an empty flow would throw here at index -1.
            JsonObject last = flow.get(flow.size() - 1).getAsJsonObject();
            assertEquals(approver.uuid, last.getAsJsonObject("approver").get("uuid").getAsString());
            assertEquals(1, last.get("applyStatus").getAsInt());
        }
    }
}
