/*
 * Stand-in for the quick QR encoder of zxing's Android client, which no registry serves: it hands
 * on to zxing core through QRCodeEncoder and remembers the size of the last code it made.
 */
package com.google.zxing.client.android.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public class QuickQRcodeEncoder {
    private static int width;
    private static int height;

    /**
     * The text as a QR code of size by size pixels, with zxing's default error correction (L) and
     * quiet zone (4 modules); null when the text doesn't fit in a QR code.
     */
    public static Bitmap b(String text, int size) {
        try {
            Bitmap bitmap = new QRCodeEncoder(text, size, BarcodeFormat.QR_CODE, ErrorCorrectionLevel.L, 4).a();
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The width of the last QR code made.
     */
    public static int c() {
        return width;
    }

    /**
     * The height of the last QR code made.
     */
    public static int d() {
        return height;
    }
}
