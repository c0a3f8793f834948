/*
 * Glide bitmap transformation that crops the source, centered, to the output's aspect ratio and
 * draws it with rounded corners; setCorners can keep chosen corners square. The crop keeps as much
 * of the source as fits, and the corner radius is scaled from output pixels to crop pixels.
 */
package com.daltaza.atinvoice.utils.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    private BitmapPool bitmapPool;
    private float radius;
    private boolean topLeft;
    private boolean topRight;
    private boolean bottomLeft;
    private boolean bottomRight;

    public RoundedCornersTransformation(Context ctx, float radius) {
        bitmapPool = Glide.get(ctx).getBitmapPool();
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int localWidth;
        int localHeight;

        // Landscape output: take the full source width and derive the height; if that is taller
        // than the source, take the full height instead. E.g. output 200×100 from a 400×300 source
        // gives a 400×200 crop.
        if (outWidth > outHeight) {
            localWidth = toTransform.getWidth();
            localHeight = (int) (localWidth * (outHeight / (float) outWidth));
            if (localHeight > toTransform.getHeight()) {
                localHeight = toTransform.getHeight();
                localWidth = (int) (localHeight * (outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            localHeight = toTransform.getHeight();
            localWidth = (int) (localHeight * (outWidth / (float) outHeight));
            if (localWidth > toTransform.getWidth()) {
                localWidth = toTransform.getWidth();
                localHeight = (int) (localWidth * (outHeight / (float) outWidth));
            }
        } else {
            // A square output uses the shorter source side as the side length.
            localWidth = Math.min(toTransform.getWidth(), toTransform.getHeight());
            localHeight = localWidth;
        }

        // Scales the radius to crop pixels: radius 10 for a 100-pixel-tall output on a
        // 200-pixel-tall crop draws a radius of 20.
        float radius = this.radius * ((float) localHeight / outHeight);
        Bitmap result = bitmapPool.get(localWidth, localHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(localWidth, localHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);

        // Centers the crop: for a 400×300 source and a 400×200 crop, dy is 50, so the shader
        // shifts up 50 pixels.
        int dx = (toTransform.getWidth() - localWidth) / 2;
        int dy = (toTransform.getHeight() - localHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // draw square corner
        if (topLeft) {
            // Each set flag paints a radius-sized square over its corner with the same shader,
            // filling in the rounded edge.
            canvas.drawRect(0, 0, radius, radius, paint);
        }

        if (topRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }

        if (bottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }

        if (bottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    /**
     * A true flag keeps that corner square; all four default to false, so every corner is rounded.
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
