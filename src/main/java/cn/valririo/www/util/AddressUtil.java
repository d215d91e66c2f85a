/*
 * Cleans up the store address before printing.
 */
package cn.valririo.www.util;

/**
 * Formats the store's address for printing.
 */
public class AddressUtil {
    /**
     * The address without surrounding blanks; none gives an empty text.
     */
    public static String formatAddress(String address) {
        // trim strips only characters up to U+0020, so an ideographic space (U+3000) at the ends
        // is kept.
        return address == null ? "" : address.trim();
    }
}
