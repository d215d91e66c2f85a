/*
 * The printer layer reports log lines at three levels, plus free text and device, start and count
 * statistics.
 */
package printhost;

/**
 * Logs and statistics of the printer layer.
 */
public interface LogCallback {
    void logInfo(Object... params);

    void logEvent(Object... params);

    void logDebug(Object... params);

    void logText(String message);

    void reportDevice();

    void reportStart();

    void reportCount(int count);
}
