/*
 * Binds a TeamQRCodeActivity's views to its fields from a source view tree and routes clicks on
 * three of them to the activity's onClick, which tells them apart by view id. The constructor
 * looks up each required view by id and casts it where the field needs a specific type. It also
 * keeps each clickable view in a private field, because unbind later needs those views to detach
 * listeners after the target's fields have been nulled. unbind works only once: it clears target,
 * so a second call throws.
 */
package com.daltaza.atinvoice.module.me.team;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class TeamQRCodeActivity_ViewBinding<T extends TeamQRCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views, used only by unbind to remove their listeners.
   */
  private View rlLeftView;

  private View switchButtonQrCodeView;

  private View tvSavePicView;

  public TeamQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the onClick method, so a lookup failure
    // reports which binding needed this id.
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // ButterKnife's debouncing listener drops a click that follows another within a short
    // interval, so a double tap does not run onClick twice.
    rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Stored as a plain View with no cast, so any view type under this id fits the field.
    target.rlSwitch = Utils.findRequiredView(source, R.id.rlSwitch, "field 'rlSwitch'");
    view = Utils.findRequiredView(source, R.id.switchButtonQrCode, "field 'switchButtonQrCode' and method 'onClick'");
    target.switchButtonQrCode = Utils.castView(view, R.id.switchButtonQrCode, "field 'switchButtonQrCode'", SwitchCompat.class);
    switchButtonQrCodeView = view;
    switchButtonQrCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTeamAvatar = Utils.findRequiredViewAsType(source, R.id.ivTeamAvatar, "field 'ivTeamAvatar'", ImageView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
    target.ivTeamQrCode = Utils.findRequiredViewAsType(source, R.id.ivTeamQrCode, "field 'ivTeamQrCode'", ImageView.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.tvSavePic, "field 'tvSavePic' and method 'onClick'");
    // The view is assigned without castView, so the field accepts whatever view type the layout
    // uses.
    target.tvSavePic = view;
    tvSavePicView = view;
    tvSavePicView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; failing here stops the listener calls below from
    // hitting null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.tvTitle = null;
    target.rlSwitch = null;
    target.switchButtonQrCode = null;
    target.ivTeamAvatar = null;
    target.tvTeamName = null;
    target.ivTeamQrCode = null;
    target.topView = null;
    target.tvSavePic = null;

    // Listeners are removed through the private copies because the target's fields were nulled
    // just above.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    switchButtonQrCodeView.setOnClickListener(null);
    switchButtonQrCodeView = null;
    tvSavePicView.setOnClickListener(null);
    tvSavePicView = null;

    // Clearing target last is what makes a repeated unbind hit the IllegalStateException.
    this.target = null;
  }

}
