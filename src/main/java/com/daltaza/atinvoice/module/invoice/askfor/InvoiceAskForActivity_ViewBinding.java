/*
 * ButterKnife binding for the request form. It looks up eleven views, writes them into the
 * activity's fields, and attaches a debouncing click listener to six of them that forwards to
 * target.onClick. The six clickable views are also kept in private fields so that unbind can
 * detach their listeners after it has nulled the activity's fields. unbind throws if it is called
 * a second time.
 */
package com.daltaza.atinvoice.module.invoice.askfor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.businessview.flowlayout.askforinvoice.XCFlowLayout4;

public class InvoiceAskForActivity_ViewBinding<T extends InvoiceAskForActivity> implements Unbinder {
    protected T target;

    /**
     * Private copies of the six clickable views. They are needed because unbind nulls the
     * activity's fields before it clears the listeners.
     */
    private View rlLeftView;
    private View tvRightView;
    private View invoiceTopView;
    private View invoiceCategoryView;
    private View tvInviteByEmailView;
    private View tvCreateAndInviteView;

    public InvoiceAskForActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The field is typed as View, so no cast is needed. The view is then stored for unbind.
        target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        rlLeftView = target.rlLeft;
        // ButterKnife's debouncing wrapper ignores further clicks until the previous one has been
        // posted back to the main thread. This helps keep a double tap on a button from reaching
        // onClick twice.
        target.rlLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

        // One lookup gives both the raw View kept for unbind and the typed TextView field.
        tvRightView = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(tvRightView, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The title item is clickable as a whole, and its click opens the card picker in onClick.
        invoiceTopView = Utils.findRequiredView(source, R.id.invoiceTopItem, "field 'invoiceTopItem' and method 'onClick'");
        target.invoiceTopItem = Utils.castView(invoiceTopView, R.id.invoiceTopItem, "field 'invoiceTopItem'", CommonItem.class);
        target.invoiceTopItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The amount item is bound without a listener; only its edit text is used.
        target.totalMoneyItem = Utils.findRequiredViewAsType(source, R.id.totalMoneyItem, "field 'totalMoneyItem'", CommonItem.class);
        invoiceCategoryView = Utils.findRequiredView(source, R.id.invoiceCategoryItem, "field 'invoiceCategoryItem' and method 'onClick'");
        target.invoiceCategoryItem = Utils.castView(invoiceCategoryView, R.id.invoiceCategoryItem, "field 'invoiceCategoryItem'", CommonItem.class);
        target.invoiceCategoryItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Neither the list nor the flow layout gets a click listener here; both are connected in
        // the activity's initListener.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.XCFlowLayout = Utils.findRequiredViewAsType(source, R.id.XCFlowLayout, "field 'XCFlowLayout'", XCFlowLayout4.class);

        tvInviteByEmailView = Utils.findRequiredView(source, R.id.tvInviteByEmail, "field 'tvInviteByEmail' and method 'onClick'");
        target.tvInviteByEmail = Utils.castView(tvInviteByEmailView, R.id.tvInviteByEmail, "field 'tvInviteByEmail'", TextView.class);
        target.tvInviteByEmail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // A missing id makes findRequiredView throw, because each bound view is required.
        tvCreateAndInviteView = Utils.findRequiredView(source, R.id.tvCreateAndInvite, "field 'tvCreateAndInvite' and method 'onClick'");
        target.tvCreateAndInvite = Utils.castView(tvCreateAndInviteView, R.id.tvCreateAndInvite, "field 'tvCreateAndInvite'", TextView.class);
        target.tvCreateAndInvite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second call, since target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.invoiceTopItem = null;
        target.totalMoneyItem = null;
        target.invoiceCategoryItem = null;
        target.recycleView = null;
        target.XCFlowLayout = null;
        target.tvInviteByEmail = null;
        target.tvCreateAndInvite = null;


        // The listeners are detached through the stored references because the activity's fields
        // were just set to null.
        this.rlLeftView.setOnClickListener(null);
        this.rlLeftView = null;

        this.tvRightView.setOnClickListener(null);
        this.tvRightView = null;

        this.invoiceTopView.setOnClickListener(null);
        this.invoiceTopView = null;

        this.invoiceCategoryView.setOnClickListener(null);
        this.invoiceCategoryView = null;

        this.tvInviteByEmailView.setOnClickListener(null);
        this.tvInviteByEmailView = null;
        this.tvCreateAndInviteView.setOnClickListener(null);
        this.tvCreateAndInviteView = null;


        // Cleared last, so that a repeated unbind hits the check above.
        this.target = null;
    }
}
