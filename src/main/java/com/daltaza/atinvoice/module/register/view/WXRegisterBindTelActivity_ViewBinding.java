/*
 * Looks up the views of a WXRegisterBindTelActivity layout, stores them in the activity's fields,
 * and sends clicks on rlLeft and ivPicCode to the activity's onClick. The constructor does every
 * lookup against the given root view. Butter Knife's required lookups throw if an id is missing or
 * has the wrong type. unbind undoes the work: it clears the fields and detaches both listeners. It
 * may run only once, because a second call throws.
 */
package com.daltaza.atinvoice.module.register.view;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.RoundImageView;

public class WXRegisterBindTelActivity_ViewBinding<T extends WXRegisterBindTelActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener that the constructor set on this view.
   */
  private View rlLeftView;

  private View ivPicCodeView;

  public WXRegisterBindTelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rivHeadPortrait =
        Utils.findRequiredViewAsType(source, R.id.rivHeadPortrait, "field 'rivHeadPortrait'", RoundImageView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.sendCode = Utils.findRequiredViewAsType(source, R.id.sendCode, "field 'sendCode'", TextView.class);
    target.clPicCodeLayout = Utils.findRequiredViewAsType(source, R.id.clPicCodeLayout, "field 'clPicCodeLayout'", ConstraintLayout.class);
    target.etPicVerifyCode = Utils.findRequiredViewAsType(source, R.id.etPicVerifyCode, "field 'etPicVerifyCode'", EditText.class);
    // The view is fetched untyped first so that it can hold the listener, then cast for the typed
    // field.
    view = Utils.findRequiredView(source, R.id.ivPicCode, "field 'ivPicCode' and method 'onClick'");
    target.ivPicCode = Utils.castView(view, R.id.ivPicCode, "field 'ivPicCode'", ImageView.class);
    ivPicCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPicCodeTips = Utils.findRequiredViewAsType(source, R.id.tvPicCodeTips, "field 'tvPicCodeTips'", TextView.class);
    // smsCode is stored as a plain View, so no type check is made on it.
    target.smsCode = Utils.findRequiredView(source, R.id.smsCode, "field 'smsCode'");
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", TextView.class);
    target.mobileTips = Utils.findRequiredViewAsType(source, R.id.mobileTips, "field 'mobileTips'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Without this guard, a second unbind would fail later with a NullPointerException on the
    // already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlLeft = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.rivHeadPortrait = null;
    target.mobile = null;
    target.sendCode = null;
    target.clPicCodeLayout = null;
    target.etPicVerifyCode = null;
    target.ivPicCode = null;
    target.tvPicCodeTips = null;
    target.smsCode = null;
    target.verifyCode = null;
    target.mobileTips = null;
    target.next = null;

    // Detaching the listeners stops the views from holding anonymous callbacks that still point at
    // the activity.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    ivPicCodeView.setOnClickListener(null);
    ivPicCodeView = null;
  }
}
