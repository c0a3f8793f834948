/*
 * Wraps the caller's adapter so that each row it returns is a SwipeMenuLayout holding the caller's
 * row view. Counts, items, ids, view types, enabled states and data set observers all go straight
 * to the wrapped adapter, so its change notifications reach the list directly. getView either
 * reuses a recycled layout or builds a new one, then records the row's position and asks the list
 * view to bind that row's menu.
 */
package com.daltaza.atinvoice.view.swipemenulistview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps the caller's adapter so each row comes back inside a SwipeMenuLayout. Everything else,
 * including the data set observers, goes straight to the wrapped adapter.
 */
class SwipeMenuAdapter extends BaseAdapter implements WrapperListAdapter {

    private final ListAdapter adapter;
    private final SwipeMenuListView listView;

    SwipeMenuAdapter(ListAdapter adapter, SwipeMenuListView listView) {
        this.adapter = adapter;
        this.listView = listView;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;
        if (convertView instanceof SwipeMenuLayout) {
            layout = (SwipeMenuLayout) convertView;
            // A recycled layout may still be open or animating from its last position, so it is
            // snapped shut before it shows a new row.
            layout.closeNow();
            // The old content view is offered as convertView, so the wrapped adapter can recycle
            // it as usual.
            View content = adapter.getView(position, layout.getContentView(), listView);
            // The content is swapped only when the adapter returned a different view.
            if (content != layout.getContentView()) {
                layout.setContentView(content);
            }
        } else {
            layout = new SwipeMenuLayout(listView.getContext(), adapter.getView(position, null, listView), listView);
        }
        // The stored position is read later by menu clicks and listener callbacks.
        layout.setPosition(position);
        listView.bindMenu(layout, position);
        return layout;
    }
}
