package com.daltaza.atinvoice.module.billaccount.list.base;

import com.daltaza.atinvoice.model.resp.RespBillAccountList;
import com.daltaza.atinvoice.view.swipemenulistview.CusBaseSwipListAdapter;

import java.util.List;

/**
 * Base of the adapters of BaseBillAccountListFragment: holds the bill accounts the list shows.
 */
public abstract class BaseBillAccountListAdapter extends CusBaseSwipListAdapter {
    protected List<RespBillAccountList> items;

    /**
     * Replaces the shown list with items, kept by reference, and redraws. Null shows nothing.
     */
    public void updateData(List<RespBillAccountList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RespBillAccountList getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
