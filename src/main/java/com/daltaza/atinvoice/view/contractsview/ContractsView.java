/*
 * Stacks a title, a subtitle and a ListView vertically. The rows live in items, which this view
 * owns: setActivity hands that same list to the adapter, whose base class keeps the reference.
 * setCheckedList later clears and refills the list in place and notifies the adapter. Taps and
 * long presses go to the adapter's clickDetail, modifyItem and removeItem, depending on canEdit.
 * setListViewHeightBasedOnChildren sizes the list to the height of all its rows.
 */
package com.daltaza.atinvoice.view.contractsview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltaza.atinvoice.contracts.ContractsViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of the rows of one table (an invoice's products, ...), drawn by the adapter
 * ContractsViewFactory gives for the table's type. A tap on a row opens it, or edits it when the
 * view can be edited; in that case a long press removes it.
 */
public class ContractsView extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvSubTitle;
    private final ListView listView;
    /**
     * The list is final and only cleared and refilled, never replaced, so the reference the
     * adapter holds stays valid after every setCheckedList.
     */
    private final List<Object> items = new ArrayList<>();
    private ContractsViewAdapter adapter;
    /**
     * Editing is on by default, so until setCanEdit(false) a tap edits a row and a long press
     * removes it.
     */
    private boolean canEdit = true;

    public ContractsView(Context context) {
        this(context, null);
    }

    public ContractsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(15);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(0xff333333);
        tvTitle.setPadding(padding, dp(10), padding, dp(5));
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tvSubTitle = new TextView(context);
        tvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvSubTitle.setTextColor(0xff666666);
        tvSubTitle.setPadding(padding, dp(5), padding, dp(5));
        addView(tvSubTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter is null until setActivity runs, and taps before that are ignored.
            // canEdit is read at tap time, so setCanEdit takes effect without registering the
            // listener again.
            if (adapter == null) {
                return;
            }
            if (canEdit) {
                // An edit gets the row's object, while clickDetail gets its position.
                adapter.modifyItem(adapter.getItem(position));
            } else {
                adapter.clickDetail(position);
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (adapter == null || !canEdit) {
                // Returning false leaves the long press unused when the view cannot be edited;
                // returning true below consumes it, so no item click follows the removal.
                return false;
            }
            adapter.removeItem(adapter.getItem(position));
            return true;
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitleVisibility(int visibility) {
        tvTitle.setVisibility(visibility);
    }

    public void setSubTitle(int resId) {
        tvSubTitle.setText(resId);
    }

    /** Shows the table of the given type (one of ContractsViewFactory's keys). */
    public void setActivity(Activity activity, String type) {
        // Each call makes a new adapter over the same items, so rows set earlier appear in it.
        adapter = ContractsViewFactory.getInstance().createAdapter(type, activity, items);
        listView.setAdapter(adapter);
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /** Replaces the rows with those of list (none for null). */
    public void setCheckedList(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Before setActivity only the list is filled; the adapter made later shows those rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Makes the list as tall as all its rows, for use inside a scrolling page. */
    public void setListViewHeightBasedOnChildren() {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Before layout the list's width is 0, so the screen width stands in. AT_MOST lets each
        // row wrap its text as it would in a list of that width.
        int widthSpec = MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth()
                : getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, which is used only for
            // measuring.
            View row = listAdapter.getView(i, null, listView);
            row.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, 3 rows of 60 px with 2 px
        // dividers give 180 + 4 = 184 px; with no rows, max gives 0 instead of a negative value.
        params.height = height + listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
