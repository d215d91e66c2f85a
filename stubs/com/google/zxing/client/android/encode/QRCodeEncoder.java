/*
 * Stand-in for the QR encoder of zxing's Android client, which no registry serves: it hands the
 * encoding on to zxing core and draws the code black on white.
 */
package com.google.zxing.client.android.encode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {
    private final String text;
    private final int size;
    private final BarcodeFormat format;
    private final ErrorCorrectionLevel level;
    private final int margin;

    public QRCodeEncoder(String text, int size, BarcodeFormat format, ErrorCorrectionLevel level, int margin) {
        this.text = text;
        this.size = size;
        this.format = format;
        this.level = level;
        this.margin = margin;
    }

    /**
     * The text (UTF-8) as a code of size by size pixels, larger when the code needs more, with a
     * quiet zone of margin modules.
     */
    public Bitmap a() throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        hints.put(EncodeHintType.MARGIN, margin);
        return toBitmap(new MultiFormatWriter().encode(text, format, size, size, hints));
    }

    static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
