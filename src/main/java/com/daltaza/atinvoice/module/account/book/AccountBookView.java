/*
 * Screen contract for the account book presenter: supplies context and the hosting fragment,
 * closes the page, and shows a loaded list with its count, amount and date.
 */
package com.daltaza.atinvoice.module.account.book;

import android.content.Context;

import com.daltaza.atinvoice.base.view.BaseView2;
import com.daltaza.atinvoice.model.QuickAccount;

import java.util.List;

public interface AccountBookView extends BaseView2 {

    Context getContext();

    void finishPage();

    void showAccountList(final List<QuickAccount> data, int size, String amount, String date);

    AccountBookFragment getFragment();

}
