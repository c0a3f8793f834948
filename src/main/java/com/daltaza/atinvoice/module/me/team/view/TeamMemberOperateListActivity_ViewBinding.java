/*
 * Binds the delete or transfer member screen's layout to its activity. Eight views are looked up
 * and assigned to the target, and the back, cancel and finish buttons get debounced listeners that
 * forward to the target's onClick. unbind clears those fields and listeners once and throws if it
 * is called again.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class TeamMemberOperateListActivity_ViewBinding<T extends TeamMemberOperateListActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the back button's listener; rbCancelView and rbFinishView do the
     * same for the two radio buttons.
     */
    private View rlLeftView;

    private View rbCancelView;

    private View rbFinishView;

    /**
     * A missing id or a view of the wrong type throws while binding, before the activity uses its
     * fields.
     */
    public TeamMemberOperateListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        rlLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
        target.recycleTeamMember = Utils.findRequiredViewAsType(source, R.id.recycleTeamMember, "field 'recycleTeamMember'", RecyclerView.class);
        // The radio group itself gets no listener; only the two buttons inside it forward clicks.
        target.radioGroupQuick = Utils.findRequiredViewAsType(source, R.id.radioGroupQuick, "field 'radioGroupQuick'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.rbCancel, "field 'rbCancel' and method 'onClick'");
        target.rbCancel = Utils.castView(view, R.id.rbCancel, "field 'rbCancel'", RadioButton.class);
        rbCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbFinish, "field 'rbFinish' and method 'onClick'");
        target.rbFinish = Utils.castView(view, R.id.rbFinish, "field 'rbFinish'", RadioButton.class);
        rbFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        // The stub is bound like any required view. The placeholder it later inflates is not bound
        // here, so its click listener is set by the activity itself.
        target.stub = Utils.findRequiredViewAsType(source, R.id.stub, "field 'stub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlLeft = null;
        target.tvTitle = null;
        target.tvTeamName = null;
        target.recycleTeamMember = null;
        target.radioGroupQuick = null;
        target.rbCancel = null;
        target.rbFinish = null;
        target.stub = null;

        // Detaching each listener also drops the target that the listener captured.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        rbCancelView.setOnClickListener(null);
        rbCancelView = null;
        rbFinishView.setOnClickListener(null);
        rbFinishView = null;

        // Marks the binding as cleared.
        this.target = null;
    }
}
