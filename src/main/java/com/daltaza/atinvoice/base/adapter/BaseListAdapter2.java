package com.daltaza.atinvoice.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter with two kinds of selection. selectedMap marks one highlighted row by its
 * position (as a string); checkedStates checks rows by checked id: in mode 1 a tapped row becomes
 * the only checked one, in mode 2 it toggles, in mode 0 nothing is checked. Each bound row is
 * tagged with its position and clicks come to {@link #onClick(View)}.
 */
public abstract class BaseListAdapter2<T extends CheckableItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    protected List<T> items;
    protected int mode;
    /**
     * Row position as a string to highlight state; a missing entry means not highlighted.
     */
    protected Map<String, Boolean> selectedMap = new HashMap<>();
    /**
     * Checked id to check state; a missing entry means unchecked.
     */
    protected Map<String, Boolean> checkedStates = new HashMap<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        setSelectedPosition(position);
        T item = getItem(position);
        if (mode == 1) {
            checkedStates.clear();
            checkedStates.put(item.getCheckedId(), true);
        } else if (mode == 2) {
            checkedStates.put(item.getCheckedId(), !isChecked(item));
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * 0 checks nothing, 1 a single row, 2 several rows.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isChecked(T item) {
        Boolean checked = checkedStates.get(item.getCheckedId());
        return checked != null && checked;
    }

    /**
     * The checked ids of the checked rows.
     */
    public List<String> getSelectedItems() {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : checkedStates.entrySet()) {
            if (entry.getValue()) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    /**
     * Highlights only the row at position.
     */
    public void setSelectedPosition(int position) {
        selectedMap.clear();
        selectedMap.put(position + "", true);
    }

    /**
     * Checks only the row with this checked id.
     */
    public void setSelectedId(String id) {
        checkedStates.clear();
        checkedStates.put(id, true);
    }

    /**
     * Checks the rows with these checked ids, and no others.
     */
    public void setTeamIds(List<String> ids) {
        checkedStates.clear();
        if (ids != null) {
            for (String id : ids) {
                checkedStates.put(id, true);
            }
        }
    }
}
