/*
 * Walks the mobile number change through ModifyTelActivity, opened from the Me tab's account and
 * security page. Step one checks the current password. Step two texts a code to the new number and
 * reads that code back from the server's store. A wrong code must be refused with a toast and
 * leave the number unchanged. The right code must then change the number both on the server and in
 * the locally stored login info.
 */
package com.daltaza.atinvoice.module.me.modifytel;

import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.utils.common.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;

/** Changing the mobile number. */
@RunWith(RobolectricTestRunner.class)
public class ModifyTelActivityTest {

    /**
     * This differs from the login number, so a change shows in both the server's user record and
     * the local copy.
     */
    private static final String NEW_TEL = "13900000009";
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
    public void aNewNumberNeedsTheCodeTextedToIt() {
        Store.User user = standIn.user("13800000001", "Li Lei");
        standIn.logIn(user);
        ContainerActivity security = AppRun.openFromMe(R.id.accountAndSecurity);
        AppRun.click(security.findViewById(R.id.mobile));
        ModifyTelActivity screen = Robolectric.buildActivity(ModifyTelActivity.class, shadowOf(security).getNextStartedActivity()).setup().get();

        // Step 1: the current password.
        AppRun.type(screen, R.id.et_pwd, "secret1");
        AppRun.click(screen.findViewById(R.id.tv_next));
        waitFor(() -> screen.findViewById(R.id.ll_bind_tel).getVisibility() == View.VISIBLE);

        // Step 2: the new number and the code texted to it.
        AppRun.type(screen, R.id.et_mobile, NEW_TEL);
        AppRun.click(screen.findViewById(R.id.tv_get_code));
        // The texted code is read from the server's store rather than from the screen; it stays
        // null until the request has reached the server.
        waitFor(() -> standIn.server.store.smsCode(NEW_TEL) != null);
        String code = standIn.server.store.smsCode(NEW_TEL);
        // This always types a code that differs from the real one: if the real code is 000000, it
        // types 111111; for any other code, it types 000000.
        AppRun.type(screen, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        AppRun.click(screen.findViewById(R.id.tv_verification_finish));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The same Store.User object is read after each attempt; its tel changes only once the
        // right code is accepted.
        assertEquals("13800000001", user.tel);

        AppRun.type(screen, R.id.et_verification_code, code);
        AppRun.click(screen.findViewById(R.id.tv_verification_finish));
        waitFor(() -> screen.findViewById(R.id.ll_bind_success).getVisibility() == View.VISIBLE);
        assertEquals(NEW_TEL, user.tel);
        // The stored login info must follow the server's record.
        assertEquals(NEW_TEL, SpUtils.getUserInfo().getTel());
    }
}
