/*
 * Binds PdfPreviewFragment's views by id and routes clicks on rlLeft, ivRight and btnSend to the
 * fragment's onClick. unbind reverses this by clearing every field and listener set here, and it
 * may be called only once. tvNoData gets no listener from this class.
 */
package com.daltaza.atinvoice.module.billaccount.send.email;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class PdfPreviewFragment_ViewBinding<T extends PdfPreviewFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  private View rlLeftView;

  private View ivRightView;

  private View btnSendView;

  /**
   * Each findRequiredView call throws IllegalStateException, naming the field, when the id is
   * missing from source, so every bound view must exist in the inflated layout.
   * DebouncingOnClickListener drops a click that comes right after another, before the first has
   * been handled, so a double tap reaches onClick once.
   */
  public PdfPreviewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", ViewGroup.class);
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.recycleImage = Utils.findRequiredViewAsType(source, R.id.recycleImage, "field 'recycleImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws, because target is already null. The fields are cleared before the
   * listeners are removed, and target is cleared last, which marks the binding as released.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.parentView = null;
    target.contentView = null;
    target.recycleImage = null;
    target.btnSend = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;

    this.target = null;
  }
}
