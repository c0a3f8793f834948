/*
 * Tests sharing a team's check quota among its members, against a TeamStandIn backend. setUp
 * builds a team with two members, buys and pays 500 checks for it, and then reaches the team's
 * check settings through the member list. These settings are kept in a field. openDistribution
 * taps from them into the distribution page, and giveBob types an amount into the second member's
 * row. The tests confirm a distribution and trace it to the member row, the spending history and
 * the member's own check count. They also open the settings without a passed quota, and try to
 * leave with an unsaved edit.
 */
package com.daltaza.atinvoice.module.invoice.quotadistribution;

import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.click;
import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.layout;
import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.module.invoice.checksetting.InvoiceCheckSettingActivity;
import com.daltaza.atinvoice.module.invoice.quotadetail.QuotaDetailListActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.report.ReportStandIn;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberListActivity;
import com.daltaza.atinvoice.module.me.team.view.TeamStandIn;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Store;

/** Sharing a team's check quota among its members: team › check quota › distribute. */
@RunWith(RobolectricTestRunner.class)
public class QuotaDistributionFragmentTest {

    private TeamStandIn standIn;
    /**
     * These settings are the entry point for openDistribution and the history item, so a test that
     * replaces them changes where later taps go.
     */
    private InvoiceCheckSettingActivity settings;
    /**
     * Kept so the first test can log in as this member and read his own checks.
     */
    private Store.User bob;

