/*
 * Sets PrinterManager's built-in printer to the shared ImagePrinter, which is null on some models,
 * and then calls initPrinters.
 */
package printer;

import printing.PrinterManager;

public class PrinterInitializer {
    public static void initPrinter() {
        PrinterManager.builtInPrinter = ImagePrinter.getInstance();
        PrinterManager.initPrinters();
    }
}
