/*
 * Wires an AboutActivity to its layout. Each of the four row views is looked up, cast and stored
 * on the activity, and given a debounced listener that forwards to onClick. The version text is
 * bound without a listener. unbind nulls the fields, detaches the four listeners and clears
 * target, and it may run only once.
 */
package com.daltaza.atinvoice.module.me.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.ViewRightGoAbout;

/**
 * Binds AboutActivity's four ViewRightGoAbout rows and the version text. Every row routes clicks
 * to target.onClick.
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * The raw row views are kept here so unbind can clear their listeners independently of the
   * target's fields.
   */
  private View viewWeb;

  private View viewService;

  private View viewPrivatePolicy;

  private View viewServiceAgreement;

  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate so the untyped View can be kept for the listener while
    // the typed reference goes to the field. castView throws if the row is not a ViewRightGoAbout.
    view = Utils.findRequiredView(source, R.id.web, "field 'webItem' and method 'onClick'");
    target.webItem = Utils.castView(view, R.id.web, "field 'webItem'", ViewRightGoAbout.class);
    viewWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "field 'serviceItem' and method 'onClick'");
    target.serviceItem = Utils.castView(view, R.id.service, "field 'serviceItem'", ViewRightGoAbout.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privatePolicy, "field 'privatePolicyItem' and method 'onClick'");
    target.privatePolicyItem = Utils.castView(view, R.id.privatePolicy, "field 'privatePolicyItem'", ViewRightGoAbout.class);
    viewPrivatePolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceAgreement, "field 'serviceAgreementItem' and method 'onClick'");
    target.serviceAgreementItem = Utils.castView(view, R.id.serviceAgreement, "field 'serviceAgreementItem'", ViewRightGoAbout.class);
    viewServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version text only receives content and never handles clicks, so it gets no listener and
    // no stored View.
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // If target is already cleared, unbind has run before and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webItem = null;
    target.serviceItem = null;
    target.privatePolicyItem = null;
    target.serviceAgreementItem = null;
    target.versionText = null;

    // Removing each listener releases the anonymous instance that captures target.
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
