/*
 * Stand-in for the device maker's system-property library: the model comes from Build.MODEL.
 */
package com.imin.library;

import android.os.Build;

public class SystemPropManager {
    public static String getModel() {
        return Build.MODEL;
    }
}
