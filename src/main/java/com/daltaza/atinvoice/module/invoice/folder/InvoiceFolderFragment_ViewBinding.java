/*
 * Binds InvoiceFolderFragment's views from an inflated layout into the fragment's fields and
 * routes clicks on five of them to the fragment's onClick. The constructor looks up each required
 * view by id and casts it. It also keeps the five clickable views in private fields so unbind can
 * detach their listeners. unbind nulls every bound field on the fragment, removes the listeners
 * and then clears target, so a second call throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.invoice.folder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

/**
 * 发票列表页面
 */

public class InvoiceFolderFragment_ViewBinding<T extends InvoiceFolderFragment> implements Unbinder {
    /**
     * target
     */
    protected T target;
    /**
     * These views are kept here as well as on the target because unbind nulls the target's fields
     * before it removes the listeners.
     */
    private View tvRightView;
    private View tvCancelMultiView;
    private View tvSelectView;
    private View tvExportView;
    private View tvFilterView;

    /**
     * 构造方法
     */
    public InvoiceFolderFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // The description string names the field in the error raised when the id is absent from
        // source or the view has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Looked up as a plain View first so the same instance can be cast into the TextView field
        // and also given the click listener.
        View view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession. Every
        // clickable view routes to the same target.onClick, which must tell them apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field names differ from the layout ids (refresh_unamortized, lv_unamortized), so the
        // layout must contain those ids.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_unamortized, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLvBooking = Utils.findRequiredViewAsType(source, R.id.lv_unamortized, "field 'mLvBooking'", SwipRefreshListView.class);
        target.screeningConditionParent = Utils.findRequiredView(source, R.id.screeningConditionParent, "field 'screeningConditionParent'");
        target.screeningConditionRecycle = Utils.findRequiredViewAsType(source, R.id.screeningConditionRecycle, "field 'screeningConditionRecycle'", RecyclerView.class);
        target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
        target.search_message = Utils.findRequiredViewAsType(source, R.id.search_message, "field 'search_message'", EditText.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchViewCancel.class);
        View view2 = Utils.findRequiredView(source, R.id.tvCancelMulti, "field 'tvCancelMulti' and method 'onClick'");
        target.tvCancelMulti = Utils.castView(view2, R.id.tvCancelMulti, "field 'tvCancelMulti'", TextView.class);
        tvCancelMultiView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tvSelect, "field 'tvSelect' and method 'onClick'");
        target.tvSelect = Utils.castView(view3, R.id.tvSelect, "field 'tvSelect'", TextView.class);
        tvSelectView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tvExport, "field 'tvExport' and method 'onClick'");
        target.tvExport = Utils.castView(view4, R.id.tvExport, "field 'tvExport'", TextView.class);
        tvExportView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onClick'");
        target.tvFilter = Utils.castView(view5, R.id.tvFilter, "field 'tvFilter'", TextView.class);
        tvFilterView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local first lets the null check detect a second unbind.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields drops its references to the view tree, so the fragment no
        // longer holds the old views.
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.mRefreshLayout = null;
        target.mLvBooking = null;
        target.screeningConditionParent = null;
        target.screeningConditionRecycle = null;
        target.layoutSearch = null;
        target.search_message = null;
        target.searchView = null;
        target.tvCancelMulti = null;
        target.tvSelect = null;
        target.tvExport = null;
        target.tvFilter = null;
        target.parentView = null;


        // Listeners are removed through this class's own references, since the target's fields are
        // already null at this point.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvCancelMultiView.setOnClickListener(null);
        tvCancelMultiView = null;
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        tvExportView.setOnClickListener(null);
        tvExportView = null;
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;

        // Clearing target marks the binding as spent; any later unbind throws.
        this.target = null;
    }
}
