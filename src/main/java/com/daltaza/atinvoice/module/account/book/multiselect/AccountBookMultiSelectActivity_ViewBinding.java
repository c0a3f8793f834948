/*
 * Connects the activity's fields to views in its layout and sends clicks to its onClick. Each
 * lookup is required, so a missing ID or wrong view type fails when binding rather than later.
 * rlLeft, ivRight, tvSave and tvNote get debouncing listeners that forward to target.onClick, and
 * their views are kept here so unbind can detach them. unbind nulls every field and listener, and
 * a second call throws.
 */
package com.daltaza.atinvoice.module.account.book.multiselect;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.swipemenulistview.SwipRefreshListView;

public class AccountBookMultiSelectActivity_ViewBinding<T extends AccountBookMultiSelectActivity> implements Unbinder {
    /**
     * Nulled by unbind; it also marks whether the bindings are still live.
     */
    protected T target;

    private View rlLeftView;

    private View ivRightView;

    private View tvSaveView;

    private View tvNoteView;

    /**
     * Views that need both a field and a click listener reuse the local view so the lookup happens
     * once.
     */
    public AccountBookMultiSelectActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        rlLeftView = view;
        // The debouncing wrapper ignores a click that arrives before the previous one has settled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
        // castView checks that the found view is an ImageView before it is assigned.
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_unamortized, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mLvBooking = Utils.findRequiredViewAsType(source, R.id.lv_unamortized, "field 'mLvBooking'", SwipRefreshListView.class);
        target.view_none_info = Utils.findRequiredView(source, R.id.view_none_info, "field 'view_none_info'");
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvNote has no field in the activity, so only its view is kept, to detach the listener
        // later.
        view = Utils.findRequiredView(source, R.id.tvNote, "method 'onClick'");
        tvNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Fields are cleared first, then listeners, then target; the null-target check makes a
     * repeated unbind throw instead of touching cleared views.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.mRefreshLayout = null;
        target.mLvBooking = null;
        target.view_none_info = null;
        target.tvSave = null;

        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvNoteView.setOnClickListener(null);
        tvNoteView = null;

        this.target = null;
    }
}
