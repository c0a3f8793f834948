/*
 * Injects the views of TeamPackageActivity's layout into its fields and routes clicks on four of
 * them to its onClick. The constructor finds each view by id. Views that take clicks are also kept
 * in this object's own fields so unbind can detach their listeners. unbind clears the activity's
 * fields and the listeners, then drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.daltaza.atinvoice.module.me.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.timqi.sectorprogressview.ColorfulRingProgressView;
import com.daltaza.atinvoice.R;

public class TeamPackageActivity_ViewBinding<T extends TeamPackageActivity> implements Unbinder {
    /**
     * The bound activity; null once unbind has run, which is what the guard in unbind checks.
     */
    protected T target;

    /**
     * The four views given click listeners, kept only so unbind can remove those listeners.
     */
    private View rlLeftView;
    private View tvUpgradeView;
    private View tvApplyTrialView;
    private View tvOpenMorePrivilegeView;

    public TeamPackageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is not in the layout, and the string is the
        // description used in that failure. castView then checks that the view is a
        // RelativeLayout.
        rlLeftView = view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        // DebouncingOnClickListener drops further clicks until the next frame, so a double tap
        // cannot run onClick twice for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        // These views are only assigned to fields and get no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
        target.tvUpgradeService = Utils.findRequiredViewAsType(source, R.id.tvUpgradeService, "field 'tvUpgradeService'", TextView.class);
        target.tvPackageEndDate = Utils.findRequiredViewAsType(source, R.id.tvPackageEndDate, "field 'tvPackageEndDate'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.ivPackageBg = Utils.findRequiredViewAsType(source, R.id.ivPackageBg, "field 'ivPackageBg'", ImageView.class);
        // clPackageLayout and flPackageTag are declared as plain View in the activity, so no type
        // check is needed.
        target.clPackageLayout = Utils.findRequiredView(source, R.id.clPackageLayout, "field 'clPackageLayout'");
        target.flPackageTag = Utils.findRequiredView(source, R.id.flPackageTag, "field 'flPackageTag'");
        target.tvPackageTag = Utils.findRequiredViewAsType(source, R.id.tvPackageTag, "field 'tvPackageTag'", TextView.class);
        target.ivOverdue = Utils.findRequiredViewAsType(source, R.id.ivOverdue, "field 'ivOverdue'", ImageView.class);
        target.pvInvoiceCheck = Utils.findRequiredViewAsType(source, R.id.pvInvoiceCheck, "field 'pvInvoiceCheck'", ColorfulRingProgressView.class);
        target.tvInvoiceCheckSheet = Utils.findRequiredViewAsType(source, R.id.tvInvoiceCheckSheet, "field 'tvInvoiceCheckSheet'", TextView.class);
        target.pvTeamMember = Utils.findRequiredViewAsType(source, R.id.pvTeamMember, "field 'pvTeamMember'", ColorfulRingProgressView.class);
        target.tvTeamMemberSheet = Utils.findRequiredViewAsType(source, R.id.tvTeamMemberSheet, "field 'tvTeamMemberSheet'", TextView.class);
        // The same pattern as rlLeft. Each listener calls target.onClick, which picks the action
        // by view id.
        tvUpgradeView = Utils.findRequiredView(source, R.id.tvUpgrade, "field 'tvUpgrade' and method 'onClick'");
        target.tvUpgrade = Utils.castView(tvUpgradeView, R.id.tvUpgrade, "field 'tvUpgrade'", TextView.class);
        tvUpgradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        // The trial button is the one that opens the trial dialog in the activity.
        tvApplyTrialView = Utils.findRequiredView(source, R.id.tvApplyExperienceTrailVersion, "field 'tvApplyExperienceTrailVersion' and method 'onClick'");
        target.tvApplyExperienceTrailVersion = Utils.castView(tvApplyTrialView, R.id.tvApplyExperienceTrailVersion, "field 'tvApplyExperienceTrailVersion'", TextView.class);
        tvApplyTrialView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        tvOpenMorePrivilegeView = Utils.findRequiredView(source, R.id.tvOpenMorePrivilege, "field 'tvOpenMorePrivilege' and method 'onClick'");
        target.tvOpenMorePrivilege = Utils.castView(tvOpenMorePrivilegeView, R.id.tvOpenMorePrivilege, "field 'tvOpenMorePrivilege'", TextView.class);
        tvOpenMorePrivilegeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        target.recyclePrivilege = Utils.findRequiredViewAsType(source, R.id.recyclePrivilege, "field 'recyclePrivilege'", RecyclerView.class);
        target.recycleDockedERPSoftware = Utils.findRequiredViewAsType(source, R.id.recycleDockedERPSoftware, "field 'recycleDockedERPSoftware'", RecyclerView.class);
    }

    /**
     * Must be called at most once per binding. The null check on target rejects a second call.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every injected field so the activity holds no references to the old views.
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvPackageName = null;
        target.tvUpgradeService = null;
        target.tvPackageEndDate = null;
        target.ivArrow = null;
        target.ivPackageBg = null;
        target.clPackageLayout = null;
        target.flPackageTag = null;
        target.tvPackageTag = null;
        target.ivOverdue = null;
        target.pvInvoiceCheck = null;
        target.tvInvoiceCheckSheet = null;
        target.pvTeamMember = null;
        target.tvTeamMemberSheet = null;
        target.tvUpgrade = null;
        target.tvApplyExperienceTrailVersion = null;
        target.tvOpenMorePrivilege = null;
        target.recyclePrivilege = null;
        target.recycleDockedERPSoftware = null;

        // Removes the listeners, because each anonymous listener keeps a reference to target.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvUpgradeView.setOnClickListener(null);
        tvUpgradeView = null;
        tvApplyTrialView.setOnClickListener(null);
        tvApplyTrialView = null;
        tvOpenMorePrivilegeView.setOnClickListener(null);
        tvOpenMorePrivilegeView = null;

        // Clearing target last is what marks this binding as already unbound.
        this.target = null;
    }
}
