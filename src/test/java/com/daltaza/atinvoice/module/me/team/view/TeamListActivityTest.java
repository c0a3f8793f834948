/*
 * Exercises the team list: Alice, logged in by setUp, creates a team through CreateTeamActivity
 * and sees the success text. Back on the list, the team must show, and opening it must show her
 * with the administrator badge and the administrator bottom bar. Screens are chained by building
 * each activity from the intent the previous one started. A second test checks that an empty name
 * is refused with a toast and that the create screen stays open with nothing started.
 */
package com.daltaza.atinvoice.module.me.team.view;

import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.click;
import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.layout;
import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.Store;

/** My teams (tab 4 › team): creating one, and finding it with its creator as administrator. */
@RunWith(RobolectricTestRunner.class)
public class TeamListActivityTest {

    private TeamStandIn standIn;
    private Store.User alice;

    @Before
    public void setUp() throws Exception {
        standIn = new TeamStandIn();
        alice = standIn.user("13800000001", "Alice");
        standIn.logIn(alice);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void createdTeamListsWithItsCreatorAsAdmin() {
        // The controller is kept so the list can be paused and resumed once the team exists; the
        // test expects the new team after resume.
        ActivityController<TeamListActivity> listScreen = Robolectric.buildActivity(TeamListActivity.class, new Intent()).setup();
        TeamListActivity list = listScreen.get();
        click(list.findViewById(R.id.ivRight));
        // ivRight, the top bar's right button, starts the create screen.
        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AppRun.type((EditText) create.findViewById(R.id.etTeamName), "Finance");
        click(create.findViewById(R.id.btnCreate));
        // The result screen appears only after the create request is answered, so the test waits
        // for its intent.
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        CreateTeamResultActivity result = Robolectric.buildActivity(CreateTeamResultActivity.class, shadowOf(create).getNextStartedActivity()).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.create_team_success, "Finance"),
                ((TextView) result.findViewById(R.id.tvResult)).getText().toString());

        // The same list instance is resumed rather than rebuilt, so its reload on resume is what
        // must bring in the new team.
        listScreen.pause().resume();
        RecyclerView teams = list.findViewById(R.id.recycleTeam);
        // The team and the load-more footer.
        waitFor(() -> teams.getAdapter().getItemCount() == 2);
        assertEquals("Finance", ((TextView) layout(teams).getChildAt(0).findViewById(R.id.tvTeamName)).getText().toString());
        click(teams.getChildAt(0));
        TeamMemberListActivity detail = Robolectric.buildActivity(TeamMemberListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView members = detail.findViewById(R.id.recycleTeamMember);
        // Alice, then the "add" and "delete" tiles an administrator gets.
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        View alicesCell = layout(members).getChildAt(0);
        assertEquals("Alice", ((TextView) alicesCell.findViewById(R.id.tvName)).getText().toString());
        ImageView badge = alicesCell.findViewById(R.id.ivRightBottom);
        // The badge is identified by the drawable resource it was created from, which must be
        // team_administrator.
        assertEquals(R.drawable.team_administrator, shadowOf(badge.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llAdministratorBottom).getVisibility());
    }

    @Test
    public void emptyTeamNameIsRefused() {
        // The screen is opened directly with modify_name set to false, and its name field is left
        // empty.
        Intent intent = new Intent().putExtra("modify_name", false);
        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class, intent).setup().get();
        click(create.findViewById(R.id.btnCreate));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.team_name_invalid), ShadowToast.getTextOfLatestToast());
        // No screen is started and the activity does not finish, so the refusal keeps the user on
        // the form.
        assertNull(shadowOf(create).getNextStartedActivity());
        assertFalse(create.isFinishing());
    }
}
