/*
 * Lists the code drawing the printer layer leaves to its host: QR and EAN-13 bitmaps at default or
 * given sizes, EAN-13 optionally with text, the QR dimensions and a check of EAN text.
 */
package printhost;

import android.graphics.Bitmap;
import android.text.TextPaint;

/**
 * QR and EAN-13 codes drawn for the printer layer.
 */
public interface BarcodeCallback {
    Bitmap createQrBitmap(String text, int size);

    Bitmap createEanBitmap(String data);

    Bitmap createEanBitmapSized(String data, int width, int height);

    Bitmap createEanBitmapWithText(String data, int width, int height, boolean showText, TextPaint paint);

    Bitmap createQrBitmapDefault(String text, int size);

    int getQrWidth();

    int getQrHeight();

    boolean isEanValid(String text);
}
