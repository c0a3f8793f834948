package com.daltaza.atinvoice.qrcode.decoding;

import android.os.Handler;
import android.os.Message;

import com.daltaza.atinvoice.qrcode.MipcaActivityCapture;
import com.daltaza.atinvoice.qrcode.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Decodes the camera's preview frames for the scanner screen: each frame (its YUV bytes, with the
 * width in arg1 and the height in arg2) is searched for a code of the given formats, QR codes when
 * none are given; a found code goes to the screen, otherwise the next frame is asked for.
 */
public final class CaptureHandler extends Handler {

    private static final int PREVIEW_FRAME = 1;

    private final MipcaActivityCapture activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        activity.drawViewfinder();
        CameraManager.getInstance().requestPreviewFrame(this, PREVIEW_FRAME);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running || message.what != PREVIEW_FRAME) {
            return;
        }
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    (byte[]) message.obj, message.arg1, message.arg2, 0, 0, message.arg1, message.arg2, false))));
        } catch (ReaderException e) {
            // No code in this frame.
        } finally {
            reader.reset();
        }
        if (result != null) {
            activity.handleDecodeResult(result, null);
        } else {
            CameraManager.getInstance().requestPreviewFrame(this, PREVIEW_FRAME);
        }
    }

    /**
     * Stops decoding; frames still queued are dropped.
     */
    public void quitSynchronously() {
        running = false;
        removeCallbacksAndMessages(null);
    }
}
