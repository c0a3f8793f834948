/*
 * Connects the fragment's three view fields to views in the inflated layout, and clears them again
 * on unbind. Each lookup throws if its id is missing or the view has the wrong type, so the layout
 * must contain all three.
 */
package com.daltaza.atinvoice.module.invoice.askfor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;

public class InvoiceGivingRecordFragment_ViewBinding<T extends InvoiceGivingRecordFragment> implements Unbinder {
    protected T target;

    public InvoiceGivingRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recycleRecord=Utils.findRequiredViewAsType(source,R.id.recycleRecord,"field 'recycleRecord'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.parentView = null;
        target.swipeRefreshLayout = null;
        target.recycleRecord=null;

        // Dropping the target lets the fragment be released even if this binder object is still
        // held.
        this.target = null;
    }
}
