/*
 * Binds the views of BillAccountFragment's layout to its fields and routes clicks on rlLeft and
 * tvRight to the fragment's onClick. The constructor looks up each view by id, and a missing view
 * or one of the wrong type fails there with the quoted field description. unbind reverses this: it
 * clears every field, removes the two click listeners and drops the target. The two clickable
 * views are kept in their own fields so their listeners can be removed later.
 */
package com.daltaza.atinvoice.module.billaccount.list;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

public class BillAccountFragment_ViewBinding<T extends BillAccountFragment> implements Unbinder {
    /**
     * Becomes null after unbind; that null is how a repeated unbind is detected.
     */
    protected T target;

    private View rlLeftView;

    private View tvRightView;

    public BillAccountFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description names both the field and the click method, so a failed lookup reports
        // both uses of the view.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        rlLeftView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, then forwards to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        // Looked up once as a plain View for the listener, then cast to TextView for the field; a
        // view of another type fails here.
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchViewCancel.class);
        target.tabLayoutBillAccount = Utils.findRequiredViewAsType(source, R.id.tabLayoutBillAccount, "field 'tabLayoutBillAccount'", TabLayout.class);
        target.vpBillAccount = Utils.findRequiredViewAsType(source, R.id.vpBillAccount, "field 'vpBillAccount'", ViewPager.class);
        target.tvMyBillAccount = Utils.findRequiredViewAsType(source, R.id.tvMyBillAccount, "field 'tvMyBillAccount'", TextView.class);
        target.tvMyApproval = Utils.findRequiredViewAsType(source, R.id.tvMyApproval, "field 'tvMyApproval'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.searchView = null;
        target.tabLayoutBillAccount = null;
        target.vpBillAccount = null;
        target.tvMyBillAccount = null;
        target.tvMyApproval = null;

        // Removes the listeners so the views no longer hold onto the fragment.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;

        this.target = null;
    }
}
