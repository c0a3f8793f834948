/*
 * Starts the main tab frame for a logged-in user who has three unread messages stored on the
 * server, then checks the badge count on the fifth tab, that the user's uuid reaches SpUtils, that
 * the "position" extra selects tab 2, and that each of the five tabs shows its own fragment class.
 * setUp starts the server and resets the app; tearDown stops the server.
 */
package com.daltaza.atinvoice.module.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.home.credit.home.CreditHome;
import com.daltaza.atinvoice.module.invoice.folder.InvoiceFolderFragment;
import com.daltaza.atinvoice.module.me.MeFragment;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.daltaza.atinvoice.view.textview.DotTextView;
import com.daltaza.atinvoice.webview.TicketForGoodsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stub.server.Store;
import stub.server.StubServer;

/** The main frame a login opens: its five tabs, the unread badge on "me" and the uuid sync. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        AppRun.freshInstall(false);
    }

    @After
    public void tearDown() {
        AppRun.stopServer(server);
    }

    /** The count a DotTextView draws (it keeps it apart from the TextView's own text). */
    private static String drawnText(TextView badge) throws Exception {
        // Reads the private mText field by reflection, so renaming that field in DotTextView makes
        // this helper throw NoSuchFieldException.
        Field text = DotTextView.class.getDeclaredField("mText");
        text.setAccessible(true);
        return (String) text.get(badge);
    }

    @Test
    public void fiveTabsTheUnreadBadgeAndTheUuid() throws Exception {
        Store.User user = AppRun.addUser(server, "13800000016", "secret1", "Li Lei");
        AppRun.logIn(server, user);
        // Three messages, with ids 1 to 3, all belong to this user, so the badge is expected to
        // draw "3".
        for (int i = 0; i < 3; i++) {
            Store.Message message = new Store.Message();
            message.id = i + 1;
            message.userId = user.id;
            server.store.messages.add(message);
        }
        // As IntentNavigator.openMainTabAt(context, 2) sends it.
        MainTabActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("position", 2));
        FragmentTabHost tabs = main.findViewById(R.id.tabHost);

        // Index 4 is the fifth tab, "me"; its indicator is found in the TabWidget only because
        // RealTabHostShadow lets the framework's own TabHost run.
        TextView badge = tabs.getTabWidget().getChildTabViewAt(4).findViewById(R.id.tvMessageCount);
        AppRun.waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", drawnText(badge));
        // The uuid is written to SpUtils only after the server answers, so the test waits instead
        // of asserting at once.
        AppRun.waitFor("the uuid", () -> user.uuid.equals(SpUtils.getUserInfo().getUuid()));

        assertEquals(2, tabs.getCurrentTab());
        // The order must match the tab order from 0 to 4, since tab i is checked against
        // screens[i].
        Class<?>[] screens = {CreditHome.class, InvoiceFolderFragment.class, TicketForGoodsFragment.class,
                AccountFragment.class, MeFragment.class};
        for (int tab = 0; tab < 5; tab++) {
            tabs.setCurrentTab(tab);
            // The fragment for a new tab is looked up in tabcontent, which can stay empty until
            // the switch has run on the main looper.
            AppRun.waitFor("tab " + tab, () -> main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) != null);
            assertEquals(screens[tab], main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent).getClass());
            // The tab's calls are answered before the next tab takes its place.
            AppRun.settle();
        }
    }
}
