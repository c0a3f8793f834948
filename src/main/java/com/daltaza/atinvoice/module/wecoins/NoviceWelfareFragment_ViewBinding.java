/*
 * Connects a welfare-screen fragment's fields to views in its layout and forwards clicks from
 * seven of those views to the fragment's single onClick method. The constructor looks up each
 * required view in the inflated source, casts it to the field's type and assigns it straight into
 * the target. For clickable views it also keeps the view in a private field so unbind can later
 * detach the listener. unbind is meant to run once; afterwards the target's view fields and the
 * kept views are null, and a second call throws.
 */
package com.daltaza.atinvoice.module.wecoins;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class NoviceWelfareFragment_ViewBinding<T extends NoviceWelfareFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Each of these seven views had a click listener attached in the constructor; they are held
     * only so unbind can remove that listener.
     */
    private View rlLeftView;
    private View tvRuleView;
    private View tvGoToExchangeView;
    private View tvGoToSignInView;
    private View tvGoToCompleteInfoView;
    private View tvShareToFriendView;
    private View tvGoToCollectInvoiceView;

    /**
     * source is the root view that is searched. Any missing id makes construction fail, with an
     * error naming the field (and method) from the description string.
     */
    public NoviceWelfareFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // Found as a plain View first so the same reference can be both cast into the field and
        // kept for the listener.
        view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = Utils.castView(view, R.id.rlLeft, "field 'rlLeft'", RelativeLayout.class);
        rlLeftView = view;
        // The debouncing listener filters rapid repeated clicks, then passes the clicked view on.
        // Every clickable view here goes to the same target.onClick, so that method must tell them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'onClick'");
        target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvAcquiredWeCoins = Utils.findRequiredViewAsType(source, R.id.tvAcquiredWeCoins, "field 'tvAcquiredWeCoins'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvGoToExchange, "field 'tvGoToExchange' and method 'onClick'");
        target.tvGoToExchange = Utils.castView(view, R.id.tvGoToExchange, "field 'tvGoToExchange'", TextView.class);
        tvGoToExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Bound as a plain View with no cast, so this field only needs to accept a View.
        target.ivArrow = Utils.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
        target.tvExchangeTip = Utils.findRequiredViewAsType(source, R.id.tvExchangeTip, "field 'tvExchangeTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvGoToSignIn, "field 'tvGoToSignIn' and method 'onClick'");
        target.tvGoToSignIn = Utils.castView(view, R.id.tvGoToSignIn, "field 'tvGoToSignIn'", TextView.class);
        tvGoToSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvSignInDesc = Utils.findRequiredViewAsType(source, R.id.tvSignInDesc, "field 'tvSignInDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvGoToCompleteInfo, "field 'tvGoToCompleteInfo' and method 'onClick'");
        target.tvGoToCompleteInfo = Utils.castView(view, R.id.tvGoToCompleteInfo, "field 'tvGoToCompleteInfo'", TextView.class);
        tvGoToCompleteInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvCompleteInfoDesc = Utils.findRequiredViewAsType(source, R.id.tvCompleteInfoDesc, "field 'tvCompleteInfoDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvShareToFriend, "field 'tvShareToFriend' and method 'onClick'");
        target.tvShareToFriend = Utils.castView(view, R.id.tvShareToFriend, "field 'tvShareToFriend'", TextView.class);
        tvShareToFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvShareTip = Utils.findRequiredViewAsType(source, R.id.tvShareTip, "field 'tvShareTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvGoToCollectInvoice, "field 'tvGoToCollectInvoice' and method 'onClick'");
        target.tvGoToCollectInvoice = Utils.castView(view, R.id.tvGoToCollectInvoice, "field 'tvGoToCollectInvoice'", TextView.class);
        tvGoToCollectInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvCollectInvoiceDesc = Utils.findRequiredViewAsType(source, R.id.tvCollectInvoiceDesc, "field 'tvCollectInvoiceDesc'", TextView.class);
    }

    /**
     * Releases the bindings so the fragment no longer holds references to its views.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvRule = null;
        target.tvAcquiredWeCoins = null;
        target.tvGoToExchange = null;
        target.ivArrow = null;
        target.tvExchangeTip = null;
        target.tvGoToSignIn = null;
        target.tvSignInDesc = null;
        target.tvGoToCompleteInfo = null;
        target.tvCompleteInfoDesc = null;
        target.tvShareToFriend = null;
        target.tvShareTip = null;
        target.tvGoToCollectInvoice = null;
        target.tvCollectInvoiceDesc = null;

        // Removing each listener drops that anonymous listener's reference to the target; the view
        // reference itself is then released.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        tvGoToExchangeView.setOnClickListener(null);
        tvGoToExchangeView = null;
        tvGoToSignInView.setOnClickListener(null);
        tvGoToSignInView = null;
        tvGoToCompleteInfoView.setOnClickListener(null);
        tvGoToCompleteInfoView = null;
        tvShareToFriendView.setOnClickListener(null);
        tvShareToFriendView = null;
        tvGoToCollectInvoiceView.setOnClickListener(null);
        tvGoToCollectInvoiceView = null;

        // Marks the binding as cleared for the check at the top of unbind.
        this.target = null;
    }
}
