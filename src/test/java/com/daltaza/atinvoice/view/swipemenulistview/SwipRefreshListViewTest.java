/*
 * Sets up a SwipRefreshListView with three string rows and a menu creator that gives each row two
 * SwipeMenuItems. It records what the item-click listener receives, then taps the second menu item
 * of child 2. The expected values show the reported position is the adapter position with the one
 * header already taken off. The reported menu must be the very SwipeMenu held by that row's
 * SwipeMenuLayout.
 */
package com.daltaza.atinvoice.view.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import com.daltaza.atinvoice.AppRun;

/** A tap on a swipe menu item tells the listener the row's adapter position and the item's index. */
@RunWith(RobolectricTestRunner.class)
public class SwipRefreshListViewTest {

    @Test
    public void menuItemClickReportsRowPositionAndItemIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipRefreshListView listView = new SwipRefreshListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c")));
        // The creator is called per row, so each row's menu holds its own two items, at indexes 0
        // and 1.
        listView.setMenuCreator((menu, position) -> {
            menu.addMenuItem(new SwipeMenuItem(activity));
            menu.addMenuItem(new SwipeMenuItem(activity));
        });
        // One-element arrays hold the results because a lambda can only capture effectively final
        // locals, though it may change their contents.
        final int[] clicked = new int[2];
        final SwipeMenu[] clickedMenu = new SwipeMenu[1];
        listView.setOnMenuItemClickListener((position, menu, index) -> {
            clicked[0] = position;
            clicked[1] = index;
            clickedMenu[0] = menu;
            return false;
        });
        // Setting the content view attaches the list, so its rows are created as children that the
        // tap can reach.
        activity.setContentView(listView);

        // The refresh header is the list's first child, so adapter row 1 is child 2.
        assertEquals(1, listView.getHeaderViewsCount());
        // Child 2 minus the one header is adapter row 1, and index 1 is the second of the row's
        // two items.
        AppRun.clickMenuItem(listView, 2, 1);

        assertEquals(1, clicked[0]);
        assertEquals(1, clicked[1]);
        // assertSame requires the same SwipeMenu instance the row holds, not merely an equal one.
        assertSame(((SwipeMenuLayout) AppRun.row(listView, 2)).getMenu(), clickedMenu[0]);
    }
}
