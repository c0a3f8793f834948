/*
 * Binds WeChat to the logged-in account from the Account and Security page and unbinds it again.
 * Each result is read from the text at the end of the WeChat row. Binding finishes with a code
 * sent over the local broadcast manager after the row is tapped, and unbinding goes through a
 * confirmation dialog.
 */
package com.daltaza.atinvoice.module.me.about;

import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.server.Store;

/** Binding and unbinding WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ThirdAccountBindingActivityTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The WeChat row's right-hand text (its last view). */
    private static String wechatRow(ThirdAccountBindingActivity screen) {
        // The row is a ViewGroup whose last child is cast to TextView; reordering the row's
        // children would break this cast.
        return ((TextView) screen.weChatBinding.getChildAt(screen.weChatBinding.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void weChatIsBoundWithItsCodeAndUnbound() {
        Store.User user = standIn.user("13800000001", "Li Lei");
        standIn.logIn(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ContainerActivity security = AppRun.openFromMe(R.id.accountAndSecurity);
        AppRun.click(security.findViewById(R.id.thirdAccountBinding));
        ThirdAccountBindingActivity screen = Robolectric.buildActivity(ThirdAccountBindingActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        String unbound = screen.getString(R.string.unbound);
        // Before binding, the row shows the unbound string, which is kept so the end of the test
        // can compare against it.
        assertEquals(unbound, wechatRow(screen));

        // WeChat is asked; its answer comes back through WXEntryActivity's broadcast.
        AppRun.click(screen.weChatBinding);
        // Sent through LocalBroadcastManager, so only receivers registered in this process with
        // this action see it; the code travels in the wx_code extra.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(
                new Intent("action_send_wx_code_to_bind_account").putExtra("wx_code", "wx-code-1"));
        waitFor(() -> {
            // Each poll moves the main looper's clock on by 200 ms so delayed posts can run; the
            // bound row's text only has to begin with the checked prefix.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return wechatRow(screen).startsWith("微信用户");
        });

        AppRun.click(screen.weChatBinding);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Tapping a row that is already bound asks for confirmation in an IOSDialog; its positive
        // button unbinds, and the row returns to the unbound text.
        assertTrue(confirm instanceof IOSDialog);
        AppRun.click(((IOSDialog) confirm).mBtnPositive);
        waitFor(() -> unbound.equals(wechatRow(screen)));
    }
}
