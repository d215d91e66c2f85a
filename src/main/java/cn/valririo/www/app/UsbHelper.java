/*
 * Reads the USB devices that the system currently reports and copies each one into an SdkUsbInfo.
 * Every call returns a new list.
 */
package cn.valririo.www.app;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import cn.valririo.www.mo.SdkUsbInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the USB devices attached to this machine.
 */
public class UsbHelper {
    private final Context context;

    public UsbHelper(Context context) {
        this.context = context;
    }

    /**
     * Only the device name, vendor id and product id are copied. The order follows the values of
     * the system's device map and is not sorted. With nothing attached, the result is an empty
     * list.
     */
    public List<SdkUsbInfo> getSystemUsbInfos() {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        List<SdkUsbInfo> usbInfos = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            SdkUsbInfo usbInfo = new SdkUsbInfo();
            usbInfo.setDeviceName(device.getDeviceName());
            usbInfo.setVendorId(device.getVendorId());
            usbInfo.setProductId(device.getProductId());
            usbInfos.add(usbInfo);
        }
        return usbInfos;
    }

    /**
     * This returns the same fresh system listing as getUsbConfig, and neither one reads stored
     * configuration.
     */
    public List<SdkUsbInfo> getUsbInfos() {
        return getSystemUsbInfos();
    }

    public List<SdkUsbInfo> getUsbConfig() {
        return getSystemUsbInfos();
    }
}
