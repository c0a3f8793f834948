/*
 * Tests the records of titles that others have shared with the logged-in user. The setup helper
 * leaves a second user logged in after that user has opened the owner's title in the mini-program.
 * The list's "more" button starts a ContainerActivity, and the fragment is taken from it by the
 * tag "tag". One test follows a record to its card, and the other retries after the load fails
 * offline.
 */
package com.daltaza.atinvoice.module.invoice.top;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.me.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

@RunWith(RobolectricTestRunner.class)
public class InvoiceTopRecordsFragmentTest extends CardTestBase {

    /** Li Lei's title, opened by Han Meimei in WeChat's mini-program; she is logged in. */
    private String sharedWithHanMeimei() {
        Store.User owner = user("13800000001", "Li Lei", true);
        logIn(owner);
        String cardId = addCard("示例远航物流有限公司", "91310000MA00000033");
        logIn(user("13800000002", "Han Meimei", true));
        // Opening the card in the mini-program as the second user is what creates the share
        // record. The second user stays logged in afterwards.
        openSharedInMiniProgram(cardId, owner.id);
        return cardId;
    }

    /** The list's "more" opens the records of titles shared with the user. */
    private InvoiceTopRecordsFragment openRecords(InvoiceTopListActivity list) {
        AppRun.click(list.ivMore);
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The container adds the fragment under the tag "tag", and the cast relies on it being an
        // InvoiceTopRecordsFragment.
        return (InvoiceTopRecordsFragment) container.getSupportFragmentManager().findFragmentByTag("tag");
    }

    @Test
    public void titlesSharedWithMeAreRecordedBySharer() {
        String cardId = sharedWithHanMeimei();

        InvoiceTopListActivity list = openList();
        InvoiceTopRecordsFragment records = openRecords(list);
        assertEquals("Li Lei", rowText(records.recycle, 0, R.id.tvName));
        AppRun.click(row(records.recycle, 0, R.id.tvName));
        // Clicking the sharer's row starts an activity whose "card_id" is the shared card.
        assertEquals(cardId, shadowOf(records.getActivity()).getNextStartedActivity().getStringExtra("card_id"));
    }

    /** Records opened while offline: the error screen's retry loads them once back online. */
    @Test
    public void retryOnTheNetworkErrorLoadsTheRecords() {
        sharedWithHanMeimei();

        InvoiceTopListActivity list = openList();
        // Going offline only after the list has opened makes the records load the only call that
        // fails.
        String server = AppRun.goOffline();
        InvoiceTopRecordsFragment records = openRecords(list);
        Activity container = records.getActivity();
        // The error view is part of the container activity's layout, not the fragment's list.
        waitFor(() -> container.findViewById(R.id.viewRightNetworkError) != null);
        AppRun.goOnline(server);
        AppRun.click(container.findViewById(R.id.viewRightNetworkError));
        waitFor(records.recycle::isShown);
        // After the retry, the first row names the owner.
        assertEquals("Li Lei", rowText(records.recycle, 0, R.id.tvName));
    }
}
