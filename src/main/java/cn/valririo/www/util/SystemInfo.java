/*
 * Reports hardware and OS facts from Build, and reads the app's version name through the package
 * manager.
 */
package cn.valririo.www.util;

import android.content.pm.PackageManager;
import android.os.Build;

import cn.valririo.www.app.ManagerApp;

/**
 * Facts about this device and the installed app.
 */
public class SystemInfo {
    public static String getHardwareName() {
        return Build.HARDWARE;
    }

    public static String getDeviceInfo() {
        // The result looks like "maker model, hardware x, Android 11 (SDK 30)".
        return Build.MANUFACTURER + " " + Build.MODEL + ", hardware " + Build.HARDWARE
                + ", Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * The app's version name, as the package manager gives it.
     */
    public static String clientVersion() {
        // This relies on the ManagerApp instance already existing when it is called.
        ManagerApp app = ManagerApp.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The method returns an empty text instead of throwing when the package cannot be
            // found.
            return "";
        }
    }
}
