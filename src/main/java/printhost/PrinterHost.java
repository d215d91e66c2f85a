/*
 * Holds no state of its own apart from six static callback fields, which every host shares and
 * which stay null until the app assigns them. The abstract methods are answered by the installed
 * host. The printer tests reach that host through PrinterConfig.host once initPrinterSettings has
 * run with a login, and they reach the callbacks through this class.
 */
package printhost;

import java.util.ArrayList;
import java.util.List;

import cn.valririo.www.mo.BleDeviceExt;
import printer.PrinterDevice;
import printer.PrinterSpec;
import printer.TicketBuilder;

/**
 * What the printer layer asks of the app: the print formats of each printer, the ticket's footer
 * and company lines, stored Bluetooth devices and printer indexes. The app installs one host
 * (PrinterConfig.host) and the callbacks below.
 */
public abstract class PrinterHost {
    public static UsbCallback usbCallback;
    public static SettingCallback settingCallback;
    public static FileCallback fileCallback;
    public static ImageCallback imageCallback;
    public static LogCallback logCallback;
    public static BarcodeCallback barcodeCallback;

    /**
     * The delay passed is not always what the specs carry: the app's host gives deviceType 1 a
     * spec with delay 0 even when 500 is passed.
     */
    public abstract List<PrinterSpec> buildSpecs(int cateType, int printerDest, int deviceType, long printDelay);

    public abstract List<PrinterSpec> buildDeviceSpecs(PrinterDevice device, long printDelay, int category);

    public abstract ArrayList<String> buildFooterLines(TicketBuilder provider, boolean appendAddress);

    public abstract ArrayList<String> buildCompanyLine(TicketBuilder provider);

    public abstract String convertText(String text);

    public abstract ArrayList<BleDeviceExt> queryBleDevices(long targetUid, boolean isVersion3);

    public abstract void saveBleDevice(BleDeviceExt bleDeviceExt);

    public abstract int getPrinterIndex(long uid);

    public abstract void onSettingChanged(int requestCode);
}
