/*
 * Loads product images into views, with a fallback when they are missing, and formats numbers and
 * text for display and printing.
 */
package cn.valririo.www.util;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.math.BigDecimal;

/**
 * Helpers for what the screens and the printer show.
 */
public final class PosUiUtils {
    /**
     * Combo images are loaded exactly the way product images are.
     */
    public static void loadComboImage(ImageView imageView, String path, int placeholder) {
        loadProductImage(imageView, path, placeholder);
    }

    /**
     * Shows the image file at path when it can be read, else the placeholder drawable.
     */
    public static void loadProductImage(ImageView imageView, String path, int placeholder) {
        // createFromPath returns null when the file is missing or cannot be decoded, which selects
        // the placeholder.
        Drawable drawable = Drawable.createFromPath(path);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    /**
     * Plain digits without trailing zeros: 3.00 gives "3", 1.50 gives "1.5".
     */
    public static String formatNumber(BigDecimal number) {
        // toPlainString avoids exponent notation. 100 strips to 1E+2 but still prints as "100". A
        // null number throws a NullPointerException.
        return number.stripTrailingZeros().toPlainString();
    }

    /**
     * Turns full-width ASCII forms and the ideographic space into their half-width forms, so the
     * printer's fixed-width columns hold.
     */
    public static String convertText(String text) {
        // A null text throws a NullPointerException. Characters outside the handled ranges are
        // copied unchanged.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uff01' && chars[i] <= '\uff5e') {
                // Subtracting 0xfee0 maps U+FF01..U+FF5E onto U+0021..U+007E. For example,
                // full-width A (U+FF21) becomes U+0041, which is 'A'.
                chars[i] -= 0xfee0;
            }
        }
        return new String(chars);
    }
}
