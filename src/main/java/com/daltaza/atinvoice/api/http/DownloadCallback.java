package com.daltaza.atinvoice.api.http;

import java.io.File;

/**
 * Result of FileDownloader.download, delivered on the main thread. A failure is reported through
 * both failure methods; callers override the one they use.
 */
public abstract class DownloadCallback {

    public abstract void onDownloadSuccess(File file);

    public void onDownloadFail() {
    }

    public void onDownloadFailed() {
    }
}
