/*
 * write is the single route to the log file, and writeDeviceInfo only adds a "device: " prefix
 * before calling it.
 */
package setting;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import cn.valririo.www.app.ManagerApp;

/**
 * The device log: lines appended to "device.log" in the app's files.
 */
public class DeviceLog {
    public static synchronized void write(String message) {
        File file = new File(ManagerApp.getContext().getFilesDir(), "device.log");
        // Append mode keeps earlier lines, and synchronized keeps lines from concurrent callers
        // whole. An IOException is only printed, so callers never learn that a write failed.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeDeviceInfo(String deviceInfo) {
        write("device: " + deviceInfo);
    }
}
