/*
 * Binds a TeamSettingActivity's views to its fields and sends clicks on six of them to the
 * activity's single onClick, which switches on the view id. Every clickable view is also kept in a
 * private field, so unbind can detach its listener after the target's fields have been nulled.
 * unbind can run only once; a second call throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.me.team;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class TeamSettingActivity_ViewBinding<T extends TeamSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the six clickable views, kept only so unbind can remove their listeners.
   */
  private View rlLeftView;

  private View administratorPermissionSettingView;

  private View clTeamFeeTagView;

  private View modifyTeamNameView;

  private View modifyTeamLogoView;

  private View tvExitTeamView;

  /**
   * Lookups run in field order; ButterKnife's required-view lookups throw if the id is absent from
   * source, so a layout without any of these ids fails here.
   */
  public TeamSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and the onClick method so a failed lookup or cast points at
    // this binding.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // Each click goes through ButterKnife's debouncing listener, which ignores a second click
    // arriving right after the first.
    rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Bound as a field only, with no listener, so it never reaches onClick.
    target.llAdministratorBottom = Utils.findRequiredViewAsType(source, R.id.llAdministratorBottom, "field 'llAdministratorBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.administratorPermissionSetting, "field 'administratorPermissionSetting' and method 'onClick'");
    // castView checks the found view against CommonItem and fails if the layout uses another type
    // under this id.
    target.administratorPermissionSetting = Utils.castView(view, R.id.administratorPermissionSetting, "field 'administratorPermissionSetting'", CommonItem.class);
    administratorPermissionSettingView = view;
    administratorPermissionSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only text updated by updateFeeTagSwitch; no click handler.
    target.tvTeamFeeTagSwitchStatus = Utils.findRequiredViewAsType(source, R.id.tvTeamFeeTagSwitchStatus, "field 'tvTeamFeeTagSwitchStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clTeamFeeTag, "field 'clTeamFeeTag' and method 'onClick'");
    target.clTeamFeeTag = Utils.castView(view, R.id.clTeamFeeTag, "field 'clTeamFeeTag'", ConstraintLayout.class);
    clTeamFeeTagView = view;
    clTeamFeeTagView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyTeamName, "field 'modifyTeamName' and method 'onClick'");
    target.modifyTeamName = Utils.castView(view, R.id.modifyTeamName, "field 'modifyTeamName'", CommonItem.class);
    modifyTeamNameView = view;
    modifyTeamNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyTeamLogo, "field 'modifyTeamLogo' and method 'onClick'");
    target.modifyTeamLogo = Utils.castView(view, R.id.modifyTeamLogo, "field 'modifyTeamLogo'", CommonItem.class);
    modifyTeamLogoView = view;
    modifyTeamLogoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExitTeam, "field 'tvExitTeam' and method 'onClick'");
    target.tvExitTeam = Utils.castView(view, R.id.tvExitTeam, "field 'tvExitTeam'", TextView.class);
    tvExitTeamView = view;
    // The exit text view is wired like the others, so exit clicks also reach the shared onClick.
    tvExitTeamView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows unbind already ran; throwing stops the listener removal below from
    // running on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.llAdministratorBottom = null;
    target.administratorPermissionSetting = null;
    target.tvTeamFeeTagSwitchStatus = null;
    target.clTeamFeeTag = null;
    target.modifyTeamName = null;
    target.modifyTeamLogo = null;
    target.tvExitTeam = null;

    // Listeners are cleared through the private copies because the target fields are already null
    // at this point.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    administratorPermissionSettingView.setOnClickListener(null);
    administratorPermissionSettingView = null;
    clTeamFeeTagView.setOnClickListener(null);
    clTeamFeeTagView = null;
    modifyTeamNameView.setOnClickListener(null);
    modifyTeamNameView = null;
    modifyTeamLogoView.setOnClickListener(null);
    modifyTeamLogoView = null;
    tvExitTeamView.setOnClickListener(null);
    tvExitTeamView = null;

    // Cleared last, so any later unbind call hits the guard above.
    this.target = null;
  }

}
