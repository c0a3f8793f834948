/*
 * Connects InvoiceTopSettingActivity to its layout with Butter Knife: the constructor finds each
 * view by id in source, stores it in the activity's fields, and gives the five clickable views a
 * debouncing listener that forwards to target.onClick. The stored view references let unbind later
 * detach those listeners. unbind clears every field it set, and it may run only once.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class InvoiceTopSettingActivity_ViewBinding<T extends InvoiceTopSettingActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * This field and the four below it keep the clicked views so unbind can remove their listeners
   * without looking them up again.
   */
  private View rlLeftView;

  private View viewAvatarView;

  private View viewCertificationView;

  private View editItemView;

  private View tvDeleteView;

  public InvoiceTopSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is absent from the layout, so
    // every view bound here must exist in activity_invoice_top_setting.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    rlLeftView = view;
    // All five click listeners call the same target.onClick, which switches on view.getId() to
    // tell them apart.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.viewAvatar, "field 'viewAvatar' and method 'onClick'");
    target.viewAvatar = view;
    viewAvatarView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ivAvatar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.viewCertification, "field 'viewCertification' and method 'onClick'");
    target.viewCertification = view;
    viewCertificationView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.editItem, "field 'editItem' and method 'onClick'");
    // For views used both as a typed field and as a click source, the view is looked up once and
    // castView checks its type against CommonItem; tvDelete below is handled the same way with
    // TextView.
    target.editItem = butterknife.internal.Utils.castView(view, R.id.editItem, "field 'editItem'", CommonItem.class);
    editItemView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Only the field is bound here; the activity's bindListeners attaches the switch's click
    // handling.
    target.switchButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchCompat.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = butterknife.internal.Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Bound as a plain View without a listener; the activity only changes its visibility.
    target.viewMe = butterknife.internal.Utils.findRequiredView(source, R.id.viewMe, "field 'viewMe'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.viewAvatar = null;
    target.ivAvatar = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.viewCertification = null;
    target.editItem = null;
    target.switchButton = null;
    target.tvDelete = null;
    target.viewMe = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity through target.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    viewAvatarView.setOnClickListener(null);
    viewAvatarView = null;
    viewCertificationView.setOnClickListener(null);
    viewCertificationView = null;
    editItemView.setOnClickListener(null);
    editItemView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;

    this.target = null;
  }
}
