package com.daltaza.atinvoice.module.invoice.detail2.remark.view;

import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.click;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.next;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.openTab;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.settle;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.start;
import static com.daltaza.atinvoice.module.invoice.InvoiceStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.model.TagEntity;
import com.daltaza.atinvoice.module.invoice.InvoiceStandIn;
import com.daltaza.atinvoice.utils.annotation.IntentNavigator;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** RemarkActivity's tags (J30): public ones, and private ones made, offered again and deleted. */
@RunWith(RobolectricTestRunner.class)
public class RemarkActivityTest {

    private InvoiceStandIn standIn;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        standIn = new InvoiceStandIn();
        host = openTab(1);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Opens the tag screen as a ticket's fee-tag row does (request 2013), on the private tab. */
    private RemarkActivity openPrivateTags() {
        IntentNavigator.openRemarkEditor(host, -1, new TagEntity(), "");
        RemarkActivity remark = start(RemarkActivity.class, next(host, RemarkActivity.class));
        click(remark.findViewById(R.id.typeTagPrivate));
        settle();
        return remark;
    }

    /** The names the shown tab lists, laid out as on screen. */
    private static List<String> names(RemarkActivity remark) {
        RecyclerView grid = null;
        for (TagListFragment fragment : new TagListFragment[]{(TagListFragment) remark.getSupportFragmentManager().getFragments().get(0),
                (TagListFragment) remark.getSupportFragmentManager().getFragments().get(1)}) {
            if (!fragment.isHidden()) grid = fragment.recyclerView;
        }
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 3000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            TextView name = holder == null ? null : holder.itemView.findViewById(R.id.tv_tag);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void aPrivateTagMadeIsOfferedNextTimeAndCanBeDeleted() {
        RemarkActivity remark = openPrivateTags();
        List<String> before = names(remark);

        // The add tile (last), then the search screen's "create" with the typed name.
        RecyclerView grid = ((TagListFragment) remark.getSupportFragmentManager().getFragments().get(1)).recyclerView;
        click(grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_tag));
        ShadowActivity.IntentForResult started = shadowOf(remark).getNextStartedActivityForResult();
        SearchRemarkActivity search = start(SearchRemarkActivity.class, started.intent);
        ((SearchViewCancel) search.findViewById(R.id.searchView)).setText("高铁出差");
        click(search.findViewById(R.id.tvCreateTagTip));
        waitFor(search::isFinishing);
        shadowOf(remark).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        waitFor(() -> names(remark).contains("高铁出差"));
        assertEquals(before.size() + 1, names(remark).size());
        remark.finish();

        RemarkActivity again = openPrivateTags();
        waitFor(() -> names(again).contains("高铁出差"));
        RecyclerView tags = ((TagListFragment) again.getSupportFragmentManager().getFragments().get(1)).recyclerView;
        View tag = tags.findViewHolderForAdapterPosition(names(again).indexOf("高铁出差")).itemView.findViewById(R.id.tv_tag);
        tag.performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));

        waitFor(() -> !names(again).contains("高铁出差"));
    }

    @Test
    public void thePublicTabListsTheServersTags() {
        IntentNavigator.openRemarkEditor(host, -1, new TagEntity(), "");
        RemarkActivity remark = start(RemarkActivity.class, next(host, RemarkActivity.class));
        waitFor(() -> names(remark).contains("交通") && names(remark).contains("通讯"));
    }
}
