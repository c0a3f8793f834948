/*
 * Wires a TeamQrCodePop to its inflated layout. The constructor looks up each view by id, stores
 * it in the target's fields, and routes clicks on root, tvSavePic and ivClose to target.onClick.
 * The three clickable fields keep those views so unbind can detach their listeners later. Bind and
 * unbind form one cycle, and a second unbind throws.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class TeamQrCodePop_ViewBinding<T extends TeamQrCodePop> implements Unbinder {
  protected T target;

  private View rootClickable;
  private View tvSavePicClickable;
  private View ivCloseClickable;

  public TeamQrCodePop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing id fails with a message
    // saying what needed it.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = view;
    rootClickable = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap on save does not call
    // the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.ivTeamAvatar = Utils.findRequiredViewAsType(source, R.id.ivTeamAvatar, "field 'ivTeamAvatar'", ImageView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
    target.ivTeamQrCode = Utils.findRequiredViewAsType(source, R.id.ivTeamQrCode, "field 'ivTeamQrCode'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.tvSavePic, "field 'tvSavePic' and method 'onClick'");
    // castView checks that the view already found is a TextView, so one lookup serves both the
    // field and the click listener.
    target.tvSavePic = Utils.castView(view, R.id.tvSavePic, "field 'tvSavePic'", TextView.class);
    tvSavePicClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseClickable = view;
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
    // target is cleared at the end of unbind, so this check makes a second call fail instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.ivTeamAvatar = null;
    target.tvTeamName = null;
    target.ivTeamQrCode = null;
    target.tvSavePic = null;
    target.ivClose = null;

    rootClickable.setOnClickListener(null);
    rootClickable = null;
    tvSavePicClickable.setOnClickListener(null);
    tvSavePicClickable = null;
    ivCloseClickable.setOnClickListener(null);
    ivCloseClickable = null;

    this.target = null;
  }
}
