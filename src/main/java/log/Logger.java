/*
 * Writes info and debug lines to logcat under one fixed tag.
 */
package log;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's log, written to logcat under one tag.
 */
public final class Logger {
    private static final String TAG = "ValririoPos";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(Object... params) {
        // debug("a", new int[]{1, 2}) logs [a, [1, 2]], since nested arrays are printed by their
        // contents.
        Log.d(TAG, Arrays.deepToString(params));
    }
}
