/*
 * Robolectric tests for the member picker that the team screen opens, covering both removing a
 * member and handing over the administrator role. setUp builds a team "Finance" created by Alice
 * and joined by Bob, so each test starts with two members. open signs a user in and waits until
 * the grid reaches the expected cell count. pickBob builds the picker from the intent the team
 * screen started, selects Bob and confirms. After the picker finishes, tests pause and resume the
 * same team screen and wait for the grid to reflect the change.
 */
package com.daltaza.atinvoice.module.me.team.view;

import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.click;
import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.layout;
import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.Store;

/** Picking members from a team's screen: removing them, handing the administrator role over. */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberOperateListActivityTest {

    private TeamStandIn standIn;
    private Store.User alice;
    private Store.User bob;
    private String teamId;

    @Before
    public void setUp() throws Exception {
        standIn = new TeamStandIn();
        alice = standIn.user("13800000001", "Alice");
        bob = standIn.user("13800000002", "Bob");
        teamId = standIn.createTeam(alice, "Finance");
        // Bob joins through Alice's invitation, so every test starts with Alice as administrator
        // of a two-member team.
        standIn.join(bob, teamId, alice);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * cells is the cell count the grid must reach before returning. The controller is returned so
     * tests can pause and resume the same screen later.
     */
    private ActivityController<TeamMemberListActivity> open(Store.User user, int cells) {
        standIn.logIn(user);
        Intent intent = new Intent().putExtra("team_id", teamId).putExtra("team_name", "Finance");
        ActivityController<TeamMemberListActivity> screen = Robolectric.buildActivity(TeamMemberListActivity.class, intent).setup();
        RecyclerView members = screen.get().findViewById(R.id.recycleTeamMember);
        waitFor(() -> members.getAdapter().getItemCount() == cells);
        // Laying the grid out here lets callers click its cells by child index straight away.
        layout(members);
        return screen;
    }

    /** Opens the picker the team screen started, taps Bob (the only one listed) and confirms. */
    private void pickBob(TeamMemberListActivity detail) {
        // The picker is built from the intent the team screen just started, so it receives the
        // same team and mode extras that screen passed.
        TeamMemberOperateListActivity picker = Robolectric.buildActivity(TeamMemberOperateListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView candidates = picker.findViewById(R.id.recycleTeamMember);
        // Alice is the administrator and is not offered as a candidate, so one row means Bob
        // alone.
        waitFor(() -> candidates.getAdapter().getItemCount() == 1);
        View bobsCell = layout(candidates).getChildAt(0);
        assertEquals("Bob", ((TextView) bobsCell.findViewById(R.id.tvName)).getText().toString());
        // Tapping the cell selects Bob; rbFinish then submits the selection.
        click(bobsCell);
        click(picker.findViewById(R.id.rbFinish));
        // The picker finishes only after its request is answered, so the change is stored once
        // this wait returns.
        waitFor(picker::isFinishing);
    }

    @Test
    public void removingTheMemberEmptiesTheGrid() {
        ActivityController<TeamMemberListActivity> screen = open(alice, 4);
        RecyclerView members = screen.get().findViewById(R.id.recycleTeamMember);
        // The last cell is the "delete" tile.
        click(members.getChildAt(3));
        pickBob(screen.get());

        // Pausing and resuming the screen, as coming back from the picker does, gives it the
        // chance to reload the members.
        screen.pause().resume();
        // Three cells are Alice with her two tiles, which shows Bob has been removed.
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        assertEquals("Alice", ((TextView) layout(members).getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void handingOverAdminChangesWhoMayRemove() {
        ActivityController<TeamMemberListActivity> screen = open(alice, 4);
        // The administrator setting opens the same picker, here to choose the new administrator.
        click(screen.get().findViewById(R.id.administratorPermissionSetting));
        pickBob(screen.get());

        // Alice now gets Bob, herself and the "add" tile, with no admin bar; Bob gets the "delete" tile.
        screen.pause().resume();
        RecyclerView members = screen.get().findViewById(R.id.recycleTeamMember);
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        // The administrator bar is hidden for Alice once she is no longer administrator.
        assertEquals(View.GONE, screen.get().findViewById(R.id.llAdministratorBottom).getVisibility());
        // open signs Bob in; as the new administrator he sees 4 cells, including the delete tile.
        ActivityController<TeamMemberListActivity> bobs = open(bob, 4);
        assertEquals(View.VISIBLE, bobs.get().findViewById(R.id.llAdministratorBottom).getVisibility());
    }
}
