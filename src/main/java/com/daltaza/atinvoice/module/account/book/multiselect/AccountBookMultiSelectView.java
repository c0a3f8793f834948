/*
 * The contract the presenter uses to return chosen entries, show a loaded page with its row count,
 * and reach a Context for toasts.
 */
package com.daltaza.atinvoice.module.account.book.multiselect;

import android.content.Context;

import com.daltaza.atinvoice.base.mvp.BaseView2;
import com.daltaza.atinvoice.model.QuickAccount;

import java.util.List;

public interface AccountBookMultiSelectView extends BaseView2 {
    void returnSelected(List<QuickAccount> accountList);

    void showAccounts(List<QuickAccount> accountList,int readCount);

    Context getContext();
}
