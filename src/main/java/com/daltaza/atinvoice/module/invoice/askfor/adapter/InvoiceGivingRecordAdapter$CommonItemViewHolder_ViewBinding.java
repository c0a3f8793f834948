/*
 * Connects the eleven fields of a giving-record row holder to views in its row layout, and clears
 * them all on unbind. llTop and llInfo are looked up as plain Views without a type check, because
 * the adapter only changes their visibility. The other nine are fetched as ImageView or TextView
 * and throw if the class does not match. Every id is required, so the row layout must contain all
 * eleven. unbind sets each field and the target to null, and a second call throws.
 */
package com.daltaza.atinvoice.module.invoice.askfor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class InvoiceGivingRecordAdapter$CommonItemViewHolder_ViewBinding<T extends InvoiceGivingRecordAdapter.CommonItemViewHolder> implements Unbinder {
    protected T target;

    public InvoiceGivingRecordAdapter$CommonItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // These two are looked up without a cast, matching their View type in the holder.
        target.llTop=Utils.findRequiredView(source,R.id.llTop,"field 'llTop'");
        target.llInfo=Utils.findRequiredView(source,R.id.llInfo,"field 'llInfo'");
        target.ivAvatar=Utils.findRequiredViewAsType(source,R.id.ivAvatar,"field 'ivAvatar'", ImageView.class);
        target.tvName=Utils.findRequiredViewAsType(source,R.id.tvName,"field 'tvName'",TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvInvoiceCategory = Utils.findRequiredViewAsType(source, R.id.tvInvoiceCategory, "field 'tvInvoiceCategory'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        target.tvInvoiceDate=Utils.findRequiredViewAsType(source,R.id.tvInvoiceDate,"field 'tvInvoiceDate'",TextView.class);
        target.tvCancelGive=Utils.findRequiredViewAsType(source,R.id.tvCancelGive,"field 'tvCancelGive'",TextView.class);
        target.tvMoney=Utils.findRequiredViewAsType(source,R.id.tvMoney,"field 'tvMoney'",TextView.class);
        target.tvMoneyTip=Utils.findRequiredViewAsType(source,R.id.tvMoneyTip,"field 'tvMoneyTip'",TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once target is cleared, calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llTop=null;
        target.llInfo=null;
        target.ivAvatar=null;
        target.tvName=null;
        target.tvDate = null;
        target.tvInvoiceCategory = null;
        target.tvCompany = null;
        target.tvInvoiceDate=null;
        target.tvCancelGive=null;
        target.tvMoney=null;
        target.tvMoneyTip=null;

        this.target = null;
    }
}
