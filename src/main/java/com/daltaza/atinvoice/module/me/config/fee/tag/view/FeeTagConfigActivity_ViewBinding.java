/*
 * Binds the views of a FeeTagConfigActivity layout into the activity's fields and wires two click
 * handlers back to the activity. The constructor looks up each view in the source view by id and
 * stores it on the target. Utils.findRequiredView throws with the quoted description if an id is
 * absent, so every one of these views must exist in the layout. The views for rlLeft and
 * switchButtonTeamFeeTag are also kept here so that unbind can detach their listeners. unbind
 * nulls every field and listener and then the target, so it works exactly once per binding.
 */
package com.daltaza.atinvoice.module.me.config.fee.tag.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.daltaza.atinvoice.R;

public class FeeTagConfigActivity_ViewBinding<T extends FeeTagConfigActivity> implements Unbinder {

    protected T target;
    /**
     * Kept separately from the target's field so unbind can still reach this view and remove its
     * listener.
     */
    private View viewRlLeft;
    private View viewSwitchButtonTeamFeeTag;

    public FeeTagConfigActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        viewRlLeft = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the main
        // thread resets its shared flag, so a fast double tap calls target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        target.teamFeeTag = Utils.findRequiredView(source, R.id.teamFeeTag, "field 'teamFeeTag'");
        target.recycleLeftMenu = Utils.findRequiredViewAsType(source, R.id.recycleLeftMenu, "field 'recycleLeftMenu'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recycleRightList = Utils.findRequiredViewAsType(source, R.id.recycleRightList, "field 'recycleRightList'", SwipeMenuRecyclerView.class);
        // The raw View is looked up first so the untyped reference can be stored for unbind, while
        // castView gives the target a SwitchCompat and throws if the view has a different type.
        view = Utils.findRequiredView(source, R.id.switchButtonTeamFeeTag, "field 'switchButtonTeamFeeTag' and method 'onClick'");
        target.switchButtonTeamFeeTag = Utils.castView(view, R.id.switchButtonTeamFeeTag, "field 'switchButtonTeamFeeTag'", SwitchCompat.class);
        viewSwitchButtonTeamFeeTag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.flContent = Utils.findRequiredView(source, R.id.flContent, "field 'flContent'");
        // Bound as a plain View, so the activity gets no TextView-specific typing for this field.
        target.tvTeamFeeTagPageTip = Utils.findRequiredView(source, R.id.tvTeamFeeTagPageTip, "field 'tvTeamFeeTagPageTip'");
        // The three ViewStub fields hold stubs that have not been inflated, so the activity must
        // inflate them before their content can be shown.
        target.feeTagRightNoData = Utils.findRequiredViewAsType(source, R.id.feeTagRightNoData, "field 'feeTagRightNoData'", ViewStub.class);
        target.feeTagRightNetworkError = Utils.findRequiredViewAsType(source, R.id.feeTagRightNetworkError, "field 'feeTagRightNetworkError'", ViewStub.class);
        target.feeTagWholePageNoData = Utils.findRequiredViewAsType(source, R.id.feeTagWholePageNoData, "field 'feeTagWholePageNoData'", ViewStub.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the null check and the clearing below act on one reference.
        T target = this.target;
        // A second unbind finds target null here and throws rather than failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.teamFeeTag = null;
        target.recycleLeftMenu = null;
        target.swipeRefreshLayout = null;
        target.recycleRightList = null;
        target.switchButtonTeamFeeTag = null;
        target.flContent = null;
        target.tvTeamFeeTagPageTip = null;
        target.feeTagRightNoData = null;
        target.feeTagRightNetworkError = null;
        target.feeTagWholePageNoData = null;

        // Listeners are removed through the saved references because the target's fields were
        // nulled above.
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewSwitchButtonTeamFeeTag.setOnClickListener(null);
        viewSwitchButtonTeamFeeTag = null;

        this.target = null;
    }
}
