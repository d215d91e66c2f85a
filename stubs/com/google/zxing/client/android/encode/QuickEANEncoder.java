/*
 * Stand-in for the EAN-13 encoder of zxing's Android client, which no registry serves: it hands
 * the encoding on to zxing core's EAN13Writer and draws the bars black on white.
 */
package com.google.zxing.client.android.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.EAN13Writer;

public class QuickEANEncoder {
    private static final int DEFAULT_WIDTH = 300;
    private static final int DEFAULT_HEIGHT = 100;

    public static Bitmap a(String data) {
        return b(data, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    }

    public static Bitmap b(String data, int width, int height) {
        return c(data, width, height, false, null);
    }

    /**
     * The EAN-13 bars of data (12 digits get their check digit added) in width by height pixels,
     * wider when the bars need more, with data written under them in paint when showText; null
     * when data is no EAN-13.
     */
    public static Bitmap c(String data, int width, int height, boolean showText, TextPaint paint) {
        int textHeight = showText ? Math.round(paint.getFontSpacing()) : 0;
        Bitmap bars;
        try {
            bars = QRCodeEncoder.toBitmap(new EAN13Writer().encode(data, BarcodeFormat.EAN_13, width,
                    Math.max(1, height - textHeight)));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!showText) {
            return bars;
        }
        Bitmap bitmap = Bitmap.createBitmap(bars.getWidth(), Math.max(height, bars.getHeight() + textHeight),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        canvas.drawText(data, (bitmap.getWidth() - paint.measureText(data)) / 2,
                bitmap.getHeight() - paint.descent(), paint);
        return bitmap;
    }

    /**
     * Whether text is a valid EAN-13: 13 digits, the last the right check digit.
     */
    public static boolean f(String text) {
        if (text == null || text.length() != 13) {
            return false;
        }
        try {
            new EAN13Writer().encode(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
