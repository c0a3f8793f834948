/*
 * Base activity for the crop screens. It forwards its create, start, stop and destroy events to
 * registered Callback2 listeners. It also picks a bitmap sample size that keeps decoded images
 * within the device's texture limit. Each event is dispatched after the superclass handles it, in
 * the order the listeners were added.
 */
package com.daltaza.atinvoice.module.ocrcheck.crop;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;

import com.daltaza.atinvoice.base.activitynew.BaseActivity;
import com.daltaza.atinvoice.utils.speech.IoUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 自动在activity 中判断当前图片所支持的大小的裁剪类
 */
public abstract class MonitoredActivity extends BaseActivity<OcrInvoicePresenter> {

    //hold 接口
    private final ArrayList<MonitoredActivity.Callback2> callbacks = new ArrayList<MonitoredActivity.Callback2>();

    /**
     * Callback2 with empty methods, for listeners that need only some of the events.
     */
    public static class Empty implements MonitoredActivity.Callback2 {

        @Override
        public void onStarted(MonitoredActivity activity) {
        }

        @Override
        public void onStopped(MonitoredActivity activity) {
        }

        @Override
        public void onCreated(MonitoredActivity activity) {
        }

        @Override
        public void onDestroyed(MonitoredActivity activity) {
        }

    }

    public interface Callback2 {

        public void onStarted(MonitoredActivity activity);

        public void onStopped(MonitoredActivity activity);

        public void onCreated(MonitoredActivity activity);

        public void onDestroyed(MonitoredActivity activity);

    }

    /**
     * Falls back to 2048 when the query yields 0 and caps any reported size at 4096, so a device
     * reporting 8192 gets 4096.
     */
    private int getMaxTextureSize() {
        // Safe minimum default size
        final int IMAGE_MAX_BITMAP_DIMENSION = 2048;
        int maximumTextureSize = queryMaxTextureSize();
        // Return largest texture size found, or default
        return maximumTextureSize == 0 ? IMAGE_MAX_BITMAP_DIMENSION : Math.min(maximumTextureSize, 4096);
    }

    private int queryMaxTextureSize() {
        // Query OpenGL ES texture size
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }

    //计算采样比例
    protected int calculateSampleSize(Uri uri) throws FileNotFoundException {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the bounds are decoded, so no pixel memory is used. A missing file throws
        // FileNotFoundException to the caller, and the stream is closed either way.
        InputStream is = null;
        try {
            is = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
        } finally {
            IoUtils.closeQuietly(is);
        }
        int max = getMaxTextureSize();
        int newSize = 1;
        // Doubles the divisor until both sides fit. Example: for 5000 by 3000 with a limit of
        // 4096, 5000 exceeds the limit so the size becomes 2; 2500 and 1500 both fit, so the
        // result is 2. A failed bounds decode leaves dimensions of -1 and returns 1.
        while ((options.outHeight / newSize) > max || (options.outWidth / newSize) > max) {
            newSize <<= 1;
        }
        return newSize;
    }

    public void addCallback(MonitoredActivity.Callback2 callback) {
        // A listener already in the list, compared by equals, is not added again, so it hears each
        // event once.
        if (callbacks.contains(callback)) return;
        callbacks.add(callback);
    }

    public void removeCallback(MonitoredActivity.Callback2 callback) {
        callbacks.remove(callback);
    }

    @Override
    protected void onCreate(Bundle sipedInstanceState) {
        super.onCreate(sipedInstanceState);
        // The list is iterated directly, so a listener must not add or remove listeners while it
        // is being notified.
        for (MonitoredActivity.Callback2 callback : callbacks) {
            callback.onCreated(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (MonitoredActivity.Callback2 callback : callbacks) {
            callback.onDestroyed(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (MonitoredActivity.Callback2 callback : callbacks) {
            callback.onStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (MonitoredActivity.Callback2 callback : callbacks) {
            callback.onStopped(this);
        }
    }
}
