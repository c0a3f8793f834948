/*
 * Edits name, company and job from the me tab and checks the change in two places: the server's
 * user record and the name shown on the me tab. Each screen in the chain, from the tabs to person
 * info to the edit form, is built from the intent the previous screen started. The extras
 * therefore pass exactly as the app sends them.
 */
package com.daltaza.atinvoice.module.me;

import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.home.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.Store;

/** Editing the name, company and job. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePersonInfoActivityTest {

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
    public void aNewNameShowsOnTab4() {
        Store.User user = standIn.user("13800000001", "Li Lei");
        standIn.logIn(user);
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("position", 4)).setup();
        MeFragment me = (MeFragment) tabs.get().getSupportFragmentManager().findFragmentByTag(tabs.get().getString(R.string.me));
        // The same TextView is kept and read again at the end, so the final assertion checks that
        // the me tab updates this view in place.
        TextView shownName = me.getView().findViewById(R.id.userName);
        assertEquals("Li Lei", shownName.getText().toString());

        AppRun.click(me.getView().findViewById(R.id.personInfoItem));
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class,
                shadowOf(tabs.get()).getNextStartedActivity()).setup().get();
        AppRun.click(info.findViewById(R.id.name));
        UpdatePersonInfoActivity edit = Robolectric.buildActivity(UpdatePersonInfoActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // The form's fields fill in after setup returns, so the test waits for the current name to
        // appear before typing over it.
        waitFor(() -> "Li Lei".contentEquals(edit.etName.getText()));

        AppRun.type(edit.etName, "Han Meimei");
        AppRun.type(edit.etCompany, "Xingchen");
        AppRun.type(edit.etJob, "Accountant");
        AppRun.click(edit.tvSubmit);
        waitFor(edit::isFinishing);
        assertEquals("Xingchen", user.company);

        // The new name is checked only after the tabs activity is paused and resumed, so the me
        // tab is expected to refresh its name on resume.
        tabs.pause().resume();
        assertEquals("Han Meimei", shownName.getText().toString());
    }
}
