package com.daltaza.atinvoice.module.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

/**
 * Assigns AccountFragment's view fields from source and sends every bound click to target.onClick.
 */
public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
  protected T target;

  private View viewAccountBookItem;

  private View viewBillAccountItem;

  private View viewRlLeft;

  private View viewCheckItem;

  /**
   * Each id must exist in the inflated layout. The quoted strings name the field and method that
   * the lookup is for.
   */
  public AccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = view;
    viewRlLeft = view;
    // A debouncing listener ignores repeat taps that land before it re-enables, so one tap cannot
    // start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accountBookItem, "field 'accountBookItem' and method 'onClick'");
    target.accountBookItem = view;
    viewAccountBookItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.billAccountItem, "field 'billAccountItem' and method 'onClick'");
    target.billAccountItem = view;
    viewBillAccountItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkItem, "field 'checkItem' and method 'onClick'");
    target.checkItem = view;
    viewCheckItem = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlLeft = null;
    target.tvTitle = null;
    target.accountBookItem = null;
    target.billAccountItem = null;
    target.checkItem = null;

    viewAccountBookItem.setOnClickListener(null);
    viewAccountBookItem = null;
    viewBillAccountItem.setOnClickListener(null);
    viewBillAccountItem = null;
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewCheckItem.setOnClickListener(null);
    viewCheckItem = null;

    this.target = null;
  }

}
