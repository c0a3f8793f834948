package com.daltaza.atinvoice.module.me;

import static com.daltaza.atinvoice.module.billaccount.StandIn.settle;
import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.utils.common.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;

/** Renaming oneself on the single-field page. */
@RunWith(RobolectricTestRunner.class)
public class ModifyNameActivityTest {

    private StandIn standIn;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        user = standIn.user("13900000601", "Li Lei");
        standIn.logIn(user);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void savedNameReachesTheServerAndTheStoredUser() {
        ModifyNameActivity activity = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        // The spaces around the name are deliberate: both assertions expect the trimmed value, so
        // the screen must trim before it sends and stores the name.
        AppRun.type((EditText) activity.findViewById(R.id.et_name), "  Li Xiaolong ");
        AppRun.click(activity.findViewById(R.id.tv_save));
        waitFor(activity::isFinishing);
        assertEquals("Li Xiaolong", user.name);
        assertEquals("Li Xiaolong", SpUtils.getUserInfo().getName());
    }

    @Test
    public void blankNameIsRefused() {
        ModifyNameActivity activity = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        AppRun.type((EditText) activity.findViewById(R.id.et_name), "   ");
        AppRun.click(activity.findViewById(R.id.tv_save));
        // A refusal changes nothing, so there is no condition to wait for; settle lets pending
        // work run before the toast, the still-open screen and the unchanged server name are
        // checked.
        settle();
        assertEquals(activity.getString(R.string.name_not_be_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("Li Lei", user.name);
    }
}
