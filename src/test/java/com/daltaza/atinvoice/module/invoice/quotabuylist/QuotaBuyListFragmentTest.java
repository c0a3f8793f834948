package com.daltaza.atinvoice.module.invoice.quotabuylist;

import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.click;
import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.layout;
import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.UserQuota;
import com.daltaza.atinvoice.module.invoice.checksetting.InvoiceCheckSettingActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.team.view.TeamStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Buying check quota from the check settings, paid with WeChat Pay (the WeChat app is absent). */
@RunWith(RobolectricTestRunner.class)
public class QuotaBuyListFragmentTest {

    private TeamStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new TeamStandIn();
        // Logging in comes before any screen opens, because the settings and offers load for the
        // logged-in user.
        standIn.logIn(standIn.user("13800000001", "Alice"));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The check settings as the settings screen opens them (with the quota it loaded), once loaded. */
    private static InvoiceCheckSettingActivity openSettings() {
        // An empty UserQuota is passed as the caller's quota, so the figures checked here come
        // from the screen's own load.
        Intent intent = new Intent().putExtra("user_quota", new UserQuota());
        InvoiceCheckSettingActivity settings = Robolectric.buildActivity(InvoiceCheckSettingActivity.class, intent).setup().get();
        // The surplus text is empty until loading finishes, so a non-empty value marks the screen
        // as ready.
        waitFor(() -> surplus(settings).length() > 0);
        return settings;
    }

    private static String surplus(InvoiceCheckSettingActivity settings) {
        return ((TextView) settings.findViewById(R.id.tvAutoCheckNumber)).getText().toString();
    }

    @Test
    public void unpaidPurchaseAddsNothingAndAPaidOneAddsItsAmount() {
        InvoiceCheckSettingActivity settings = openSettings();
        assertEquals("0", surplus(settings));
        click(settings.findViewById(R.id.tvIncreaseCheckLimit));
        // Robolectric does not start the requested activity by itself, so the intent from the
        // increase tap is replayed into a ContainerActivity.
        ContainerActivity packages = Robolectric.buildActivity(ContainerActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView offers = packages.findViewById(R.id.recycleQuotaBuy);
        // The test waits until the adapter has more than one item before it reads the first offer.
        waitFor(() -> offers.getAdapter().getItemCount() > 1);
        View first = layout(offers).getChildAt(0);
        // The first offer is the 50-check package, which is the amount expected after payment.
        assertEquals("50", ((TextView) first.findViewById(R.id.tvBuySheet)).getText().toString());
        click(first.findViewById(R.id.tvBuyNow));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // With no WeChat app the tap ends in the nowechat toast, and the order is left unpaid.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nowechat), ShadowToast.getTextOfLatestToast());
        // A newly loaded settings screen still shows 0, so an unpaid order adds nothing.
        assertEquals("0", surplus(openSettings()));

        // The tap created exactly one order, so the first order number is that purchase; marking
        // it paid simulates completing WeChat Pay.
        standIn.teams.markPaid(standIn.teams.orderNumbers().get(0));
        InvoiceCheckSettingActivity paid = openSettings();
        // The paid order adds its 50 to both the surplus and the total limit, going from 0 to 50.
        assertEquals("50", surplus(paid));
        assertEquals("50", ((TextView) paid.findViewById(R.id.tvTotalLimitNumber)).getText().toString());
    }
}
