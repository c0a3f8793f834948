/*
 * Reaches the identity check the way an approver does. In setUp the owner submits a report of one
 * entry, the approver opens it by its apply code, and tapping the avatar of the first
 * approval-flow node starts AuthenticationActivity for result with request code 10. The test
 * builds that activity from the started intent and feeds its result back to the report, so the
 * flow shows the approver as verified. A second test checks that an empty company name is refused
 * with a toast.
 */
package com.daltaza.atinvoice.module.billaccount.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.Approve;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.billaccount.detail.presenter.BillAccountDetailPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;

/** Checking the identity of a report's approver from its approval flow. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    private StandIn standIn;
    private BillAccountDetailActivity report;
    private AuthenticationActivity check;
    private ShadowActivity.IntentForResult started;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        Store.User owner = standIn.user("13800000061", "Li Lei");
        Store.User approver = standIn.user("13800000062", "Han Meimei");
        // The owner submits a report; the approver opens it by its code and looks at the owner's
        // node of the approval flow.
        standIn.logIn(owner);
        String code = standIn.submit(standIn.report("Trip", standIn.entry(12.5, "2024-05-01", "Taxi")));
        standIn.logIn(approver);
        Intent card = new Intent(RuntimeEnvironment.getApplication(), BillAccountDetailActivity.class);
        card.putExtra("applyCode", code);
        report = Robolectric.buildActivity(BillAccountDetailActivity.class, card).setup().get();
        // Waits for the report's detail to load with its one flow node; flow() turns a null flow
        // into an empty list so the wait can poll before the answer arrives.
        StandIn.waitFor(() -> flow().size() == 1);

        // Idling lets the RecyclerView lay out its rows; before that, findViewByPosition(0) has no
        // view to return.
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v7.widget.RecyclerView process = report.findViewById(R.id.rvBillAccountProcess);
        StandIn.click(process.getLayoutManager().findViewByPosition(0).findViewById(R.id.civHeadPortrait));
        started = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);
        check = Robolectric.buildActivity(AuthenticationActivity.class, started.intent).setup().get();
        // settle lets the check screen's startup answers arrive before the tests read its fields.
        StandIn.settle();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private java.util.List<Approve> flow() {
        java.util.List<Approve> flow = ((BillAccountDetailPresenter) StandIn.presenter(report)).getDetail().getApprovalFlow();
        return flow == null ? new java.util.ArrayList<>() : flow;
    }

    @Test
    public void oneKeyCheckVerifiesTheApproverAndTheFlowShowsIt() {
        assertEquals(check.getString(R.string.not_authentication), check.authenticationStatusItem.getTvRight().getText().toString());
        check.companyNameItem.setRightEditText("Acme");
        check.companyJobItem.setRightEditText("Manager");
        StandIn.click(check.rbOneKeyAuthentication);
        StandIn.waitFor(() -> check.rbCancelAuthentication.getVisibility() == View.VISIBLE);
        assertEquals(check.getString(R.string.has_authentication), check.authenticationStatusItem.getTvRight().getText().toString());

        // finish fixes the result the check screen set, and receiveResult hands it to the report
        // as onActivityResult would; the assertion then reads the verified flag of the first flow
        // node's approver.
        check.finish();
        shadowOf(report).receiveResult(started.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        assertEquals(1, flow().get(0).getApprover().getVerified());
    }

    @Test
    public void checkWithoutCompanyIsRefused() {
        // With the company name cleared, the check is refused with a toast and the cancel button
        // never becomes visible.
        check.companyNameItem.setRightEditText("");
        StandIn.click(check.rbOneKeyAuthentication);
        assertEquals(check.getString(R.string.company_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(check.rbCancelAuthentication.getVisibility() == View.VISIBLE);
    }
}
