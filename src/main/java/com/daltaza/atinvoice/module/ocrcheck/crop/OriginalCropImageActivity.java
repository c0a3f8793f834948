/*
 * Loads the image named by the launch intent into cropView, down-sampled and turned by its EXIF
 * rotation, and places an initial crop rectangle centred on it. autoCrop sets the bitmap, then a
 * background job waits on a latch until the UI thread has centred the image, and only then posts
 * the highlight creation. All view work goes through the shared handler on the main thread.
 * onDestroy marks the screen destroyed, drops queued work, releases a waiting job and recycles the
 * bitmap.
 */
package com.daltaza.atinvoice.module.ocrcheck.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.daltaza.atinvoice.R;
import com.daltaza.atinvoice.utils.speech.IoUtils;
import com.daltaza.atinvoice.view.customcrop.CropImageView;
import com.daltaza.atinvoice.view.customcrop.HighlightView;
import com.daltaza.atinvoice.view.customcrop.ImageViewTouchBase;
import com.daltaza.atinvoice.view.customcrop.RotateBitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;

public abstract class OriginalCropImageActivity extends MonitoredActivity {
    protected Uri sourceUri;
    protected Uri outputUri;
    protected int sampleSize;
    protected int aspectX;
    protected int aspectY;
    protected int maxX;
    protected int maxY;
    protected boolean saveAsPng;
    protected RotateBitmap rotateBitmap;
    protected HighlightView highlightView;
    protected boolean finished;
    protected float cropScale;
    protected int exifRotation;
    protected Handler handler = new Handler();
    protected CropImageView cropView;
    /**
     * Kept so that onDestroy can release a background job still waiting for the centring step.
     */
    private volatile CountDownLatch centreLatch;
    /**
     * Read by the posted runnables so they skip view work once the screen is destroyed.
     */
    private volatile boolean destroyed;

    protected void setErrorResult(Throwable t) {
        // Reports a load failure with result code 404 and the throwable under "error".
        setResult(404, (new Intent()).putExtra("error", t));
    }

    protected void loadImage() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Keys that are absent get Bundle's defaults: 0 for numbers, false for as_png and null
            // for output.
            cropScale = extras.getFloat("crop_and_original_scale");
            aspectX = extras.getInt("aspect_x");
            aspectY = extras.getInt("aspect_y");
            maxX = extras.getInt("max_x");
            maxY = extras.getInt("max_y");
            saveAsPng = extras.getBoolean("as_png", false);
            outputUri = (Uri) extras.getParcelable("output");
        }
        sourceUri = intent.getData();
        // Without intent data nothing is decoded and rotateBitmap stays as it was.
        if (sourceUri != null) {
            exifRotation = IoUtils.getExifRotation(IoUtils.getFileFromUri(this, getContentResolver(), sourceUri));
            InputStream is = null;
            try {
                // The sample size comes from a bounds-only pass, and the stream is then opened
                // again for the real decode at that size.
                sampleSize = calculateSampleSize(sourceUri);
                is = getContentResolver().openInputStream(sourceUri);
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inSampleSize = sampleSize;
                rotateBitmap = new RotateBitmap(BitmapFactory.decodeStream(is, null, option), exifRotation);
            } catch (IOException e) {
                Log.e("Error reading image: " + e.getMessage(), e.getMessage());
                setErrorResult(e);
            } catch (OutOfMemoryError e) {
                Log.e("OOM reading image: " + e.getMessage(), e.getMessage());
                setErrorResult(e);
            } finally {
                IoUtils.closeQuietly(is);
            }
        }
    }

    protected class AutoCropTask {
        private void addCropHighlight() {
            if (rotateBitmap == null) {
                return;
            }
            HighlightView cropHighlight = new HighlightView(cropView);
            final int width = rotateBitmap.getWidth();
            final int height = rotateBitmap.getHeight();
            Rect imageRect = new Rect(0, 0, width, height);
            // Example: a 1000 by 800 bitmap with cropScale 0.8 starts at 640 by 640. With aspect
            // 4:3 the height becomes 480, which leaves left at 180 and top at 160.
            float cropWidth = cropScale * Math.min(width, height);
            float cropHeight = cropWidth;
            if (aspectX != 0 && aspectY != 0) {
                cropHeight = cropWidth * aspectY / aspectX;
                // If the aspect would make the box taller than the image, the height is clamped
                // and the width recomputed: 1000 by 400 with scale 1 and aspect 1:2 gives 400 by
                // 800, clamped to 200 by 400.
                if (cropHeight > height) {
                    cropHeight = height;
                    cropWidth = cropHeight * aspectX / aspectY;
                }
            }
            float left = (width - cropWidth) / 2.0F;
            float top = (height - cropHeight) / 2.0F;
            RectF cropRect = new RectF(left, top, left + cropWidth, top + cropHeight);
            // The last argument keeps the aspect fixed only when both aspect values are non-zero.
            cropHighlight.setup(cropView.getUnrotatedMatrix(), imageRect, cropRect, aspectX != 0 && aspectY != 0);
            cropView.add(cropHighlight);
        }

        public void runAutoCrop() {
            // Called from the background job, so the view work is posted to the main thread; the
            // destroyed check guards against a screen already torn down.
            handler.post(new Runnable() {
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    addCropHighlight();
                    cropView.invalidate();
                    // Focus is given only when this highlight is the single one in the view.
                    if (cropView.highlightViews.size() == 1) {
                        highlightView = cropView.highlightViews.get(0);
                        highlightView.setFocus(true);
                    }
                }
            });
        }
    }

    protected void autoCrop() {
        // A finishing screen skips cropping entirely.
        if (isFinishing()) {
            return;
        }
        cropView.setImageRotateBitmapResetBase(rotateBitmap, true);
        IoUtils.runBackgroundJob(this, null, getResources().getString(R.string.crop_wait), new Runnable() {
            public void run() {
                // Wait until the image has been centered on the UI thread
                final CountDownLatch latch = new CountDownLatch(1);
                centreLatch = latch;
                handler.post(new Runnable() {
                    public void run() {
                        // Centring happens only while the image is at scale 1. The count-down runs
                        // in either case, so the job is not left waiting.
                        if (cropView.getScale() == 1.0F) {
                            cropView.center();
                        }
                        latch.countDown();
                    }
                });
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    // An interrupted wait is rethrown unchecked, so no highlight is added.
                    throw new RuntimeException(e);
                }
                (new OriginalCropImageActivity.AutoCropTask()).runAutoCrop();
            }
        }, handler);
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onCreate(Bundle sipedInstanceState) {
        super.onCreate(sipedInstanceState);
        // cropView is looked up after super.onCreate, so the layout must contain crop_image by
        // then.
        cropView = (CropImageView) findViewById(R.id.crop_image);
        cropView.context = this;
        cropView.setRecycler(new ImageViewTouchBase.Recycler() {
            // Bitmaps that cropView discards are recycled at once.
            public void recycle(Bitmap b) {
                b.recycle();
                System.gc();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Clearing everything queued means no posted runnable touches views after destruction,
        // including progressRunnable in the subclass, which shares this handler.
        handler.removeCallbacksAndMessages(null);
        if (centreLatch != null) {
            // Releases a job blocked in autoCrop; the destroyed check then skips the highlight
            // step it posts.
            centreLatch.countDown();
        }
        if (rotateBitmap != null) {
            rotateBitmap.recycle();
        }
    }

    @Override
    public boolean onSearchRequested() {
        // Returning false keeps the search key from opening search on this screen.
        return false;
    }
}
