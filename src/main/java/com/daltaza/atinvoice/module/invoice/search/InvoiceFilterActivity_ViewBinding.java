/*
 * Binds the invoice filter screen's views from a root view into the matching fields of an
 * InvoiceFilterActivity and sends every click on the interactive ones to that activity's single
 * onClick method. The constructor looks up each view by id, casts it to the field's type and, for
 * clickable views, keeps a private copy and attaches a debouncing listener. unbind reverses this:
 * it clears the activity's fields, detaches every listener through the private copies and drops
 * the target. It must be called at most once per binding.
 */
package com.daltaza.atinvoice.module.invoice.search;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.xcflowlayout.XCFlowLayoutItem;

/**
 * Type parameter T lets the same binding serve InvoiceFilterActivity or a subclass, with the
 * fields and onClick reached through the target.
 */
public class InvoiceFilterActivity_ViewBinding<T extends InvoiceFilterActivity> implements Unbinder {
    /**
     * Activity being bound. It stays non-null from construction until unbind, and its null state
     * is what makes a second unbind throw.
     */
    protected T target;
    /**
     * One private reference per clickable view. These let unbind remove listeners even after the
     * matching target fields are nulled, and ivArrowFeeTag exists only here.
     */
    private View viewLlLeftBg;
    private View viewRbCancel;
    private View viewRbReset;
    private View viewRbConfirm;
    private View viewTimeWeek;
    private View viewTimeMonth;
    private View viewTimeTwoMonth;
    private View viewAsStartTime;
    private View viewAsEndTime;
    private View viewIvArrowInvoiceType;
    private View viewIvArrowApplyStatus;
    private View viewIvArrowFeeTag;

