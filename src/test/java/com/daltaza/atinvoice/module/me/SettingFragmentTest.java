package com.daltaza.atinvoice.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.app.AlertDialog;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.module.login.LoginActivity;
import com.daltaza.atinvoice.utils.common.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Logging out from the settings page, reached from the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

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

    @Test
    public void loggingOutReturnsToLoginWithTheUserCleared() {
        AppRun.logIn(server, AppRun.addUser(server, "13800000017", "secret1", "Li Lei"));
        SpUtils.putString("key_wx_ticket", "ticket");
        MainTabActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        AppRun.settle();
        FragmentTabHost tabs = main.findViewById(R.id.tabHost);
        tabs.setCurrentTab(4);
        AppRun.waitFor("the me tab", () -> main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof MeFragment);
        AppRun.click(main, R.id.setting);

        Intent settings = AppRun.nextScreen();
        assertEquals(R.id.setting, settings.getIntExtra("resId", 0));
        ContainerActivity container = AppRun.open(settings);
        assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof SettingFragment);
        AppRun.click(container, R.id.logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRun.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent login = AppRun.nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SpUtils.isLoggedIn());
        assertEquals("", SpUtils.getString("key_wx_ticket"));
    }
}
