package com.daltaza.atinvoice.qrcode.decoding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.LuminanceSource;

/**
 * The grey levels of the picture stored at a path, for ZXing to find a QR code in a picture
 * picked from the album. A file that is no picture fails in the constructor.
 */
public final class StringSource extends LuminanceSource {

    private final byte[] luminances;

    public StringSource(String path) {
        this(BitmapFactory.decodeFile(path));
    }

    private StringSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = getWidth();
        int[] pixels = new int[width * getHeight()];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, getHeight());
        luminances = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Red, twice green and blue, as ZXing's RGBLuminanceSource weighs them.
            luminances[i] = (byte) ((((pixel >> 16) & 0xff) + 2 * ((pixel >> 8) & 0xff) + (pixel & 0xff)) / 4);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        return luminances;
    }
}
