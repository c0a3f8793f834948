package com.daltaza.atinvoice.base.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.daltaza.atinvoice.base.checkable.InvoiceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A ListView adapter for rows grouped by date (consecutive rows with the same getDate), with a
 * check mode. It sets itself as the list's adapter when made. The adapter takes the list's item clicks: in check mode a tap on a checkable row
 * toggles its check state, kept by checked id; otherwise the tap goes to the item click listener.
 * Each date keeps the number of its checkable rows, so a header can offer "check the whole date"
 * only where there is something to check. The paired field names (mode/checkMode,
 * checkedIdMap/idCheckStates, ...) are the same state under the names the subclasses use.
 */
public abstract class BaseListAdapter<T extends InvoiceItem> extends BaseAdapter {

    protected List<T> dataList;
    protected int mode;
    protected int checkMode;
    /**
     * Checked id to check state; a missing entry means unchecked.
     */
    protected HashMap<String, Boolean> checkedIdMap = new HashMap<>();
    protected HashMap<String, Boolean> idCheckStates = checkedIdMap;
    /**
     * Check state of a whole date, written by the subclasses' date headers.
     */
    protected Map<String, Boolean> dateCheckedMap = new HashMap<>();
    protected Map<String, Boolean> dateCheckStates = dateCheckedMap;
    /**
     * getDate to the number of checkable rows of that date.
     */
    protected Map<String, Integer> dateCountMap = new HashMap<>();
    protected Map<String, Integer> dateCounts = dateCountMap;
    private AdapterView.OnItemClickListener itemClickListener;

    public BaseListAdapter(final AdapterView<? super BaseAdapter> adapterView) {
        adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CheckModeHelper.isCheckMode(mode)) {
                    // Positions count the list's header views.
                    int index = position;
                    if (adapterView instanceof ListView) {
                        index -= ((ListView) adapterView).getHeaderViewsCount();
                    }
                    if (index < 0 || index >= getCount()) {
                        return;
                    }
                    T item = getDataItem(index);
                    if (isCheckable(item)) {
                        checkedIdMap.put(item.getCheckedId(), !isChecked(item));
                        notifyDataSetChanged();
                    }
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        adapterView.setAdapter(this);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public void notifyDataSetChanged() {
        dateCountMap.clear();
        for (int i = 0; i < getCount(); i++) {
            T item = getDataItem(i);
            if (item != null && isCheckable(item)) {
                Integer count = dateCountMap.get(item.getDate());
                dateCountMap.put(item.getDate(), count == null ? 1 : count + 1);
            }
        }
        super.notifyDataSetChanged();
    }

    public T getDataItem(int position) {
        return dataList.get(position);
    }

    public T getItemData(int position) {
        return getDataItem(position);
    }

    /**
     * Whether a row can be checked. Defaults to {@link #isSelectable(InvoiceItem)}.
     */
    protected boolean isCheckable(T item) {
        return isSelectable(item);
    }

    protected boolean isSelectable(T item) {
        return true;
    }

    public boolean isChecked(T item) {
        Boolean checked = checkedIdMap.get(item.getCheckedId());
        return checked != null && checked;
    }

    /**
     * True for the first row of a date, the row that shows the date header.
     */
    public boolean isHeader(int position) {
        return position == 0 || !TextUtils.equals(getDataItem(position).getDate(), getDataItem(position - 1).getDate());
    }

    public boolean isDateFirstItem(int position) {
        return isHeader(position);
    }

    public boolean isHeaderPosition(int position) {
        return isHeader(position);
    }

    public boolean isShowHeadLine(int position) {
        return isHeader(position);
    }

    public int getMode() {
        return mode;
    }

    /**
     * 0 leaves check mode; 2 (any other value) enters it. Leaving does not clear the checks.
     */
    public void setMode(int mode) {
        this.mode = mode;
        this.checkMode = mode;
        notifyDataSetChanged();
    }

    public void setCheckMode(int mode) {
        setMode(mode);
    }

    public void setSelectMode(int mode) {
        setMode(mode);
    }

    /**
     * Unchecks every row and every date.
     */
    public void clearChecked() {
        checkedIdMap.clear();
        dateCheckedMap.clear();
        notifyDataSetChanged();
    }

    public void clearSelection() {
        clearChecked();
    }

    /**
     * The checked ids of the checked rows, in list order.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            T item = getDataItem(i);
            if (item != null && isChecked(item)) {
                ids.add(item.getCheckedId());
            }
        }
        return ids;
    }

    public List<String> getSelectedInvoices() {
        return getSelectedIds();
    }

    public List<String> getCheckedAccounts() {
        return getSelectedIds();
    }

    /**
     * Told about taps outside check mode, with the list's own position.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
