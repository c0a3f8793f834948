package com.daltaza.atinvoice.module.me.about;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.ViewRightGoAbout;

/**
 * Binds AboutActivity's toolbar, its five ViewRightGoAbout rows and the version text. Every row
 * and rlLeft route clicks to target.onClick.
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View viewRlLeft;

  private View viewUpdate;

  private View viewWeb;

  private View viewService;

  private View viewPrivatePolicy;

  private View viewServiceAgreement;

  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This throws if R.id.rlLeft is missing, and the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onClick'");
    // castView throws if the layout's view at R.id.update is not a ViewRightGoAbout.
    target.update = Utils.castView(view, R.id.update, "field 'update'", ViewRightGoAbout.class);
    // The view is stored separately, so unbind can detach its listener after target.update is
    // nulled.
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web, "field 'web' and method 'onClick'");
    target.web = Utils.castView(view, R.id.web, "field 'web'", ViewRightGoAbout.class);
    viewWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'onClick'");
    target.service = Utils.castView(view, R.id.service, "field 'service'", ViewRightGoAbout.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privatePolicy, "field 'privatePolicy' and method 'onClick'");
    target.privatePolicy = Utils.castView(view, R.id.privatePolicy, "field 'privatePolicy'", ViewRightGoAbout.class);
    viewPrivatePolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceAgreement, "field 'serviceAgreement' and method 'onClick'");
    target.serviceAgreement = Utils.castView(view, R.id.serviceAgreement, "field 'serviceAgreement'", ViewRightGoAbout.class);
    viewServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // version is display-only, so it gets no listener and no stored view.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.update = null;
    target.web = null;
    target.service = null;
    target.privatePolicy = null;
    target.serviceAgreement = null;
    target.version = null;

    // Each stored view loses its listener, so none keeps the activity reachable.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewWeb.setOnClickListener(null);
    viewWeb = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewPrivatePolicy.setOnClickListener(null);
    viewPrivatePolicy = null;
    viewServiceAgreement.setOnClickListener(null);
    viewServiceAgreement = null;

    this.target = null;
  }
}
