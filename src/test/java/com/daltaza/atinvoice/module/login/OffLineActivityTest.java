package com.daltaza.atinvoice.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.home.MainTabActivity;
import com.daltaza.atinvoice.utils.common.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.Store;
import stub.server.StubServer;

/** Sent back to login when the server says the session has ended. */
@RunWith(RobolectricTestRunner.class)
public class OffLineActivityTest {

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
    public void loggingInOnAnotherDeviceEndsThisSession() {
        Store.User user = AppRun.addUser(server, "13800000018", "secret1", "Li Lei");
        AppRun.logIn(server, user);
        // The same user logs in on another device.
        server.store.login(user);

        AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        Intent offLine = AppRun.nextScreen();
        assertEquals(OffLineActivity.class.getName(), offLine.getComponent().getClassName());
        OffLineActivity screen = AppRun.open(offLine);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        AppRun.click(screen, R.id.btn_sure);
        assertFalse(SpUtils.isLoggedIn());
        Intent next = AppRun.nextScreen();
        // Each call the tabs made was refused and asked for this screen (singleTop keeps one on a
        // device; Robolectric lists every start).
        while (OffLineActivity.class.getName().equals(next.getComponent().getClassName())) next = AppRun.nextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
