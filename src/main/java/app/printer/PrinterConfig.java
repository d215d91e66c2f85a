/*
 * Static holder that the printer layer reads for context, JSON helper, callback host, login,
 * server, USB and print settings. Every field starts at the Java default of null, 0 or false until
 * initialization assigns it. Several names repeat fields in AppConfig and PosApp, but they are
 * separate variables.
 */
package app.printer;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.valririo.www.mo.SdkUsbInfo;
import cn.valririo.www.util.JsonUtil;
import device.BasePrinter;
import printhost.PrinterHost;

/**
 * What the printer layer reads: login, device and printing settings, filled by
 * PrinterInitializer.initPrinterSettings, and the host that serves its callbacks.
 */
public class PrinterConfig {
    /**
     * These stay null until they are assigned, so code that reads them before initialization gets
     * null.
     */
    public static Context context;
    public static JsonUtil json;
    public static PrinterHost host;

    /**
     * The settings are held as ContentValues rows, which map keys to values, rather than as typed
     * fields.
     */
    public static ContentValues printerSettings;
    public static ContentValues ticketSettings;
    public static ArrayList<ContentValues> configs;
    public static ArrayList<ContentValues> cashBoxes;

    public static long managerId;
    public static long loginUserId;
    public static String account;
    public static String password;
    public static String deviceId;
    public static String deviceModel;
    public static String appVersion;
    public static String hostUrl;
    public static String backupHostUrl;

    public static int printTimes;
    public static int printSpeed;
    public static int baudrate;
    public static int secondBaudrate;
    /**
     * usbConfig and usbInfos are independent lists of the same type. UsbHelper's getUsbConfig and
     * getUsbInfos both return the same system listing.
     */
    public static List<SdkUsbInfo> usbConfig;
    public static List<SdkUsbInfo> usbInfos;
    public static List<BasePrinter> printers;
    public static String storeInfo;

    /**
     * These device-kind flags default to false, so every check reads false until initialization
     * sets them.
     */
    public static boolean isSunmiRk;
    public static boolean isDesktop;
    public static boolean skipCashDrawer;
    public static boolean isLandiErp;
    public static boolean isPosDevice;
    public static boolean isIMachineAp02;
    public static boolean isSelfRetail;
    public static boolean useIminPrinter;
    public static boolean isF700Device;

    public static boolean printLogo;
    public static boolean autoCut;
    public static boolean printQrCode;
    public static boolean printBarcode;
    public static int labelWidth;
    public static int labelHeight;
    public static int drawerOpenType;
    public static int drawerDelay;
    public static int printerMode0;
    public static int printerMode1;
    public static int printerMode2;
    public static int printerMode3;
    public static int printerIndex0;
    public static int printerIndex1;
    public static int printerIndex2;
    public static int printerIndex3;
    public static int printerWorkType;
    public static int receiptTemplate;
    public static int labelTemplate;

    /**
     * This block repeats AppConfig's printing fields but is not tied to them, so any sync between
     * the two has to assign both.
     */
    public static String printerLanguage;
    public static String printerEncoding;
    public static int kitchenFontSize;
    public static int kitchenLineHeight;
    public static int kitchenMargin;
    public static int printWidth;
    public static int labelPrinterType;
    public static int labelDirection;
    public static int printCopies;
    public static int modeType;
    public static int remoteAppType;
    public static int leftMargin;
    public static int topMargin;
    public static int rightMargin;
    public static int bottomMargin;
    public static int lineSpacing;
    public static int charSpacing;
    /**
     * fontScale starts at 0f here, unlike AppConfig's 1f, until initialization sets it.
     */
    public static float fontScale;
    public static int labelGap;
    public static int labelDensity;
    /**
     * This is named printCount here, while AppConfig names the matching field printCountIndex.
     */
    public static int printCount;
    public static int kitchenPrintMode;
    public static int kitchenPrintCopies;
    public static int kitchenPrintOrder;
    public static int tablePrintMode;
    public static int takeoutPrintMode;
    public static int selfOrderPrintMode;
    public static int printInterval;
    public static int priceDisplayMode;
    public static boolean printPackageLabel;
    public static boolean printKitchenLabel;
    public static boolean printTableLabel;
    public static boolean printOrderQrCode;
    public static boolean printLabelOnCheckout;
}
