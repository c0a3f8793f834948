/*
 * Connects TeamManagementActivity's annotated fields to the views of its layout and routes every
 * clickable view to the activity's single onClick. The constructor looks up each required view in
 * the source view, casts it to the field's type where the field is not a plain View, and keeps
 * each clickable view in a private field. unbind nulls the activity's fields, removes the
 * listeners from the kept views, and throws if the bindings were already cleared.
 */
package com.daltaza.atinvoice.module.me.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

/**
 * T is TeamManagementActivity or a subclass, which makes target.onClick and the activity's
 * package-private fields reachable from this class in the same package.
 */
public class TeamManagementActivity_ViewBinding<T extends TeamManagementActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind detects a second
     * call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listeners set on them. llChangeTeam, clTeamMember and
     * clQRCode have no field in the activity, so these are the only references held to those three
     * views.
     */
    private View viewRlLeft;
    private View viewTvFollowPublicAccountTip;
    private View viewTvPackageName;
    private View viewTvUpgradeService;
    private View viewClInvoiceCheck;
    private View viewClTeamBill;
    private View viewClTeamReport;
    private View viewClSetting;
    private View viewTvExitTeam;
    private View viewLlChangeTeam;
    private View viewClTeamMember;
    private View viewClQRCode;

    /**
     * Each findRequiredView call throws if the id is missing from the layout, naming the field or
     * method from its description string, so a layout change that drops an id fails here when the
     * activity binds.
     */
    public TeamManagementActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once, then cast for the field
        // and stored for unbind.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        viewRlLeft = view;
        // DebouncingOnClickListener drops repeated clicks that arrive back to back, so a quick
        // double tap does not start the same screen twice; every click ends in the activity's
        // onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handling are found and cast in a single call and are not kept for
        // unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvFollowPublicAccountTip, "field 'tvFollowPublicAccountTip' and method 'onClick'");
        target.tvFollowPublicAccountTip = Utils.castView(view, R.id.tvFollowPublicAccountTip, "field 'tvFollowPublicAccountTip'", TextView.class);
        viewTvFollowPublicAccountTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivTeamImg = Utils.findRequiredViewAsType(source, R.id.ivTeamImg, "field 'ivTeamImg'", ImageView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
        target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvPackageName, "field 'tvPackageName' and method 'onClick'");
        target.tvPackageName = Utils.castView(view, R.id.tvPackageName, "field 'tvPackageName'", TextView.class);
        viewTvPackageName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUpgradeService, "field 'tvUpgradeService' and method 'onClick'");
        target.tvUpgradeService = Utils.castView(view, R.id.tvUpgradeService, "field 'tvUpgradeService'", TextView.class);
        viewTvUpgradeService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPackageEndDate = Utils.findRequiredViewAsType(source, R.id.tvPackageEndDate, "field 'tvPackageEndDate'", TextView.class);
        target.ivPackageBg = Utils.findRequiredViewAsType(source, R.id.ivPackageBg, "field 'ivPackageBg'", ImageView.class);
        // These two fields are declared as plain View, so the found view is assigned without a
        // cast.
        target.clPackageLayout = Utils.findRequiredView(source, R.id.clPackageLayout, "field 'clPackageLayout'");
        target.flPackageTag = Utils.findRequiredView(source, R.id.flPackageTag, "field 'flPackageTag'");
        target.tvPackageTag = Utils.findRequiredViewAsType(source, R.id.tvPackageTag, "field 'tvPackageTag'", TextView.class);
        target.ivOverdue = Utils.findRequiredViewAsType(source, R.id.ivOverdue, "field 'ivOverdue'", ImageView.class);
        target.pbInvoiceCheck = Utils.findRequiredViewAsType(source, R.id.pbInvoiceCheck, "field 'pbInvoiceCheck'", ProgressBar.class);
        target.tvTotalQuota = Utils.findRequiredViewAsType(source, R.id.tvTotalQuota, "field 'tvTotalQuota'", TextView.class);
        target.tvLeftQuota = Utils.findRequiredViewAsType(source, R.id.tvLeftQuota, "field 'tvLeftQuota'", TextView.class);
        target.pbTeamMember = Utils.findRequiredViewAsType(source, R.id.pbTeamMember, "field 'pbTeamMember'", ProgressBar.class);
        target.tvLimitMember = Utils.findRequiredViewAsType(source, R.id.tvLimitMember, "field 'tvLimitMember'", TextView.class);
        target.tvLeftMember = Utils.findRequiredViewAsType(source, R.id.tvLeftMember, "field 'tvLeftMember'", TextView.class);
        // The activity holds the clickable rows as plain View, so the found view goes into the
        // field directly, with no castView step.
        view = Utils.findRequiredView(source, R.id.clInvoiceCheck, "field 'clInvoiceCheck' and method 'onClick'");
        target.clInvoiceCheck = view;
        viewClInvoiceCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clTeamBill, "field 'clTeamBill' and method 'onClick'");
        target.clTeamBill = view;
        viewClTeamBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clTeamReport, "field 'clTeamReport' and method 'onClick'");
        target.clTeamReport = view;
        viewClTeamReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clSetting, "field 'clSetting' and method 'onClick'");
        target.clSetting = view;
        viewClSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExitTeam, "field 'tvExitTeam' and method 'onClick'");
        target.tvExitTeam = Utils.castView(view, R.id.tvExitTeam, "field 'tvExitTeam'", TextView.class);
        viewTvExitTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This id and the two after it exist only as click targets, with no matching field in the
        // activity, hence the "method 'onClick'" description.
        view = Utils.findRequiredView(source, R.id.llChangeTeam, "method 'onClick'");
        viewLlChangeTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clTeamMember, "method 'onClick'");
        viewClTeamMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clQRCode, "method 'onClick'");
        viewClQRCode = view;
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
        // The target is read and the field nulled before anything else, so a second unbind reaches
        // this throw instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that touches one of these views throws a
        // NullPointerException, so view access must stay within the bound lifetime.
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvFollowPublicAccountTip = null;
        target.ivTeamImg = null;
        target.tvTeamName = null;
        target.tvID = null;
        target.tvPackageName = null;
        target.tvUpgradeService = null;
        target.tvPackageEndDate = null;
        target.ivPackageBg = null;
        target.clPackageLayout = null;
        target.flPackageTag = null;
        target.tvPackageTag = null;
        target.ivOverdue = null;
        target.pbInvoiceCheck = null;
        target.tvTotalQuota = null;
        target.tvLeftQuota = null;
        target.pbTeamMember = null;
        target.tvLimitMember = null;
        target.tvLeftMember = null;
        target.clInvoiceCheck = null;
        target.clTeamBill = null;
        target.clTeamReport = null;
        target.clSetting = null;
        target.tvExitTeam = null;

        // Each anonymous listener captured target, so removing it from the view drops that
        // reference to the activity.
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewTvFollowPublicAccountTip.setOnClickListener(null);
        viewTvFollowPublicAccountTip = null;
        viewTvPackageName.setOnClickListener(null);
        viewTvPackageName = null;
        viewTvUpgradeService.setOnClickListener(null);
        viewTvUpgradeService = null;
        viewClInvoiceCheck.setOnClickListener(null);
        viewClInvoiceCheck = null;
        viewClTeamBill.setOnClickListener(null);
        viewClTeamBill = null;
        viewClTeamReport.setOnClickListener(null);
        viewClTeamReport = null;
        viewClSetting.setOnClickListener(null);
        viewClSetting = null;
        viewTvExitTeam.setOnClickListener(null);
        viewTvExitTeam = null;
        viewLlChangeTeam.setOnClickListener(null);
        viewLlChangeTeam = null;
        viewClTeamMember.setOnClickListener(null);
        viewClTeamMember = null;
        viewClQRCode.setOnClickListener(null);
        viewClQRCode = null;
    }
}
