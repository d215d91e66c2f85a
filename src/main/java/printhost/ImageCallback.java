/*
 * The printer layer hands image loading, byte encoding and scaling to the host through these three
 * calls.
 */
package printhost;

import android.graphics.Bitmap;

/**
 * Images loaded, encoded to printer bytes and scaled for the printer layer.
 */
public interface ImageCallback {
    Bitmap loadBitmap(String path, int width, int height);

    byte[] encodeBitmap(Bitmap bitmap, int width, String other);

    Bitmap scaleBitmap(Bitmap source);
}
