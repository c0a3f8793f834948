/*
 * Animates a view open and shut by driving its layout height frame by frame, while a second view
 * is turned half a circle as an indicator. create wires the two views and a starting target
 * height. toggle then picks the direction from the resized view's current visibility, starting the
 * rotation first. Collapsing records the view's live height in expandedHeight, and the next
 * expansion grows back to that value before handing the height back to WRAP_CONTENT.
 */
package com.daltaza.atinvoice.utils.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 用于控件展开和收缩时的高度动画效果
 */

public class ExpandHelper {

    private int expandedHeight;
    private RotateAnimation arrowAnimation;
    private View headerView, contentView;

    /**
     * view becomes headerView, the one resized, and arrow becomes contentView, the one rotated;
     * expandedHeight is taken as given, in pixels as LayoutParams.height expects.
     */
    private ExpandHelper(Context context, View view, View arrow, int expandedHeight) {
        this.headerView = view;
        this.contentView = arrow;
        float factor = context.getResources().getDisplayMetrics().density;
        this.expandedHeight = expandedHeight;
    }

    /**
     * Each frame writes the animated int into the view's LayoutParams and sets them back, which
     * requests a new layout; the view must already have LayoutParams, as it does once it is added
     * to a parent.
     */
    private ValueAnimator createHeightAnimator(final View view, int start, int end) {
        final ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * @param context    当前上下文
     * @param headerView 需要有动画的View,会展开或收缩
     * @param contentView  箭头视图,展开或收缩时执行旋转动画
     * @param expandedHeight headerView展开时的高度
     * @return ExpandHelper对象
     */
    public static ExpandHelper create(Context context, View headerView, View contentView, int expandedHeight) {
        return new ExpandHelper(context, headerView, contentView, expandedHeight);
    }

    private void expand(final View view) {
        // Made visible before the animation starts so that the growth from height 0 is drawn.
        view.setVisibility(View.VISIBLE);
        final ValueAnimator animator = createHeightAnimator(view, 0, expandedHeight);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束后高度恢复为自适应
                android.view.ViewGroup.LayoutParams param = view.getLayoutParams();
                param.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(param);
            }
        });
        animator.start();
    }

    /**
     * Runs before toggle flips the state, so a still-visible header means a collapse is starting
     * and the arrow turns to -180, otherwise back to 0; setFillAfter keeps the final angle after
     * the 100 ms run.
     */
    private void rotateArrow() {
        if (headerView.getVisibility() == View.VISIBLE) {
            arrowAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            arrowAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        arrowAnimation.setDuration(100);
        arrowAnimation.setInterpolator(new LinearInterpolator());
        arrowAnimation.setFillAfter(true);
        contentView.startAnimation(arrowAnimation);
    }

    private void collapse(final View view) {
        this.expandedHeight = view.getHeight();//记录高度供下次展开时设置
        // The view stays VISIBLE while it shrinks and is set GONE only at the end, so toggle sees
        // it as open until then.
        final ValueAnimator animator = createHeightAnimator(view, expandedHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 切换展开或收缩状态
     *
     * @return 展开或收缩的View高度
     */
    public int toggle() {
        rotateArrow();

        if (headerView.getVisibility() == View.VISIBLE) {
            collapse(headerView);
        } else {
            expand(headerView);
        }

        // After a collapse this is the height just measured; after an expand it is the stored
        // target, returned before the animation has run.
        return expandedHeight;
    }

}
