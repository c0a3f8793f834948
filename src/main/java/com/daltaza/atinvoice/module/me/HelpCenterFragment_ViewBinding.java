/*
 * Binds a HelpCenterFragment to its inflated layout. The constructor fills the fragment's toolbar,
 * rlLeft, tvTitle, functionIntroduction and commonProblem fields from source, and sends clicks on
 * the three clickable views to target.onClick through debouncing listeners. unbind clears those
 * fields and detaches each listener through the private view references kept for that purpose. It
 * then nulls target, so a repeated call throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.me;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.ViewRightGo;

public class HelpCenterFragment_ViewBinding<T extends HelpCenterFragment> implements Unbinder {
    /**
     * Not null between construction and unbind.
     */
    protected T target;

    private View rlLeftView;
    private View functionIntroductionView;
    private View commonProblemView;

    public HelpCenterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // toolbar and tvTitle are only looked up, not listened to, so they get no private view
        // field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws when rlLeft is missing from source, and castView throws if it is
        // not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        rlLeftView = view;
        // Each listener captures the final target parameter, not the field, so it holds the
        // fragment until unbind removes it.
        rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.functionIntroduction, "field 'functionIntroduction' and method 'onClick'");
        target.functionIntroduction = Utils.castView(view, R.id.functionIntroduction, "field 'functionIntroduction'", ViewRightGo.class);
        functionIntroductionView = view;
        functionIntroductionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.commonProblem, "field 'commonProblem' and method 'onClick'");
        target.commonProblem = Utils.castView(view, R.id.commonProblem, "field 'commonProblem'", ViewRightGo.class);
        commonProblemView = view;
        commonProblemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here before it touches the views nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.functionIntroduction = null;
        target.commonProblem = null;

        // Listeners are removed through the saved views because the target fields that held the
        // same views have just been set to null.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        functionIntroductionView.setOnClickListener(null);
        functionIntroductionView = null;
        commonProblemView.setOnClickListener(null);
        commonProblemView = null;

        // Cleared last, so the guard above sees the binding as spent.
        this.target = null;
    }
}
