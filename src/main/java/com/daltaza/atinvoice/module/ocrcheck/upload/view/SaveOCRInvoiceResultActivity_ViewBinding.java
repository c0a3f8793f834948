/*
 * Binds SaveOCRInvoiceResultActivity's fields in the Butter Knife style. The constructor looks up
 * each view in the source view and assigns it to the activity, and unbind clears those fields
 * again. Only rlLeft gets a listener here, a debounced one that forwards to the activity's
 * onClick. unbind may run once; a second call throws because target has already been nulled.
 */
package com.daltaza.atinvoice.module.ocrcheck.upload.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class SaveOCRInvoiceResultActivity_ViewBinding<T extends SaveOCRInvoiceResultActivity>
        implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener without going through the target's field.
     */
    private View rlLeftView;

    public SaveOCRInvoiceResultActivity_ViewBinding(final T target, View source) {

        this.target = target;
        // findRequired* calls fail when the id is missing from the inflated layout; the
        // description string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        rlLeftView = target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        // The debouncing listener ignores further clicks that arrive before the first one is
        // handled, so a fast double tap on back runs onClick once.
        rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'",
                TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'",
                ImageView.class);

        target.ivOperateResult = Utils.findRequiredViewAsType(source, R.id.ivOperateResult, "field 'ivOperateResult'",
                ImageView.class);
        target.tvResultTip = Utils.findRequiredViewAsType(source, R.id.tvResultTip, "field 'tvResultTip'",
                TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'",
                TextView.class);
        target.tvCheckInvoice = Utils.findRequiredViewAsType(source, R.id.tvCheckInvoice, "field 'tvCheckInvoice'",
                TextView.class);
        target.tvEntryAgain = Utils.findRequiredViewAsType(source, R.id.tvEntryAgain, "field 'tvEntryAgain'",
                TextView.class);
        target.tvJumpToMyInvoice = Utils.findRequiredViewAsType(source, R.id.tvJumpToMyInvoice, "field 'tvJumpToMyInvoice'",
                TextView.class);

    }

    @Override
    public void unbind() {

        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        // The anonymous listener captures target, so it is removed before the references are
        // dropped.
        rlLeftView.setOnClickListener(null);
        target.rlLeft = null;
        target.tvTitle = null;
        target.ivRight = null;

        target.ivOperateResult = null;
        target.tvResultTip = null;
        target.tvResult = null;
        target.tvCheckInvoice = null;
        target.tvEntryAgain = null;
        target.tvJumpToMyInvoice = null;

        this.target = null;
    }
}
