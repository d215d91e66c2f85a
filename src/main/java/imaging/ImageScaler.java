/*
 * Keeps printer images within the head width, scaling only down and only by width, with the aspect
 * ratio kept.
 */
package imaging;

import android.graphics.Bitmap;

/**
 * Fits images to the width of the printer.
 */
public class ImageScaler {
    /**
     * Width in dots of the built-in printer's head: 58 mm paper at 8 dots a millimetre.
     */
    private static final int MAX_WIDTH = 384;

    /**
     * The source scaled down to the printer's width, height in proportion, when it is wider; else
     * the source itself.
     */
    public static Bitmap scale(Bitmap source) {
        return source.getWidth() > MAX_WIDTH ? scaleTo(source, MAX_WIDTH) : source;
    }

    static Bitmap scaleTo(Bitmap source, int width) {
        // Example: 800 by 600 scaled to 384 gives 600 × 0.48 = 288 rows; the max keeps at least
        // one row for very flat images.
        int height = Math.max(1, Math.round(source.getHeight() * (float) width / source.getWidth()));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
