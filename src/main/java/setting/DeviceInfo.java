/*
 * Reads the serial and model from Build once, when the class loads, and checks a path's parent
 * directory.
 */
package setting;

import android.os.Build;

import java.io.File;

/**
 * This device's identity, and the check of a file path the printer layer writes to.
 */
public class DeviceInfo {
    public static String deviceId = Build.SERIAL;
    public static String deviceModel = Build.MODEL;

    /**
     * A path is valid when it names a file in a directory that exists.
     */
    public static boolean isValidPath(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        // A bare name such as "logo.png" has no parent and so is invalid; the file itself need not
        // exist.
        File parent = new File(path).getParentFile();
        return parent != null && parent.isDirectory();
    }
}
