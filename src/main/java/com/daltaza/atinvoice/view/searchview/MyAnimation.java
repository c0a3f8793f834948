/*
 * An Animation that draws nothing itself: on each frame it passes the interpolated time and
 * Transformation to its listener, which does all the visual work.
 */
package com.daltaza.atinvoice.view.searchview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 描述： 动画
 */
public class MyAnimation extends Animation {
    private OnApplyTransformationListener listener;

    public MyAnimation(OnApplyTransformationListener listener) {
        this.listener = listener;

    }

    @Override
    protected void applyTransformation(float time, Transformation t) {
        //渲染动画效果
        if (listener != null) {
            // With no listener the animation still runs but changes nothing.
            listener.onApplyTransformation(time, t);
        }
    }


    public interface OnApplyTransformationListener {
        void onApplyTransformation(float time, Transformation t);
    }
}
