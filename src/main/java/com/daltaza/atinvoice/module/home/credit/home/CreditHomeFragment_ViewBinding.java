/*
 * Connects the views of a credit home screen layout to a CreditHomeFragment and sends their clicks
 * to it, in the form ButterKnife's Unbinder expects. The constructor looks up each view by id
 * inside source, stores most of them in the fragment's package-visible fields, and gives fifteen
 * of them a debouncing listener that forwards to the fragment's single onClick(View). Each
 * clickable view is also kept in a private field so unbind can later detach its listener. unbind
 * is meant to run once: it clears the fragment's fields, the listeners and the saved target, and a
 * second call throws.
 */
package com.daltaza.atinvoice.module.home.credit.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.banner.CirclePageIndicator;
import com.daltaza.atinvoice.view.banner.RunViewPager;
import com.daltaza.atinvoice.view.businessview.CreditHomeItem;

public class CreditHomeFragment_ViewBinding<T extends CreditHomeFragment> implements Unbinder
{
    /**
     * The fragment being filled; it is set to null at the end of unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;
    /**
     * Each of these private fields holds a view that got a click listener, so unbind can reach it
     * to remove that listener. This includes ivRight, flTakePhoto and tvInvoiceRule, which have no
     * field on the fragment.
     */
    private View wechatItemView;
    private View aliItemView;
    private View scanItemView;
    private View billImportItemView;
    private View askForInvoiceItemView;
    private View emailItemView;
    private View manualRecordItemView;
    private View gif1View;
    private View ivFindView;
    private View tvMoreView;
    private View flInvoiceTopContentView;
    private View ivMoreView;
    private View ivRightView;
    private View flTakePhotoView;
    private View tvInvoiceRuleView;

    /**
     * target is final so the anonymous listeners can capture it, and each listener keeps the
     * fragment reachable from its view until unbind removes it. If any id is missing from source,
     * Utils.findRequiredView throws an IllegalStateException whose message includes the quoted
     * description, so a layout without one of these ids fails here rather than later with a null
     * field.
     */
    public CreditHomeFragment_ViewBinding(final T target, View source)
    {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // rlLeft is stored as a plain View, so no type cast is checked for it.
        target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
        target.runViewPager = Utils.findRequiredViewAsType(source, R.id.runViewPager, "field 'runViewPager'", RunViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        // One local is reused for every clickable view; each value is copied into its own field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.wechatItem, "field 'wechatItem' and method 'onClick'");
        // castView throws if the found view is not a CreditHomeItem, naming the field in the
        // message.
        target.wechatItem = Utils.castView(view, R.id.wechatItem, "field 'wechatItem'", CreditHomeItem.class);
        wechatItemView = view;
        // DebouncingOnClickListener drops a click that arrives before the reset from an earlier
        // click has run on the main thread, so a fast double tap reaches onClick once. Every
        // listener here forwards to the same target.onClick, so the fragment must tell the views
        // apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.aliItem, "field 'aliItem' and method 'onClick'");
        target.aliItem = Utils.castView(view, R.id.aliItem, "field 'aliItem'", CreditHomeItem.class);
        aliItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.scanItem, "field 'scanItem' and method 'onClick'");
        target.scanItem = Utils.castView(view, R.id.scanItem, "field 'scanItem'", CreditHomeItem.class);
        scanItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.billImportItem, "field 'billImportItem' and method 'onClick'");
        target.billImportItem = Utils.castView(view, R.id.billImportItem, "field 'billImportItem'", CreditHomeItem.class);
        billImportItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.askForInvoiceItem, "field 'askForInvoiceItem' and method 'onClick'");
        target.askForInvoiceItem = Utils.castView(view, R.id.askForInvoiceItem, "field 'askForInvoiceItem'", CreditHomeItem.class);
        askForInvoiceItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.emailItem, "field 'emailItem' and method 'onClick'");
        target.emailItem = Utils.castView(view, R.id.emailItem, "field 'emailItem'", CreditHomeItem.class);
        emailItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.manualRecordItem, "field 'manualRecordItem' and method 'onClick'");
        target.manualRecordItem = Utils.castView(view, R.id.manualRecordItem, "field 'manualRecordItem'", CreditHomeItem.class);
        manualRecordItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.gif1, "field 'gif1' and method 'onClick'");
        // gif1, ivFind, tvMore and ivMore are assigned without castView, so the fragment receives
        // them as plain View with no type check.
        target.gif1 = view;
        gif1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFind, "field 'ivFind' and method 'onClick'");
        target.ivFind = view;
        ivFindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
        target.tvMore = view;
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.flInvoiceTopContent, "field 'flInvoiceTopContent' and method 'onClick'");
        // The cast only requires a ViewGroup, so any container layout with this id passes.
        target.flInvoiceTopContent = Utils.castView(view, R.id.flInvoiceTopContent, "field 'flInvoiceTopContent'", ViewGroup.class);
        flInvoiceTopContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
        target.ivMore = view;
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        // The RecyclerView gets no listener here, so it has no private field, and unbind only
        // nulls the fragment's reference to it.
        target.recycleInvoiceTopRecord = Utils.findRequiredViewAsType(source, R.id.recycleInvoiceTopRecord, "field 'recycleInvoiceTopRecord'", RecyclerView.class);
        // Bound only for its click: the description names just the method, and the fragment has no
        // field for this view.
        view = Utils.findRequiredView(source, R.id.ivRight, "method 'onClick'");
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.flTakePhoto, "method 'onClick'");
        flTakePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        view = Utils.findRequiredView(source, R.id.tvInvoiceRule, "method 'onClick'");
        tvInvoiceRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v)
            {
                target.onClick(v);
                return;
            }
        });
        return;
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // Reading the field into a local and checking it for null makes a second unbind throw,
        // instead of calling setOnClickListener on view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view fields lets the view tree be collected while the fragment
        // object lives on; any later use of these fields in the fragment sees null.
        target.swipeRefreshLayout = null;
        target.toolbar = null;
        target.rlLeft = null;
        target.runViewPager = null;
        target.indicator = null;
        target.wechatItem = null;
        target.aliItem = null;
        target.scanItem = null;
        target.billImportItem = null;
        target.askForInvoiceItem = null;
        target.emailItem = null;
        target.manualRecordItem = null;
        target.gif1 = null;
        target.ivFind = null;
        target.tvMore = null;
        target.flInvoiceTopContent = null;
        target.ivMore = null;
        target.recycleInvoiceTopRecord = null;

        // Removing each listener breaks the link from the view to the captured target. Each view
        // field is then nulled, so this binding holds no views either.
        wechatItemView.setOnClickListener(null);
        wechatItemView = null;
        aliItemView.setOnClickListener(null);
        aliItemView = null;
        scanItemView.setOnClickListener(null);
        scanItemView = null;
        billImportItemView.setOnClickListener(null);
        billImportItemView = null;
        askForInvoiceItemView.setOnClickListener(null);
        askForInvoiceItemView = null;
        emailItemView.setOnClickListener(null);
        emailItemView = null;
        manualRecordItemView.setOnClickListener(null);
        manualRecordItemView = null;
        gif1View.setOnClickListener(null);
        gif1View = null;
        ivFindView.setOnClickListener(null);
        ivFindView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        flInvoiceTopContentView.setOnClickListener(null);
        flInvoiceTopContentView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        flTakePhotoView.setOnClickListener(null);
        flTakePhotoView = null;
        tvInvoiceRuleView.setOnClickListener(null);
        tvInvoiceRuleView = null;

        // Cleared last, so the null check above trips on any later call.
        this.target = null;
    }

}
