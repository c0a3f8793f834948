/*
 * Renders text as a QR code Bitmap. ZXing encodes it at the highest error-correction level, then
 * the module area is cropped and given a fixed white border. The matrix is copied pixel by pixel
 * into an ARGB bitmap.
 */
package com.daltaza.atinvoice.utils.common;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    /**
     * 生成二维码
     *
     * @param info 二维码包含的信息
     * @return 生成的二维码Bitmap
     */
    public static Bitmap createQrCode(String info) {
        try {
            // Empty or null text returns null before encoding; text too long for a QR code at
            // level H makes encode throw WriterException, which also ends in null.
            if (TextUtils.isEmpty(info)) return null;
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置图片的长宽
            BitMatrix bitMatrix = new MultiFormatWriter().encode(info, BarcodeFormat.QR_CODE, 600, 600, hints);
            //空白边距
            int quietZone = 10;
            // Encoding at 600 by 600 leaves the writer's own margin around the code; addQuietZone
            // replaces it with a 10-pixel border, so the bitmap is the code's extent plus 20
            // rather than 600.
            bitMatrix = addQuietZone(bitMatrix, quietZone);
            //二维矩阵转为一维像素数组
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            // Row-major fill at index y * width + x, matching the stride of width passed to
            // setPixels; set modules become opaque black and the rest opaque white.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }

                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return qrBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 添加空白视图效果
     *
     * @param source 之前生成的二维码视图
     * @param margin 边距尺寸
     * @return 重新设置好空白边距的二维码视图
     */
    private static BitMatrix addQuietZone(BitMatrix source, int margin) {
        //读取原图rect
        int[] rectangle = source.getEnclosingRectangle();
        // getEnclosingRectangle gives left, top, width and height of the set bits; with {40, 40,
        // 520, 520} and margin 10 the output is 540 by 540, and source point (40, 40) lands at
        // (10, 10).
        int sourceWidth = rectangle[2] + margin * 2, sourceHeight = rectangle[3] + margin * 2;
        BitMatrix output = new BitMatrix(sourceWidth, sourceHeight);
        output.clear();
        for (int x = margin; x < sourceWidth - margin; x++) {
            for (int j = margin; j < sourceHeight - margin; j++) {
                if (source.get(x - margin + rectangle[0], j - margin + rectangle[1])) {
                    output.set(x, j);
                }
            }
        }

        return output;
    }

}