    /** Alice's team with Bob in it and 500 checks bought; Alice on its check settings. */
    @Before
    public void setUp() throws Exception {
        standIn = new TeamStandIn();
        Store.User alice = standIn.user("13800000001", "Alice");
        String teamId = standIn.createTeam(alice, "Finance");
        bob = standIn.user("13800000002", "Bob");
        standIn.join(bob, teamId, alice);
        // The quota is ordered for the team through the API, not the UI; "t500" is the package
        // worth the 500 checks that setUp later waits for.
        standIn.post(alice, "/api/v8/wxpay/unifiedOrder", "quotaId", "t500", "teamId", teamId);
        // This is the only order so far, so index 0 is the one just posted.
        standIn.teams.markPaid(standIn.teams.orderNumbers().get(0));
        standIn.logIn(alice);
        Intent intent = new Intent().putExtra("team_id", teamId).putExtra("team_name", "Finance");
        TeamMemberListActivity team = Robolectric.buildActivity(TeamMemberListActivity.class, intent).setup().get();
        RecyclerView members = team.findViewById(R.id.recycleTeamMember);
        // The member list must reach its four items before the settings item is tapped.
        waitFor(() -> members.getAdapter().getItemCount() == 4);
        click(team.findViewById(R.id.invoiceCheckSettingItem));
        waitFor(() -> shadowOf(team).peekNextStartedActivity() != null);
        // The settings get the intent the team screen built, so they carry that screen's extras
        // and show the team's quota.
        settings = Robolectric.buildActivity(InvoiceCheckSettingActivity.class, shadowOf(team).getNextStartedActivity()).setup().get();
        // A surplus of 500 confirms the paid team order has been credited before any test starts.
        waitFor(() -> ((TextView) settings.findViewById(R.id.tvAutoCheckNumber)).getText().toString().equals("500"));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The distribution page with its member rows laid out. */
    private RecyclerView openDistribution(ContainerActivity[] page) {
        // The one-element array returns the opened ContainerActivity to the caller, while the
        // method itself returns the rows.
        click(settings.findViewById(R.id.checkAmountDistributionItem));
        page[0] = Robolectric.buildActivity(ContainerActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rows = page[0].findViewById(R.id.recycleQuotaDistribution);
        // Alice, Bob and the load-more footer.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The rows are returned after layout() so callers can reach row views by position.
        return layout(rows);
    }

    /** Types the number into Bob's row as the user would. */
    private static void giveBob(RecyclerView rows, String number) {
        // Row 0 is the owner and row 1 the member; the name check makes sure the amount goes to
        // the right person.
        View bob = AppRun.row(rows, 1);
        assertEquals("Bob", ((TextView) bob.findViewById(R.id.tvName)).getText().toString());
        EditText quota = bob.findViewById(R.id.etQuota);
        // The field is focused before typing, as a user's tap would do.
        quota.requestFocus();
        AppRun.type(quota, number);
    }

    /** The number of checks left that the logged-in user's own check settings show, once loaded. */
    private static String ownChecks() {
        Intent intent = new Intent().putExtra("user_quota", new UserQuota());
        // A new settings screen is built on each call, so two calls in one test can return
        // different amounts.
        TextView surplus = Robolectric.buildActivity(InvoiceCheckSettingActivity.class, intent).setup().get().findViewById(R.id.tvAutoCheckNumber);
        waitFor(() -> !surplus.getText().toString().isEmpty());
        return surplus.getText().toString();
    }

    @Test
    public void distributingTenShowsOnTheMemberAndInTheHistory() {
        // Holder for the page that openDistribution opens, so the test can tap its buttons.
        ContainerActivity[] page = new ContainerActivity[1];
        giveBob(openDistribution(page), "10");
        click(page[0].findViewById(R.id.tvConfirmDistribute));
        // A confirmed distribution closes the page, and waiting for that lets the change reach the
        // backend before the page is reopened.
        waitFor(page[0]::isFinishing);

        // Reopening reloads the members, so "Surplus 10" comes from the backend and not from the
        // text typed earlier.
        RecyclerView rows = openDistribution(page);
        assertEquals("Surplus 10", ((TextView) AppRun.row(rows, 1).findViewById(R.id.tvSurplus)).getText().toString());

        click(settings.findViewById(R.id.amountOfDetailItem));
        QuotaDetailListActivity history = Robolectric.buildActivity(QuotaDetailListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((ViewPager) history.findViewById(R.id.vpAmountDetail)).setCurrentItem(1);
        // Page 1 of the pager matches fragment 1 of the manager, and its list holds the spending
        // entries.
        RecyclerView spending = history.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycleQuotaDetail);
        // The list is read once it has two items.
        waitFor(() -> spending.getAdapter().getItemCount() == 2);
        View entry = layout(spending).getChildAt(0);
        // Giving checks away counts as spending for the team, so the entry shows the 10 as "-10".
        assertEquals("-10", ((TextView) entry.findViewById(R.id.tvDetailChange)).getText().toString());
        assertTrue(((TextView) entry.findViewById(R.id.tvInfo)).getText().toString().contains("Bob"));

        // The ten are Bob's own checks, and his next check spends one of them.
        standIn.logIn(bob);
        // As the member, his own settings show the 10 he was given.
        assertEquals("10", ownChecks());
        RequestParams check = new RequestParams();
        check.putInvoice(InvoiceStandIn.invoice(InvoiceStandIn.NORMAL));
        // One invoice check made as the member, which ReportStandIn.call waits to finish.
        ReportStandIn.call(callback -> ApiEndpoints.getInvoiceInfo(check, callback));
        // The check uses one of his checks: 10 - 1 = 9.
        assertEquals("9", ownChecks());
    }

    /** Opened without a quota of its caller's, the check settings show the one they load and hand it out. */
    @Test
    public void settingsOpenedWithoutAQuotaShowAndDistributeTheLoadedOne() {
        // The intent is copied from setUp's settings, so the team extras stay and only user_quota
        // is removed.
        Intent intent = new Intent(settings.getIntent());
        intent.removeExtra("user_quota");
        // Replacing the field sends openDistribution's tap through this new screen.
        settings = Robolectric.buildActivity(InvoiceCheckSettingActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) settings.findViewById(R.id.tvAutoCheckNumber)).getText().toString().equals("500"));
        // openDistribution's own wait for three rows is what this test checks.
        openDistribution(new ContainerActivity[1]);
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() {
        ContainerActivity[] page = new ContainerActivity[1];
        giveBob(openDistribution(page), "10");
        // With an unsaved edit, tapping rlLeft must ask first and keep the page open.
        click(page[0].findViewById(R.id.rlLeft));
        assertTrue(ShadowDialog.getLatestDialog() instanceof IOSDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page[0].isFinishing());
        // Confirming with the positive button finishes the page without saving.
        AppRun.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);
        assertTrue(page[0].isFinishing());
    }
}
