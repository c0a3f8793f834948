package com.daltaza.atinvoice.view.customcrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.daltaza.atinvoice.module.ocrcheck.crop.CropImageActivity;

/**
 * Starts the crop screen (CropImageActivity) on a picture:
 * {@code Crop.of(source, output).withExtra(filePath, invoiceType, cameraOrAlbum).start(activity)}.
 * The result comes back with request code 6709.
 */
public class Crop {

    private static final int REQUEST_CROP = 6709;

    private final Intent cropIntent = new Intent();

    private Crop(Uri source, Uri destination) {
        cropIntent.setData(source);
        cropIntent.putExtra("output", destination);
    }

    /**
     * @param source      the picture to crop
     * @param destination where the cropped picture is to be written
     */
    public static Crop of(Uri source, Uri destination) {
        return new Crop(source, destination);
    }

    /**
     * @param filePath      the picture's file
     * @param invoiceType   the selected invoice type's index
     * @param cameraOrAlbum 18 for a photo just taken, 19 for one picked from the album
     */
    public Crop withExtra(String filePath, int invoiceType, int cameraOrAlbum) {
        cropIntent.putExtra("file_path", filePath);
        cropIntent.putExtra("current_invoice_type", invoiceType);
        cropIntent.putExtra("camera_or_album", cameraOrAlbum);
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }
}
