/*
 * Walks RegisterActivity through its four steps against a StubServer: phone and SMS code, name and
 * email, password, then success. setUp starts the server, sets up a fresh install, opens login and
 * presses register, so each test starts on step one with the register field holding the activity.
 * Each step is a fragment shown in R.id.content, and shown() returns the current one. Tests wait
 * on that fragment's type before using its views, because each step arrives after a server reply.
 * The SMS code is read from the server's store for the number used.
 */
package com.daltaza.atinvoice.module.register.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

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

import stub.server.StubServer;

/** Registering with a phone number, from the login screen's "register", in four steps. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Started in setUp and stopped in tearDown.
     */
    private StubServer server;
    /**
     * The activity that login's register button opened, taken from the next started intent.
     */
    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        AppRun.freshInstall(false);
        IntentNavigator.openLogin(RuntimeEnvironment.getApplication());
        Activity login = AppRun.open(AppRun.nextScreen());
        AppRun.click(login, R.id.btnRegister);
        register = AppRun.open(AppRun.nextScreen());
    }

    @After
    public void tearDown() {
        AppRun.stopServer(server);
    }

    /**
     * The fragment now in R.id.content, which is the step on screen.
     */
    private Fragment shown() {
        return register.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Step 1: the phone number and the code texted to it. */
    private void verifyPhone(String tel) {
        View verify = shown().getView();
        AppRun.type(verify, R.id.mobile, tel);
        AppRun.click(verify, R.id.sendCode);
        // Waits until the smsCode view becomes visible after sendCode, and only then reads the
        // code.
        AppRun.waitFor("the SMS code", () -> verify.findViewById(R.id.smsCode).getVisibility() == View.VISIBLE);
        // Types the code the server stored for this number.
        AppRun.type(verify, R.id.verifyCode, server.store.smsCode(tel));
        AppRun.click(verify, R.id.next);
    }

    @Test
    public void theNewUserCanThenLogIn() {
        verifyPhone("13800000014");
        AppRun.waitFor("the name step", () -> shown() instanceof NameEmailFragment);
        View names = shown().getView();
        AppRun.type(names, R.id.userName, "Han Meimei");
        AppRun.type(names, R.id.userEmail, "han@example.com");
        AppRun.click(names, R.id.next);

        AppRun.waitFor("the password step", () -> shown() instanceof ModifyPwsFragment);
        View password = shown().getView();
        AppRun.type(password, R.id.newPws, "secret1");
        AppRun.type(password, R.id.confirmPws, "secret1");
        AppRun.click(password, R.id.finish);

        AppRun.waitFor("the success step", () -> shown() instanceof RegisterSuccessFragment);
        AppRun.click(shown().getView(), R.id.finish);
        // Finish on the success step closes the activity.
        assertTrue(register.isFinishing());
        // The server keeps the new user under the phone number, with the name typed in step two.
        assertEquals("Han Meimei", server.store.usersByTel.get("13800000014").name);

        IntentNavigator.openLogin(RuntimeEnvironment.getApplication());
        Activity login = AppRun.open(AppRun.nextScreen());
        // Logs in with the number and password just registered; success opens MainTabActivity.
        AppRun.type(login, R.id.et_mobile, "13800000014");
        AppRun.type(login, R.id.et_pws, "secret1");
        AppRun.click(login, R.id.btnLogin);
        assertEquals(MainTabActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
    }

    @Test
    public void aBadEmailKeepsNextOff() {
        verifyPhone("13800000015");
        AppRun.waitFor("the name step", () -> shown() instanceof NameEmailFragment);
        View names = shown().getView();
        AppRun.type(names, R.id.userName, "Han Meimei");
        AppRun.type(names, R.id.userEmail, "han@");

        // An email of "han@" leaves next disabled and shows email_error under the field.
        assertFalse(names.findViewById(R.id.next).isEnabled());
        assertEquals(register.getString(R.string.email_error), ((TextView) names.findViewById(R.id.emailTips)).getText().toString());
    }

    @Test
    public void backFromThePasswordStepReturnsToTheNameStep() {
        verifyPhone("13800000016");
        AppRun.waitFor("the name step", () -> shown() instanceof NameEmailFragment);
        View names = shown().getView();
        AppRun.type(names, R.id.userName, "Han Meimei");
        // Only a name is typed here; the email is left empty and next still moves on to the
        // password step.
        AppRun.click(names, R.id.next);
        AppRun.waitFor("the password step", () -> shown() instanceof ModifyPwsFragment);

        // Back on the password step goes to the name step instead of closing the activity.
        register.onBackPressed();
        AppRun.settle();

        assertFalse(register.isFinishing());
        assertTrue(shown() instanceof NameEmailFragment);
    }
}
