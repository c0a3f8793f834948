/*
 * Connects UpdatePersonInfoActivity's seven annotated fields to views found by id in the source
 * view. Clicks on the back area and the submit button go to the activity's onClick through
 * debouncing listeners. The title and the three edit texts are looked up and cast in one step,
 * because they need no listener. unbind clears the fields, detaches the two listeners through the
 * binding's own saved references, and then drops the target, so a second call throws.
 */
package com.daltaza.atinvoice.module.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class UpdatePersonInfoActivity_ViewBinding<T extends UpdatePersonInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Saved so unbind can detach the listener after the target's field is nulled.
     */
    private View viewRlLeft;

    private View viewTvSubmit;

    public UpdatePersonInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        viewRlLeft = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditText.class);
        target.etJob = Utils.findRequiredViewAsType(source, R.id.etJob, "field 'etJob'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        // Debounced, so rapid repeated taps on submit are dropped rather than each starting an
        // update request.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.etName = null;
        target.etCompany = null;
        target.etJob = null;
        target.tvSubmit = null;

        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;

        // Nulled last so the check above catches a repeat call.
        this.target = null;
    }
}
