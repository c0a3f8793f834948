/*
 * Extends the base list binding with the batch approval view: the base constructor binds its views
 * first, then tvBatchApproval is looked up as a required TextView, so the layout must contain it.
 */
package com.daltaza.atinvoice.module.billaccount.list.todo;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.module.billaccount.list.base.BaseBillAccountListFragment_ViewBinding;

public class TodoBillAccountListFragment_ViewBinding<T extends TodoBillAccountListFragment> extends BaseBillAccountListFragment_ViewBinding<T> {
    public TodoBillAccountListFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.tvBatchApproval = Utils.findRequiredViewAsType(source, R.id.tvBatchApproval, "field 'tvBatchApproval'", TextView.class);
    }
}
