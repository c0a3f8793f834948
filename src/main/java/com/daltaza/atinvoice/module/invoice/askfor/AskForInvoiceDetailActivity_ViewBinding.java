/*
 * Connects the layout views of AskForInvoiceDetailActivity to its fields and routes clicks from
 * six views to its onClick. The constructor looks up each required view by id in the given root
 * view, casts it where the field needs a narrower type, and assigns it. Views that also take
 * clicks are kept in private fields so that unbind can remove their listeners later. unbind clears
 * every field on the activity, then the listeners, and can run only once per binding.
 */
package com.daltaza.atinvoice.module.invoice.askfor;

import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.attachmentviewonlyimageview.AttachmentView;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class AskForInvoiceDetailActivity_ViewBinding<T extends AskForInvoiceDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from the activity field so unbind can still clear its click listener after the
   * activity fields are nulled.
   */
  private View viewRlLeft;

  private View viewIvArrow;

  private View viewTvFinishAskFor;

  private View viewTvInviteByEmail;

  private View viewTvCreateAndInvite;

  private View viewTvStartNew;

  public AskForInvoiceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type, so a mismatched layout shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rlLeft is declared as a plain View, so no cast is needed. The chained assignment stores the
    // same view in the activity field and in viewRlLeft.
    viewRlLeft = target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    // DebouncingOnClickListener drops a further click that arrives before it re-enables, so a
    // quick double tap does not call onClick twice.
    viewRlLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvTaxpayerNumber = Utils.findRequiredViewAsType(source, R.id.tvTaxpayerNumber, "field 'tvTaxpayerNumber'", TextView.class);
    // A clickable view with a narrower type is found as a View first, then cast for the field. The
    // uncast reference is the one that keeps the listener.
    viewIvArrow = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivArrow' and method 'onClick'");
    target.ivArrow = Utils.castView(viewIvArrow, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    viewIvArrow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.invoiceTopDetailGroup = Utils.findRequiredViewAsType(source, R.id.invoiceTopDetailGroup, "field 'invoiceTopDetailGroup'", Group.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvOpenBank = Utils.findRequiredViewAsType(source, R.id.tvOpenBank, "field 'tvOpenBank'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.tvBankNumber, "field 'tvBankNumber'", TextView.class);
    viewTvFinishAskFor = Utils.findRequiredView(source, R.id.tvFinishAskFor, "field 'tvFinishAskFor' and method 'onClick'");
    target.tvFinishAskFor = Utils.castView(viewTvFinishAskFor, R.id.tvFinishAskFor, "field 'tvFinishAskFor'", TextView.class);
    viewTvFinishAskFor.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProgressTip = Utils.findRequiredViewAsType(source, R.id.tvProgressTip, "field 'tvProgressTip'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvCurrentMoney = Utils.findRequiredViewAsType(source, R.id.tvCurrentMoney, "field 'tvCurrentMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.invoiceCategoryItem = Utils.findRequiredViewAsType(source, R.id.invoiceCategoryItem, "field 'invoiceCategoryItem'", CommonItem.class);
    target.invoiceContentItem = Utils.findRequiredViewAsType(source, R.id.invoiceContentItem, "field 'invoiceContentItem'", CommonItem.class);
    target.endTimeItem = Utils.findRequiredViewAsType(source, R.id.endTimeItem, "field 'endTimeItem'", CommonItem.class);
    target.remarkItem = Utils.findRequiredViewAsType(source, R.id.remarkItem, "field 'remarkItem'", CommonItem.class);
    target.tvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tvHelpTitle, "field 'tvHelpTitle'", TextView.class);
    target.recycleHelp = Utils.findRequiredViewAsType(source, R.id.recycleHelp, "field 'recycleHelp'", RecyclerView.class);
    target.tvAttachmentTitle = Utils.findRequiredViewAsType(source, R.id.tvAttachmentTitle, "field 'tvAttachmentTitle'", TextView.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", AttachmentView.class);
    viewTvInviteByEmail = Utils.findRequiredView(source, R.id.tvInviteByEmail, "field 'tvInviteByEmail' and method 'onClick'");
    target.tvInviteByEmail = Utils.castView(viewTvInviteByEmail, R.id.tvInviteByEmail, "field 'tvInviteByEmail'", TextView.class);
    viewTvInviteByEmail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvCreateAndInvite = Utils.findRequiredView(source, R.id.tvCreateAndInvite, "field 'tvCreateAndInvite' and method 'onClick'");
    target.tvCreateAndInvite = Utils.castView(viewTvCreateAndInvite, R.id.tvCreateAndInvite, "field 'tvCreateAndInvite'", TextView.class);
    viewTvCreateAndInvite.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The bottom bars are plain View fields, so findRequiredView is enough and no cast follows.
    target.bottomLayoutOnGoing = Utils.findRequiredView(source, R.id.bottomLayoutOnGoing, "field 'bottomLayoutOnGoing'");
    target.bottomLayoutFinished = Utils.findRequiredView(source, R.id.bottomLayoutFinished, "field 'bottomLayoutFinished'");
    viewTvStartNew = Utils.findRequiredView(source, R.id.tvStartNew, "field 'tvStartNew' and method 'onClick'");
    target.tvStartNew = Utils.castView(viewTvStartNew, R.id.tvStartNew, "field 'tvStartNew'", TextView.class);
    viewTvStartNew.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared at once, so any later call hits the check above.
    this.target = null;

    // Dropping every view reference lets the layout be released while the activity object still
    // exists.
    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.tvCompany = null;
    target.tvTaxpayerNumber = null;
    target.ivArrow = null;
    target.invoiceTopDetailGroup = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.tvOpenBank = null;
    target.tvBankNumber = null;
    target.tvFinishAskFor = null;
    target.tvProgressTip = null;
    target.progressBar = null;
    target.tvCurrentMoney = null;
    target.tvTotalMoney = null;
    target.invoiceCategoryItem = null;
    target.invoiceContentItem = null;
    target.endTimeItem = null;
    target.remarkItem = null;
    target.tvHelpTitle = null;
    target.recycleHelp = null;
    target.tvAttachmentTitle = null;
    target.attachmentView = null;
    target.tvInviteByEmail = null;
    target.tvCreateAndInvite = null;
    target.bottomLayoutOnGoing = null;
    target.bottomLayoutFinished = null;
    target.tvStartNew = null;

    // Listeners are removed through the private copies because the activity fields were nulled
    // just above. Each copy is then dropped as well.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewIvArrow.setOnClickListener(null);
    viewIvArrow = null;
    viewTvFinishAskFor.setOnClickListener(null);
    viewTvFinishAskFor = null;
    viewTvInviteByEmail.setOnClickListener(null);
    viewTvInviteByEmail = null;
    viewTvCreateAndInvite.setOnClickListener(null);
    viewTvCreateAndInvite = null;
    viewTvStartNew.setOnClickListener(null);
    viewTvStartNew = null;
  }
}
