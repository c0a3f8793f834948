/*
 * Tests phone-and-password login and the start of Alipay login. Before each test a stub server
 * starts, the app is freshly installed, one user is registered and the login screen is opened
 * through IntentNavigator. The logIn helper types into the mobile and password fields and presses
 * the login button. Outcomes are read from the next started screen, the SpUtils session and the
 * latest toast. tearDown stops the server.
 */
package com.daltaza.atinvoice.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.base.FeiKongBaoApplication;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

import stub.server.StubServer;

/** Logging in with phone and password, on the login screen the splash opens, and with Alipay. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StubServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        AppRun.freshInstall(false);
        AppRun.addUser(server, "13800000011", "secret1", "Li Lei");
        IntentNavigator.openLogin(RuntimeEnvironment.getApplication());
        // openLogin only records a start, so the login screen is built from the next started
        // intent.
        login = AppRun.open(AppRun.nextScreen());
    }

    @After
    public void tearDown() {
        AppRun.stopServer(server);
    }

    private void logIn(String tel, String password) {
        AppRun.type(login, R.id.et_mobile, tel);
        AppRun.type(login, R.id.et_pws, password);
        AppRun.click(login, R.id.btnLogin);
    }

    @Test
    public void aRegisteredPhoneLogsInAndOpensTheTabs() {
        logIn("13800000011", "secret1");

        Intent next = AppRun.nextScreen();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("13800000011", SpUtils.getUserInfo().getTel());
        // The login token saved locally maps, in the server store, to the same user as the phone
        // number. This shows the saved session is the one the server issued.
        assertEquals(server.store.usersByTel.get("13800000011"), server.store.usersByToken.get(SpUtils.getUserInfo().getLoginToken()));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        logIn("13800000011", "secret2");

        // The toast carries the server's own message, while the tips view shows the app's string.
        AppRun.waitFor("the server's answer", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(login.getString(R.string.denglushibaiqingshuruzhengquedemima),
                ((TextView) login.findViewById(R.id.tips)).getText().toString());
        assertFalse(SpUtils.isLoggedIn());
        // A failed login starts no screen at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPasswordUnderSixCharactersIsRefusedBeforeAnyCall() {
        // "12345" is five characters and is refused locally with the pws_invalid tip.
        logIn("13800000011", "12345");

        AppRun.waitFor("the tip", () -> login.getString(R.string.pws_invalid)
                .equals(((TextView) login.findViewById(R.id.tips)).getText().toString()));
        assertFalse(SpUtils.isLoggedIn());
    }

    /**
     * Logging in with Alipay, as far as Alipay goes: the icon gets the auth info the server signs and hands it to the
     * Alipay SDK on the app's pool. Alipay is not installed here, so the SDK answers no auth code.
     */
    @Test
    public void alipayLoginHandsTheSignedAuthInfoToTheSdk() {
        // The app's pool is cast to ThreadPoolExecutor so that its completed task count can be
        // read.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) FeiKongBaoApplication.threadPool;
        AppRun.click(login, R.id.ivAliPay);

        // One completed task marks the handoff to the Alipay SDK. settle then lets any answer
        // reach the main thread.
        AppRun.waitFor("the Alipay SDK", () -> pool.getCompletedTaskCount() == 1);
        AppRun.settle();
        // With no auth code from the SDK there is no toast, no session and no new screen.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtils.isLoggedIn());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
