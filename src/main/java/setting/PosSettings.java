/*
 * Reads stored printer settings with one key per getter, opening the preferences on every call so
 * that no value is cached here. Nothing in the class writes, so a key never saved reads as 0 or
 * false. The printer setup turns these raw values into PrinterConfig values: in
 * PrinterInitializerTest a printSpeedIndex of 2 gives a speed of 100, and a baudrateIndex of 1
 * gives 19200.
 */
package setting;

import android.content.Context;
import android.content.SharedPreferences;

import cn.valririo.www.app.ManagerApp;

/**
 * The printer settings the user chose, kept in the app's "pos_settings" preferences under keys
 * named after the getters.
 */
public class PosSettings {
    /**
     * getSharedPreferences hands back the same object for a name within the process, so fetching
     * it per read is cheap and sees the latest saved value.
     */
    private static SharedPreferences preferences() {
        return ManagerApp.getInstance().getSharedPreferences("pos_settings", Context.MODE_PRIVATE);
    }

    private static int getInt(String key) {
        // 0 is the default for an absent key, so an unset printTimes comes back 0, which the
        // printer setup then turns into 8, as PrinterInitializerTest shows.
        return preferences().getInt(key, 0);
    }

    private static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static int getPrintTimes() {
        return getInt("printTimes");
    }

    public static int getPrintSpeedIndex() {
        return getInt("printSpeedIndex");
    }

    public static int getBaudrateIndex() {
        return getInt("baudrateIndex");
    }

    public static int getSecondBaudrateIndex() {
        return getInt("secondBaudrateIndex");
    }

    public static int getPrinterWorkType() {
        return getInt("printerWorkType");
    }

    public static boolean getPrintLogo() {
        return getBoolean("printLogo");
    }

    public static boolean getAutoCut() {
        return getBoolean("autoCut");
    }

    public static boolean getPrintQrCode() {
        return getBoolean("printQrCode");
    }

    public static boolean getPrintBarcode() {
        return getBoolean("printBarcode");
    }

    public static int getLabelWidth() {
        return getInt("labelWidth");
    }

    public static int getLabelHeight() {
        return getInt("labelHeight");
    }

    public static int getDrawerOpenType() {
        return getInt("drawerOpenType");
    }

    public static int getDrawerDelay() {
        return getInt("drawerDelay");
    }

    public static int getPrinterMode0() {
        return getInt("printerMode0");
    }

    public static int getPrinterMode1() {
        return getInt("printerMode1");
    }

    public static int getPrinterMode2() {
        return getInt("printerMode2");
    }

    public static int getPrinterMode3() {
        return getInt("printerMode3");
    }

    /**
     * The index chosen for the printer of the given uid.
     */
    public static int getPrinterIndex(long uid) {
        // Each printer gets its own key, with the uid appended to the prefix: uid 42 reads
        // "printerIndex42", and an unknown uid reads 0.
        return getInt("printerIndex" + uid);
    }

    public static int getReceiptTemplate() {
        return getInt("receiptTemplate");
    }

    public static int getLabelTemplate() {
        return getInt("labelTemplate");
    }
}
