/*
 * Connects InvoiceTopDetailFragment to its layout. The constructor finds each bound view by id in
 * the source view and stores it in the fragment's field. For the seven clickable views it also
 * keeps a private reference and attaches a listener that forwards to the fragment's onClick.
 * unbind reverses this a single time: it clears the fragment's fields, detaches those listeners
 * and drops the target, so it runs after the constructor and at most once.
 */
package com.daltaza.atinvoice.module.invoice.top;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.businessview.CommonItem;

public class InvoiceTopDetailFragment_ViewBinding<T extends InvoiceTopDetailFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * The clickable views are held here so unbind can still remove their listeners after the
     * fragment's own fields are nulled.
     */
    private View settingItemView;

    private View shareItemView;

    private View tvCollectionView;

    private View tvGoodView;

    private View rbHomeView;

    private View rbViewMyInvoiceTopView;

    private View rbCollectView;

    public InvoiceTopDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the source or the view has
        // another type. The quoted text names the field in that error.
        target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
        target.businessNameItem = Utils.findRequiredViewAsType(source, R.id.businessNameItem, "field 'businessNameItem'", CommonItem.class);
        target.taxpayerNumberItem = Utils.findRequiredViewAsType(source, R.id.taxpayerNumberItem, "field 'taxpayerNumberItem'", CommonItem.class);
        target.phoneItem = Utils.findRequiredViewAsType(source, R.id.phoneItem, "field 'phoneItem'", CommonItem.class);
        target.openingBankItem = Utils.findRequiredViewAsType(source, R.id.openingBankItem, "field 'openingBankItem'", CommonItem.class);
        target.bankNumberItem = Utils.findRequiredViewAsType(source, R.id.bankNumberItem, "field 'bankNumberItem'", CommonItem.class);
        // Clickable views are found and cast in two steps, so the same view can be stored in the
        // field and also kept here for its listener.
        view = Utils.findRequiredView(source, R.id.settingItem, "field 'settingItem' and method 'onClick'");
        target.settingItem = Utils.castView(view, R.id.settingItem, "field 'settingItem'", CommonItem.class);
        settingItemView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shareItem, "field 'shareItem' and method 'onClick'");
        target.shareItem = Utils.castView(view, R.id.shareItem, "field 'shareItem'", CommonItem.class);
        shareItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onClick'");
        target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
        tvCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The avatar, QR code, radio group and info rows are bound without click listeners.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvGood, "field 'tvGood' and method 'onClick'");
        target.tvGood = Utils.castView(view, R.id.tvGood, "field 'tvGood'", TextView.class);
        tvGoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.radioGroupQuick = Utils.findRequiredViewAsType(source, R.id.radioGroupQuick, "field 'radioGroupQuick'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.rbHome, "field 'rbHome' and method 'onClick'");
        target.rbHome = Utils.castView(view, R.id.rbHome, "field 'rbHome'", RadioButton.class);
        rbHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbViewMyInvoiceTop, "field 'rbViewMyInvoiceTop' and method 'onClick'");
        target.rbViewMyInvoiceTop = Utils.castView(view, R.id.rbViewMyInvoiceTop, "field 'rbViewMyInvoiceTop'", RadioButton.class);
        rbViewMyInvoiceTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rbCollect, "field 'rbCollect' and method 'onClick'");
        target.rbCollect = Utils.castView(view, R.id.rbCollect, "field 'rbCollect'", RadioButton.class);
        rbCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    public void unbind() {
        T target = this.target;
        // Calling unbind again after the bindings were cleared throws here, instead of failing
        // later on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivQRCode = null;
        target.businessNameItem = null;
        target.taxpayerNumberItem = null;
        target.phoneItem = null;
        target.openingBankItem = null;
        target.bankNumberItem = null;
        target.settingItem = null;
        target.shareItem = null;
        target.tvCollection = null;
        target.ivAvatar = null;
        target.tvGood = null;
        target.radioGroupQuick = null;
        target.rbHome = null;
        target.rbViewMyInvoiceTop = null;
        target.rbCollect = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener classes after unbind.
        settingItemView.setOnClickListener(null);
        settingItemView = null;
        shareItemView.setOnClickListener(null);
        shareItemView = null;
        tvCollectionView.setOnClickListener(null);
        tvCollectionView = null;
        tvGoodView.setOnClickListener(null);
        tvGoodView = null;
        rbHomeView.setOnClickListener(null);
        rbHomeView = null;
        rbViewMyInvoiceTopView.setOnClickListener(null);
        rbViewMyInvoiceTopView = null;
        rbCollectView.setOnClickListener(null);
        rbCollectView = null;

        // Nulling the target last makes any later unbind hit the check above.
        this.target = null;
    }
}
