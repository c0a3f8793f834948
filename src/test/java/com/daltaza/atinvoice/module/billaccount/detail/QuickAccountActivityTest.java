/*
 * Exercises the quick-entry screen as the account book launches it. setUp shows the book inside
 * ContainerActivity. Each test captures the intent the book starts for a result, builds
 * QuickAccountActivity from it and works the form. returnTo then feeds the finished screen's
 * result code and intent back to the book. Book rows are counted without header and footer views,
 * and the count is polled with StandIn.waitFor, since loading follows the taps.
 */
package com.daltaza.atinvoice.module.billaccount.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.account.book.AccountBookFragment;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.utils.common.FormatUtils;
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

/** Quick entries from the account book: recorded, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class QuickAccountActivityTest {

    private StandIn standIn;
    /**
     * The book stays the launcher for the whole test, so each getNextStartedActivityForResult call
     * returns the next screen it started.
     */
    private AccountBookFragment book;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        standIn.logIn(standIn.user("13800000041", "Li Lei"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        // resId picks the fragment ContainerActivity shows, and that fragment is then looked up
        // under the tag "tag".
        intent.putExtra("resId", R.id.accountBookItem);
        book = (AccountBookFragment) Robolectric.buildActivity(ContainerActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentByTag("tag");
        StandIn.settle();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private int rows() {
        android.widget.ListView list = book.getView().findViewById(R.id.swipeRefreshListView);
        // Counts data rows only: adapter count minus header and footer views, so an empty book
        // gives 0.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The screen the book started, once its fee types have loaded. */
    private QuickAccountActivity started(ShadowActivity.IntentForResult started) {
        // Builds the screen from the exact intent the book started, so the book's extras reach it.
        QuickAccountActivity activity = Robolectric.buildActivity(QuickAccountActivity.class, started.intent).setup().get();
        // Fee types arrive after setup; picking one before the pager has pages would find no cell.
        StandIn.waitFor(() -> activity.vpFeeTag.getAdapter().getCount() > 0);
        return activity;
    }

    /** Taps the first fee type (cell 0 is the settings cell). */
    private static void pickFirstFeeType(QuickAccountActivity activity) {
        StandIn.settle();
        // Page 0 of the fee pager is a RecyclerView, and position 1 in it is the first real fee
        // type.
        RecyclerView page = (RecyclerView) ((com.daltaza.atinvoice.module.ocrcheck.upload.adapter.TagPagerAdapter) activity.vpFeeTag.getAdapter()).getView(0);
        AppRun.click(page.getLayoutManager().findViewByPosition(1));
        StandIn.settle();
    }

    private void returnTo(ShadowActivity.IntentForResult started, QuickAccountActivity activity) {
        // Hands the book's activity the result code and intent the quick screen set, matched to
        // the original request intent.
        shadowOf(book.getActivity()).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        StandIn.settle();
    }

    @Test
    public void recordedEntryListsInTheBookAndAgainOpensAnEmptyForm() {
        StandIn.click(book.getView().findViewById(R.id.tvNote));
        ShadowActivity.IntentForResult first = shadowOf(book.getActivity()).getNextStartedActivityForResult();
        QuickAccountActivity activity = started(first);
        AppRun.type(activity.etMoney, "25.5");
        pickFirstFeeType(activity);
        // Saving with "again" finishes the screen; the book starts the next form only after
        // returnTo delivers the result.
        StandIn.click(activity.rbQuickAccountAgain);
        StandIn.waitFor(activity::isFinishing);
        returnTo(first, activity);

        // "Again" opens a new, empty form; the book lists the entry under today.
        ShadowActivity.IntentForResult again = shadowOf(book.getActivity()).getNextStartedActivityForResult();
        assertEquals(QuickAccountActivity.class.getName(), again.intent.getComponent().getClassName());
        // An empty amount shows that nothing carries over from the entry just saved.
        assertEquals("", started(again).etMoney.getText().toString());
        StandIn.waitFor(() -> rows() == 1);
        // Today is formatted with DAY_PATTERN, so the check holds on any run date.
        assertEquals(FormatUtils.formatDate(System.currentTimeMillis(), FormatUtils.DAY_PATTERN),
                ((android.widget.TextView) book.getView().findViewById(R.id.swipeRefreshListView).getRootView().findViewById(R.id.tvDay)).getText().toString());
    }

    @Test
    public void zeroAmountIsRefused() {
        StandIn.click(book.getView().findViewById(R.id.tvNote));
        QuickAccountActivity activity = started(shadowOf(book.getActivity()).getNextStartedActivityForResult());
        // A fee type is picked but no amount is typed, so only the amount rule can refuse the
        // save.
        pickFirstFeeType(activity);
        StandIn.click(activity.rbSave);
        StandIn.settle();
        assertEquals(activity.getString(R.string.apply_money_more_than_zero), ShadowToast.getTextOfLatestToast());
        // Staying open shows the save was stopped, not just warned about.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void entryIsEditedThenDeleted() {
        // Creates an entry dated today directly; onActivityResult with zeros then makes the book
        // reload and list it.
        standIn.entry(12.5, FormatUtils.formatDate(System.currentTimeMillis(), FormatUtils.DAY_PATTERN), "Taxi");
        book.onActivityResult(0, 0, null);
        StandIn.waitFor(() -> rows() == 1);
        android.widget.ListView list = book.getView().findViewById(R.id.swipeRefreshListView);

        // The position right after the headers is the first data row.
        AppRun.clickRow(list, list.getHeaderViewsCount());
        ShadowActivity.IntentForResult open = shadowOf(book.getActivity()).getNextStartedActivityForResult();
        QuickAccountActivity edit = started(open);
        // The form shows two decimals, so 12.5 appears as "12.50"; this text confirms the entry
        // loaded in edit mode.
        StandIn.waitFor(() -> "12.50".equals(edit.etMoney.getText().toString()));
        assertEquals(View.VISIBLE, edit.rbDelete.getVisibility());
        AppRun.type(edit.etMoney, "15");
        StandIn.click(edit.rbSave);
        StandIn.waitFor(edit::isFinishing);
        returnTo(open, edit);
        // The 15 typed in shows in the row as "15.00" once the book reloads.
        StandIn.waitFor(() -> "15.00".equals(((android.widget.TextView) list.getRootView().findViewById(R.id.tvMoney)).getText().toString()));

        AppRun.clickRow(list, list.getHeaderViewsCount());
        open = shadowOf(book.getActivity()).getNextStartedActivityForResult();
        QuickAccountActivity delete = started(open);
        // Waits until the amount is filled, so delete acts on the loaded entry.
        StandIn.waitFor(() -> delete.etMoney.getText().length() > 0);
        StandIn.click(delete.rbDelete);
        StandIn.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);
        StandIn.waitFor(delete::isFinishing);
        returnTo(open, delete);
        StandIn.waitFor(() -> rows() == 0);
        assertTrue(true);
    }
}