    /**
     * Every lookup uses a required-view call, so a layout missing any of these ids fails here with
     * an exception whose message includes the quoted description string.
     */
    public InvoiceFilterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // rlLeft is bound as a plain View with no listener in this class, so its clicks are not
        // routed to onClick.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The view is found once as a plain View so it can be cast into the typed field and also
        // stored untyped for listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.llLeftBg, "field 'llLeftBg' and method 'onClick'");
        target.llLeftBg = Utils.castView(view, R.id.llLeftBg, "field 'llLeftBg'", LinearLayout.class);
        viewLlLeftBg = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // fully handled, so rapid double taps on these views reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onClick, which has to tell the views apart by
                // v.getId().
                target.onClick(v);
            }
        });
        // The two flow layouts are bound as fields only and get no click listener here.
        target.invoiceTypeFlowLayout = Utils.findRequiredViewAsType(source, R.id.invoiceTypeFlowLayout, "field 'invoiceTypeFlowLayout'", XCFlowLayoutItem.class);
        target.applyStatusFlowLayout = Utils.findRequiredViewAsType(source, R.id.applyStatusFlowLayout, "field 'applyStatusFlowLayout'", XCFlowLayoutItem.class);
        view = Utils.findRequiredView(source, R.id.rbCancel, "field 'rbCancel' and method 'onClick'");
        target.rbCancel = Utils.castView(view, R.id.rbCancel, "field 'rbCancel'", RadioButton.class);
        viewRbCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbReset, "field 'rbReset' and method 'onClick'");
        target.rbReset = Utils.castView(view, R.id.rbReset, "field 'rbReset'", RadioButton.class);
        viewRbReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbConfirm, "field 'rbConfirm' and method 'onClick'");
        target.rbConfirm = Utils.castView(view, R.id.rbConfirm, "field 'rbConfirm'", RadioButton.class);
        viewRbConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three quick-range texts (week, month, two months) follow the same find, cast, store
        // and listen sequence as the buttons above.
        view = Utils.findRequiredView(source, R.id.timeWeek, "field 'timeWeek' and method 'onClick'");
        target.timeWeek = Utils.castView(view, R.id.timeWeek, "field 'timeWeek'", TextView.class);
        viewTimeWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.timeMonth, "field 'timeMonth' and method 'onClick'");
        target.timeMonth = Utils.castView(view, R.id.timeMonth, "field 'timeMonth'", TextView.class);
        viewTimeMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.timeTwoMonth, "field 'timeTwoMonth' and method 'onClick'");
        target.timeTwoMonth = Utils.castView(view, R.id.timeTwoMonth, "field 'timeTwoMonth'", TextView.class);
        viewTimeTwoMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Start and end time texts are clickable as well and route to the same onClick.
        view = Utils.findRequiredView(source, R.id.asStartTime, "field 'asStartTime' and method 'onClick'");
        target.asStartTime = Utils.castView(view, R.id.asStartTime, "field 'asStartTime'", TextView.class);
        viewAsStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.asEndTime, "field 'asEndTime' and method 'onClick'");
        target.asEndTime = Utils.castView(view, R.id.asEndTime, "field 'asEndTime'", TextView.class);
        viewAsEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Min and max edit texts are plain fields with no listener.
        target.etMin = Utils.findRequiredViewAsType(source, R.id.etMin, "field 'etMin'", EditText.class);
        target.etMax = Utils.findRequiredViewAsType(source, R.id.etMax, "field 'etMax'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivArrowInvoiceType, "field 'ivArrowInvoiceType' and method 'onClick'");
        target.ivArrowInvoiceType = Utils.castView(view, R.id.ivArrowInvoiceType, "field 'ivArrowInvoiceType'", ImageView.class);
        viewIvArrowInvoiceType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivArrowApplyStatus, "field 'ivArrowApplyStatus' and method 'onClick'");
        target.ivArrowApplyStatus = Utils.castView(view, R.id.ivArrowApplyStatus, "field 'ivArrowApplyStatus'", ImageView.class);
        viewIvArrowApplyStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivArrowFeeTag has a click binding but no target field, so the view is kept only in this
        // class and never cast.
        viewIvArrowFeeTag = Utils.findRequiredView(source, R.id.ivArrowFeeTag, "method 'onClick'");
        viewIvArrowFeeTag.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Order matters: target fields are cleared, listeners are detached, and target is nulled last
     * so a repeated call fails at the check below.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws IllegalStateException instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.llLeftBg = null;
        target.invoiceTypeFlowLayout = null;
        target.applyStatusFlowLayout = null;
        target.rbCancel = null;
        target.rbReset = null;
        target.rbConfirm = null;
        target.timeWeek = null;
        target.timeMonth = null;
        target.timeTwoMonth = null;
        target.asStartTime = null;
        target.asEndTime = null;
        target.etMin = null;
        target.etMax = null;
        target.ivArrowInvoiceType = null;
        // No target field exists for ivArrowFeeTag, so there is nothing to clear for it in this
        // list.
        target.ivArrowApplyStatus = null;

        // Removing each listener breaks the link from the view to the anonymous listener, and
        // through it to the activity.
        viewLlLeftBg.setOnClickListener(null);
        viewLlLeftBg = null;
        viewRbCancel.setOnClickListener(null);
        viewRbCancel = null;
        viewRbReset.setOnClickListener(null);
        viewRbReset = null;
        viewRbConfirm.setOnClickListener(null);
        viewRbConfirm = null;
        viewTimeWeek.setOnClickListener(null);
        viewTimeWeek = null;
        viewTimeMonth.setOnClickListener(null);
        viewTimeMonth = null;
        viewTimeTwoMonth.setOnClickListener(null);
        viewTimeTwoMonth = null;
        viewAsStartTime.setOnClickListener(null);
        viewAsStartTime = null;
        viewAsEndTime.setOnClickListener(null);
        viewAsEndTime = null;
        viewIvArrowInvoiceType.setOnClickListener(null);
        viewIvArrowInvoiceType = null;
        viewIvArrowApplyStatus.setOnClickListener(null);
        viewIvArrowApplyStatus = null;
        viewIvArrowFeeTag.setOnClickListener(null);
        viewIvArrowFeeTag = null;

        // Once target is null, any further unbind call throws at the check above.
        this.target = null;
    }
}
