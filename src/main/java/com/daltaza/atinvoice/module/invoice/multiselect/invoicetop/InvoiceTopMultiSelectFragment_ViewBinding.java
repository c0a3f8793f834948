/*
 * Binds the fragment's toolbar, title, search field, refresh layout, list and container to its
 * fields, and routes clicks on rlLeft and ivAdd to the fragment's onClick. unbind reverses all of
 * this and may run only once; a second call throws because the target is already null.
 */
package com.daltaza.atinvoice.module.invoice.multiselect.invoicetop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

public class InvoiceTopMultiSelectFragment_ViewBinding<T extends InvoiceTopMultiSelectFragment>
        implements Unbinder {
    protected T target;

    /**
     * The two clickable views are also kept here, so unbind can still remove their listeners after
     * the fragment's fields are cleared.
     */
    private View rlLeftView;

    private View ivAddView;


    public InvoiceTopMultiSelectFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The lookup throws an IllegalStateException naming the field and method if rlLeft is
        // missing. The debouncing listener drops clicks that come in quick succession.
        rlLeftView = target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SearchViewCancel.class);
        ivAddView = target.ivAdd = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
        ivAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recycleInvoiceTop = Utils.findRequiredViewAsType(source, R.id.recycleInvoiceTop, "field 'recycleInvoiceTop'", SwipeMenuRecyclerView.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.etSearch = null;
        target.ivAdd = null;
        target.swipeRefreshLayout = null;
        target.recycleInvoiceTop = null;
        target.parentView = null;

        // The listeners capture target, so removing them stops the views from keeping the fragment
        // reachable.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;

        this.target = null;
    }
}
