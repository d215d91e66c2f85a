/*
 * The host checks paths and saves bitmaps to them; saving may throw IOException.
 */
package printhost;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Files the printer layer writes.
 */
public interface FileCallback {
    boolean isValidPath(String path);

    void saveBitmap(Bitmap bitmap, String path) throws IOException;
}
