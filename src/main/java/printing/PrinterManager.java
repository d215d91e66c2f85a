/*
 * Rebuilds the app-wide printer list in PosApp.printers, which afterwards holds at most the
 * built-in printer.
 */
package printing;

import java.util.ArrayList;

import app.printer.PosApp;

import device.BasePrinter;

/**
 * Holds the printer built into the device and sets up the app's printer list.
 */
public class PrinterManager {
    /**
     * The built-in printer, or null on a device that has none.
     */
    public static BasePrinter builtInPrinter;

    /**
     * Makes the printer list afresh: the built-in printer, connected, when the device has one.
     */
    public static void initPrinters() {
        // The new list drops every printer added before, and each call connects the built-in
        // printer again.
        PosApp.printers = new ArrayList<>();
        if (builtInPrinter != null) {
            builtInPrinter.connect();
            PosApp.printers.add(builtInPrinter);
        }
    }
}
