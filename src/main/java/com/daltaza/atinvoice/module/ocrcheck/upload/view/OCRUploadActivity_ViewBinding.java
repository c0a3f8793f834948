/*
 * Binds the activity's annotated view fields to views found in the inflated layout and clears them
 * again on unbind. Only rlLeft gets a click listener here, which forwards to the activity's
 * onClick; the activity wires its other buttons itself.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.zoom.GestureImageView;

public class OCRUploadActivity_ViewBinding<T extends OCRUploadActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View rlLeftView;

    public OCRUploadActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws with a message naming the field when its id is missing from
        // the layout or has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        rlLeftView = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = rlLeftView;
        // The debouncing listener ignores further clicks until its reset is posted to the main
        // thread, so a rapid double tap calls onClick once.
        rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", GestureImageView.class);
        target.ocrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ocrRecyclerView, "field 'ocrRecyclerView'", RecyclerView.class);
        target.tvRestartCamera = Utils.findRequiredViewAsType(source, R.id.tvRestartCamera, "field 'tvRestartCamera'", TextView.class);
        target.tvRotatePic = Utils.findRequiredViewAsType(source, R.id.tvRotatePic, "field 'tvRotatePic'", TextView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
        target.tvChangePic = Utils.findRequiredViewAsType(source, R.id.tvChangePic, "field 'tvChangePic'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding its views after unbinding.
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.llRoot = null;
        target.image = null;
        target.ocrRecyclerView = null;
        target.tvRestartCamera = null;
        target.tvRotatePic = null;
        target.tvNext = null;
        target.tvChangePic = null;


        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the activity.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;


        this.target = null;
    }
}
