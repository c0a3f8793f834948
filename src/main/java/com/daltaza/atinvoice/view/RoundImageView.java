/*
 * Clips the normal image drawing to a shape that is built only when the size changes.
 * onSizeChanged rebuilds clipPath for the new width and height, and onDraw clips the canvas to
 * that path around the inherited drawing, so no path work happens on each frame.
 */
package com.daltaza.atinvoice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.daltaza.atinvoice.R;

/**
 * An ImageView clipped to a circle (riv_type="circle", the default) or to its rectangle with
 * rounded corners (riv_type="round", radius riv_corner_radius).
 */
public class RoundImageView extends AppCompatImageView {

    private static final int TYPE_CIRCLE = 0;

    private final int type;
    private final float cornerRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // The type is read once. Any value other than TYPE_CIRCLE (0) gives the rounded rectangle
        // in onSizeChanged.
        type = a.getInt(R.styleable.RoundImageView_riv_type, TYPE_CIRCLE);
        // Without riv_corner_radius the radius is 10 dp; at density 2 that is 20 px.
        cornerRadius = a.getDimension(R.styleable.RoundImageView_riv_corner_radius,
                10 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // clipPath is reused, so it is reset first; otherwise the new shape would be added to the
        // old one.
        clipPath.reset();
        rect.set(0, 0, w, h);
        if (type == TYPE_CIRCLE) {
            // The circle's diameter is the shorter side and it sits at the centre. For 200 x 100
            // it has radius 50 at (100, 50), so 50 px on each side are cut away.
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // restoreToCount undoes the clip, so it does not affect later drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
