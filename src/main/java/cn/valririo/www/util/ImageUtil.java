/*
 * Writes bitmaps to files as PNG and reads them back scaled to a given size.
 */
package cn.valririo.www.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves bitmaps as PNG files and loads them back.
 */
public class ImageUtil {
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        // try-with-resources closes the stream even if compress throws.
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The image at the path scaled to width by height, or null when it can't be read.
     */
    public static Bitmap loadBitmap(String path, int width, int height) {
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(path)) {
            // decodeStream returns null for data it cannot decode. That case is caught below along
            // with unreadable files.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
        // The image is scaled to exactly width by height, ignoring its aspect ratio, with
        // filtering on. A width or height of 0 or less makes createScaledBitmap throw.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
