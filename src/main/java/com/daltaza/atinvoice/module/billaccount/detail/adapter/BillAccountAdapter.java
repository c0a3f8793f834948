package com.daltaza.atinvoice.module.billaccount.detail.adapter;

import android.app.Activity;

import com.daltaza.atinvoice.model.QuickAccount;

import java.util.List;

/**
 * The entries of a report entered by hand, grouped by date as in {@link AccountDetailAdapter}.
 */
public class BillAccountAdapter extends AccountDetailAdapter {

    public BillAccountAdapter(Activity activity, List<QuickAccount> accounts) {
        super(activity, accounts, null);
    }

    /**
     * The caller refreshes the list.
     */
    public void setData(List<QuickAccount> accounts) {
        setAccounts(accounts);
    }

    /**
     * Whether the row at position starts a date, so its swipe menu shows the date line too.
     */
    public boolean isShowHeadLine(int position) {
        return isNewDateGroup(position);
    }

    public boolean isHeadLineVisible(int position) {
        return isNewDateGroup(position);
    }
}
