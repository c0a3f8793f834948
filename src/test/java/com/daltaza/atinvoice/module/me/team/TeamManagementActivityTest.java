/*
 * Exercises a team's management page for a team that setUp creates with the logged-in user as its
 * creator. The helpers chain the screens: management() opens the page once its name has loaded,
 * next() builds whatever screen the previous one started after checking its class, and
 * packagePage() opens the package page and waits for a given package name. The first test moves
 * the package from free to trial, requests an upgrade, and checks that the upgrade shows only
 * after the server marks it paid. The second test checks the team report's totals and fee-type
 * legend. The third test checks the member counts and the QR invitation switch, including that the
 * switch persists on the server.
 */
package com.daltaza.atinvoice.module.me.team;

import static com.daltaza.atinvoice.module.billaccount.StandIn.settle;
import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.me.report.ReportStandIn;
import com.daltaza.atinvoice.module.me.report.TeamReportActivity;
import com.daltaza.atinvoice.utils.common.DateUtils;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.TeamPackageRoutes;

/** A team's management page, its package (trial, upgrade request, payment) and its report. */
@RunWith(RobolectricTestRunner.class)
public class TeamManagementActivityTest {

    private StandIn standIn;
    /**
     * This is the id of the team made in setUp; management() and markPaid both use it.
     */
    private String teamId;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        standIn.logIn(standIn.user("13900000301", "Li Lei"));
        teamId = ReportStandIn.team("Finance");
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private TeamManagementActivity management() {
        Intent intent = new Intent().putExtra("team_id", teamId).putExtra("team_name", "Finance");
        TeamManagementActivity activity = Robolectric.buildActivity(TeamManagementActivity.class, intent).setup().get();
        // The team name appears only after the page has loaded, so callers always get a page that
        // is ready.
        waitFor(() -> "Finance".equals(activity.tvTeamName.getText().toString()));
        return activity;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeking first keeps the intent queued; getNextStartedActivity then takes it, and the
        // class check fails the test if a different screen was started.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static TeamPackageActivity packagePage(TeamManagementActivity management, String name) {
        // Each call taps the package name again and builds a new package page from the next
        // intent, so the same management page can be asked more than once.
        AppRun.click(management.tvPackageName);
        TeamPackageActivity page = next(management, TeamPackageActivity.class);
        waitFor(() -> name.equals(page.tvPackageName.getText().toString()));
        return page;
    }

    @Test
    public void trialThenUpgradeWhichTakesEffectOnlyOncePaid() {
        TeamManagementActivity management = management();
        TeamPackageActivity free = packagePage(management, "免费版");
        assertEquals(View.VISIBLE, free.tvApplyExperienceTrailVersion.getVisibility());

        AppRun.click(free.tvApplyExperienceTrailVersion);
        // The trial starts only after the positive button of the IOSDialog that asks for
        // confirmation.
        AppRun.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);
        waitFor(() -> "体验版".equals(free.tvPackageName.getText().toString()));
        assertTrue(free.tvPackageEndDate.getText().toString().length() > 0);

        AppRun.click(free.tvOpenMorePrivilege);
        UpgradeServiceActivity upgrade = next(free, UpgradeServiceActivity.class);
        RecyclerView types = upgrade.recyclePackageServiceType;
        // The three package types must be loaded first, and idling the main looper then lets the
        // RecyclerView lay out rows, so getChildAt(0) has a view to click.
        waitFor(() -> types.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.click(types.getChildAt(0));
        AppRun.click(upgrade.tvSubmit);
        // The test checks only that the result screen is started.
        next(upgrade, TeamPackageSubmitResultActivity.class);

        // Asked for but not paid: still the trial.
        packagePage(management, "体验版");
        // Only after markPaid does the package page show 基础版; before it, the requested upgrade
        // left 体验版 in place.
        TeamPackageRoutes.of(standIn.server).markPaid(teamId);
        packagePage(management, "基础版");
    }

    @Test
    public void teamReportSumsTheReportsBookedToTheTeam() {
        // The 30 report is submitted and the 20 report stays a draft, and both are booked to the
        // team, for a total of 50.
        ReportStandIn.submit(ReportStandIn.report(standIn, 30, teamId));
        ReportStandIn.report(standIn, 20, teamId);
        TeamManagementActivity management = management();
        AppRun.click(management.findViewById(R.id.clTeamReport));
        TeamReportActivity report = next(management, TeamReportActivity.class);
        TextView total = report.findViewById(R.id.tvTotalAccountMoney);
        waitFor(() -> total.getText().toString().equals(DateUtils.formatAmount("50.0")));
        // tvAccountSheetNumber must mention the two reports.
        assertTrue(((TextView) report.findViewById(R.id.tvAccountSheetNumber)).getText().toString().contains("2"));
        // 30 of the 50 are in approval.
        assertEquals("60.0%", ((TextView) report.findViewById(R.id.tvPaidPercent)).getText().toString());
        // The fee-type chart, of the reports' entries: both 交通.
        assertEquals(View.VISIBLE, report.findViewById(R.id.clAccountStatistics).getVisibility());
        RecyclerView feeTypes = report.findViewById(R.id.recycleCostTypePieLegend);
        // Idling lays out the legend rows before the first one is read; both reports' entries are
        // 交通, so they give a single legend row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, feeTypes.getAdapter().getItemCount());
        assertEquals("交通", ((TextView) feeTypes.getChildAt(0).findViewById(R.id.tvLabel)).getText().toString());
    }

    @Test
    public void memberPageCountsThePackageAndQrPageSwitchesInvitationsOff() {
        TeamManagementActivity management = management();
        AppRun.click(management.findViewById(R.id.clTeamMember));
        TeamMemberManagementActivity members = next(management, TeamMemberManagementActivity.class);
        // The creator alone makes 1 invited member, with a limit of 5, leaving 5 - 1 = 4 free
        // places.
        waitFor(() -> "1".equals(members.tvInvitedMemberNumber.getText().toString()));
        assertEquals("5", members.tvTotalLimitMemberNumber.getText().toString());
        assertEquals("4", members.tvLeftMemberNumber.getText().toString());

        settle();
        AppRun.click(management.findViewById(R.id.clQRCode));
        TeamQRCodeActivity qrCode = next(management, TeamQRCodeActivity.class);
        // A new team starts with QR invitations switched on.
        assertTrue(qrCode.switchButtonQrCode.isChecked());
        AppRun.click(qrCode.switchButtonQrCode);
        // The switch and the hidden save-picture action may change only after the answer arrives,
        // so both are waited for together.
        waitFor(() -> !qrCode.switchButtonQrCode.isChecked() && qrCode.tvSavePic.getVisibility() == View.GONE);

        // Opened again, the page starts from the team's switch as the server now has it.
        TeamManagementActivity again = management();
        AppRun.click(again.findViewById(R.id.clQRCode));
        assertFalse(next(again, TeamQRCodeActivity.class).switchButtonQrCode.isChecked());
    }
}
