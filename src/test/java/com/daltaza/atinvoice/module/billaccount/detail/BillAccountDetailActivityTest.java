/*
 * Runs the expense report screen against the StubServer that StandIn starts, with two users and
 * two entries the owner makes in setUp. A report opens either new from chosen entries (newReport,
 * as the account book does) or existing by uuid or apply code (open, as lists and messages do),
 * and detail reads the loaded BillAccountDetail straight from the screen's presenter. submitted
 * and decide chain the usual path: the owner writes a reason and submits, then the approver,
 * logged in by switching the saved user, opens the report by its code and agrees or rejects, and
 * the owner is logged back in. The tests then reopen the report and check its status number, flow
 * and visible buttons.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.Approve;
import com.daltaza.atinvoice.model.BillAccountDetail;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.billaccount.detail.presenter.BillAccountDetailPresenter;
import com.daltaza.atinvoice.view.dialog.ApproveDialog;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stub.server.Store;

/** The expense report screen: made from entries, saved, submitted, approved. */
@RunWith(RobolectricTestRunner.class)
public class BillAccountDetailActivityTest {

    private StandIn standIn;
    private Store.User owner;
    private Store.User approver;
    private QuickAccount taxi;
    private QuickAccount meal;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        owner = standIn.user("13800000011", "Li Lei");
        approver = standIn.user("13800000012", "Han Meimei");
        standIn.logIn(owner);
        taxi = standIn.entry(12.5, "2024-05-01", "Taxi");
        meal = standIn.entry(7.5, "2024-05-01", "Meal");
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Opens the report as the account book's reimburse does, with the chosen entries. */
    private BillAccountDetailActivity newReport(QuickAccount... entries) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillAccountDetailActivity.class);
        intent.putExtra("SELECTED_LIST", new ArrayList<>(Arrays.asList(entries)));
        BillAccountDetailActivity activity = Robolectric.buildActivity(BillAccountDetailActivity.class, intent).setup().get();
        // A new report is ready once the applicant field has been filled from the logged-in user,
        // as the first test checks with "Li Lei".
        StandIn.waitFor(() -> activity.etApplicant.getText().length() > 0);
        return activity;
    }

    /** Opens a report as the lists and messages do. */
    private BillAccountDetailActivity open(String uuid, String applyCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillAccountDetailActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("applyCode", applyCode);
        BillAccountDetailActivity activity = Robolectric.buildActivity(BillAccountDetailActivity.class, intent).setup().get();
        // An existing report counts as loaded once it has a non-zero status or an applicant; a
        // saved draft has status 0, hence the second check. settle then lets the screen's later
        // answers arrive.
        StandIn.waitFor(() -> detail(activity).getApplyStatus() != 0 || detail(activity).getApplicant() != null);
        StandIn.settle();
        return activity;
    }

    private static BillAccountDetail detail(BillAccountDetailActivity activity) {
        return ((BillAccountDetailPresenter) StandIn.presenter(activity)).getDetail();
    }

    /**
     * Submit, revoke, restart, finish and comment deletion all ask first through an IOSDialog;
     * this presses its positive button.
     */
    private static void confirm() {
        StandIn.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);
    }

    /** Makes the report from both entries and submits it; gives its uuid and apply code. */
    private String[] submitted() {
        // The reason is written before submitting. The activity finishes once the submit answer
        // arrives, and its presenter still holds the uuid and apply code read afterwards.
        BillAccountDetailActivity activity = newReport(taxi, meal);
        StandIn.writeReason(activity, "Trip to Shanghai");
        StandIn.click(activity.rbSubmitToApprove);
        confirm();
        StandIn.waitFor(activity::isFinishing);
        return new String[]{detail(activity).getUuid(), detail(activity).getApplyCode()};
    }

    /** The second user opens the report by its code (the shared card), agrees or rejects it. */
    private void decide(String applyCode, boolean agree, String remark) {
        standIn.logIn(approver);
        BillAccountDetailActivity activity = open(null, applyCode);
        // The approver sees agree on a report opened by its code; ApproveDialog takes the remark
        // that ends up on the approver's flow node.
        assertEquals(View.VISIBLE, activity.rbAgree.getVisibility());
        StandIn.click(agree ? activity.rbAgree : activity.rbReject);
        ApproveDialog dialog = (ApproveDialog) ShadowDialog.getLatestDialog();
        AppRun.type((android.widget.EditText) dialog.findViewById(R.id.etContent), remark);
        StandIn.click(dialog.mBtnPositive);
        StandIn.waitFor(activity::isFinishing);
        standIn.logIn(owner);
    }

    @Test
    public void reportMadeFromTwoEntriesSavesWithTheirTotal() {
        BillAccountDetailActivity activity = newReport(taxi, meal);
        assertEquals("Li Lei", activity.etApplicant.getText().toString());
        // 12.5 + 7.5 shows as ¥20.00.
        assertEquals("¥20.00", activity.tvTotalMoney.getText().toString());
        StandIn.writeReason(activity, "Trip to Shanghai");
        StandIn.click(activity.rbSave);
        StandIn.waitFor(activity::isFinishing);

        // reports(0) lists the owner's reports; with only one saved, it is the first. Status 0 is
        // the saved draft, which still offers submit.
        BillAccountDetailActivity reopened = open(standIn.reports(0).get(0).getUuid(), null);
        assertEquals(0, detail(reopened).getApplyStatus());
        assertEquals(20.0, detail(reopened).getTotalAmount(), 0.001);
        assertEquals(2, detail(reopened).getInvoiceList().size());
        assertEquals("Trip to Shanghai", reopened.tvReason.getText().toString());
        assertEquals(View.VISIBLE, reopened.rbSubmitToApprove.getVisibility());
    }

    @Test
    public void entryPickedFromTheBookJoinsTheReport() {
        BillAccountDetailActivity activity = newReport(taxi);
        StandIn.click(activity.llSelectBillList);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Request 4 starts the multi-select of account-book entries. Both entries are listed, and
        // only meal, matched by uuid, is clicked, so the report grows from one entry to two.
        assertEquals(4, started.requestCode);
        com.daltaza.atinvoice.module.account.book.multiselect.AccountBookMultiSelectActivity pick =
                Robolectric.buildActivity(com.daltaza.atinvoice.module.account.book.multiselect.AccountBookMultiSelectActivity.class, started.intent).setup().get();
        android.widget.ListView list = pick.findViewById(R.id.lv_unamortized);
        StandIn.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        for (int i = list.getHeaderViewsCount(); i < list.getHeaderViewsCount() + 2; i++) {
            if (((QuickAccount) list.getAdapter().getItem(i)).getUuid().equals(meal.getUuid())) AppRun.clickRow(list, i);
        }
        StandIn.click(pick.findViewById(R.id.tvSave));
        // receiveResult hands the picker's result back to the report screen as onActivityResult
        // would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals(2, detail(activity).getInvoiceList().size());
        assertEquals("¥20.00", activity.tvTotalMoney.getText().toString());
    }

    @Test
    public void reportWithoutReasonIsRefused() {
        BillAccountDetailActivity activity = newReport(taxi);
        StandIn.click(activity.rbSave);
        // Saving without a reason is refused on the screen: a toast, the activity stays open and
        // no uuid is assigned.
        StandIn.settle();
        assertEquals(activity.getString(R.string.please_input_account_reason), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(detail(activity).getUuid());
    }

    @Test
    public void bankDetailsAreRememberedForTheNextReport() {
        BillAccountDetailActivity activity = newReport(taxi);
        StandIn.writeReason(activity, "Taxi");
        // After a save with these bank fields filled, the next new report fills them in only once
        // its own data arrives, hence the wait on the bank field before the others are compared.
        activity.payMethodItem.setCheckedId(R.id.rbRightButton1);
        activity.receiverItem.setRightEditText("Li Lei");
        activity.openBankItem.setRightEditText("Bank of Shanghai");
        activity.receiveAccountItem.setRightEditText("6222020200112233");
        StandIn.click(activity.rbSave);
        StandIn.waitFor(activity::isFinishing);

        BillAccountDetailActivity next = newReport(meal);
        StandIn.waitFor(() -> "Bank of Shanghai".equals(next.openBankItem.getRightEditText()));
        assertEquals("Li Lei", next.receiverItem.getRightEditText());
        assertEquals("6222020200112233", next.receiveAccountItem.getRightEditText());
    }

    @Test
    public void submittedReportIsApprovedByTheSecondUser() {
        String[] report = submitted();
        assertNotNull(report[1]);
        decide(report[1], true, "OK");

        BillAccountDetailActivity mine = open(report[0], null);
        // After one approval the report's status is 6. Flow node 1 is the approver's decision with
        // status 1, and node 0 is the owner's.
        assertEquals(6, detail(mine).getApplyStatus());
        Approve decision = detail(mine).getApprovalFlow().get(1);
        assertEquals(approver.uuid, decision.getApprover().getUuid());
        assertEquals(1, decision.getApplyStatus());
        // The creator sees the approval in progress (revoke, finish), with the approver's agreement.
        assertEquals(View.VISIBLE, mine.rbRevoke.getVisibility());
        View row = AppRun.row(mine.rvBillAccountProcess, 1);
        assertEquals(mine.getString(R.string.agree), ((android.widget.TextView) row.findViewById(R.id.tvOperate)).getText().toString());
    }

    @Test
    public void rejectCarriesItsReasonAndTheReportCanRestart() {
        String[] report = submitted();
        decide(report[1], false, "No receipts");

        BillAccountDetailActivity mine = open(report[0], null);
        // A rejection gives report status 7, and node 1 gets status 2 and carries the remark;
        // restarting brings the report back to 6.
        assertEquals(7, detail(mine).getApplyStatus());
        assertEquals("No receipts", detail(mine).getApprovalFlow().get(1).getRemark());
        assertEquals(2, detail(mine).getApprovalFlow().get(1).getApplyStatus());
        assertEquals(View.VISIBLE, mine.rbRestartApprove.getVisibility());

        StandIn.click(mine.rbRestartApprove);
        confirm();
        StandIn.waitFor(mine::isFinishing);
        assertEquals(6, detail(open(report[0], null)).getApplyStatus());
    }

    @Test
    public void creatorRevokesAndFinishes() {
        String[] report = submitted();
        BillAccountDetailActivity mine = open(report[0], null);
        StandIn.click(mine.rbRevoke);
        confirm();
        StandIn.waitFor(mine::isFinishing);

        // Revoked: the creator may edit it again; anyone else opening it is told it is revoked.
        BillAccountDetailActivity again = open(report[0], null);
        // A revoked report has status 8 and offers save again to its creator; the approver opening
        // it by code is sent on to ApproveResultActivity.
        assertEquals(8, detail(again).getApplyStatus());
        assertEquals(View.VISIBLE, again.rbSave.getVisibility());
        standIn.logIn(approver);
        BillAccountDetailActivity other = open(null, report[1]);
        assertEquals(ApproveResultActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        standIn.logIn(owner);

        // Submitted again and finished: status 9, only sending by e-mail is left.
        StandIn.click(again.rbSubmitToApprove);
        confirm();
        StandIn.waitFor(again::isFinishing);
        BillAccountDetailActivity approving = open(report[0], null);
        StandIn.click(approving.rbFinish);
        confirm();
        StandIn.waitFor(() -> detail(approving).getApplyStatus() == 9);
        assertEquals(View.VISIBLE, approving.rbSendToEmail.getVisibility());
        assertEquals(View.GONE, approving.rbRevoke.getVisibility());
    }

    @Test
    public void approverForwardsAfterAgreeing() {
        String[] report = submitted();
        decide(report[1], true, "OK");
        standIn.logIn(approver);
        // Opened by the approver with both uuid and code after agreeing, the report offers
        // forward, and clicking it finishes the screen at once.
        BillAccountDetailActivity forwarding = open(report[0], report[1]);
        assertEquals(View.VISIBLE, forwarding.rbForward.getVisibility());
        StandIn.click(forwarding.rbForward);
        assertTrue(forwarding.isFinishing());
    }

    @Test
    public void commentAppearsAndCanBeDeleted() {
        String[] report = submitted();
        BillAccountDetailActivity mine = open(report[0], null);
        // Idling lays out the flow rows before findViewByPosition; the comment icon on node 0
        // shows the comment bar.
        shadowOf(Looper.getMainLooper()).idle();
        View row = mine.rvBillAccountProcess.getLayoutManager().findViewByPosition(0);
        StandIn.click(row.findViewById(R.id.ivComment));
        assertEquals(View.VISIBLE, mine.llComment.getVisibility());
        AppRun.type(mine.etComment, "Receipts attached");
        StandIn.click(mine.btnComment);
        StandIn.waitFor(() -> commentCount(mine) == 1);

        shadowOf(Looper.getMainLooper()).idle();
        android.support.v7.widget.RecyclerView comments = mine.rvBillAccountProcess.getLayoutManager().findViewByPosition(0).findViewById(R.id.rvComment);
        shadowOf(Looper.getMainLooper()).idle();
        // A long press on the first comment asks to delete it; confirming brings the count back to
        // 0.
        comments.getLayoutManager().findViewByPosition(0).performLongClick();
        confirm();
        StandIn.waitFor(() -> commentCount(mine) == 0);
    }

    /** The comments shown under the first node of the approval flow. */
    private static int commentCount(BillAccountDetailActivity activity) {
        // Idling first lets the RecyclerViews lay out again after an answer, so the row and its
        // nested comment list show the latest data.
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.rvBillAccountProcess.getLayoutManager().findViewByPosition(0);
        return ((android.support.v7.widget.RecyclerView) row.findViewById(R.id.rvComment)).getAdapter().getItemCount();
    }

    @Test
    public void qrCodeOfASubmittedReportOpensFullSize() {
        String[] report = submitted();
        BillAccountDetailActivity mine = open(report[0], null);
        // The QR string comes with a later answer, so the test waits for it. It points at the
        // local server, and tapping the image shows LargeImageDialogFragment under its TAG in the
        // framework FragmentManager.
        StandIn.waitFor(() -> detail(mine).getTempQrString() != null);
        StandIn.click(mine.ivQRCode);
        StandIn.settle();
        assertTrue(detail(mine).getTempQrString().startsWith("http://127.0.0.1"));
        assertNotNull(mine.getFragmentManager().findFragmentByTag(com.daltaza.atinvoice.view.dialogfragment.LargeImageDialogFragment.TAG));
    }
}
