/*
 * Packs a bitmap into one raster command for the printer. It first scales the image to the target
 * width, then writes an eight-byte header followed by one bit per dot, row by row.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns bitmaps into printer raster bytes.
 */
public class ImageEncoder {
    /**
     * The bitmap scaled to width dots (height in proportion) as one ESC/POS raster command,
     * GS v 0: one bit a dot, dark pixels set, each row padded to whole bytes. other is not used.
     */
    public byte[] encode(Bitmap bitmap, int width, String other) {
        Bitmap image = ImageScaler.scaleTo(bitmap, width);
        int height = image.getHeight();
        // Rounds up to whole bytes: width 384 gives 48, and width 10 gives 2, with six padding
        // bits left clear.
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[8 + rowBytes * height];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        // Byte 3 stays 0, the normal mode; the width in bytes and the height in dots follow as
        // little-endian pairs.
        data[4] = (byte) rowBytes;
        data[5] = (byte) (rowBytes >> 8);
        data[6] = (byte) height;
        data[7] = (byte) (height >> 8);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            image.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                if (isDark(row[x])) {
                    // Bits run left to right from the high bit: x = 10 lands in byte 1 of the row
                    // as 0x80 >> 2, which is 0x20.
                    data[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    /**
     * Opaque enough and darker than mid grey.
     */
    private static boolean isDark(int color) {
        // Weighted luma: pure red (255, 0, 0) gives 76, so it prints dark, while white gives 255
        // and stays blank.
        int luminance = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return Color.alpha(color) >= 128 && luminance < 128;
    }
}
