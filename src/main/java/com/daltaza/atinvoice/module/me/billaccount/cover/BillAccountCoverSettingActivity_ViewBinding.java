/*
 * Connects the activity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required view by id, fails at once if one is missing or has the wrong
 * type, and stores it on the target. The back and use views also get debounced listeners that
 * forward to target.onClick. unbind clears those fields and listeners, and can run only once.
 */
package com.daltaza.atinvoice.module.me.billaccount.cover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yalantis.ucrop.view.UCropView;
import com.daltaza.atinvoice.R;

public class BillAccountCoverSettingActivity_ViewBinding<T extends BillAccountCoverSettingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener from this exact view after the target's field is
   * cleared.
   */
  private View rlLeftView;

  private View tvUseView;

  public BillAccountCoverSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the layout has no view with this id, so a missing view
    // fails while the screen is built rather than on first use.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a double
    // tap on the use button from starting the crop and upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType adds a type check, throwing if the view is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.ivBillAccountBg = Utils.findRequiredViewAsType(source, R.id.ivBillAccountBg, "field 'ivBillAccountBg'", ImageView.class);
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.uCropView, "field 'mUCropView'", UCropView.class);
    target.rivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.rivHeadPortrait, "field 'rivHeadPortrait'", ImageView.class);
    target.etApplicant = Utils.findRequiredViewAsType(source, R.id.etApplicant, "field 'etApplicant'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvSubmitTime, "field 'tvSubmitTime'", TextView.class);
    target.tvDragTip = Utils.findRequiredViewAsType(source, R.id.tvDragTip, "field 'tvDragTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUse, "field 'tvUse' and method 'onClick'");
    target.tvUse = Utils.castView(view, R.id.tvUse, "field 'tvUse'", TextView.class);
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called once; after that target is null and a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivBillAccountBg = null;
    target.mUCropView = null;
    target.rivHeadPortrait = null;
    target.etApplicant = null;
    target.tvName = null;
    target.ivQRCode = null;
    target.tvSubmitTime = null;
    target.tvDragTip = null;
    target.tvUse = null;

    // Listeners are removed because they capture the target and would otherwise keep the activity
    // reachable from its views.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;

    this.target = null;
  }
}
