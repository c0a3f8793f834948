/*
 * Connects the detail screen's layout to its fields with butterknife helpers. The constructor
 * looks up each required view by id, casts it to the field's type and assigns it on the target. It
 * also attaches click listeners to the five clickable views, and each listener forwards to
 * target.onClick. Those views are also kept in private fields so unbind can detach their listeners
 * later. unbind clears every field and listener and drops the target, so a binding can be released
 * only once.
 */
package com.daltaza.atinvoice.module.invoice.detailocr;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class OCRInvoiceDetailActivity2_ViewBinding<T extends OCRInvoiceDetailActivity2> implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from the target's fields because unbind clears those first but still needs these
   * views to remove their listeners.
   */
  private View rlLeftView;

  private View ivInvoicePicView;

  private View rbDeleteView;

  private View rbEditView;

  private View rbReimburseView;

  public OCRInvoiceDetailActivity2_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail, and the quoted description names the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are looked up and cast in two steps so the uncast View can be saved for
    // unbind. rlLeft is a plain View and needs no cast.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the shared onClick
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivInvoicePic, "field 'ivInvoicePic' and method 'onClick'");
    target.ivInvoicePic = Utils.castView(view, R.id.ivInvoicePic, "field 'ivInvoicePic'", ImageView.class);
    ivInvoicePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tvInvoiceType, "field 'tvInvoiceType'", TextView.class);
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tvApplyStatus, "field 'tvApplyStatus'", TextView.class);
    target.tvSourceType = Utils.findRequiredViewAsType(source, R.id.tvSourceType, "field 'tvSourceType'", TextView.class);
    target.recyclerViewInvoiceItem = Utils.findRequiredViewAsType(source, R.id.recyclerViewInvoiceItem, "field 'recyclerViewInvoiceItem'", RecyclerView.class);
    target.radioGroupQuick = Utils.findRequiredViewAsType(source, R.id.radioGroupQuick, "field 'radioGroupQuick'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rbDelete, "field 'rbDelete' and method 'onClick'");
    target.rbDelete = Utils.castView(view, R.id.rbDelete, "field 'rbDelete'", RadioButton.class);
    rbDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbEdit, "field 'rbEdit' and method 'onClick'");
    target.rbEdit = Utils.castView(view, R.id.rbEdit, "field 'rbEdit'", RadioButton.class);
    rbEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbReimburse, "field 'rbReimburse' and method 'onClick'");
    target.rbReimburse = Utils.castView(view, R.id.rbReimburse, "field 'rbReimburse'", RadioButton.class);
    rbReimburseView = view;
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
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRoot = null;
    target.ivInvoicePic = null;
    target.tvMoney = null;
    target.tvInvoiceType = null;
    target.tvApplyStatus = null;
    target.tvSourceType = null;
    target.recyclerViewInvoiceItem = null;
    target.radioGroupQuick = null;
    target.rbDelete = null;
    target.rbEdit = null;
    target.rbReimburse = null;

    // Listeners are removed through the saved views because the target's fields were already
    // cleared above.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    ivInvoicePicView.setOnClickListener(null);
    ivInvoicePicView = null;
    rbDeleteView.setOnClickListener(null);
    rbDeleteView = null;
    rbEditView.setOnClickListener(null);
    rbEditView = null;
    rbReimburseView.setOnClickListener(null);
    rbReimburseView = null;

    this.target = null;
  }
}
