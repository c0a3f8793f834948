/*
 * Tests the password reset reached from the login screen's "forgot password". ForgetPwsActivity
 * shows VerifyMobileFragment in R.id.content for the phone and SMS code, then swaps in
 * ModifyPwsFragment for the new password. The shown helper reads whichever fragment is current.
 * The code is read from the stub store with smsCode. The logIn helper opens a new login screen for
 * each attempt and returns either the refusal toast or null.
 */
package com.daltaza.atinvoice.module.login.forgetpws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.me.modifypws.ModifyPwsFragment;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Resetting a forgotten password by SMS, from the login screen's "forgot password". */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwsActivityTest {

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

    /**
     * Returns the fragment currently in R.id.content, which changes as the reset moves from one
     * step to the next.
     */
    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Logs in on a new login screen; returns the toast of a refusal, or null when the tabs opened. */
    private String logIn(String tel, String password) {
        // Clears earlier toasts, such as the reset's success message, so that only this attempt's
        // answer is read.
        ShadowToast.reset();
        IntentNavigator.openLogin(RuntimeEnvironment.getApplication());
        Activity login = AppRun.open(AppRun.nextScreen());
        AppRun.type(login, R.id.et_mobile, tel);
        AppRun.type(login, R.id.et_pws, password);
        AppRun.click(login, R.id.btnLogin);
        // Waits for either outcome: the login screen finishing on success, or a toast on refusal.
        AppRun.waitFor("the login answer", () -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        // On success the next screen must be the tabs.
        assertEquals(MainTabActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
        return null;
    }

    @Test
    public void theNewPasswordLetsTheUserInAndTheOldOneNot() {
        AppRun.addUser(server, "13800000012", "oldpass1", "Li Lei");
        IntentNavigator.openLogin(RuntimeEnvironment.getApplication());
        Activity login = AppRun.open(AppRun.nextScreen());
        AppRun.click(login, R.id.forgetPws);
        ForgetPwsActivity forget = AppRun.open(AppRun.nextScreen());

        View verify = shown(forget).getView();
        AppRun.type(verify, R.id.mobile, "13800000012");
        AppRun.click(verify, R.id.sendCode);
        // The smsCode view becomes visible only after the request for a code has been answered.
        AppRun.waitFor("the SMS code", () -> verify.findViewById(R.id.smsCode).getVisibility() == View.VISIBLE);
        // Types the code the server store generated for this phone.
        AppRun.type(verify, R.id.verifyCode, server.store.smsCode("13800000012"));
        AppRun.click(verify, R.id.next);
        // The second step is shown once the code is accepted and the fragment is swapped.
        AppRun.waitFor("the new-password step", () -> shown(forget) instanceof ModifyPwsFragment);

        View modify = shown(forget).getView();
        AppRun.type(modify, R.id.newPws, "newpass1");
        AppRun.type(modify, R.id.confirmPws, "newpass1");
        AppRun.click(modify, R.id.finish);
        AppRun.waitFor("the reset", forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The old password is refused with the server's message, and the new one opens the tabs.
        assertEquals("手机号或密码错误", logIn("13800000012", "oldpass1"));
        assertNull(logIn("13800000012", "newpass1"));
    }

    @Test
    public void aWrongSmsCodeKeepsTheUserOnTheFirstStep() {
        AppRun.addUser(server, "13800000013", "oldpass1", "Li Lei");
        // Starts the reset from a real login activity, since openForgetPws is given one.
        IntentNavigator.openForgetPws(AppRun.open(loginIntent()));
        ForgetPwsActivity forget = AppRun.open(AppRun.nextScreen());

        View verify = shown(forget).getView();
        AppRun.type(verify, R.id.mobile, "13800000013");
        AppRun.click(verify, R.id.sendCode);
        AppRun.waitFor("the SMS code", () -> verify.findViewById(R.id.smsCode).getVisibility() == View.VISIBLE);
        // Picks a code that cannot match: "111111" if the real code is "000000", otherwise
        // "000000".
        String wrong = "000000".equals(server.store.smsCode("13800000013")) ? "111111" : "000000";
        AppRun.type(verify, R.id.verifyCode, wrong);
        AppRun.click(verify, R.id.next);

        AppRun.waitFor("the server's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves the first step in place.
        assertTrue(shown(forget) instanceof VerifyMobileFragment);
    }

    /**
     * Records a start of the login screen and returns the intent for it.
     */
    private static android.content.Intent loginIntent() {
        IntentNavigator.openLogin(RuntimeEnvironment.getApplication());
        return AppRun.nextScreen();
    }
}
