/*
 * Reads the app's run mode and remote app type from AppConfig each time it is called, so later
 * changes there show through.
 */
package cn.valririo.www.util;

import app.printer.AppConfig;

/**
 * The mode the app runs in, and the kind of remote app it serves.
 */
public class ModeUtil {
    public static int getModeType() {
        return AppConfig.modeType;
    }

    public static int getRemoteAppType() {
        return AppConfig.remoteAppType;
    }
}
