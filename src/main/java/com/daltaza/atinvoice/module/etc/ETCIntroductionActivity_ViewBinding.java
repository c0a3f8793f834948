/*
 * Binds ETCIntroductionActivity's toolbar, back area, title and three tip TextViews from the
 * inflated layout. It forwards clicks on the back area and the copy-mail view to the activity's
 * OnClick through debouncing listeners. Both clickable views are also held privately so unbind can
 * remove their listeners, and tvCopyEMail is kept only here. unbind clears everything once and
 * throws if called again.
 */
package com.daltaza.atinvoice.module.etc;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class ETCIntroductionActivity_ViewBinding<T extends ETCIntroductionActivity> implements Unbinder {
    protected T target;
    private View rlLeftView;
    private View tvCopyEMailView;

    public ETCIntroductionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // rlLeft is declared as a plain View on the activity, so it is stored without a cast.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'OnClick'");
        target.rlLeft = view;
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTip13 = Utils.findRequiredViewAsType(source, R.id.tvTip13, "field 'tvTip13'", TextView.class);
        target.tvTip22 = Utils.findRequiredViewAsType(source, R.id.tvTip22, "field 'tvTip22'", TextView.class);
        target.tvTip32 = Utils.findRequiredViewAsType(source, R.id.tvTip32, "field 'tvTip32'", TextView.class);
        // The description names only the method because the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.tvCopyEMail, "method 'OnClick'");
        tvCopyEMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling this.target before clearing makes a repeated unbind throw instead of touching
        // fields that are already cleared.
        T target = this.target;
        if ((target == null)) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvTip13 = null;
        target.tvTip22 = null;
        target.tvTip32 = null;

        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvCopyEMailView.setOnClickListener(null);
        tvCopyEMailView = null;
    }
}
