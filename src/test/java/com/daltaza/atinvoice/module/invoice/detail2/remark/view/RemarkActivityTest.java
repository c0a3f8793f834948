/*
 * Exercises RemarkActivity, the tag screen, on its two tabs: the public tab and the private tab.
 * On the private tab, tags are created through SearchRemarkActivity, found again by a partial
 * search, and removed by a long press followed by confirmation. Each test opens the screen from
 * tab 1 through IntentNavigator and keeps its ActivityController in a field so tearDown can pause,
 * stop and destroy it. Tests that reopen the screen destroy the first instance themselves, because
 * open() overwrites that field. Tag names are read from the view holders of the grid in the tab
 * fragment whose TAG_TYPE argument matches.
 */
package com.daltaza.atinvoice.module.invoice.detail2.remark.view;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.click;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.next;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.openTab;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.settle;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.start;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.AppRun;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** RemarkActivity's tags: public ones, and private ones made, offered again and deleted. */
@RunWith(RobolectricTestRunner.class)
public class RemarkActivityTest {

    private InvoiceStandIn standIn;
    private Activity host;
    /**
     * Set by open(); every test here calls open() directly or through openPrivateTags(), so the
     * field is set when tearDown uses it.
     */
    private ActivityController<RemarkActivity> screen;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
        // The tag screen is started from this host, and next(host, ...) later reads the intent the
        // host started.
        host = openTab(1);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        standIn.stop();
    }

    /** Opens the tag screen as a ticket's fee-tag row does (request 2013). */
    private RemarkActivity open() {
        // The navigator starts the screen from the host, and buildActivity then runs that same
        // intent through setup().
        IntentNavigator.openRemarkEditor(host, -1, new TagEntity(), "");
        // setup() takes the activity through create, start and resume, and settle() runs before
        // the instance is returned.
        screen = Robolectric.buildActivity(RemarkActivity.class, next(host, RemarkActivity.class)).setup();
        settle();
        return screen.get();
    }

    /** The same, switched to the private tab. */
    private RemarkActivity openPrivateTags() {
        RemarkActivity remark = open();
        // Switching tabs and settling lets the private fragment appear before callers look up its
        // grid.
        click(remark.findViewById(R.id.typeTagPrivate));
        settle();
        return remark;
    }

    /** The tab's grid of tags: 0 public, 1 private. */
    private static RecyclerView grid(RemarkActivity remark, int tagType) {
        // The first fragment whose TAG_TYPE argument equals tagType supplies the grid; when no tab
        // matches, null comes back and names() turns that into an empty list.
        for (android.support.v4.app.Fragment fragment : remark.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("TAG_TYPE") == tagType) return ((TagListFragment) fragment).recyclerView;
        }
        return null;
    }

    /** The names a tab lists, laid out as on screen. */
    private static List<String> names(RemarkActivity remark, int tagType) {
        RecyclerView grid = grid(remark, tagType);
        List<String> names = new ArrayList<>();
        if (grid == null) return names;
        // Idling first lays the rows out, so view holders exist for the positions read below.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            // Rows with no holder, or with no tv_tag view, are skipped, so the result can hold
            // fewer names than getItemCount().
            TextView name = holder == null ? null : holder.itemView.findViewById(R.id.tv_tag);
            if (name != null) names.add(name.getText().toString());
        }

        return names;
    }

    @Test
    public void aPrivateTagMadeIsOfferedNextTimeAndCanBeDeleted() {
        RemarkActivity remark = openPrivateTags();
        // The count before adding is kept so the later check can require exactly one more name.
        List<String> before = names(remark, 1);

        // The add tile (last), then the search screen's "create" with the typed name.
        RecyclerView grid = grid(remark, 1);
        // getItemCount() - 1 picks the final position; tapping its iv_tag image starts the search
        // screen for a result.
        click(grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_tag));
        ShadowActivity.IntentForResult started = shadowOf(remark).getNextStartedActivityForResult();
        // start() runs the started intent as a live activity, so text can be typed into it and its
        // result intent read.
        SearchRemarkActivity search = start(SearchRemarkActivity.class, started.intent);
        AppRun.type(((SearchViewCancel) search.findViewById(R.id.searchView)).getEdit(), "高铁出差");
        click(search.findViewById(R.id.tvCreateTagTip));
        // Polling for isFinishing makes sure the result has been set before getResultIntent() is
        // read.
        waitFor(search::isFinishing);
        // The result is handed back by hand with the original intent, which is how ShadowActivity
        // matches it to the request.
        shadowOf(remark).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(() -> names(remark, 1).contains("高铁出差"));
        // Exactly one more name shows the tag was added once and not twice.
        assertEquals(before.size() + 1, names(remark, 1).size());
        // The first screen is torn down here because open() replaces the controller field, and
        // tearDown would only destroy the second instance.
        remark.finish();
        screen.pause().stop().destroy();

        RemarkActivity again = openPrivateTags();
        // Finding the tag on a fresh instance shows it outlived the first screen.
        waitFor(() -> names(again, 1).contains("高铁出差"));
        RecyclerView tags = grid(again, 1);
        // The search screen finds it by part of its name.
        click(tags.findViewHolderForAdapterPosition(tags.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_tag));
        SearchRemarkActivity searchAgain = start(SearchRemarkActivity.class, shadowOf(again).getNextStartedActivityForResult().intent);
        settle();
        AppRun.type(((SearchViewCancel) searchAgain.findViewById(R.id.searchView)).getEdit(), "高铁");
        RecyclerView found = searchAgain.findViewById(R.id.rvSearch);
        // Exactly one hit means the partial text matches only the new tag and no other.
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("高铁出差", ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_tag)).getText().toString());
        // The search screen is closed without a result; the delete is done back on the tag grid.
        searchAgain.finish();
        // The adapter position comes from names(); the long press on that row's tv_tag opens a
        // dialog whose positive button deletes the tag.
        View tag = tags.findViewHolderForAdapterPosition(names(again, 1).indexOf("高铁出差")).itemView.findViewById(R.id.tv_tag);
        tag.performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        // The check is for absence rather than a count, and it is polled because the tag leaves
        // the grid only after the confirmation.
        waitFor(() -> !names(again, 1).contains("高铁出差"));
    }

    @Test
    public void aDeletedDefaultTagStaysHidden() {
        RemarkActivity remark = openPrivateTags();
        // The name is read from resources, so the checks match whatever text that string resource
        // holds.
        String dache = remark.getString(R.string.dache);
        waitFor(() -> names(remark, 1).contains(dache));
        // AppRun.row fetches the laid-out row at the name's index; the long press on it opens the
        // delete confirmation.
        AppRun.row(grid(remark, 1), names(remark, 1).indexOf(dache)).findViewById(R.id.tv_tag).performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> !names(remark, 1).contains(dache));
        remark.finish();
        screen.pause().stop().destroy();

        RemarkActivity again = openPrivateTags();
        // Waiting for another resource name, jiajubaihuo, shows the reopened list has loaded, so
        // the absence check below cannot pass merely because the grid is still empty.
        waitFor(() -> names(again, 1).contains(remark.getString(R.string.jiajubaihuo)));
        assertFalse(names(again, 1).contains(dache));
    }

    @Test
    public void thePublicTabListsTheServersTags() {
        RemarkActivity remark = open();
        // Both names must be shown; since names() reads only laid-out holders, the wait also
        // covers layout.
        waitFor(() -> names(remark, 0).contains("交通") && names(remark, 0).contains("通讯"));
    }
}
