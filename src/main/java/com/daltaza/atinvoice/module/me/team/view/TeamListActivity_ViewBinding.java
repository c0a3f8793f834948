/*
 * Connects TeamListActivity's annotated fields to views found in the given source view, and sends
 * clicks on rlLeft, ivRight and btnCreateTeam to the activity's onClick. Every lookup is required,
 * so a missing id or wrong view type fails at construction. The clickable views are kept in their
 * own fields so unbind can detach their listeners and drop every reference.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.searchview.SearchViewCancel;

public class TeamListActivity_ViewBinding<T extends TeamListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this view's click listener after the target's field is nulled.
     */
    private View viewRlLeft;
    private View viewIvRight;
    private View viewBtnCreateTeam;

    public TeamListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        viewRlLeft = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one is still being handled, so quick double taps do not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchViewCancel.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recycleTeam = Utils.findRequiredViewAsType(source, R.id.recycleTeam, "field 'recycleTeam'", SwipeMenuRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnCreateTeam, "field 'btnCreateTeam' and method 'onClick'");
        target.btnCreateTeam = Utils.castView(view, R.id.btnCreateTeam, "field 'btnCreateTeam'", Button.class);
        viewBtnCreateTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rlLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.searchView = null;
        target.swipeRefreshLayout = null;
        target.recycleTeam = null;
        target.btnCreateTeam = null;
        target.parentView = null;

        // Listeners are removed so the detached views no longer hold a path back to the activity.
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewBtnCreateTeam.setOnClickListener(null);
        viewBtnCreateTeam = null;

        this.target = null;
    }

}
