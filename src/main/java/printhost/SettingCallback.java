/*
 * Declares the app side of printer events: bus posts, main-thread work, toasts and device facts.
 * postDeviceEvent answers whether its event went out, and the app's callback returns false when it
 * posts nothing.
 */
package printhost;

import android.graphics.Point;

import printer.PrinterDevice;

/**
 * Events the printer layer posts to the app, work for the main thread, and device facts.
 */
public interface SettingCallback {
    void postSettingEvent(int event, long uid, int value);

    void postInitEvent();

    void post(Object obj);

    void runOnUi(Runnable runnable);

    boolean isSpecialDevice();

    void postUsbEvent();

    void postToast(int arg1, int arg2);

    void postToastMessage(String message);

    boolean postDeviceEvent(PrinterDevice printerDevice, int error, String msg);

    Point getPrinterSize();
}
