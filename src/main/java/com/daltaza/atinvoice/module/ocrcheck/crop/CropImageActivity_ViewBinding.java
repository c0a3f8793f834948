/*
 * Binds and releases the five view fields of CropImageActivity for ButterKnife. The constructor
 * looks each view up by id in the given root view and casts it to its field type, and unbind
 * clears all the fields.
 */
package com.daltaza.atinvoice.module.ocrcheck.crop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.view.scrollpickerview.StringScrollPicker;

public class CropImageActivity_ViewBinding<T extends CropImageActivity> implements Unbinder {
    protected T target;

    public CropImageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain all five views.
        target.pickerHorizontal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pickerHorizontal, "field 'pickerHorizontal'", StringScrollPicker.class);
        target.tvCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.ivOcrDistinguish = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivOcrDistinguish, "field 'ivOcrDistinguish'", ImageView.class);
        target.tvRestart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRestart, "field 'tvRestart'", TextView.class);
        target.ivCroppedPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCroppedPic, "field 'ivCroppedPic'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pickerHorizontal = null;
        target.tvCancel = null;
        target.ivOcrDistinguish = null;
        target.tvRestart = null;
        target.ivCroppedPic = null;

        this.target = null;
    }

}
