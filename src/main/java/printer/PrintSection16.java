/*
 * Adds nothing to PrinterDevice; its constructor hands all three values straight to it.
 */
package printer;

/**
 * A printer that takes one format only.
 */
public class PrintSection16 extends PrinterDevice {
    public PrintSection16(String deviceName, int index, String showName) {
        super(deviceName, index, showName);
    }
}
