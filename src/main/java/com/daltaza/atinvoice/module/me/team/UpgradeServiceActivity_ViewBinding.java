/*
 * Binds an UpgradeServiceActivity's views to its fields and forwards clicks on the back area and
 * the submit button to the activity's onClick, which switches on the view id. Both clickable views
 * are kept in private fields so unbind can remove their listeners after nulling the target's
 * fields. unbind may run only once.
 */
package com.daltaza.atinvoice.module.me.team;

import android.support.v7.widget.RecyclerView;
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

public class UpgradeServiceActivity_ViewBinding<T extends UpgradeServiceActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the two clickable views, used only by unbind.
   */
  private View rlLeftView;

  private View tvSubmitView;

  /**
   * Every lookup here is required; ButterKnife throws if the id is absent from source or the view
   * is of the wrong type.
   */
  public UpgradeServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The toolbar is bound first; the activity colors it in initViews.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivTeamImg = Utils.findRequiredViewAsType(source, R.id.ivTeamImg, "field 'ivTeamImg'", ImageView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
    target.recyclePackageServiceType = Utils.findRequiredViewAsType(source, R.id.recyclePackageServiceType, "field 'recyclePackageServiceType'", RecyclerView.class);
    // The two contact items are bound without listeners; the activity reads their edit text when
    // submitting.
    target.contactItem = Utils.findRequiredViewAsType(source, R.id.contactItem, "field 'contactItem'", CommonItem.class);
    target.contactInformationItem = Utils.findRequiredViewAsType(source, R.id.contactInformationItem, "field 'contactInformationItem'", CommonItem.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one quick double tap does not
    // submit twice.
    tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.ivTeamImg = null;
    target.tvTeamName = null;
    target.recyclePackageServiceType = null;
    target.contactItem = null;
    target.contactInformationItem = null;
    target.tvSubmit = null;

    // Listeners are removed via the private copies because the target fields were nulled just
    // above.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }

}
