/*
 * Describes a device state change posted on the bus. The fields device, type and index are plain
 * ints with no named values in this class, so their meaning is set by whoever posts the event.
 */
package cn.valririo.www.otto;

/**
 * A device's state changed: which device, its name, index and shown name, the event type and a
 * message.
 */
public class DeviceEvent {
    /**
     * This field and index are separate numbers. deviceName and showName are also separate, one
     * being the device's own name and the other the name shown to the user.
     */
    private int device;
    private String deviceName;
    private int type;
    private int index;
    /**
     * Subscribers receive the event on the posting thread, which may be a printer thread rather
     * than the main thread.
     */
    private String msg;
    private String showName;

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
