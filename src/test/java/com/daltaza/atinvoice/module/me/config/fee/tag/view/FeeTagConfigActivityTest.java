/*
 * Configures fee types on the fee tag screen: the user's own, reached from settings, and a new
 * team's, reached from the team screen. Both tests run one shared step. It opens the first group
 * in the left menu, adds a type through its add row and the add screen, then pauses and resumes so
 * the list reloads with the new type last. The first test then switches the new type off in the
 * commonly used group. The second must switch the team's own types on before the list shows.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.view;

import static com.daltaza.atinvoice.module.billaccount.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.StandIn;
import com.daltaza.atinvoice.module.me.ContainerActivity;
import com.daltaza.atinvoice.module.me.config.fee.tag.adapter.RightMenuAdapter;
import com.daltaza.atinvoice.module.me.report.ReportStandIn;
import com.daltaza.atinvoice.module.me.team.view.TeamMemberListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Configuring my fee types and a team's. */
@RunWith(RobolectricTestRunner.class)
public class FeeTagConfigActivityTest {

    private StandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new StandIn();
        standIn.logIn(standIn.user("13800000001", "Li Lei"));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Scrolls the list to the row and taps the row's view with this id (0: the row). */
    private static void tap(RecyclerView list, int position, int id) {
        View row = AppRun.row(list, position);
        AppRun.click((id == 0 ? row : row.findViewById(id)));
    }

    private static List<String> names(RightMenuAdapter rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            // Only rows using the type-item layout count, so other rows, such as the add row, are
            // left out of the names.
            if (rows.getItemViewType(i) == R.layout.fee_tag_config_right_list_item) names.add(rows.getMenu(i).getName());
        }
        return names;
    }

    /** Adds 停车费 to the first group, 交通, by its add row; gives the list, reloaded, with it last. */
    private static RightMenuAdapter addParkingToTransport(ActivityController<FeeTagConfigActivity> controller) {
        FeeTagConfigActivity config = controller.get();
        RightMenuAdapter rows = (RightMenuAdapter) config.recycleRightList.getOriginAdapter();
        // Seven groups in the left menu and a known type in the right list mark the first load as
        // done.
        waitFor(() -> config.recycleLeftMenu.getAdapter().getItemCount() == 7 && names(rows).contains("打车"));
        // Left position 1 is the first group; position 0 is the commonly used list, which the
        // first test taps later.
        tap(config.recycleLeftMenu, 1, 0);
        waitFor(() -> names(rows).equals(Arrays.asList("打车", "火车", "飞机", "公交地铁")));
        // With exactly the four types listed above it, position 4 is the group's add row, which
        // starts the add screen.
        tap(config.recycleRightList, 4, 0);
        FeeTagAddActivity add = Robolectric.buildActivity(FeeTagAddActivity.class, shadowOf(config).getNextStartedActivity()).setup().get();
        // The pager's two pages load asynchronously; the test waits for both before it taps
        // position 6 in the first page's list.
        waitFor(() -> add.vpFeeTag.getAdapter() != null && add.vpFeeTag.getAdapter().getCount() == 2);
        AppRun.type(add.etTagName, "停车费");
        tap((RecyclerView) add.vpFeeTag.getChildAt(0), 6, 0);
        AppRun.click(add.tvRight);
        waitFor(add::isFinishing);

        // Pause then resume makes the config screen reload, and the new type must come back as the
        // fifth and last name.
        controller.pause().resume();
        waitFor(() -> names(rows).size() == 5);
        assertEquals("停车费", names(rows).get(4));
        return rows;
    }

    @Test
    public void anAddedTypeListsInItsGroupAndSwitchedOffLeavesThePickers() {
        ContainerActivity setting = AppRun.openFromMe(R.id.setting);
        AppRun.click(setting.findViewById(R.id.feeTag));
        ActivityController<FeeTagConfigActivity> controller = Robolectric.buildActivity(FeeTagConfigActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup();
        FeeTagConfigActivity config = controller.get();
        RightMenuAdapter rows = addParkingToTransport(controller);


        // Commonly used, what the pickers offer: the new type is there, until switched off.
        tap(config.recycleLeftMenu, 0, 0);
        waitFor(() -> names(rows).contains("停车费") && names(rows).contains("公交地铁"));
        // The collection icon on the new type's row switches it off, which removes it from the
        // commonly used list while the other types stay.
        tap(config.recycleRightList, names(rows).indexOf("停车费"), R.id.ivCollection);
        waitFor(() -> !names(rows).contains("停车费"));
        assertTrue(names(rows).contains("打车"));
    }

    /** A team's fee types: team › team fee tags: the team's own types, switched on, take a type of its own. */
    @Test
    public void aTeamsTypesSwitchedOnTakeANewType() {
        TeamMemberListActivity team = ReportStandIn.openNewTeam("Finance");
        AppRun.click(team.findViewById(R.id.clTeamFeeTag));
        ActivityController<FeeTagConfigActivity> controller = Robolectric.buildActivity(FeeTagConfigActivity.class,
                shadowOf(team).getNextStartedActivityForResult().intent).setup();
        FeeTagConfigActivity config = controller.get();
        // A team's list area stays hidden until the team's own types are switched on.
        assertEquals(View.GONE, config.flContent.getVisibility());
        AppRun.click(config.switchButtonTeamFeeTag);
        waitFor(() -> config.switchButtonTeamFeeTag.isChecked() && config.flContent.getVisibility() == View.VISIBLE);

        // With the switch on, the same add flow must work, this time for the team's types.
        addParkingToTransport(controller);
    }
}
