/*
 * Two builders, getCameraIntent and getAlbumIntent, fill the caller's Intent in place and hand the
 * same object back, so extras already on it stay and the caller still starts it. Every other
 * method here forwards its arguments unchanged to one of the two. The constructor is protected so
 * subclasses such as CameraIntentFactory can reach these statics without anyone creating an
 * instance.
 */
package com.daltaza.atinvoice.utils.webview;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.daltaza.atinvoice.utils.common.FileUriUtils;

import java.io.File;

/**
 * Fills an Intent for taking a photo or picking a picture from the album. The Intent passed in
 * is changed and returned.
 */
public class IntentUtils {

    protected IntentUtils() {
    }

    /**
     * The camera, writing the photo into file.
     */
    public static Intent getCameraIntent(Intent intent, File file, Context context) {
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo to this Uri that FileUriUtils builds for the file,
        // instead of returning it in the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getUriForFile(context, file));
        // Lets the camera app write to that Uri, which it could not do with only the Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Intent getTakePhotoIntent(Intent intent, File file, Context context) {
        return getCameraIntent(intent, file, context);
    }

    public static Intent getCaptureIntent(Intent intent, File file, Context context) {
        return getCameraIntent(intent, file, context);
    }

    /**
     * The album, returning the picked picture's Uri as the result data.
     */
    public static Intent getAlbumIntent(Intent intent) {
        intent.setAction(Intent.ACTION_PICK);
        // Sets data and type together, since setting either one alone clears the other; this
        // limits the pick to images in external media storage.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * Like the aliases after it, gives the same album intent as getAlbumIntent.
     */
    public static Intent buildPickImageIntent(Intent intent) {
        return getAlbumIntent(intent);
    }

    public static Intent buildAlbumIntent(Intent intent) {
        return getAlbumIntent(intent);
    }

    public static Intent toPicker(Intent intent) {
        return getAlbumIntent(intent);
    }

    public static Intent createPickImageIntent(Intent intent) {
        return getAlbumIntent(intent);
    }

    public static Intent wrapIntent(Intent intent) {
        return getAlbumIntent(intent);
    }

    public static Intent getPickImageIntent(Intent intent) {
        return getAlbumIntent(intent);
    }

    public static Intent getSelectPhotoIntent(Intent intent) {
        return getAlbumIntent(intent);
    }

    public static Intent getImagePickIntent(Intent intent) {
        return getAlbumIntent(intent);
    }
}
