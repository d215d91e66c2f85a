/*
 * Republishes the two menu resource ids from this package's R class under identical names.
 */
package resources;

/**
 * Contains R.menu references.
 */

public final class MenuIds {
    public static final int menu_picker = R.menu.menu_picker;
    public static final int menu_preview = R.menu.menu_preview;
}
