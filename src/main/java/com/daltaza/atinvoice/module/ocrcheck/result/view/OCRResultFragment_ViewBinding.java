/*
 * Binds the views of OCRResultFragment by id from the fragment's root view and routes clicks on
 * the image, delete and fee type views to the fragment's onClick. The constructor assigns every
 * bound field, so it must run before the fragment's code touches them. unbind reverses it by
 * clearing those fields, detaching the three click listeners and dropping the target.
 */
package com.daltaza.atinvoice.module.ocrcheck.result.view;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

/**
 * Keeps the target and the three clickable views so unbind can detach listeners after the target's
 * own fields are cleared.
 */
public class OCRResultFragment_ViewBinding<T extends OCRResultFragment> implements Unbinder {
    protected T target;
    private View ivInvoiceView;

    private View ivDeleteView;

    private View tvFeeTypeContentView;

    public OCRResultFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field if the id is absent
        // from the layout; the typed variants also check the view's class.
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.flVATInvoiceTop = Utils.findRequiredView(source, R.id.flVATInvoiceTop, "field 'flVATInvoiceTop'");
        target.invoiceTop = Utils.findRequiredViewAsType(source, R.id.invoiceTop, "field 'invoiceTop'", ImageView.class);
        target.ivBlock = Utils.findRequiredViewAsType(source, R.id.ivBlock, "field 'ivBlock'", ImageView.class);
        target.llNotVATInvoiceTop = Utils.findRequiredView(source, R.id.llNotVATInvoiceTop, "field 'llNotVATInvoiceTop'");
        target.tvInvoiceCategory = Utils.findRequiredViewAsType(source, R.id.tvInvoiceCategory, "field 'tvInvoiceCategory'", TextView.class);
        View view;
        // Views with both a field and a click handler are found once, then cast, stored for
        // unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.ivInvoice, "field 'ivInvoice' and method 'onClick'");
        target.ivInvoice = Utils.castView(view, R.id.ivInvoice, "field 'ivInvoice'", ImageView.class);
        ivInvoiceView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, then forwards to the fragment's
        // onClick with the clicked view, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = view;
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFeeTypeContent, "field 'tvFeeTypeContent' and method 'onClick'");
        target.tvFeeTypeContent = Utils.castView(view, R.id.tvFeeTypeContent, "field 'tvFeeTypeContent'", TextView.class);
        tvFeeTypeContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etRemarkValue = Utils.findRequiredViewAsType(source, R.id.etRemarkValue, "field 'etRemarkValue'", EditText.class);
        target.ocrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ocrRecyclerView, "field 'ocrRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is set to null at the end, so a second unbind returns here without touching the
        // already cleared listeners.
        if (target == null) {
            return;
        }
        target.tvPosition = null;
        target.cardView = null;
        target.flVATInvoiceTop = null;
        target.invoiceTop = null;
        target.ivBlock = null;
        target.llNotVATInvoiceTop = null;
        target.tvInvoiceCategory = null;
        target.ivInvoice = null;
        target.ivDelete = null;
        target.tvFeeTypeContent = null;
        target.etRemarkValue = null;
        target.ocrRecyclerView = null;

        // Listeners are removed through the stored views, not the target's fields, because those
        // were just set to null.
        ivInvoiceView.setOnClickListener(null);
        ivInvoiceView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        tvFeeTypeContentView.setOnClickListener(null);
        tvFeeTypeContentView = null;
        target = null;
    }

}
