/*
 * Looks up the invoice detail screen's views by id under a source view and stores them in the
 * activity's fields, then routes taps on seven of them to the activity's single onClick(View).
 * Those seven clickable views are also kept in this binding's own fields. unbind() nulls the
 * activity's fields first and still needs these references to detach the listeners. Construct once
 * per target; unbind() then releases every reference, and a second unbind() call throws.
 */
package com.daltaza.atinvoice.module.invoice.detail2;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.attachmentview.AttachmentView;
import com.daltaza.atinvoice.view.contractsview.ContractsView;

/**
 * T is the activity type whose package-visible view fields get filled; the binding holds it until
 * unbind().
 */
public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here to detect a repeated
     * call.
     */
    protected T target;

    /**
     * Private copies of the clickable views, which outlive the target's fields so unbind() can
     * still remove their listeners.
     */
    private View viewRlLeft;

    private View viewDetails;

    private View viewBtnNext;

    private View viewSource;

    private View viewSource2;

    private View viewSource3;

    private View viewSource4;

    /**
     * Every lookup here is a required one. ButterKnife raises an error naming the quoted field or
     * method description when an id is missing or the view has the wrong type. A layout change
     * that drops or retypes any of these ids therefore fails here rather than at first use.
     */
    public InvoiceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The chained assignment stores the same view both in the target field and in viewRlLeft.
        viewRlLeft = target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        // DebouncingOnClickListener drops a click that comes right after another debounced click,
        // so a fast double tap runs onClick once.
        viewRlLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views share this one handler, so InvoiceDetailActivity.onClick
                // must tell them apart by the view it receives.
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.invoiceCode = Utils.findRequiredViewAsType(source, R.id.invoiceCode, "field 'invoiceCode'", TextView.class);
        target.invoiceNo = Utils.findRequiredViewAsType(source, R.id.invoiceNo, "field 'invoiceNo'", TextView.class);
        target.invoiceDate = Utils.findRequiredViewAsType(source, R.id.invoiceDate, "field 'invoiceDate'", TextView.class);
        target.invoiceAmount = Utils.findRequiredViewAsType(source, R.id.invoiceAmount, "field 'invoiceAmount'", TextView.class);
        target.invoiceTax = Utils.findRequiredViewAsType(source, R.id.invoiceTax, "field 'invoiceTax'", TextView.class);
        target.invoiceTotal = Utils.findRequiredViewAsType(source, R.id.invoiceTotal, "field 'invoiceTotal'", TextView.class);
        target.invoiceVCode = Utils.findRequiredViewAsType(source, R.id.invoiceVCode, "field 'invoiceVCode'", TextView.class);
        target.sellerCompanyName = Utils.findRequiredViewAsType(source, R.id.sellerCompanyName, "field 'sellerCompanyName'", TextView.class);
        target.sellerCompanyTaxCode = Utils.findRequiredViewAsType(source, R.id.sellerCompanyTaxCode, "field 'sellerCompanyTaxCode'", TextView.class);
        target.buyerCompanyName = Utils.findRequiredViewAsType(source, R.id.buyerCompanyName, "field 'buyerCompanyName'", TextView.class);
        target.buyerCompanyTaxCode = Utils.findRequiredViewAsType(source, R.id.buyerCompanyTaxCode, "field 'buyerCompanyTaxCode'", TextView.class);
        target.buyerBank = Utils.findRequiredViewAsType(source, R.id.buyerBank, "field 'buyerBank'", TextView.class);
        target.buyerPhoneAndAddress = Utils.findRequiredViewAsType(source, R.id.buyerPhoneAndAddress, "field 'buyerPhoneAndAddress'", TextView.class);
        target.sellerBank = Utils.findRequiredViewAsType(source, R.id.sellerBank, "field 'sellerBank'", TextView.class);
        target.sellerPhoneAndAddress = Utils.findRequiredViewAsType(source, R.id.sellerPhoneAndAddress, "field 'sellerPhoneAndAddress'", TextView.class);
        target.overBuyer = Utils.findRequiredViewAsType(source, R.id.overBuyer, "field 'overBuyer'", TextView.class);
        target.overSeller = Utils.findRequiredViewAsType(source, R.id.overSeller, "field 'overSeller'", TextView.class);
        target.overAmount = Utils.findRequiredViewAsType(source, R.id.overAmount, "field 'overAmount'", TextView.class);
        target.overTax = Utils.findRequiredViewAsType(source, R.id.overTax, "field 'overTax'", TextView.class);
        target.invoiceBottom = Utils.findRequiredViewAsType(source, R.id.invoiceBottom, "field 'invoiceBottom'", TextView.class);
        // The productList id is bound to productListView as a ContractsView, so the layout must
        // declare that custom view type at that id.
        target.productListView = Utils.findRequiredViewAsType(source, R.id.productList, "field 'productListView'", ContractsView.class);
        target.attachmentView = Utils.findRequiredViewAsType(source, R.id.attachmentView, "field 'attachmentView'", AttachmentView.class);
        viewDetails = target.details = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onClick'");
        viewDetails.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // overview and invoiceNotice are bound as plain View with no type check, so any view class
        // at these ids fits.
        target.overview = Utils.findRequiredView(source, R.id.overview, "field 'overview'");
        viewBtnNext = target.btnNext = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
        viewBtnNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.invoiceNotice = Utils.findRequiredView(source, R.id.invoiceNotice, "field 'invoiceNotice'");
        target.invoiceTop = Utils.findRequiredViewAsType(source, R.id.invoiceTop, "field 'invoiceTop'", ImageView.class);
        target.overInvoiceTotal = Utils.findRequiredViewAsType(source, R.id.overInvoiceTotal, "field 'overInvoiceTotal'", TextView.class);
        target.tvSourceType = Utils.findRequiredViewAsType(source, R.id.tvSourceType, "field 'tvSourceType'", TextView.class);
        // For rbDelete the raw View is kept for the listener, while castView checks it and casts
        // it to TextView for the target field; both refer to the same object.
        viewSource = Utils.findRequiredView(source, R.id.rbDelete, "field 'rbDelete' and method 'onClick'");
        target.rbDelete = Utils.castView(viewSource, R.id.rbDelete, "field 'rbDelete'", TextView.class);
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewSource2 = Utils.findRequiredView(source, R.id.rbReimburse, "field 'rbReimburse' and method 'onClick'");
        target.rbReimburse = Utils.castView(viewSource2, R.id.rbReimburse, "field 'rbReimburse'", TextView.class);
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // radioGroupQuick is typed as a generic ViewGroup, so any container class in the layout
        // satisfies the cast.
        target.radioGroupQuick = Utils.findRequiredViewAsType(source, R.id.radioGroupQuick, "field 'radioGroupQuick'", ViewGroup.class);
        // clickDetail and closeDetail get a listener but no target field; only viewSource3 and
        // viewSource4 hold them.
        viewSource3 = Utils.findRequiredView(source, R.id.clickDetail, "method 'onClick'");
        viewSource3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewSource4 = Utils.findRequiredView(source, R.id.closeDetail, "method 'onClick'");
        viewSource4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local once, so the null check and the field clears act on the same target.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the view fields lets the activity drop its view references after unbind; code
        // reading them later sees null.
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.invoiceCode = null;
        target.invoiceNo = null;
        target.invoiceDate = null;
        target.invoiceAmount = null;
        target.invoiceTax = null;
        target.invoiceTotal = null;
        target.invoiceVCode = null;
        target.sellerCompanyName = null;
        target.sellerCompanyTaxCode = null;
        target.buyerCompanyName = null;
        target.buyerCompanyTaxCode = null;
        target.buyerBank = null;
        target.buyerPhoneAndAddress = null;
        target.sellerBank = null;
        target.sellerPhoneAndAddress = null;
        target.overBuyer = null;
        target.overSeller = null;
        target.overAmount = null;
        target.overTax = null;
        target.invoiceBottom = null;
        target.productListView = null;
        target.attachmentView = null;
        target.details = null;
        target.overview = null;
        target.btnNext = null;
        target.invoiceNotice = null;
        target.invoiceTop = null;
        target.overInvoiceTotal = null;
        target.tvSourceType = null;
        target.rbDelete = null;
        target.rbReimburse = null;
        target.radioGroupQuick = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity even if they stay alive.
        viewRlLeft.setOnClickListener(null);
        viewRlLeft = null;
        viewDetails.setOnClickListener(null);
        viewDetails = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;

        // Cleared last; this null is the marker that makes a second unbind() throw.
        this.target = null;
    }
}
