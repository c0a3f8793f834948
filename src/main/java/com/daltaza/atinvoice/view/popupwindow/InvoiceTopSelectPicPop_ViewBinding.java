/*
 * ButterKnife binding for InvoiceTopSelectPicPop. The constructor finds the three clickable views
 * in the source view and routes each click to the target's onClick, and unbind detaches them
 * again. The views are held in fields so that unbind removes exactly the listeners set here.
 */
package com.daltaza.atinvoice.view.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;

public class InvoiceTopSelectPicPop_ViewBinding<T extends InvoiceTopSelectPicPop> implements Unbinder {

    protected T target;
    private View tvTakePhotoView;
    private View tvSelectFromAlbumView;
    private View llCancelView;

    public InvoiceTopSelectPicPop_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails if the id is missing from the layout, so the inflated layout must
        // contain all three views.
        view = Utils.findRequiredView(source, R.id.tvTakePhoto, "method 'onClick'");
        tvTakePhotoView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap does not report
        // the choice twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelectFromAlbum, "method 'onClick'");
        tvSelectFromAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCancel, "method 'onClick'");
        llCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind() {
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        tvTakePhotoView.setOnClickListener(null);
        tvTakePhotoView = null;
        tvSelectFromAlbumView.setOnClickListener(null);
        tvSelectFromAlbumView = null;
        llCancelView.setOnClickListener(null);
        llCancelView = null;

        this.target = null;
    }
}
