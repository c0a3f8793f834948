/*
 * Butterknife binder that finds each view of OCRResultActivity by id and assigns it to the
 * matching field. If a view is missing or has the wrong type, it throws an exception that names
 * the field. The five clickable views, flGuide, tvLast, tvSave, tvNext and rlLeft, are also kept
 * here. Each gets a DebouncingOnClickListener that forwards to the activity's single onClick,
 * which dispatches on the view id. unbind may run only once: it clears the activity's fields,
 * detaches every listener and drops its own references.
 */
package com.daltaza.atinvoice.module.ocrcheck.result.view;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class OCRResultActivity_ViewBinding<T extends OCRResultActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove their listeners. rlLeft has no matching activity field
     * because it is bound for its click alone.
     */
    private View rlLeftView;
    private View flGuideView;
    private View tvSaveView;
    private View tvLastView;
    private View tvNextView;

    public OCRResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.flGuide, "field 'flGuide' and method 'onClick'");
        target.flGuide = view;
        flGuideView = view;
        // The debouncing wrapper ignores repeat clicks that arrive in quick succession before
        // passing the click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vpInvoice = Utils.findRequiredViewAsType(source, R.id.vpInvoice, "field 'vpInvoice'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tvLast, "field 'tvLast' and method 'onClick'");
        // castView checks the type of the view already found, because that same view object is
        // needed both for the field and for the listener.
        target.tvLast = Utils.castView(view, R.id.tvLast, "field 'tvLast'", TextView.class);
        tvLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlLeft, "method 'onClick'");
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.ivLeft = null;
        target.flGuide = null;
        target.vpInvoice = null;
        target.tvLast = null;
        target.tvSave = null;
        target.tvNext = null;

        // Clearing the listeners stops the views from holding the activity through each wrapper's
        // target reference.
        flGuideView.setOnClickListener(null);
        flGuideView = null;
        tvLastView.setOnClickListener(null);
        tvLastView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
    }
}
