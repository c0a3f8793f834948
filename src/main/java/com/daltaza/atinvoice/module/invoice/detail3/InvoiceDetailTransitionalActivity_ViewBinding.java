/*
 * Connects the views of an inflated invoice detail layout to fields of an
 * InvoiceDetailTransitionalActivity, and wires nine of those views to the activity's single
 * onClick handler. The constructor looks up each view in the source hierarchy by resource id and
 * stores it in the matching field on the target. For each clickable view it also keeps its own
 * reference, so the listener can be removed later. unbind reverses all of this: it nulls every
 * target field, detaches the nine listeners and drops the target, after which a second unbind
 * fails. The constructor must run before the activity reads any bound field, and unbind may run
 * only once per instance.
 */
package com.daltaza.atinvoice.module.invoice.detail3;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;
import com.daltaza.atinvoice.view.businessview.InvoiceDetailBottomItem;

/**
 * Accepts the activity or any subclass of it as T; fields are assigned directly on target, so the
 * activity's bound fields cannot be private.
 */
public class InvoiceDetailTransitionalActivity_ViewBinding<T extends InvoiceDetailTransitionalActivity>
        implements Unbinder {
    /**
     * The bound object; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    protected T target;
    /**
     * Holds the raw rlLeft view only so unbind can clear its click listener; the eight fields
     * below play the same role for the other clickable views.
     */
    private View rlLeftView;
    private View tvRestQuotaTipView;
    private View tvAutoCheckView;
    private View tvManualCheckView;
    private View tvViewDetailView;
    private View ivAttachmentView;
    private View deleteItemView;
    private View reimburseItemView;
    private View sendToFriendItemView;

    /**
     * Every lookup here is required: if an id is absent from source, or the view is not of the
     * requested class, ButterKnife throws with the quoted description, so the layout and these ids
     * must change together. Lookups run top to bottom, so the first failing one stops binding and
     * leaves every later field unset.
     */
    public InvoiceDetailTransitionalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // rlLeft is kept as a plain View, so no cast is needed; the same object goes to the target
        // field and to rlLeftView.
        View view = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft' and method 'onClick'");
        target.rlLeft = view;
        this.rlLeftView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; the
        // anonymous class captures target, which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the activity's onClick must tell the nine
                // click sources apart by that view.
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivBlock = Utils.findRequiredViewAsType(source, R.id.ivBlock, "field 'ivBlock'", ImageView.class);
        target.invoiceTop = Utils.findRequiredViewAsType(source, R.id.invoiceTop, "field 'invoiceTop'", ImageView.class);
        target.ivAskForInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.ivAskForInvoiceStatus, "field 'ivAskForInvoiceStatus'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.invoiceCodeItem = Utils.findRequiredViewAsType(source, R.id.invoiceCodeItem, "field 'invoiceCodeItem'", CommonItem.class);
        target.invoiceNoItem = Utils.findRequiredViewAsType(source, R.id.invoiceNoItem, "field 'invoiceNoItem'", CommonItem.class);
        target.invoiceDateItem = Utils.findRequiredViewAsType(source, R.id.invoiceDateItem, "field 'invoiceDateItem'", CommonItem.class);
        target.invoiceAmountNoTaxItem = Utils.findRequiredViewAsType(source, R.id.invoiceAmountNoTaxItem, "field 'invoiceAmountNoTaxItem'", CommonItem.class);
        target.invoiceVCodeItem = Utils.findRequiredViewAsType(source, R.id.invoiceVCodeItem, "field 'invoiceVCodeItem'", CommonItem.class);
        // Bound as a plain View with no type check, so any view class at this id satisfies it.
        target.llInvoiceCheckBottom = Utils.findRequiredView(source, R.id.llInvoiceCheckBottom, "field 'llInvoiceCheckBottom'");
        // The local view is reused: findRequiredView only checks presence, then castView checks
        // the type separately, so the untyped reference can still be stored for unbind.
        view = Utils.findRequiredView(source, R.id.tvRestQuotaTip, "field 'tvRestQuotaTip' and method 'onClick'");
        target.tvRestQuotaTip = Utils.castView(view, R.id.tvRestQuotaTip, "field 'tvRestQuotaTip'", TextView.class);
        this.tvRestQuotaTipView = view;
        // Same forwarding listener as for rlLeft; tapping the tip, auto-check, manual-check,
        // view-detail, attachment or any of the three bottom items reaches the one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAutoCheck, "field 'tvAutoCheck' and method 'onClick'");
        target.tvAutoCheck = Utils.castView(view, R.id.tvAutoCheck, "field 'tvAutoCheck'", TextView.class);
        this.tvAutoCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvManualCheck, "field 'tvManualCheck' and method 'onClick'");
        target.tvManualCheck = Utils.castView(view, R.id.tvManualCheck, "field 'tvManualCheck'", TextView.class);
        this.tvManualCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'tvTip2'", TextView.class);
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tvTip3, "field 'tvTip3'", TextView.class);
        // Another container bound untyped, like llInvoiceCheckBottom.
        target.llInvoiceCheckResultBottom = Utils.findRequiredView(source, R.id.llInvoiceCheckResultBottom, "field 'llInvoiceCheckResultBottom'");
        target.ivCheckStatus = Utils.findRequiredViewAsType(source, R.id.ivCheckStatus, "field 'ivCheckStatus'", ImageView.class);
        target.tvCheckDateContent = Utils.findRequiredViewAsType(source, R.id.tvCheckDateContent, "field 'tvCheckDateContent'", TextView.class);
        target.tvViewResult = Utils.findRequiredViewAsType(source, R.id.tvViewResult, "field 'tvViewResult'", TextView.class);
        target.llDetail = Utils.findRequiredView(source, R.id.llDetail, "field 'llDetail'");
        target.invoiceTotalAmountItem = Utils.findRequiredViewAsType(source, R.id.invoiceTotalAmountItem, "field 'invoiceTotalAmountItem'", CommonItem.class);
        target.taxAmountItem = Utils.findRequiredViewAsType(source, R.id.taxAmountItem, "field 'taxAmountItem'", CommonItem.class);
        target.buyerItem = Utils.findRequiredViewAsType(source, R.id.buyerItem, "field 'buyerItem'", CommonItem.class);
        target.buyerTaxpayerCodeItem = Utils.findRequiredViewAsType(source, R.id.buyerTaxpayerCodeItem, "field 'buyerTaxpayerCodeItem'", CommonItem.class);
        target.buyerPhoneAndAddressItem = Utils.findRequiredViewAsType(source, R.id.buyerPhoneAndAddressItem, "field 'buyerPhoneAndAddressItem'", CommonItem.class);
        target.buyerBankItem = Utils.findRequiredViewAsType(source, R.id.buyerBankItem, "field 'buyerBankItem'", CommonItem.class);
        target.sellerItem = Utils.findRequiredViewAsType(source, R.id.sellerItem, "field 'sellerItem'", CommonItem.class);
        target.sellerTaxpayerCodeItem = Utils.findRequiredViewAsType(source, R.id.sellerTaxpayerCodeItem, "field 'sellerTaxpayerCodeItem'", CommonItem.class);
        target.sellerPhoneAndAddressItem = Utils.findRequiredViewAsType(source, R.id.sellerPhoneAndAddressItem, "field 'sellerPhoneAndAddressItem'", CommonItem.class);
        target.sellerBankItem = Utils.findRequiredViewAsType(source, R.id.sellerBankItem, "field 'sellerBankItem'", CommonItem.class);
        // Only the RecyclerView itself is bound here; no adapter or layout manager is set in this
        // class.
        target.recycleProduct = Utils.findRequiredViewAsType(source, R.id.recycleProduct, "field 'recycleProduct'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvViewDetail, "field 'tvViewDetail' and method 'onClick'");
        target.tvViewDetail = Utils.castView(view, R.id.tvViewDetail, "field 'tvViewDetail'", TextView.class);
        this.tvViewDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvInvoiceNotice = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNotice, "field 'tvInvoiceNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivAttachment, "field 'ivAttachment' and method 'onClick'");
        target.ivAttachment = Utils.castView(view, R.id.ivAttachment, "field 'ivAttachment'", ImageView.class);
        this.ivAttachmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvInvoiceBottom = Utils.findRequiredViewAsType(source, R.id.tvInvoiceBottom, "field 'tvInvoiceBottom'", TextView.class);
        target.tvSourceType = Utils.findRequiredViewAsType(source, R.id.tvSourceType, "field 'tvSourceType'", TextView.class);
        target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
        // deleteItem, reimburseItem and sendToFriendItem must be InvoiceDetailBottomItem views in
        // the layout, or castView throws.
        view = Utils.findRequiredView(source, R.id.deleteItem, "field 'deleteItem' and method 'onClick'");
        target.deleteItem = Utils.castView(view, R.id.deleteItem, "field 'deleteItem'", InvoiceDetailBottomItem.class);
        this.deleteItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reimburseItem, "field 'reimburseItem' and method 'onClick'");
        target.reimburseItem = Utils.castView(view, R.id.reimburseItem, "field 'reimburseItem'", InvoiceDetailBottomItem.class);
        this.reimburseItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendToFriendItem, "field 'sendToFriendItem' and method 'onClick'");
        target.sendToFriendItem = Utils.castView(view, R.id.sendToFriendItem, "field 'sendToFriendItem'", InvoiceDetailBottomItem.class);
        this.sendToFriendItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field so the null check and all the clearing below work on one reference.
        T target = this.target;
        // A cleared binding has target null, so a second call fails here instead of dereferencing
        // null later.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the activity from holding its views once unbound; activity code
        // that reads these fields afterwards sees null.
        target.toolbar = null;
        target.rlLeft = null;
        target.tvTitle = null;
        target.ivBlock = null;
        target.invoiceTop = null;
        target.ivAskForInvoiceStatus = null;
        target.tvStatus = null;
        target.invoiceCodeItem = null;
        target.invoiceNoItem = null;
        target.invoiceDateItem = null;
        target.invoiceAmountNoTaxItem = null;
        target.invoiceVCodeItem = null;
        target.llInvoiceCheckBottom = null;
        target.tvRestQuotaTip = null;
        target.tvAutoCheck = null;
        target.tvManualCheck = null;
        target.tvTip = null;
        target.tvTip2 = null;
        target.tvTip3 = null;
        target.llInvoiceCheckResultBottom = null;
        target.ivCheckStatus = null;
        target.tvCheckDateContent = null;
        target.tvViewResult = null;
        target.llDetail = null;
        target.invoiceTotalAmountItem = null;
        target.taxAmountItem = null;
        target.buyerItem = null;
        target.buyerTaxpayerCodeItem = null;
        target.buyerPhoneAndAddressItem = null;
        target.buyerBankItem = null;
        target.sellerItem = null;
        target.sellerTaxpayerCodeItem = null;
        target.sellerPhoneAndAddressItem = null;
        target.sellerBankItem = null;
        target.recycleProduct = null;
        target.tvViewDetail = null;
        target.tvInvoiceNotice = null;
        target.ivAttachment = null;
        target.tvInvoiceBottom = null;
        target.tvSourceType = null;
        target.bottom = null;
        target.deleteItem = null;
        target.reimburseItem = null;
        target.sendToFriendItem = null;

        // Each listener captures target, so leaving it on the view would keep the activity
        // reachable through the view tree; every listener is removed before its reference is
        // dropped.
        rlLeftView.setOnClickListener(null);
        rlLeftView = null;
        tvRestQuotaTipView.setOnClickListener(null);
        tvRestQuotaTipView = null;
        tvAutoCheckView.setOnClickListener(null);
        tvAutoCheckView = null;
        tvManualCheckView.setOnClickListener(null);
        tvManualCheckView = null;
        tvViewDetailView.setOnClickListener(null);
        tvViewDetailView = null;
        ivAttachmentView.setOnClickListener(null);
        ivAttachmentView = null;
        deleteItemView.setOnClickListener(null);
        deleteItemView = null;
        reimburseItemView.setOnClickListener(null);
        reimburseItemView = null;
        sendToFriendItemView.setOnClickListener(null);
        sendToFriendItemView = null;

        // Setting target to null last marks the binding as cleared for the check at the top of
        // unbind.
        this.target = null;
    }
}
