/*
 * Converts images between files, Bitmaps and Base64 text, and rewrites the orientation tag of a
 * photo file in place.
 */
package com.daltaza.atinvoice.utils.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
    public static String encodeImageToBase64(String filePath) {
        // The path must name a decodable image file; the bitmap is re-encoded as JPEG at quality
        // 60, and Base64.DEFAULT inserts line breaks into the output.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * 将Base64字符转换成Bitmap
     *
     * @param base64Data base64字符
     * @return Bitmap
     */
    public static Bitmap decodeBase64ToBitmap(String base64Data) {
        if (TextUtils.isEmpty(base64Data)) return null;
        // Drops everything up to the first comma, so a data URI prefix such as
        // data:image/png;base64, is removed; bytes that are not an image make decodeByteArray
        // return null.
        if (base64Data.contains(","))
            base64Data = base64Data.substring(base64Data.indexOf(",") + 1);
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Prepares a captured photo for upload, as fixExifOrientation does.
     */
    public static void processImage(String path) {
        fixExifOrientation(path);
    }

    /**
     * 如图片宽度大于高度，改写图片信息中的方向信息
     */
    public static void fixExifOrientation(String path) {
        try {
            // Only landscape dimensions, width over height, trigger the write; missing tags read
            // as 0, and 0 > 0 leaves the file untouched. saveAttributes rewrites the file in
            // place, and any failure is printed and swallowed.
            ExifInterface ei = new ExifInterface(path);
            final double width = ei.getAttributeDouble(ExifInterface.TAG_IMAGE_WIDTH, 0);
            final double height = ei.getAttributeDouble(ExifInterface.TAG_IMAGE_LENGTH, 0);
            if (width > height) {
                ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                ei.saveAttributes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
