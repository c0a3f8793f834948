package com.daltaza.atinvoice.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter whose rows can be selected by a tap. Each bound row is tagged with its
 * position and clicks come to {@link #onClick(View)}: in mode 1 the tapped row becomes the only
 * selected one, in mode 2 it toggles, in mode 0 nothing is selected. Check states are kept by
 * checked id, so they survive a reload of the rows.
 */
public abstract class BaseRecyclerAdapter<T extends ListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    protected List<T> items;
    /**
     * Checked id to check state; a missing entry means unchecked.
     */
    protected Map<String, Boolean> checkedStates = new HashMap<>();
    protected int mode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        T item = getItem((Integer) v.getTag());
        if (mode == 1) {
            checkedStates.clear();
            checkedStates.put(item.getCheckedId(), true);
        } else if (mode == 2) {
            checkedStates.put(item.getCheckedId(), !isSelected(item));
        }
        onItemSelected(item);
        onSelect(item);
        notifyDataSetChanged();
    }

    /**
     * Called after a tapped row has been selected or deselected.
     */
    protected void onItemSelected(ListItem item) {
    }

    protected void onSelect(ListItem item) {
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setData(List<T> data) {
        items = data;
    }

    public boolean isSelected(T item) {
        Boolean checked = checkedStates.get(item.getCheckedId());
        return checked != null && checked;
    }

    /**
     * 0 selects nothing, 1 a single row, 2 several rows.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectMode(int mode) {
        setMode(mode);
    }

    public void setChooseMode(int mode) {
        setMode(mode);
    }

    /**
     * Replaces the selection with the given checked ids.
     */
    public void setSelectedIds(List<String> ids) {
        checkedStates.clear();
        if (ids != null) {
            for (String id : ids) {
                checkedStates.put(id, true);
            }
        }
    }

    /**
     * The checked ids of the selected rows.
     */
    public List<String> getSelectedTypes() {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }
}
