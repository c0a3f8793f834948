package com.daltaza.atinvoice.module.scratch14;

import static com.daltaza.atinvoice.base.activitynew.FragmentHost.host;
import static com.daltaza.atinvoice.module.billaccount.StandIn.settle;

import android.content.Intent;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.etc.ETCAliPayInputActivity;
import com.daltaza.atinvoice.module.etc.ETCIntroductionActivity;
import com.daltaza.atinvoice.module.me.report.ReportStandIn;
import com.daltaza.atinvoice.module.me.team.TeamAuthorityLimitedActivity;
import com.daltaza.atinvoice.module.me.team.TeamInvitationResultActivity;
import com.daltaza.atinvoice.module.me.team.TeamSettingActivity;
import com.daltaza.atinvoice.module.thirdbill.WeChatMiddlePageActivity;
import com.daltaza.atinvoice.module.wecoins.WeCoinRuleFragment;
import com.daltaza.atinvoice.module.me.report.PersonalReportActivity;
import com.daltaza.atinvoice.module.etc.ETCHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Smoke14Test {
    @Test
    public void smoke() throws Exception {
        StandIn standIn = new StandIn();
        standIn.logIn(standIn.user("13900009901", "Li Lei"));
        String team = ReportStandIn.team("T");
        Robolectric.buildActivity(ETCIntroductionActivity.class).setup().get().findViewById(R.id.tvCopyEMail).performClick();
        Robolectric.buildActivity(ETCAliPayInputActivity.class).setup();
        Intent t = new Intent().putExtra("team_id", team).putExtra("team_name", "T");
        TeamSettingActivity setting = Robolectric.buildActivity(TeamSettingActivity.class, t).setup().get();
        settle();
        setting.findViewById(R.id.tvExitTeam).performClick();
        settle(); settle();
        System.out.println("SMOKE dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(TeamAuthorityLimitedActivity.class, new Intent(t).putExtra("intent_key_administrator", true).putExtra("trail", true)).setup();
        Robolectric.buildActivity(TeamInvitationResultActivity.class).setup();
        Robolectric.buildActivity(WeChatMiddlePageActivity.class).setup();
        host(WeCoinRuleFragment.newInstance());
        ETCHomeActivity home = Robolectric.buildActivity(ETCHomeActivity.class).setup().get();
        settle(); settle();
        home.findViewById(R.id.llRecommend).performClick();
        settle();
        PersonalReportActivity report = Robolectric.buildActivity(PersonalReportActivity.class).setup().get();
        settle(); settle();
        report.findViewById(R.id.tvShareToFriend).performClick();
        settle(); settle();
        System.out.println("SMOKE done");
        standIn.stop();
    }
}
