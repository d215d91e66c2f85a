/*
 * Exposes two R.array ids as int constants for code that looks the arrays up.
 */
package res;

import cn.valririo.www.valririo_pos_android_new.valririoYimin.R;

/**
 * Contains R.array references.
 */

public final class ArrayResourceIds {
    /**
     * Each constant repeats the R.array entry of the same name.
     */
    public static final int baudrate_values = R.array.baudrate_values;
    public static final int printer_speeds = R.array.printer_speeds;
}
