/*
 * Declares the app's storage for USB print jobs, cloud printers and print-queue items, with USB
 * path and serial-port lookups. The query methods take a SQL-style selection and its arguments,
 * and null for both selects every row, as the printer tests call them.
 */
package printhost;

import android.hardware.usb.UsbDevice;

import java.util.ArrayList;
import java.util.List;

import cn.valririo.www.hardware.printer.oject.PrintJobItem;
import cn.valririo.www.mo.SdkCloudPrinter;
import cn.valririo.www.mo.SdkPrinterJob;

/**
 * Storage of USB print jobs, cloud printers and print-queue items, and the device's ports.
 */
public interface UsbCallback {
    void releaseUsbDevices();

    String getUsbPath(UsbDevice device);

    List<SdkPrinterJob> queryUsbJobs(String where, String[] args);

    void addUsbJob(SdkPrinterJob job);

    void updateUsbJob(SdkPrinterJob job);

    ArrayList<SdkCloudPrinter> queryCloudPrinters(String where, String[] args);

    void addCloudPrinter(SdkCloudPrinter printer);

    void addPrintJobItem(PrintJobItem item);

    List<String> listSerialPorts();
}
