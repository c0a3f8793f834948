/*
 * ButterKnife binding that looks up the three @BindView views by id in the inflated layout and
 * writes them into the fragment's package-private fields. unbind nulls those fields and then
 * clears its own target reference.
 */
package com.daltaza.atinvoice.module.invoice.askfor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;

public class AskForInvoiceRecordFragment_ViewBinding<T extends AskForInvoiceRecordFragment> implements Unbinder {
    protected T target;

    public AskForInvoiceRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // layout and fields must stay in step.
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recycleRecord = Utils.findRequiredViewAsType(source, R.id.recycleRecord, "field 'recycleRecord'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parentView = null;
        target.swipeRefreshLayout = null;
        target.recycleRecord = null;


        this.target = null;
    }
}
