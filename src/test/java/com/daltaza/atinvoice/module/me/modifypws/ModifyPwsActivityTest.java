/*
 * Drives the password change through the UI under Robolectric. setUp logs a user in and opens the
 * screen from the Me tab's account and security page. Each test then fills the verify step, tagged
 * TAG_VerifyPWS, and, once that step is accepted, the modify step, tagged TAG_ModifyPWS. Both
 * steps are looked up by tag through step(), and waitFor polls until the asynchronous answer has
 * changed the screen. The three tests cover a change followed by logout and a fresh login, a
 * refused old password, and an answer that arrives while the screen is stopped.
 */
package com.daltaza.atinvoice.module.me.modifypws;

import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.login.LoginActivity;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.utils.common.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Changing the password. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwsActivityTest {

    /**
     * Made fresh for each test and stopped in tearDown; setUp uses it to make and log in the user
     * 13800000001.
     */
    private StandIn standIn;
    /**
     * The third test replaces this with the instance its own controller drives, so that step()
     * reads that instance.
     */
    private ModifyPwsActivity screen;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        standIn.logIn(standIn.user("13800000001", "Li Lei"));
        screen = openModifyPws();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Tab 4 › account and security › password. */
    private static ModifyPwsActivity openModifyPws() {
        ContainerActivity security = AppRun.openFromMe(R.id.accountAndSecurity);
        AppRun.click(security.findViewById(R.id.modifyPws));
        // The click only queues an intent on the security screen's shadow; building the activity
        // from that intent is what takes ModifyPwsActivity through create, start and resume.
        return Robolectric.buildActivity(ModifyPwsActivity.class, shadowOf(security).getNextStartedActivity()).setup().get();
    }

    private Fragment step(String tag) {
        // Fragment commits run later, so pending transactions are executed first; otherwise a
        // fragment just committed would not be found yet and the lookup would give null.
        screen.getSupportFragmentManager().executePendingTransactions();
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void type(Fragment step, int id, String text) {
        AppRun.type(step.getView(), id, text);
    }

    @Test
    public void aChangedPasswordLogsOutAndTheNewOneLogsIn() {
        Fragment verify = step("TAG_VerifyPWS");
        type(verify, R.id.pws, "secret1");
        AppRun.click(verify.getView().findViewById(R.id.finish));
        // secret1 must be accepted as the old password, so waiting for the modify step also checks
        // that verification passed.
        waitFor(() -> step("TAG_ModifyPWS") != null);
        Fragment modify = step("TAG_ModifyPWS");
        type(modify, R.id.newPws, "secret2");
        type(modify, R.id.confirmPws, "secret2");
        AppRun.click(modify.getView().findViewById(R.id.finish));
        // Peeking leaves the intent queued for getNextStartedActivity below; the start is read
        // from the application's shadow, not the screen's.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging out must also clear the stored user info, so SpUtils gives null.
        assertNull(SpUtils.getUserInfo());
        Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        AppRun.type(loginScreen, R.id.et_mobile, "13800000001");
        AppRun.type(loginScreen, R.id.et_pws, "secret2");
        // Reaching MainTabActivity with secret2 shows that the server now holds the new password.
        AppRun.click(loginScreen.findViewById(R.id.btnLogin));
        waitFor(() -> shadowOf(loginScreen).peekNextStartedActivity() != null);
        assertEquals(MainTabActivity.class.getName(), shadowOf(loginScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOldPasswordIsRefusedWithTheServersMessage() {
        Fragment verify = step("TAG_VerifyPWS");
        type(verify, R.id.pws, "wrong12");
        AppRun.click(verify.getView().findViewById(R.id.finish));
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the modify step must not have been added at all.
        assertNull(step("TAG_ModifyPWS"));
    }

    @Test
    public void theNewPasswordFormComesEvenIfTheAppWentToTheBackground() {
        ActivityController<ModifyPwsActivity> controller = Robolectric.buildActivity(ModifyPwsActivity.class, screen.getIntent()).setup();
        screen = controller.get();
        Fragment verify = step("TAG_VerifyPWS");
        type(verify, R.id.pws, "secret1");
        // Sent, and the app goes to the background before the answer is handled.
        verify.getView().findViewById(R.id.finish).performClick();
        // The screen is stopped with its state saved before waitFor lets the answer be handled.
        // The modify step is therefore added after onSaveInstanceState, when a plain
        // FragmentTransaction.commit would throw IllegalStateException. The test still demands
        // that the form appears, and it checks the form only after start and resume.
        controller.pause().saveInstanceState(new Bundle()).stop();
        waitFor(() -> step("TAG_ModifyPWS") != null);
        controller.start().resume();
        assertNotNull(step("TAG_ModifyPWS").getView().findViewById(R.id.newPws));
    }
}
