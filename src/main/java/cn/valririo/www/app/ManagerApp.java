/*
 * Keeps the running Application in a static field. onCreate brings up USB access, the database,
 * printer setup and the customer display in a fixed order. The static getters return that same
 * object to code that has no Context, and they return null before onCreate runs.
 */
package cn.valririo.www.app;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import app.db.DatabaseManager;
import lcd.display.LcdDisplay;

/**
 * The application Android creates from the manifest. onCreate sets the program going.
 */
public class ManagerApp extends Application {
    private static ManagerApp application;
    public static UsbHelper usbHelper;
    public static long managerId;

    public static ManagerApp getInstance() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static ManagerApp instance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first, because DatabaseManager.getDatabase reads getContext, which is
        // null until this line runs.
        application = this;
        usbHelper = new UsbHelper(this);
        DatabaseManager.getDatabase();
        printer.PrinterInitializer.initPrinter();
        // Two classes named PrinterInitializer in different packages are used here, so fully
        // qualified names tell them apart.
        app.printer.PrinterInitializer.mergeUsbDevices();
        app.printer.PrinterInitializer.initPrinterSettings();
        LcdDisplay.getInstance();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
