/*
 * Adds no behaviour to PrinterDevice; its constructor passes every value straight up.
 */
package printer;

/**
 * A printer reached over Wi-Fi.
 */
public class WifiPrinterDevice extends PrinterDevice {
    public WifiPrinterDevice(String deviceName, int index, String showName) {
        super(deviceName, index, showName);
    }
}
