/*
 * Robolectric tests that drive the team screen against TeamStandIn's in-process server, signed in
 * as one of two users. Before each test, setUp registers Alice and Bob and has Alice create the
 * team "Finance". After each test, tearDown clears the saved session and stops the server. The
 * open helper saves a user's session and then builds the screen with the team's id and name.
 * Answers reach the main looper, so every check of server-filled views sits inside waitFor. The
 * grid also holds action tiles: Alice alone shows 3 cells, and with Bob joined it shows 4.
 */
package com.daltaza.atinvoice.module.me.team.view;

import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.click;
import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.layout;
import static com.daltaza.atinvoice.module.me.team.view.TeamStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.constant.ImageOptions;
import com.daltaza.atinvoice.model.Message;
import com.daltaza.atinvoice.module.message.MessageListActivity;
import com.daltaza.atinvoice.view.popupwindow.TeamQrCodePop;
import com.daltaza.atinvoice.view.dialog.IOSDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.server.Store;

/** A team's detail screen: members who joined by invitation, the QR code and its switch, leaving. */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberListActivityTest {

    /**
     * Each test gets a fresh instance from setUp, so users, teams and sessions never carry over
     * between tests.
     */
    private TeamStandIn standIn;
    private Store.User alice;
    private Store.User bob;
    private String teamId;

    /**
     * Users are registered before createTeam because creating the team posts as Alice, using a
     * token the server issues for her.
     */
    @Before
    public void setUp() throws Exception {
        standIn = new TeamStandIn();
        alice = standIn.user("13800000001", "Alice");
        bob = standIn.user("13800000002", "Bob");
        teamId = standIn.createTeam(alice, "Finance");
    }

    /**
     * Clearing the session and stopping the server here keeps a later test from starting signed in
     * or reaching a stale port.
     */
    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The team's screen as a tap in the team list opens it. */
    private TeamMemberListActivity open(Store.User user) {
        // The session is saved before the activity is built, so the screen set up on the next line
        // finds this user signed in.
        standIn.logIn(user);
        Intent intent = new Intent().putExtra("team_id", teamId).putExtra("team_name", "Finance");
        // setup() takes the activity through create, start and resume, so its first requests are
        // already queued when it returns.
        return Robolectric.buildActivity(TeamMemberListActivity.class, intent).setup().get();
    }

    @Test
    public void secondUserJoinsAndShowsInTheMemberGrid() throws Exception {
        // Bob joins before the screen opens, so the first member load already includes him.
        standIn.join(bob, teamId, alice);
        RecyclerView members = open(alice).findViewById(R.id.recycleTeamMember);
        // Four cells are Alice, Bob and the administrator's two tiles (add and delete).
        waitFor(() -> members.getAdapter().getItemCount() == 4);
        // layout() idles the looper so the rows exist as child views; Alice sits at index 0, so
        // Bob is the second child.
        assertEquals("Bob", ((TextView) layout(members).getChildAt(1).findViewById(R.id.tvName)).getText().toString());
    }

    /** The administrator hears of the new member; the message opens the team. */
    @Test
    public void aJoinComesAsAMessageThatOpensTheTeam() throws Exception {
        standIn.join(bob, teamId, alice);
        // The message list belongs to the signed-in user, so Alice, the administrator, is signed
        // in before it is built.
        standIn.logIn(alice);
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, new Intent()).setup().get();
        ListView list = messages.findViewById(R.id.swipeRefreshListView);
        // Row 0 is the list's pull-to-refresh header; the row's own view sits first in its swipe-menu frame.
        waitFor(() -> list.getAdapter().getCount() > 1 && list.getAdapter().getItem(1) instanceof Message);
        // AppRun.row gives the list's row view at adapter position 1, the first message under the
        // header.
        click(((ViewGroup) AppRun.row(list, 1)).getChildAt(0));
        // getNextStartedActivity returns the intent the tap started, and the screen itself is not
        // built.
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(TeamMemberListActivity.class.getName(), opened.getComponent().getClassName());
        // The message carries the id of the team Bob joined, so the team screen opens on that
        // team.
        assertEquals(teamId, opened.getStringExtra("team_id"));
    }

    @Test
    public void renamingShowsTheNewName() {
        TeamMemberListActivity detail = open(alice);
        RecyclerView members = detail.findViewById(R.id.recycleTeamMember);
        // Three cells (Alice plus the two tiles) show the members have loaded before the rename
        // button is tapped.
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        click(detail.findViewById(R.id.modifyTeamName));
        // The rename screen is built from the exact intent the team screen started, so it gets
        // whatever extras that screen passed.
        CreateTeamActivity rename = Robolectric.buildActivity(CreateTeamActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        AppRun.type((EditText) rename.findViewById(R.id.etTeamName), "Audit");
        click(rename.findViewById(R.id.btnCreate));
        // The rename screen finishes only after its save has been answered, so the new name is
        // stored before the team screen is reopened.
        waitFor(rename::isFinishing);

        // A freshly opened screen is checked, so the name shown comes from a new load and not from
        // the old instance.
        TeamMemberListActivity renamed = open(alice);
        waitFor(() -> ((TextView) renamed.findViewById(R.id.tvTeamName)).getText().toString().equals("Audit"));
    }

    @Test
    public void switchingTheQrCodeOffRefusesJoiningByIt() throws Exception {
        TeamMemberListActivity detail = open(alice);
        RecyclerView members = detail.findViewById(R.id.recycleTeamMember);
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        // The QR row is visible while invitations by QR code are on; the switch starts checked.
        View qrRow = detail.findViewById(R.id.teamAdministratorQrCodeItemLayout);
        assertEquals(View.VISIBLE, qrRow.getVisibility());
        click(detail.findViewById(R.id.switchButtonQrCode));
        // Turning the switch off waits for the server's answer, which hides the QR row.
        waitFor(() -> qrRow.getVisibility() == View.GONE);
        assertFalse(((SwitchCompat) detail.findViewById(R.id.switchButtonQrCode)).isChecked());
        // What the team's QR code opens: the mini program joins with "teamId+userId" as its scene.
        String answer = standIn.post(bob, "/api/v8/team/joinTeam", "scene", teamId + "+" + alice.id);
        // The body is the assertion's message, so a failure shows what the server actually
        // answered.
        assertTrue(answer, answer.contains("该团队已关闭二维码邀请"));
    }

    @Test
    public void savingTheQrCodeKeepsItsImage() {
        TeamMemberListActivity detail = open(alice);
        RecyclerView members = detail.findViewById(R.id.recycleTeamMember);
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        // The QR code's address comes in its own answer, which may follow the members'.
        AppRun.settle();
        click(detail.findViewById(R.id.teamQrCode));
        // The popup is fetched from the application's shadow, which records the most recent popup
        // any screen showed.
        PopupWindow qrCode = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(qrCode instanceof TeamQrCodePop && qrCode.isShowing());
        click(qrCode.getContentView().findViewById(R.id.tvSavePic));
        // The toast appears once saving has finished, so the file check below does not race the
        // write.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Only PNG files in the image cache directory are counted; exactly one file with non-zero
        // length means one image was written with content.
        File[] saved = ImageOptions.getCacheDirectory().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void memberLeavesAfterConfirming() throws Exception {
        // Bob joins first so he has a team to leave.
        standIn.join(bob, teamId, alice);
        TeamMemberListActivity detail = open(bob);
        RecyclerView members = detail.findViewById(R.id.recycleTeamMember);
        // As a plain member, Bob sees 3 cells: Alice, himself and the add tile, with no delete
        // tile.
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        click(detail.findViewById(R.id.tvExitTeam));
        // The exit tap only raises the confirmation dialog, which shows once the looper runs.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof IOSDialog && ShadowDialog.getLatestDialog().isShowing());
        // Until the dialog is confirmed the screen must stay open, so tapping exit alone does not
        // leave the team.
        assertFalse(detail.isFinishing());
        // The positive button confirms the exit, and the screen finishes after the server answers.
        AppRun.click(((IOSDialog) ShadowDialog.getLatestDialog()).mBtnPositive);
        waitFor(detail::isFinishing);

        RecyclerView left = open(alice).findViewById(R.id.recycleTeamMember);
        // With Bob gone, Alice's grid is back to 3 cells (herself and her two tiles), with Alice
        // first.
        waitFor(() -> left.getAdapter().getItemCount() == 3);
        assertEquals("Alice", ((TextView) layout(left).getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }
}
