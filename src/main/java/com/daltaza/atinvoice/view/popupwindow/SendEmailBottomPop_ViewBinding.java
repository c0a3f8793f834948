/*
 * ButterKnife binding for SendEmailBottomPop. The constructor finds the four clickable views and
 * llEdit in the inflated layout, stores them in the popup's fields, and routes their clicks to its
 * onClick. unbind undoes this. findRequiredView throws, using the given description, when an id is
 * missing from the layout, so the layout and the bound fields must stay in step.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class SendEmailBottomPop_ViewBinding<T extends SendEmailBottomPop> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  protected T target;

  /**
   * These private copies let unbind detach the listeners after the target's fields have been
   * cleared.
   */
  private View ivCancelView;

  private View btnSendView;

  private View btnAddEmailView;

  private View llAddEmailView;

  public SendEmailBottomPop_ViewBinding(final T target, View view) {
    this.target = target;

    View ivCancelView;
    ivCancelView = Utils.findRequiredView(view, R.id.ivCancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(ivCancelView, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    this.ivCancelView = ivCancelView;
    // DebouncingOnClickListener drops clicks that come right after another, so a quick double tap
    // on send issues one request.
    ivCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) { target.onClick(p0); }
    });
    View btnSendView;
    btnSendView = Utils.findRequiredView(view, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(btnSendView, R.id.btnSend, "field 'btnSend'", Button.class);
    this.btnSendView = btnSendView;
    btnSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) { target.onClick(p0); }
    });
    View btnAddEmailView;
    btnAddEmailView = Utils.findRequiredView(view, R.id.btnAddEmail, "field 'btnAddEmail' and method 'onClick'");
    // btnAddEmail and llAddEmail are declared as View, so they are assigned without a cast.
    target.btnAddEmail = btnAddEmailView;
    this.btnAddEmailView = btnAddEmailView;
    btnAddEmailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) { target.onClick(p0); }
    });
    View llAddEmailView;
    llAddEmailView = Utils.findRequiredView(view, R.id.llAddEmail, "field 'llAddEmail' and method 'onClick'");
    target.llAddEmail = llAddEmailView;
    this.llAddEmailView = llAddEmailView;
    llAddEmailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) { target.onClick(p0); }
    });
    // llEdit is only bound; it gets no click listener.
    target.llEdit = Utils.findRequiredViewAsType(view, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
  }

  /**
   * The target's fields are cleared first, then each listener is detached and its saved view
   * released.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCancel = null;
    target.btnSend = null;
    target.btnAddEmail = null;
    target.llAddEmail = null;
    target.llEdit = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnAddEmailView.setOnClickListener(null);
    btnAddEmailView = null;
    llAddEmailView.setOnClickListener(null);
    llAddEmailView = null;

    this.target = null;
  }
}
