/*
 * Checks that an expense report booked to a team shows in that team's bill account list and opens
 * its detail. TeamStandIn creates Alice's team, then the test saves a report with the team's id
 * through ApiEndpoints.addImburseRecord, as the report screen does. The test then goes from the
 * team's member list to the list page hosted in ContainerActivity. The first row after the list
 * headers must be titled with Alice's name, and tapping it must start BillAccountDetailActivity.
 */
package com.daltaza.atinvoice.module.me.team.view;

import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.click;
import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.ApiCallback;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.req.ReqBillAccountDetail;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Store;

/** A team's expense reports: team › team bill accounts. */
@RunWith(RobolectricTestRunner.class)
public class TeamBillAccountListFragmentTest {

    private TeamStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new TeamStandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void reportBookedToTheTeamListsAndOpens() throws Exception {
        Store.User alice = standIn.user("13800000001", "Alice");
        String teamId = standIn.createTeam(alice, "Finance");
        standIn.logIn(alice);
        // A report booked to the team, saved as the report screen saves it.
        ReqBillAccountDetail report = new ReqBillAccountDetail();
        report.setApplicant("Alice");
        report.setCompanyId(teamId);
        RequestParams params = new RequestParams();
        params.setBody(report);
        // A one-element array lets the anonymous callback hand back a result; the message on
        // success and the error text on failure both end the wait, and neither is asserted.
        String[] saved = new String[1];
        ApiEndpoints.addImburseRecord(params, new ApiCallback() {
            @Override
            protected void onSuccess(int code, String message, String result, Object response) {
                saved[0] = message;
            }

            @Override
            public void onFailure(String errorMsg) {
                saved[0] = errorMsg;
            }
        });
        waitFor(() -> saved[0] != null);

        Intent intent = new Intent().putExtra("team_id", teamId).putExtra("team_name", "Finance");
        TeamMemberListActivity team = Robolectric.buildActivity(TeamMemberListActivity.class, intent).setup().get();
        RecyclerView members = team.findViewById(R.id.recycleTeamMember);
        // Alice plus the add and delete cells make 3, which marks the member list as loaded.
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        click(team.findViewById(R.id.teamBillAccount));
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, shadowOf(team).getNextStartedActivity()).setup().get();
        ListView reports = page.findViewById(R.id.lv_unamortized);
        // view_none_info hides once the list has rows, and idling the looper then lays those rows
        // out so getChildAt finds them.
        waitFor(() -> page.findViewById(R.id.view_none_info).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        // Index getHeaderViewsCount() skips the header rows and gives the first report's row.
        View row = reports.getChildAt(reports.getHeaderViewsCount());
        // The row title is the _bill_account string formatted with the applicant, Alice.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string._bill_account, "Alice"),
                ((TextView) row.findViewById(R.id.invoiceType)).getText().toString());
        AppRun.clickRow(reports, reports.getHeaderViewsCount());
        // The tap must start the report's detail screen.
        assertEquals(BillAccountDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
