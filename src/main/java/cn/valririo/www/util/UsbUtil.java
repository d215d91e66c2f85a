/*
 * Gives a USB device's path, which Android uses as its device name.
 */
package cn.valririo.www.util;

import android.hardware.usb.UsbDevice;

/**
 * USB device helpers.
 */
public class UsbUtil {
    /**
     * The device's path under /dev, which Android gives as its name.
     */
    public static String getDevicePath(UsbDevice device) {
        return device.getDeviceName();
    }
}
