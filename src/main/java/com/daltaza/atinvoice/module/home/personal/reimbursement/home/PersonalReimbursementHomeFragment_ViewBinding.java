/*
 * Connects PersonalReimbursementHomeFragment to its inflated layout. The constructor finds each
 * view by id inside source, stores twelve of them in the fragment's fields, and gives eleven a
 * debouncing click listener that forwards to the fragment's onClick. unbind undoes the listener
 * side, clearing each listener and this object's own view references so the views no longer point
 * back to the fragment. The constructor needs the fragment's layout already inflated, since every
 * lookup is required.
 */
package com.daltaza.atinvoice.module.home.personal.reimbursement.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class PersonalReimbursementHomeFragment_ViewBinding<T extends PersonalReimbursementHomeFragment> implements Unbinder {
    /**
     * The fragment that the listeners call into and that unbind checks; it becomes null once
     * unbind has run.
     */
    protected T target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View llInvoiceFolderView;
    private View gif1View;
    private View ivFindView;
    private View tvMoreView;
    private View flInvoiceTopContentView;
    private View ivMoreView;
    private View ivNewFunctionLayerV200View;
    private View ivRightView;
    private View flTakePhotoView;
    private View llCheckInvoiceView;
    private View ivETCView;

    /**
     * Every lookup is required: if source lacks an id, Utils throws with the quoted description in
     * the message. That includes ivETC, so the fragment's own layout must contain that id as well
     * as the leaflet dialog's.
     */
    public PersonalReimbursementHomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
        target.recycleTopFunction = Utils.findRequiredViewAsType(source, R.id.recycleTopFunction, "field 'recycleTopFunction'", RecyclerView.class);
        // The description names both the field and the method because this view is stored on the
        // fragment and also clicked.
        llInvoiceFolderView = Utils.findRequiredView(source, R.id.llInvoiceFolder, "field 'llInvoiceFolder' and method 'onClick'");
        target.llInvoiceFolder = llInvoiceFolderView;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one has finished being handled, so a fast double tap cannot launch the same screen
        // twice.
        llInvoiceFolderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        gif1View = Utils.findRequiredView(source, R.id.gif1, "field 'gif1' and method 'onClick'");
        target.gif1 = gif1View;
        gif1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ivFindView = Utils.findRequiredView(source, R.id.ivFind, "field 'ivFind' and method 'onClick'");
        target.ivFind = ivFindView;
        ivFindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        tvMoreView = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onClick'");
        target.tvMore = tvMoreView;
        tvMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View urlFlow;
        urlFlow = Utils.findRequiredView(source, R.id.flInvoiceTopContent, "field 'flInvoiceTopContent' and method 'onClick'");
        // Cast to ViewGroup because the fragment's field has that type and setTopContent adds
        // child views to it; castView throws if the layout holds a different kind of view. The
        // uncast reference is kept for the listener and for unbind.
        target.flInvoiceTopContent = Utils.castView(urlFlow, R.id.flInvoiceTopContent, "field 'flInvoiceTopContent'", ViewGroup.class);
        flInvoiceTopContentView = urlFlow;
        flInvoiceTopContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ivMoreView = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClick'");
        target.ivMore = ivMoreView;
        ivMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Stored without a click listener; taps on records are handled by the adapter's item
        // listener.
        target.recycleInvoiceTopRecord = Utils.findRequiredViewAsType(source, R.id.recycleInvoiceTopRecord, "field 'recycleInvoiceTopRecord'", RecyclerView.class);
        View hotFlow;
        hotFlow = Utils.findRequiredView(source, R.id.ivNewFunctionLayerV200, "field 'ivNewFunctionLayerV200' and method 'onClick'");
        // Cast to ImageView to match the field's type; the uncast reference again serves the
        // listener and unbind.
        target.ivNewFunctionLayerV200 = Utils.castView(hotFlow, R.id.ivNewFunctionLayerV200, "field 'ivNewFunctionLayerV200'", ImageView.class);
        ivNewFunctionLayerV200View = hotFlow;
        ivNewFunctionLayerV200View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on, views are looked up only to attach listeners: the fragment has no fields
        // for ivRight, flTakePhoto, llCheckInvoice or ivETC, so their descriptions mention only
        // the method.
        ivRightView = Utils.findRequiredView(source, R.id.ivRight, "method 'onClick'");
        ivRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        flTakePhotoView = Utils.findRequiredView(source, R.id.flTakePhoto, "method 'onClick'");
        flTakePhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        llCheckInvoiceView = Utils.findRequiredView(source, R.id.llCheckInvoice, "method 'onClick'");
        llCheckInvoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ivETCView = Utils.findRequiredView(source, R.id.ivETC, "method 'onClick'");
        ivETCView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Because target is set to null at the end, a second call returns here and does not touch
        // the views again.
        if (target == null) {
            return;
        }
        // 解除点击监听并释放视图引用
        llInvoiceFolderView.setOnClickListener(null);
        llInvoiceFolderView = null;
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
        ivNewFunctionLayerV200View.setOnClickListener(null);
        ivNewFunctionLayerV200View = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        flTakePhotoView.setOnClickListener(null);
        flTakePhotoView = null;
        llCheckInvoiceView.setOnClickListener(null);
        llCheckInvoiceView = null;
        ivETCView.setOnClickListener(null);
        ivETCView = null;
        // Cleared last, so the guard above sees null only after every listener has been removed.
        target = null;
    }
}
