/*
 * Robolectric tests for the message centre, run against the bill-account StandIn. The first test
 * has an owner submit a report and an approver open it from the shared card. The approver's badges
 * on the Me tab then count one message, and tapping the message opens the report. After returning
 * from the list, both badges hide. The second test fills a first page of ten messages and makes
 * the list route fail. It then asks for the next page and checks that the rows already shown stay.
 */
package com.daltaza.atinvoice.module.message;

import static com.daltaza.atinvoice.module.billaccount.StandIn.settle;
import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.Message;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.billaccount.detail.BillAccountDetailActivity;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.me.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.MessageRoutes;
import stub.server.Store;
import stub.server.StubServer;

/** The message centre. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    /**
     * A new instance per test from setUp; tearDown stops its server.
     */
    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void aReportMessageOpensTheReportAndTheBadgeDropsOnceRead() {
        Store.User owner = standIn.user("13800000001", "Li Lei");
        Store.User approver = standIn.user("13800000002", "Han Meimei");
        standIn.logIn(owner);
        // The report has one entry and is created as the owner; it returns the report's uuid.
        String uuid = standIn.report("Trip", standIn.entry(12.5, "2024-05-01", "Taxi"));
        // Submitting returns the apply code, which the shared card and the opened detail screen
        // both carry.
        String code = standIn.submit(uuid);
        // The report reaches the approver through the card its creator shares.
        standIn.logIn(approver);
        Intent card = new Intent(RuntimeEnvironment.getApplication(), BillAccountDetailActivity.class);
        card.putExtra("applyCode", code);
        // The approver opens the report by its apply code alone, just as the shared card's intent
        // does.
        Robolectric.buildActivity(BillAccountDetailActivity.class, card).setup();
        // settle() lets the detail screen's requests finish before the tabs are built.
        settle();

        // The position extra opens the main tabs on index 4, the Me tab.
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("position", 4)).setup();
        // The Me fragment is registered under the text of R.string.me, so it is looked up by that
        // tag.
        MeFragment me = (MeFragment) tabs.get().getSupportFragmentManager().findFragmentByTag(tabs.get().getString(R.string.me));
        View badge = me.getView().findViewById(R.id.tvMessageCount);
        // The badge on the tab itself, the fifth.
        View tabBadge = ((TabHost) tabs.get().findViewById(R.id.tabHost)).getTabWidget().getChildAt(4).findViewById(R.id.tvMessageCount);
        // Both the Me screen's badge and the tab's badge fill from server answers, so the test
        // waits until both show.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && tabBadge.getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) badge).getText().toString());

        AppRun.click(me.getView().findViewById(R.id.messageLayout));
        // The list is built from the intent the Me screen started, so it gets the extras the app
        // passes.
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(tabs.get()).getNextStartedActivity()).setup().get();
        // Row 0 of this adapter is the header, so a count above 1 means at least one message row.
        ListAdapter rows = messages.swipeRefreshListView.getAdapter();
        // Row 0 is the list's pull-to-refresh header.
        waitFor(() -> rows.getCount() > 1 && rows.getItem(1) instanceof Message);
        // The row's own view sits first in its swipe-menu frame.
        AppRun.click(((ViewGroup) AppRun.row(messages.swipeRefreshListView, 1)).getChildAt(0));
        Intent opened = shadowOf(messages).getNextStartedActivity();
        // The opened intent names the report's detail screen and carries both the uuid and the
        // apply code the report was given.
        assertEquals(BillAccountDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(uuid, opened.getStringExtra("uuid"));
        assertEquals(code, opened.getStringExtra("applyCode"));

        // Back on tab 4 the message has been read.
        messages.finish();
        // Pausing and resuming the tabs makes the Me screen reload its counts, now with the
        // message read.
        tabs.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE && tabBadge.getVisibility() == View.GONE);
        // Draining the remaining answers before tearDown keeps late replies from landing after the
        // server stops.
        settle();
    }

    @Test
    public void aSecondPageThatFailsKeepsTheFirstPageShown() {
        Store.User owner = standIn.user("13800000003", "Li Lei");
        standIn.logIn(owner);
        // Ten messages are added for the owner through the message routes, enough for the first
        // page.
        for (int i = 0; i < 10; i++) {
            MessageRoutes.add(standIn.server, owner.id, 11, "Notice", "Message " + i, null);
        }
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListAdapter rows = messages.swipeRefreshListView.getAdapter();
        // More than ten rows means the header plus all ten messages have arrived.
        waitFor(() -> rows.getCount() > 10);
        int shown = rows.getCount();

        // From here on, every request for the message list fails with this error, so only the next
        // page sees the failure.
        standIn.server.route("POST", "/api/v8/message/messageList", call -> {
            throw new StubServer.Fail(20000, "busy");
        });
        // The presenter is driven directly, as scrolling to the end would.
        messages.presenter.loadNextPage();
        settle();
        // The failed page leaves the row count unchanged, so the first page stays on screen.
        assertEquals(shown, rows.getCount());
    }
}
