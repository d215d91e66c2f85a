/*
 * createEvent builds a new DeviceEvent on every call and sets only its device to DEVICE_USB.
 */
package cn.valririo.www.hardware.printer.oject;

import cn.valririo.www.otto.DeviceEvent;

/**
 * A print format the spec lists name; it also makes the event posted when the USB devices
 * change.
 */
public class PrintFormat9 {
    /**
     * The device of a USB event; the printer's own device events are device 0.
     */
    public static final int DEVICE_USB = 1;

    /**
     * Callers get a separate object each time, so changing one event does not affect another.
     */
    public static DeviceEvent createEvent() {
        DeviceEvent event = new DeviceEvent();
        event.setDevice(DEVICE_USB);
        return event;
    }
}
