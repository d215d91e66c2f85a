/*
 * One shared instance whose two methods flatten their arguments with deepToString, so nested
 * arrays show their contents. It offers only two of LogCallback's methods and does not implement
 * that interface.
 */
package printhost;

import java.util.Arrays;

import log.Logger;
import setting.DeviceLog;

/**
 * The printer layer's log: info lines go to the app's log, events are kept in the device log.
 */
public class LogBus {
    private static final LogBus instance = new LogBus();

    public static LogBus getInstance() {
        return instance;
    }

    public void logInfo(Object... params) {
        Logger.i(Arrays.deepToString(params));
    }

    public void logEvent(Object... params) {
        DeviceLog.write(Arrays.deepToString(params));
    }
}
