package com.daltaza.atinvoice.qrcode.camera;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the device camera behind the QR scanner (android.hardware.Camera: the preview on
 * the surface, its frames and the flash light). This build has no camera: the driver opens on the
 * surface, the flash is only remembered, and no preview frame is ever delivered, so the scanner
 * decodes nothing from the camera; the album path decodes real pictures.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private SurfaceHolder surfaceHolder;
    private boolean flashOn;

    private CameraManager() {
    }

    /**
     * Creates the one manager; the scanner calls this before it opens the driver.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager getInstance() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        surfaceHolder = holder;
    }

    public void closeDriver() {
        surfaceHolder = null;
        flashOn = false;
    }

    /**
     * Asks for the next preview frame, to be sent to the handler as message what with the
     * frame's bytes; without a camera none comes.
     */
    public void requestPreviewFrame(Handler handler, int what) {
    }

    public void turnOnFlash() {
        flashOn = true;
    }

    public void turnOffFlash() {
        flashOn = false;
    }
}
