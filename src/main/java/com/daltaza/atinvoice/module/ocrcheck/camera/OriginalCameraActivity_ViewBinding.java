/*
 * Butterknife binder that finds R.id.cameraView in the given root view and assigns it to
 * mCameraView. It fails if that view is missing or is not a CameraView. unbind clears the field
 * and works only once; a second call throws IllegalStateException.
 */
package com.daltaza.atinvoice.module.ocrcheck.camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.daltaza.atinvoice.R;

public class OriginalCameraActivity_ViewBinding<T extends OriginalCameraActivity> implements Unbinder {
    protected T target;

    public OriginalCameraActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCameraView = null;
    }
}
