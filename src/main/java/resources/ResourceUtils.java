/*
 * getString resolves ids through the application context, so callers need no Context of their own,
 * and the placeholder getters return constant drawable ids.
 */
package resources;

import cn.valririo.www.app.ManagerApp;

/**
 * Looks up the running app's resources.
 */
public final class ResourceUtils {
    public static String getString(int resId) {
        return ManagerApp.getContext().getString(resId);
    }

    /**
     * One placeholder serves every caller, so the flag does not change the drawable.
     */
    public static int getComboPlaceholder(boolean flag) {
        return R.drawable.combo_placeholder;
    }

    /**
     * As with the combo placeholder, the flag changes nothing.
     */
    public static int getProductPlaceholder(boolean flag) {
        return R.drawable.product_placeholder;
    }
}
