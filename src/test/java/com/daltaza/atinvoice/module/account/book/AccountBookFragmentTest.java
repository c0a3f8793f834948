/*
 * Drives the account-book page inside ContainerActivity against the StubServer that StandIn
 * starts, with a logged-in user and three entries made in setUp: two dated today and one on an
 * earlier fixed day. openBook opens the page by resId and waits until its list has rows, and rows
 * counts only entry rows by subtracting header and footer views. The tests check the day's total
 * and deleting an entry, a next page after a failed request, and choosing entries to reimburse,
 * which starts BillAccountDetailActivity with the chosen list.
 */
package com.daltaza.atinvoice.module.account.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.QuickAccount;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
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

import java.util.List;

/** The account book and reimbursing from it. */
@RunWith(RobolectricTestRunner.class)
public class AccountBookFragmentTest {

    private StandIn standIn;
    private String today;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        standIn.logIn(standIn.user("13800000031", "Li Lei"));
        // today is formatted with the same day pattern the page shows, so it can be compared with
        // tvDay.
        today = FormatUtils.formatDate(System.currentTimeMillis(), FormatUtils.DAY_PATTERN);
        standIn.entry(12.5, today, "Taxi");
        standIn.entry(7.5, today, "Meal");
        standIn.entry(30, "2024-05-01", "Hotel");
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Opens the account book as tab 3's item does. */
    private static AccountBookFragment openBook() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        intent.putExtra("resId", R.id.accountBookItem);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // The page is looked up by the tag "tag"; the cast holds only while ContainerActivity adds
        // this resId's page under that tag.
        AccountBookFragment book = (AccountBookFragment) activity.getSupportFragmentManager().findFragmentByTag("tag");
        StandIn.waitFor(() -> rows(book) > 0);
        return book;
    }

    private static int rows(AccountBookFragment book) {
        return book.swipeRefreshListView.getAdapter().getCount() - book.swipeRefreshListView.getHeaderViewsCount() - book.swipeRefreshListView.getFooterViewsCount();
    }

    @Test
    public void todaysEntriesListUnderTheDayAndOneIsDeleted() {
        AccountBookFragment book = openBook();
        // Two rows for three entries, and the total 20.00 is 12.5 + 7.5, the two entries dated
        // today.
        assertEquals(2, rows(book));
        assertEquals(today, book.tvDay.getText().toString());
        assertEquals("20.00", book.tvMoney.getText().toString());

        // Menu item 0 on the first entry row (just past the headers) asks for confirmation; 7.50
        // left afterwards means the deleted row held 12.5.
        AppRun.clickMenuItem(book.swipeRefreshListView, book.swipeRefreshListView.getHeaderViewsCount(), 0);
        StandIn.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);
        StandIn.waitFor(() -> rows(book) == 1);
        assertEquals("7.50", book.tvMoney.getText().toString());
    }

    @Test
    public void aNextPageThatFailedLoadsOnTheNextTry() {
        // With ten more entries dated today there are twelve to list; the first page shows 10, so
        // a second page must bring the other two.
        for (int i = 0; i < 10; i++) {
            standIn.entry(1, today, "Taxi");
        }
        AccountBookFragment book = openBook();
        AppRun.settle();
        assertEquals(10, rows(book));
        // goOffline returns the server address that goOnline takes back; the get-more call made
        // while offline must not stop the next one from loading, which brings the count to 12.
        String server = AppRun.goOffline();
        book.getMoreListener.onGetMore();
        AppRun.settle();
        AppRun.goOnline(server);
        book.getMoreListener.onGetMore();
        AppRun.settle();
        assertEquals(12, rows(book));
    }

    @Test
    public void checkedEntriesOpenANewReport() {
        AccountBookFragment book = openBook();
        // tvReimburse switches the list to choosing; clicking two rows shows a popup whose button
        // starts the report.
        StandIn.click(book.tvReimburse);
        int first = book.swipeRefreshListView.getHeaderViewsCount();
        AppRun.clickRow(book.swipeRefreshListView, first);
        AppRun.clickRow(book.swipeRefreshListView, first + 1);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIn.click(pop.getContentView().findViewById(R.id.btnGoToReimburse));

        ShadowActivity.IntentForResult started = shadowOf(book.getActivity()).getNextStartedActivityForResult();
        assertEquals(BillAccountDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // The chosen entries travel as a serializable list under "SELECTED_LIST", the same extra
        // BillAccountDetailActivityTest passes to open a new report; their sum is 12.5 + 7.5 = 20.
        List<QuickAccount> chosen = (List<QuickAccount>) started.intent.getSerializableExtra("SELECTED_LIST");
        assertEquals(2, chosen.size());
        assertEquals(20.0, chosen.get(0).getApplyMoney() + chosen.get(1).getApplyMoney(), 0.001);
    }
}
