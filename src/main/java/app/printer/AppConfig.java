/*
 * Mutable public statics shared by the whole process. Nothing here loads them, so they hold these
 * defaults until other code assigns them. isIminModel is the only logic.
 */
package app.printer;

import android.os.Build;

/**
 * The app's static configuration: brand, device kind and printing options, read by the printer,
 * display, checkout and version code.
 */
public class AppConfig {
    public static String company = "";
    public static String brandPrefix = "";
    /**
     * channel starts as "default", while every other string starts empty.
     */
    public static String channel = "default";
    public static boolean prepayAppointmentEnabled = false;
    public static String appVersion = "";

    public static int deviceType = 0;
    public static int cashDrawerType = 0;
    public static boolean cashDrawerEnabled = false;
    public static boolean erpMode = false;
    public static int modeType = 0;
    public static int remoteAppType = 0;

    /**
     * These printing fields share names with PrinterConfig's fields but are separate statics, so
     * writing one does not update the other. Here the count field is called printCountIndex, while
     * PrinterConfig calls it printCount.
     */
    public static String printerLanguage = "";
    public static String printerEncoding = "";
    public static int kitchenFontSize = 0;
    public static int kitchenLineHeight = 0;
    public static int kitchenMargin = 0;
    public static int printWidth = 0;
    public static int labelPrinterType = 0;
    public static int labelDirection = 0;
    public static int printCopies = 0;
    public static int leftMargin = 0;
    public static int topMargin = 0;
    public static int rightMargin = 0;
    public static int bottomMargin = 0;
    public static int lineSpacing = 0;
    public static int charSpacing = 0;
    /**
     * fontScale starts at 1, the neutral multiplier, while every other number here starts at 0.
     */
    public static float fontScale = 1f;
    public static int labelGap = 0;
    public static int labelDensity = 0;
    public static int printCountIndex = 0;
    public static int kitchenPrintMode = 0;
    public static int kitchenPrintCopies = 0;
    public static int kitchenPrintOrder = 0;
    public static int tablePrintMode = 0;
    public static int takeoutPrintMode = 0;
    public static int selfOrderPrintMode = 0;
    public static int printInterval = 0;
    public static int priceDisplayMode = 0;
    public static boolean printPackageLabel = false;
    public static boolean printKitchenLabel = false;
    public static boolean printTableLabel = false;
    public static boolean printOrderQrCode = false;
    public static boolean printLabelOnCheckout = false;

    /**
     * True on a device made by iMin.
     */
    public static boolean isIminModel() {
        // The reported manufacturer is compared ignoring case, so any capitalization matches. The
        // answer stays the same for as long as the app runs.
        return "imin".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
