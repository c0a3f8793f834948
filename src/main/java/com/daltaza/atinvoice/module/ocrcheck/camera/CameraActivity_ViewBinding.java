/*
 * Butter Knife binding for CameraActivity. After the parent binding for OriginalCameraActivity
 * runs, it finds the toolbar, button, pager, tab strip and picker views in the layout and assigns
 * them to the activity's fields, throwing if any of them is missing.
 */
package com.daltaza.atinvoice.module.ocrcheck.camera;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.scrollpickerview.StringScrollPicker;

public class CameraActivity_ViewBinding<T extends CameraActivity> extends OriginalCameraActivity_ViewBinding<T> {
    public CameraActivity_ViewBinding(T target, View source) {
        // The parent binding runs first, so the inherited camera fields are set before these.
        super(target, source);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // rlLeft and tvAlbum are plain View fields, so they are looked up without a type check.
        target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivFlash = Utils.findRequiredViewAsType(source, R.id.ivFlash, "field 'ivFlash'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", ImageView.class);
        target.tvAlbum = Utils.findRequiredView(source, R.id.tvAlbum, "field 'tvAlbum'");
        target.ivTakePic = Utils.findRequiredViewAsType(source, R.id.ivTakePic, "field 'ivTakePic'", ImageView.class);
        target.vpCrop = Utils.findRequiredViewAsType(source, R.id.vpCrop, "field 'vpCrop'", ViewPager.class);
        target.tabLayoutInvoiceType = Utils.findRequiredViewAsType(source, R.id.tabLayoutInvoiceType, "field 'tabLayoutInvoiceType'", TabLayout.class);
        // The view is cast to StringScrollPicker, the type on which CameraActivity calls setData
        // and setOnSelectedListener.
        target.pickerHorizontal = Utils.findRequiredViewAsType(source, R.id.pickerHorizontal, "field 'pickerHorizontal'", StringScrollPicker.class);
    }
}
