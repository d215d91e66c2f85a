/*
 * Holds three values fixed at construction and only read afterward; nothing checks them, so a null
 * name or any index is kept as given.
 */
package printer;

/**
 * A printer the app prints to: its device name, index and the name shown to the user.
 */
public class PrinterDevice {
    private final String deviceName;
    private final int index;
    private final String showName;

    public PrinterDevice(String deviceName, int index, String showName) {
        this.deviceName = deviceName;
        this.index = index;
        this.showName = showName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getIndex() {
        return index;
    }

    public String getShowName() {
        return showName;
    }
}
