/*
 * Binds InvoiceCheckFragment's layout views to its fields and sets up click handling. The
 * constructor looks up each id under the given source view and stores the result on the target.
 * Six of them (rlLeft, invoiceDateItem, ivAttachment, tvRestQuotaTip, tvAutoCheck, tvManualCheck)
 * also get a listener that forwards to target.onClick, and those six are kept in private fields.
 * unbind reverses all of this: it nulls the fragment fields, detaches the six listeners and clears
 * the target, so it can succeed only once per binding.
 */
package com.daltaza.atinvoice.module.invoice.check;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class InvoiceCheckFragment_ViewBinding<T extends InvoiceCheckFragment> implements Unbinder {
  protected T target;

  /**
   * One of six clickable views kept only so unbind can detach its listener; the fragment's own
   * field is cleared separately.
   */
  private View rlLeftView;

  private View invoiceDateItemView;

  private View ivAttachmentView;

  private View tvRestQuotaTipView;

  private View tvAutoCheckView;

  private View tvManualCheckView;

  /**
   * All binding happens in one pass here. If a required id is absent from source, Butterknife's
   * lookup throws, and fields assigned before that point stay set on the target.
   */
  public InvoiceCheckFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found as a plain View first so the same reference can both be cast into the
    // typed field and receive the listener. The description string names both uses for the error
    // message raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the previous one has
    // been handled. Every clickable view shares target.onClick, which has to tell them apart by
    // the View it receives.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p) {
            target.onClick(p);
          }
        });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // root is stored as a plain View with no cast, so any view type under that id is accepted.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.invoiceCodeItem = Utils.findRequiredViewAsType(source, R.id.invoiceCodeItem, "field 'invoiceCodeItem'", CommonItem.class);
    target.invoiceNoItem = Utils.findRequiredViewAsType(source, R.id.invoiceNoItem, "field 'invoiceNoItem'", CommonItem.class);
    view = Utils.findRequiredView(source, R.id.invoiceDateItem, "field 'invoiceDateItem' and method 'onClick'");
    target.invoiceDateItem = Utils.castView(view, R.id.invoiceDateItem, "field 'invoiceDateItem'", CommonItem.class);
    invoiceDateItemView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p) {
            target.onClick(p);
          }
        });
    target.invoiceAmountNoTaxItem = Utils.findRequiredViewAsType(source, R.id.invoiceAmountNoTaxItem, "field 'invoiceAmountNoTaxItem'", CommonItem.class);
    target.invoiceVCodeItem = Utils.findRequiredViewAsType(source, R.id.invoiceVCodeItem, "field 'invoiceVCodeItem'", CommonItem.class);
    view = Utils.findRequiredView(source, R.id.ivAttachment, "field 'ivAttachment' and method 'onClick'");
    target.ivAttachment = Utils.castView(view, R.id.ivAttachment, "field 'ivAttachment'", ImageView.class);
    ivAttachmentView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p) {
            target.onClick(p);
          }
        });
    view = Utils.findRequiredView(source, R.id.tvRestQuotaTip, "field 'tvRestQuotaTip' and method 'onClick'");
    target.tvRestQuotaTip = Utils.castView(view, R.id.tvRestQuotaTip, "field 'tvRestQuotaTip'", TextView.class);
    tvRestQuotaTipView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p) {
            target.onClick(p);
          }
        });
    view = Utils.findRequiredView(source, R.id.tvAutoCheck, "field 'tvAutoCheck' and method 'onClick'");
    target.tvAutoCheck = Utils.castView(view, R.id.tvAutoCheck, "field 'tvAutoCheck'", TextView.class);
    tvAutoCheckView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p) {
            target.onClick(p);
          }
        });
    view = Utils.findRequiredView(source, R.id.tvManualCheck, "field 'tvManualCheck' and method 'onClick'");
    target.tvManualCheck = Utils.castView(view, R.id.tvManualCheck, "field 'tvManualCheck'", TextView.class);
    tvManualCheckView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p) {
            target.onClick(p);
          }
        });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets this null check double as the guard against a second unbind,
    // which throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.root = null;
    target.invoiceCodeItem = null;
    target.invoiceNoItem = null;
    target.invoiceDateItem = null;
    target.invoiceAmountNoTaxItem = null;
    target.invoiceVCodeItem = null;
    target.ivAttachment = null;
    target.tvRestQuotaTip = null;
    target.tvAutoCheck = null;
    target.tvManualCheck = null;
    target.tvTip = null;

    // Listeners are removed as well as fields nulled, so the views stop holding anonymous listener
    // objects that reference the fragment.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    invoiceDateItemView.setOnClickListener(null);
    invoiceDateItemView = null;
    ivAttachmentView.setOnClickListener(null);
    ivAttachmentView = null;
    tvRestQuotaTipView.setOnClickListener(null);
    tvRestQuotaTipView = null;
    tvAutoCheckView.setOnClickListener(null);
    tvAutoCheckView = null;
    tvManualCheckView.setOnClickListener(null);
    tvManualCheckView = null;

    // Clearing target last is what arms the already-cleared check at the top of unbind.
    this.target = null;
  }
}
