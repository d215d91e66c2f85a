/*
 * Adds no behaviour to PrinterDevice; its constructor passes every value straight up.
 */
package printer;

/**
 * A receipt printer.
 */
public class ReceiptPrinterDevice extends PrinterDevice {
    public ReceiptPrinterDevice(String deviceName, int index, String showName) {
        super(deviceName, index, showName);
    }
}
