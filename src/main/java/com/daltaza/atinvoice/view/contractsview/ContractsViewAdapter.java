package com.daltaza.atinvoice.view.contractsview;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The rows of a ContractsView: one per element of the list it is given (the same list object the
 * view later fills). Subclasses draw the rows and act on a tap (clickDetail), on an edit
 * (modifyItem) and on a removal (removeItem).
 */
public abstract class ContractsViewAdapter extends BaseAdapter {

    /** A row's views; subclasses keep their own holders. */
    public static class ViewHolder {
    }

    protected Activity context;
    protected List<?> list;

    public ContractsViewAdapter(Activity context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The ids of the checked rows, joined into one string. */
    public abstract String getCheckedIds();

    /** Opens the row at position (a tap while the view cannot be edited). */
    public abstract void clickDetail(int position);

    public abstract void setViewData(int position, ViewHolder holder);

    public abstract void removeItem(Object item);

    public abstract void modifyItem(Object item);
}
