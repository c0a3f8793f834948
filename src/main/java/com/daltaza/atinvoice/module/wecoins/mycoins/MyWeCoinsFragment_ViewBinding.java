/*
 * Connects the WeCoins fragment's fields to views in its inflated layout and sends clicks from
 * nine of those views to the fragment's single onClick method. The constructor looks up each view
 * by id, casts it where the field has a narrower type, and stores it on the target. For clickable
 * views it also keeps the raw view in a private field. unbind later uses those saved views to
 * remove the listeners, clears every target field and then drops the target. Binding must happen
 * before unbind, and unbind works only once.
 */
package com.daltaza.atinvoice.module.wecoins.mycoins;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.signview.ContinuousSignView;

public class MyWeCoinsFragment_ViewBinding<T extends MyWeCoinsFragment> implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * The clickable views from here down are kept separately from the target's fields so that unbind
   * can still reach them and remove their listeners after the target fields are nulled.
   */
  private View rlLeftView;

  private View tvRightView;

  private View tvMyGiftView;

  private View tvWeCoinDetailView;

  private View tvRankView;

  private View tvSignToGetWecoinsView;

  private View tvGoToCompleteInfoView;

  private View tvGoToCollectInvoiceView;

  private View tvGoToExchangeView;

  /**
   * Each findRequiredView lookup throws if its id is missing from source, and each castView throws
   * if the view has the wrong type. The description string names the field in that error message,
   * so a layout that lacks any of these ids fails here and not later.
   */
  public MyWeCoinsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // rlLeft is stored as a plain View, so no cast is needed and the same reference goes into both
    // the field and the target.
    rlLeftView = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = rlLeftView;
    // ButterKnife's DebouncingOnClickListener ignores a repeat tap that arrives before the
    // previous click has been handled. Every listener here forwards to the same target.onClick,
    // which has to tell the views apart by their ids.
    rlLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One local variable is reused for each clickable view: the raw view is found first, then cast
    // for the typed field, then saved for unbind.
    View view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    tvRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyGift, "field 'tvMyGift' and method 'onClick'");
    target.tvMyGift = Utils.castView(view, R.id.tvMyGift, "field 'tvMyGift'", TextView.class);
    tvMyGiftView = view;
    tvMyGiftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeCoinDetail, "field 'tvWeCoinDetail' and method 'onClick'");
    target.tvWeCoinDetail = Utils.castView(view, R.id.tvWeCoinDetail, "field 'tvWeCoinDetail'", TextView.class);
    tvWeCoinDetailView = view;
    tvWeCoinDetailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRank, "field 'tvRank' and method 'onClick'");
    target.tvRank = Utils.castView(view, R.id.tvRank, "field 'tvRank'", TextView.class);
    tvRankView = view;
    tvRankView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // tvWeCoinAmount is display-only, so it gets no click listener and no saved raw view.
    target.tvWeCoinAmount = Utils.findRequiredViewAsType(source, R.id.tvWeCoinAmount, "field 'tvWeCoinAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSignToGetWecoins, "field 'tvSignToGetWecoins' and method 'onClick'");
    target.tvSignToGetWecoins = Utils.castView(view, R.id.tvSignToGetWecoins, "field 'tvSignToGetWecoins'", TextView.class);
    tvSignToGetWecoinsView = view;
    tvSignToGetWecoinsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The sign-in progress widget is bound as its custom ContinuousSignView type. The cast fails
    // at bind time if the layout declares a different class.
    target.continuousSignView = Utils.findRequiredViewAsType(source, R.id.continuousSignView, "field 'continuousSignView'", ContinuousSignView.class);
    view = Utils.findRequiredView(source, R.id.tvGoToCompleteInfo, "field 'tvGoToCompleteInfo' and method 'onClick'");
    target.tvGoToCompleteInfo = Utils.castView(view, R.id.tvGoToCompleteInfo, "field 'tvGoToCompleteInfo'", TextView.class);
    tvGoToCompleteInfoView = view;
    tvGoToCompleteInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvCompleteInfoDesc = Utils.findRequiredViewAsType(source, R.id.tvCompleteInfoDesc, "field 'tvCompleteInfoDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGoToCollectInvoice, "field 'tvGoToCollectInvoice' and method 'onClick'");
    target.tvGoToCollectInvoice = Utils.castView(view, R.id.tvGoToCollectInvoice, "field 'tvGoToCollectInvoice'", TextView.class);
    tvGoToCollectInvoiceView = view;
    tvGoToCollectInvoiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // tvGoToLuckyDraw and tvLuckyDrawDesc are bound without click listeners, unlike the other
    // tvGoTo views, so taps on them never reach onClick.
    target.tvGoToLuckyDraw = Utils.findRequiredViewAsType(source, R.id.tvGoToLuckyDraw, "field 'tvGoToLuckyDraw'", TextView.class);
    target.tvLuckyDrawDesc = Utils.findRequiredViewAsType(source, R.id.tvLuckyDrawDesc, "field 'tvLuckyDrawDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGoToExchange, "field 'tvGoToExchange' and method 'onClick'");
    target.tvGoToExchange = Utils.castView(view, R.id.tvGoToExchange, "field 'tvGoToExchange'", TextView.class);
    tvGoToExchangeView = view;
    tvGoToExchangeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvExchangeDesc = Utils.findRequiredViewAsType(source, R.id.tvExchangeDesc, "field 'tvExchangeDesc'", TextView.class);
  }

  /**
   * Releases the view references so the fragment no longer holds views it has finished with.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled, including the ones that have no listener.
    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvMyGift = null;
    target.tvWeCoinDetail = null;
    target.tvRank = null;
    target.tvWeCoinAmount = null;
    target.tvSignToGetWecoins = null;
    target.continuousSignView = null;
    target.tvGoToCompleteInfo = null;
    target.tvCompleteInfoDesc = null;
    target.tvGoToCollectInvoice = null;
    target.tvGoToLuckyDraw = null;
    target.tvLuckyDrawDesc = null;
    target.tvGoToExchange = null;
    target.tvExchangeDesc = null;

    // Each listener is removed before its saved view is dropped. Otherwise the view would keep a
    // listener that still points at the target.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvMyGiftView.setOnClickListener(null);
    tvMyGiftView = null;
    tvWeCoinDetailView.setOnClickListener(null);
    tvWeCoinDetailView = null;
    tvRankView.setOnClickListener(null);
    tvRankView = null;
    tvSignToGetWecoinsView.setOnClickListener(null);
    tvSignToGetWecoinsView = null;
    tvGoToCompleteInfoView.setOnClickListener(null);
    tvGoToCompleteInfoView = null;
    tvGoToCollectInvoiceView.setOnClickListener(null);
    tvGoToCollectInvoiceView = null;
    tvGoToExchangeView.setOnClickListener(null);
    tvGoToExchangeView = null;

    // Clearing target last marks this binding as used, which the guard above relies on.
    this.target = null;
  }
}
