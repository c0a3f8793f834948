/*
 * Keeps the set of selected apply codes for the rows of a SwipRefreshListView and draws each row's
 * selected state from it. The constructor installs this adapter and a click handler on the list,
 * so taps go straight to toggle. toggle, setSelectAll and setData change the set, and each of them
 * ends by reporting the count and the select-all flag to the SelectionListener. setType decides
 * whether a new tap replaces the selection or adds to it.
 */
package com.daltaza.atinvoice.module.billaccount.list.batch.approval;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltaza.atinvoice.base.adapter.SelectableAdapter;
import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.module.billaccount.list.BillAccountListAdapter;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The bill accounts awaiting approval, shown as in the approvals list, where a tap on a row
 * selects it. Rows are selected by apply code, so a selection survives a reload of the list.
 */
public class BatchApprovalAdapter extends BillAccountListAdapter implements SelectableAdapter {
    private final SwipRefreshListView listView;
    private List<RespBillAccountList> items;
    private final Set<String> selectedCodes = new HashSet<>();
    private SelectionListener selectionListener;
    /**
     * 1 lets one row be selected at a time, 2 several.
     */
    private int type;

    public BatchApprovalAdapter(SwipRefreshListView listView, Activity context, ArrayList<RespBillAccountList> items) {
        super(context, items, 1);
        this.listView = listView;
        // Kept alongside the parent's list because setSelectAll walks this one to collect every
        // apply code.
        this.items = items;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header views, so those are subtracted to get the data
                // index. A tap on a header gives a negative index, which toggle ignores.
                toggle(position - BatchApprovalAdapter.this.listView.getHeaderViewsCount());
            }
        });
        listView.setAdapter(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Selections whose bill account is no longer in data are dropped.
     */
    public void setData(List<RespBillAccountList> data) {
        this.items = data;
        setItems(data);
        Set<String> codes = new HashSet<>();
        if (data != null) {
            for (RespBillAccountList item : data) {
                codes.add(item.getApplyCode());
            }
        }
        // For example, a selection of {A, B} with new codes {B, C} leaves {B}.
        selectedCodes.retainAll(codes);
        notifySelection();
    }

    public boolean isSelectAll() {
        // An empty list is never reported as all selected.
        return getCount() != 0 && selectedCodes.size() == getCount();
    }

    public void setSelectAll(boolean selectAll) {
        selectedCodes.clear();
        if (selectAll && items != null) {
            for (RespBillAccountList item : items) {
                selectedCodes.add(item.getApplyCode());
            }
        }
        notifyDataSetChanged();
        notifySelection();
    }

    /**
     * The apply codes of the selected bill accounts.
     */
    public List<String> getSelectedItems() {
        // A copy in no set order, so changing it does not touch the selection.
        return new ArrayList<>(selectedCodes);
    }

    private void toggle(int position) {
        if (position < 0 || position >= getCount()) return;
        String code = getItemAt(position).getApplyCode();
        if (selectedCodes.contains(code)) {
            selectedCodes.remove(code);
        } else {
            // Type 1 replaces the old selection, and any other value adds to it, including 0 when
            // setType was never called. With {A} selected, tapping B gives {B} in type 1 and {A,
            // B} otherwise.
            if (type == 1) {
                selectedCodes.clear();
            }
            selectedCodes.add(code);
        }
        // Redraws the rows so that getView updates their selected state.
        notifyDataSetChanged();
        notifySelection();
    }

    private void notifySelection() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedCodes.size(), isSelectAll());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setSelected(selectedCodes.contains(getItemAt(position).getApplyCode()));
        return view;
    }
}
