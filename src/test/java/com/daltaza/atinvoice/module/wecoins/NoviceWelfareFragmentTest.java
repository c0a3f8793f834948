/*
 * Hosts NoviceWelfareFragment after setUp has logged a user in, signed in once through
 * ApiEndpoints.signIn and recorded one invoice, so two newcomer tasks are done before the page
 * loads. The test waits for the acquired-coin text to read 11. It then checks that the sign-in and
 * collect-invoice buttons are disabled and the complete-info button is enabled.
 */
package com.daltaza.atinvoice.module.wecoins;

import static com.daltaza.atinvoice.base.activitynew.FragmentHost.host;
import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.api.ApiEndpoints;
import com.daltaza.atinvoice.api.http.RequestParams;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.me.report.ReportStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The newcomer tasks (no caller asks ContainerActivity for this page). */
@RunWith(RobolectricTestRunner.class)
public class NoviceWelfareFragmentTest {

    /**
     * Created in setUp with a logged-in user, and stopped in tearDown.
     */
    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        standIn.logIn(standIn.user("13900000501", "Li Lei"));
        // The sign-in is sent before the page exists, so the page only reads its result.
        ReportStandIn.call(callback -> ApiEndpoints.signIn(new RequestParams(), callback));
        // One invoice of amount 500.00 completes the collect-invoice task.
        ReportStandIn.invoice("4400192320", "20000001", "2024-04-10", 500.00);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void doneTasksAreClosedAndTheirCoinsCounted() {
        NoviceWelfareFragment page = host(NoviceWelfareFragment.newInstance());
        // One coin for the first day signed in, ten for the first invoice collected.
        waitFor(() -> page.getString(R.string.wecoins_have_been_acquired, 11).equals(page.tvAcquiredWeCoins.getText().toString()));
        // A disabled sign-in button shows signed_id_today instead of a prompt.
        assertFalse(page.tvGoToSignIn.isEnabled());
        assertEquals(page.getString(R.string.signed_id_today), page.tvGoToSignIn.getText().toString());
        assertFalse(page.tvGoToCollectInvoice.isEnabled());
        assertTrue(page.tvGoToCompleteInfo.isEnabled());
    }
}
