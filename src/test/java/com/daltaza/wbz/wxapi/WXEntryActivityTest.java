/*
 * Walks a first WeChat login through every screen on a fresh install, against a StubServer started
 * in setUp and stopped in tearDown. weChatAnswer builds the intent and extras the SDK parses as an
 * accepted sign-in. The test presses the login screen's WeChat button, opens that answer and
 * grants the phone permission. It then binds a number with the SMS code read from the server's
 * store, sets a password and ends on the main tabs. Each step opens the intent the previous screen
 * started, as returned by AppRun.nextScreen.
 */
package com.daltaza.wbz.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.ThirdUserInfo;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.register.view.WXRegisterBindTelActivity;
import com.daltaza.atinvoice.module.register.view.WXRegisterSetPwdActivity;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.utils.common.SpUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * A first-time WeChat login. WeChat itself is not here, so its answer to the login
 * screen's request is the intent WeChat starts <package>.wxapi.WXEntryActivity with (checked by the WeChat SDK).
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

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

    /** What WeChat sends back for an accepted sign-in with this code. */
    private static Intent weChatAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // An errCode of 0 marks the sign-in as accepted, and code carries the given value into the
        // login flow.
        resp.errCode = 0;
        resp.code = code;
        Bundle extras = new Bundle();
        // toBundle writes the response's own fields, and the extras after it form the message
        // envelope the SDK reads before accepting the intent.
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putInt("_mmessage_sdkVersion", Build.SDK_INT);
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm"));
        // 1 is the SDK's command type for a SendAuth answer, which decides how the bundle is read
        // back.
        extras.putInt("_wxapi_command_type", 1);
        // WeChat starts <package>.wxapi.WXEntryActivity; Android resolves that name to the screen it stands for.
        Application app = RuntimeEnvironment.getApplication();
        Intent answer = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity").putExtras(extras);
        // resolveActivity returns the alias entry, whose targetActivity names the concrete class;
        // the second setClassName points the intent there so a real activity can be built from it.
        return answer.setClassName(app, app.getPackageManager().resolveActivity(answer, 0).activityInfo.targetActivity);
    }

    @Test
    public void aFirstWeChatLoginBindsAPhoneSetsAPasswordAndOpensTheTabs() {
        IntentNavigator.openLogin(RuntimeEnvironment.getApplication());
        Activity login = AppRun.open(AppRun.nextScreen());
        // The button only sends a request to WeChat; no answer comes back unless the test opens
        // one, which it does next.
        AppRun.click(login, R.id.ivWeChat);
        Activity entry = AppRun.open(weChatAnswer("wx-code-1"));
        // The entry activity must already be finishing after its first pass through the lifecycle.
        assertTrue(entry.isFinishing());
        // The ticket needs the device id, so the login screen asks for the phone permission.
        AppRun.answerPermissions(login, true);

        Intent bind = AppRun.nextScreen();
        assertEquals(WXRegisterBindTelActivity.class.getName(), bind.getComponent().getClassName());
        // Login type 0 together with a ThirdUserInfo extra is what the bind screen gets on this
        // WeChat path.
        assertEquals(0, bind.getIntExtra("intent_key_login_type", -1));
        assertTrue(bind.getSerializableExtra("intent_key_wx_info") instanceof ThirdUserInfo);

        WXRegisterBindTelActivity bindTel = AppRun.open(bind);
        AppRun.type(bindTel, R.id.mobile, "13800000019");
        AppRun.click(bindTel, R.id.sendCode);
        // The SMS code field becomes visible only after the code is sent, which gives the test a
        // point to wait on.
        AppRun.waitFor("the SMS code", () -> bindTel.findViewById(R.id.smsCode).getVisibility() == View.VISIBLE);
        // The code typed is the one the StubServer stored for this number, so verification
        // succeeds.
        AppRun.type(bindTel, R.id.verifyCode, server.store.smsCode("13800000019"));
        AppRun.click(bindTel, R.id.next);

        Intent setPassword = AppRun.nextScreen();
        assertEquals(WXRegisterSetPwdActivity.class.getName(), setPassword.getComponent().getClassName());
        WXRegisterSetPwdActivity password = AppRun.open(setPassword);
        AppRun.type(password, R.id.newPws, "secret1");
        AppRun.type(password, R.id.confirmPws, "secret1");
        AppRun.click(password, R.id.finish);

        // The run must end on MainTabActivity, with the bound number saved by SpUtils and the
        // login screen finishing itself.
        assertEquals(MainTabActivity.class.getName(), AppRun.nextScreen().getComponent().getClassName());
        assertEquals("13800000019", SpUtils.getUserInfo().getTel());
        assertTrue(login.isFinishing());
    }
}
