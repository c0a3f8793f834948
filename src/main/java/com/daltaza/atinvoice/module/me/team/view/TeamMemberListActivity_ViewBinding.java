/*
 * Connects the team member screen's layout to its activity. The constructor looks up each required
 * view in the given root and stores it in the matching field of the target. For twelve of these
 * views it also installs a click listener that forwards to the target's single onClick method, and
 * it keeps each clickable view in a private field so that unbind can later remove its listener.
 * unbind reverses this work by clearing the target's seventeen view fields, detaching the
 * listeners and dropping the target; it may be called only once per binding.
 */
package com.daltaza.atinvoice.module.me.team.view;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class TeamMemberListActivity_ViewBinding<T extends TeamMemberListActivity> implements Unbinder {
    /**
     * The activity whose view fields are filled; unbind sets it to null, which is how a second
     * call is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listener from the back view. Each private View field
     * below does the same for its own clickable view.
     */
    private View rlLeftView;

    private View teamMemberQrCodeItemLayoutView;

    private View administratorPermissionSettingView;

    private View modifyTeamNameView;

    private View switchButtonQrCodeView;

    private View clTeamFeeTagView;

    private View modifyTeamLogoView;

    private View teamBillAccountView;

    private View teamQrCodeView;

    private View teamAdministratorQrCodeItemLayoutView;

    private View tvExitTeamView;

    private View invoiceCheckSettingItemView;

    /**
     * The target's fields must be reachable from this class and of a type the found view can be
     * cast to. A missing id or a wrong type throws during lookup, so a layout change to any of
     * these ids fails as soon as the screen is bound.
     */
    public TeamMemberListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message when the view is missing.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        rlLeftView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // All twelve listeners call the same onClick, so the activity must tell the views
                // apart by the clicked view's id.
                target.onClick(v);
            }
        });
        // Display-only views are looked up and cast in one step and get no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
        target.recycleTeamMember = Utils.findRequiredViewAsType(source, R.id.recycleTeamMember, "field 'recycleTeamMember'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.teamMemberQrCodeItemLayout, "field 'teamMemberQrCodeItemLayout' and method 'onClick'");
        // Stored without a cast, so the target field only has to accept a plain View.
        target.teamMemberQrCodeItemLayout = view;
        teamMemberQrCodeItemLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        target.llAdministratorBottom = Utils.findRequiredViewAsType(source, R.id.llAdministratorBottom, "field 'llAdministratorBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.administratorPermissionSetting, "field 'administratorPermissionSetting' and method 'onClick'");
        target.administratorPermissionSetting = Utils.castView(view, R.id.administratorPermissionSetting, "field 'administratorPermissionSetting'", CommonItem.class);
        administratorPermissionSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        // The switch gets a click listener rather than a checked-change listener, so only user
        // taps reach onClick; changing its state from code does not.
        view = Utils.findRequiredView(source, R.id.switchButtonQrCode, "field 'switchButtonQrCode' and method 'onClick'");
        target.switchButtonQrCode = Utils.castView(view, R.id.switchButtonQrCode, "field 'switchButtonQrCode'", SwitchCompat.class);
        switchButtonQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.teamAdministratorQrCodeItemLayout, "field 'teamAdministratorQrCodeItemLayout' and method 'onClick'");
        target.teamAdministratorQrCodeItemLayout = view;
        teamAdministratorQrCodeItemLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.teamQrCode, "field 'teamQrCode' and method 'onClick'");
        // Bound as a plain View, like the member QR code item.
        target.teamQrCode = view;
        teamQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        // A text view only; unlike clTeamFeeTag below, it receives no clicks.
        target.tvTeamFeeTagSwitchStatus = Utils.findRequiredViewAsType(source, R.id.tvTeamFeeTagSwitchStatus, "field 'tvTeamFeeTagSwitchStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clTeamFeeTag, "field 'clTeamFeeTag' and method 'onClick'");
        target.clTeamFeeTag = Utils.castView(view, R.id.clTeamFeeTag, "field 'clTeamFeeTag'", ConstraintLayout.class);
        clTeamFeeTagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.modifyTeamName, "field 'modifyTeamName' and method 'onClick'");
        target.modifyTeamName = Utils.castView(view, R.id.modifyTeamName, "field 'modifyTeamName'", CommonItem.class);
        modifyTeamNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.modifyTeamLogo, "field 'modifyTeamLogo' and method 'onClick'");
        target.modifyTeamLogo = Utils.castView(view, R.id.modifyTeamLogo, "field 'modifyTeamLogo'", CommonItem.class);
        modifyTeamLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.teamBillAccount, "field 'teamBillAccount' and method 'onClick'");
        target.teamBillAccount = Utils.castView(view, R.id.teamBillAccount, "field 'teamBillAccount'", CommonItem.class);
        teamBillAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invoiceCheckSettingItem, "field 'invoiceCheckSettingItem' and method 'onClick'");
        target.invoiceCheckSettingItem = Utils.castView(view, R.id.invoiceCheckSettingItem, "field 'invoiceCheckSettingItem'", CommonItem.class);
        invoiceCheckSettingItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExitTeam, "field 'tvExitTeam' and method 'onClick'");
        target.tvExitTeam = Utils.castView(view, R.id.tvExitTeam, "field 'tvExitTeam'", TextView.class);
        tvExitTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must run while the binding still holds its target. Afterwards the activity's view fields are
     * null, so any code that touches them after unbind gets a NullPointerException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the seventeen fields the constructor filled, so the activity no longer refers to
        // the views.
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvTeamName = null;
        target.recycleTeamMember = null;
        target.teamMemberQrCodeItemLayout = null;
        target.llAdministratorBottom = null;
        target.administratorPermissionSetting = null;
        target.switchButtonQrCode = null;
        target.teamAdministratorQrCodeItemLayout = null;
        target.teamQrCode = null;
        target.tvTeamFeeTagSwitchStatus = null;
        target.clTeamFeeTag = null;
        target.modifyTeamName = null;
        target.modifyTeamLogo = null;
        target.teamBillAccount = null;
        target.invoiceCheckSettingItem = null;
        target.tvExitTeam = null;

        // Removing each listener also drops the target that the anonymous listener captured, in
        // addition to clearing the private field.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        teamMemberQrCodeItemLayoutView.setOnClickListener(null);
        teamMemberQrCodeItemLayoutView = null;
        administratorPermissionSettingView.setOnClickListener(null);
        administratorPermissionSettingView = null;
        modifyTeamNameView.setOnClickListener(null);
        modifyTeamNameView = null;
        switchButtonQrCodeView.setOnClickListener(null);
        switchButtonQrCodeView = null;
        clTeamFeeTagView.setOnClickListener(null);
        clTeamFeeTagView = null;
        modifyTeamLogoView.setOnClickListener(null);
        modifyTeamLogoView = null;
        teamBillAccountView.setOnClickListener(null);
        teamBillAccountView = null;
        teamQrCodeView.setOnClickListener(null);
        teamQrCodeView = null;
        teamAdministratorQrCodeItemLayoutView.setOnClickListener(null);
        teamAdministratorQrCodeItemLayoutView = null;
        tvExitTeamView.setOnClickListener(null);
        tvExitTeamView = null;
        invoiceCheckSettingItemView.setOnClickListener(null);
        invoiceCheckSettingItemView = null;

        // Nulling the target last marks the binding as used; a second unbind then fails at the
        // check above.
        this.target = null;
    }
}
