/*
 * Builds the printing layer's shared state and hooks for the app. mergeUsbDevices rebuilds the
 * app-wide USB device list from the USB helper and, once a valid account is logged in, from the
 * database. initPrinterSettings copies login data, stored preferences and app flags into static
 * PrinterConfig fields. On its first logged-in call it also installs a PrinterHost and static
 * callbacks that map device and category codes to lists of print formats and route jobs, events,
 * logs, images and barcodes back into app services. mergeUsbDevices assigns a fresh list to
 * PosApp.usbInfos and initPrinterSettings copies that reference, so the merge should run first for
 * PrinterConfig to see the current list.
 */
package app.printer;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.leapad.valririo.sync.entity.SyncUserOption;
import cn.valririo.www.app.ManagerApp;
import cn.valririo.www.hardware.printer.oject.PrintFormat1;
import cn.valririo.www.hardware.printer.oject.PrintFormat2;
import cn.valririo.www.hardware.printer.oject.PrintFormat3;
import cn.valririo.www.hardware.printer.oject.PrintFormat4;
import cn.valririo.www.hardware.printer.oject.PrintFormat5;
import cn.valririo.www.hardware.printer.oject.PrintFormat6;
import cn.valririo.www.hardware.printer.oject.PrintFormat7;
import cn.valririo.www.hardware.printer.oject.PrintFormat8;
import cn.valririo.www.hardware.printer.oject.PrintFormat9;
import cn.valririo.www.hardware.printer.oject.PrintFormat10;
import cn.valririo.www.hardware.printer.oject.PrintFormat11;
import cn.valririo.www.hardware.printer.oject.PrintFormat12;
import cn.valririo.www.hardware.printer.oject.PrintFormat13;
import cn.valririo.www.hardware.printer.oject.PrintFormat14;
import cn.valririo.www.hardware.printer.oject.PrintFormat15;
import cn.valririo.www.hardware.printer.oject.PrintFormat16;
import cn.valririo.www.hardware.printer.oject.PrintFormat17;
import cn.valririo.www.hardware.printer.oject.PrintFormat18;
import cn.valririo.www.hardware.printer.oject.PrintFormat19;
import cn.valririo.www.hardware.printer.oject.PrintFormat20;
import cn.valririo.www.hardware.printer.oject.PrintFormat21;
import cn.valririo.www.hardware.printer.oject.PrintFormat22;
import cn.valririo.www.hardware.printer.oject.PrintFormat23;
import cn.valririo.www.hardware.printer.oject.PrintFormat24;
import cn.valririo.www.hardware.printer.oject.PrintFormat25;
import cn.valririo.www.hardware.printer.oject.PrintFormat26;
import cn.valririo.www.hardware.printer.oject.PrintFormat27;
import cn.valririo.www.hardware.printer.oject.PrintFormat28;
import cn.valririo.www.hardware.printer.oject.PrintFormat29;
import cn.valririo.www.hardware.printer.oject.PrintFormat30;
import cn.valririo.www.hardware.printer.oject.PrintFormat31;
import cn.valririo.www.hardware.printer.oject.PrintFormat32;
import cn.valririo.www.hardware.printer.oject.PrintFormat33;
import cn.valririo.www.hardware.printer.oject.PrintFormat34;
import cn.valririo.www.hardware.printer.oject.PrintFormat35;
import cn.valririo.www.hardware.printer.oject.PrintFormat36;
import cn.valririo.www.hardware.printer.oject.PrintFormat37;
import cn.valririo.www.hardware.printer.oject.PrintFormat38;
import cn.valririo.www.hardware.printer.oject.PrintFormat39;
import cn.valririo.www.hardware.printer.oject.PrintFormat40;
import cn.valririo.www.hardware.printer.oject.PrintFormat41;
import cn.valririo.www.hardware.printer.oject.PrintFormat42;
import cn.valririo.www.hardware.printer.oject.PrintFormat44;
import cn.valririo.www.hardware.printer.oject.PrintFormat45;
import cn.valririo.www.hardware.printer.oject.PrintFormat46;
import cn.valririo.www.hardware.printer.oject.PrintFormat47;
import cn.valririo.www.hardware.printer.oject.PrintFormat48;
import cn.valririo.www.hardware.printer.oject.PrintFormat49;
import cn.valririo.www.hardware.printer.oject.PrintFormat51;
import cn.valririo.www.hardware.printer.oject.PrintFormat52;
import cn.valririo.www.hardware.printer.oject.PrintFormat53;
import cn.valririo.www.hardware.printer.oject.PrintFormat54;
import cn.valririo.www.hardware.printer.oject.PrintFormat55;
import cn.valririo.www.hardware.printer.oject.PrintFormat56;
import cn.valririo.www.hardware.printer.oject.PrintFormat57;
import cn.valririo.www.hardware.printer.oject.PrintFormat58;
import cn.valririo.www.hardware.printer.oject.PrintFormat59;
import cn.valririo.www.hardware.printer.oject.PrintFormat60;
import cn.valririo.www.hardware.printer.oject.PrintFormat61;
import cn.valririo.www.hardware.printer.oject.PrintFormat62;
import cn.valririo.www.hardware.printer.oject.PrintFormat63;
import cn.valririo.www.hardware.printer.oject.PrintFormat64;
import cn.valririo.www.hardware.printer.oject.PrintFormat65;
import cn.valririo.www.hardware.printer.oject.PrintFormat66;
import cn.valririo.www.hardware.printer.oject.PrintFormat67;
import cn.valririo.www.hardware.printer.oject.PrintFormat68;
import cn.valririo.www.hardware.printer.oject.PrintFormat69;
import cn.valririo.www.hardware.printer.oject.PrintFormat70;
import cn.valririo.www.hardware.printer.oject.PrintFormat72;
import cn.valririo.www.hardware.printer.oject.PrintFormat73;
import cn.valririo.www.hardware.printer.oject.PrintFormat74;
import cn.valririo.www.hardware.printer.oject.PrintFormat76;
import cn.valririo.www.hardware.printer.oject.PrintJobItem;
import cn.valririo.www.mo.BleDeviceExt;
import cn.valririo.www.mo.KitchenOrder;
import cn.valririo.www.mo.ValririoAccount;
import cn.valririo.www.mo.SdkCloudPrinter;
import cn.valririo.www.mo.SdkPrinterJob;
import cn.valririo.www.mo.SdkUsbInfo;
import cn.valririo.www.otto.BusProvider;
import cn.valririo.www.otto.DeviceEvent;
import cn.valririo.www.otto.InitEvent;
import cn.valririo.www.otto.SettingEvent;
import cn.valririo.www.otto.ToastEvent;
import cn.valririo.www.util.AddressUtil;
import cn.valririo.www.util.CollectionUtil;
import cn.valririo.www.util.ImageUtil;
import cn.valririo.www.util.JsonUtil;
import cn.valririo.www.util.ModeUtil;
import cn.valririo.www.util.PosUiUtils;
import cn.valririo.www.util.SystemInfo;
import cn.valririo.www.util.UsbUtil;
import cn.valririo.www.vo.SdkUser;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.google.zxing.client.android.encode.QuickEANEncoder;
import com.google.zxing.client.android.encode.QuickQRcodeEncoder;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import printhost.BarcodeCallback;
import printhost.FileCallback;
import printhost.ImageCallback;
import printhost.LogBus;
import printhost.LogCallback;
import printhost.PrinterHost;
import printhost.SettingCallback;
import printhost.UsbCallback;

import printer.PrintSection6;
import printer.PrintSection7;
import printer.PrintSection8;
import printer.PrintSection9;
import printer.PrintSection10;
import printer.PrintSection11;
import printer.PrintSection12;
import printer.PrintSection13;
import printer.PrintSection14;
import printer.PrintSection15;
import printer.PrintSection16;
import printer.PrinterDevice;
import printer.PrinterSpec;
import printer.ReceiptPrinterDevice;
import printer.TicketBuilder;
import printer.WifiPrinterDevice;

import section.PrintSection1;
import section.PrintSection2;
import section.PrintSection3;
import section.PrintSection4;
import section.PrintSection5;

import dao.PrinterJobDao;
import dao.BleDeviceDao;
import dao.ConfigDao;
import dao.SettingsDao;
import dao.CloudPrinterDao;
import dao.PrintQueueDao;
import dao.UsbInfoDao;
import dao.CashBoxDao;

import imaging.ImageEncoder;
import imaging.ImageScaler;
import common.ApiUrls;
import common.MainThreadPoster;
import setting.PosSettings;
import setting.DeviceInfo;
import setting.DeviceLog;
import stats.StatsReporter;
import res.ResourceIds;
import res.ArrayResourceIds;
import log.Logger;

/**
 * Has no fields of its own; both methods read and write static fields of PosApp, ManagerApp,
 * PrinterConfig and PrinterHost.
 */
public class PrinterInitializer {
    /**
     * Logged out, the list from getUsbInfos is used as it is. Logged in, the list becomes every
     * database row followed by each current device not already stored, so stored devices keep
     * their place ahead of new ones.
     */
    public static void mergeUsbDevices() {
        // getUsbInfos feeds both branches, while getSystemUsbInfos below is the list that gets
        // persisted. The two lists may differ, so a device from getUsbInfos that the database
        // lacks is still appended at the end.
        List<SdkUsbInfo> systemUsbInfoList = ManagerApp.usbHelper.getUsbInfos();
        ValririoAccount valririoAccount = PosApp.loginAccount;
        // Without a valid login nothing is written to the database.
        if (valririoAccount == null || !valririoAccount.isCorrect()) {
            // The null check makes the logged-out path fill the list only once. A later call while
            // logged out keeps the list already there, even if devices were plugged in since. If
            // the helper returns null, the list stays empty rather than null.
            if (PosApp.usbInfos == null) {
                PosApp.usbInfos = new ArrayList<>();
                if (systemUsbInfoList != null) {
                    PosApp.usbInfos.addAll(systemUsbInfoList);
                }
            }
            return;
        }
        // 登录后 将usb信息保存到数据库
        List<SdkUsbInfo> systemUsbInfos = ManagerApp.usbHelper.getSystemUsbInfos();
        // Each insert goes through UsbInfoDao, so whether a device seen before yields a second row
        // depends on that DAO; the query below reads back whatever it stores.
        for (SdkUsbInfo info : systemUsbInfos) {
            UsbInfoDao.getInstance().insert(info);
        }

        // A null selection with null arguments reads every stored row.
        List<SdkUsbInfo> sqliteUsbInfos = UsbInfoDao.getInstance().query(null, null);
        // A new list replaces the old one, so an earlier reference such as PrinterConfig.usbInfos
        // still points at the previous list until initPrinterSettings copies it again.
        PosApp.usbInfos = new ArrayList<>();
        PosApp.usbInfos.addAll(sqliteUsbInfos);
        if (CollectionUtil.isNotEmpty(systemUsbInfoList)) {
            if (CollectionUtil.isNotEmpty(sqliteUsbInfos)) {
                for (SdkUsbInfo systemUsb : systemUsbInfoList) {
                    // Membership is decided by SdkUsbInfo.equals through List.contains, a linear
                    // scan per device. For example, with 3 stored rows and 2 current devices, one
                    // of which equals a stored row, the final list has 4 entries.
                    if (!sqliteUsbInfos.contains(systemUsb)) {
                        PosApp.usbInfos.add(systemUsb);
                    }
                }
            } else {
                // With an empty database every current device is appended, which gives the same
                // result as the loop but skips the contains checks.
                PosApp.usbInfos.addAll(systemUsbInfoList);
            }
        }
    }

    /**
     * Copies settings into PrinterConfig on each logged-in call, but builds the host and callbacks
     * only on the first one, so later calls refresh values without replacing listeners. Indexes
     * read from PosSettings must be valid positions in their resource arrays, or the array access
     * throws.
     */
    public static void initPrinterSettings() {
        // Context and JSON helper are set before the login check, so they are available to the
        // printing layer even when logged out; every other field is left unchanged in that case.
        PrinterConfig.context = ManagerApp.getInstance();
        PrinterConfig.json = JsonUtil.getInstance();
        ValririoAccount valririoAccount = PosApp.loginAccount;
        if (valririoAccount == null || !valririoAccount.isCorrect()) {
            return;
        }

        // Database-backed settings, configs and cash boxes are reloaded on every logged-in call.
        PrinterConfig.printerSettings = SettingsDao.getInstance().queryPrinterSettings();
        PrinterConfig.ticketSettings = SettingsDao.getInstance().queryTicketSettings();
        PrinterConfig.configs = ConfigDao.getInstance().query(null, null);
        PrinterConfig.cashBoxes = CashBoxDao.instance.query(null, null);

        // Identity and server fields are copied from app state as it is now. They do not follow a
        // later login change until this method runs again.
        PrinterConfig.managerId = ManagerApp.managerId;
        PrinterConfig.loginUserId = PosApp.loginUserId;
        PrinterConfig.account = PosApp.loginAccount.getAccount();
        PrinterConfig.password = PosApp.loginAccount.getPassword();
        PrinterConfig.deviceId = DeviceInfo.deviceId;
        PrinterConfig.deviceModel = DeviceInfo.deviceModel;
        PrinterConfig.appVersion = AppConfig.appVersion;
        PrinterConfig.hostUrl = ApiUrls.hostUrl;
        PrinterConfig.backupHostUrl = ApiUrls.backupHostUrl;

        // A stored value of zero is treated as unset and replaced with 8; for example, 0 gives 8
        // while 3 stays 3.
        int timesValue = PosSettings.getPrintTimes();
        if (timesValue == 0) {
            PrinterConfig.printTimes = 8;
        } else {
            PrinterConfig.printTimes = timesValue;
        }

        // The stored speed index selects an entry from the printer_speeds string array. That entry
        // is either the localized no-limit label or a decimal number.
        String speedStr = ManagerApp.getInstance().getResources().getStringArray(ArrayResourceIds.printer_speeds)[PosSettings.getPrintSpeedIndex()];
        // The no-limit label maps to Integer.MAX_VALUE, so a comparison against the speed never
        // caps it. An entry such as "60" becomes 60 through parseInt, which throws
        // NumberFormatException for any other non-numeric entry.
        if (ManagerApp.getInstance().getString(ResourceIds.no_speed_limit).equals(speedStr)) {
            PrinterConfig.printSpeed = Integer.MAX_VALUE;
        } else {
            PrinterConfig.printSpeed = Integer.parseInt(speedStr);
        }
        String[] baudrateValues = ManagerApp.getInstance().getResources().getStringArray(ArrayResourceIds.baudrate_values);

        int baudValue1Index = PosSettings.getBaudrateIndex();
        int baudValue2Index = PosSettings.getSecondBaudrateIndex();

        // Both baud rates come from the same values array through separate stored indexes, and
        // each selected entry must parse as an integer.
        PrinterConfig.baudrate = Integer.parseInt(baudrateValues[baudValue1Index]);
        PrinterConfig.secondBaudrate = Integer.parseInt(baudrateValues[baudValue2Index]);
        PrinterConfig.usbConfig = ManagerApp.usbHelper.getUsbConfig();

        // The board name is read once here and captured by the isSpecialDevice callback below, so
        // that callback keeps the value from the first logged-in call.
        String boardName = SystemInfo.getHardwareName();
        // The company compare is case-sensitive, while the two board names are matched ignoring
        // case; both conditions must hold.
        PrinterConfig.isSunmiRk = AppConfig.company.equals("sunmi") && ("rk3368".equalsIgnoreCase(boardName)
                || "rk3288".equalsIgnoreCase(boardName));

        // Device type codes are compared directly: 3 marks a desktop here and 1 marks a POS device
        // below.
        PrinterConfig.isDesktop = AppConfig.deviceType == 3;
        // Because && binds tighter than ||, the drawer is skipped when the device type is neither
        // 0 nor 4, or when cashDrawerType is 0 and the drawer is disabled, or when the printer
        // work type is 0. For example, type 4 with cashDrawerType 1 and work type 1 gives false.
        PrinterConfig.skipCashDrawer = AppConfig.deviceType != 0 && AppConfig.deviceType != 4
                || AppConfig.cashDrawerType == 0 && !AppConfig.cashDrawerEnabled
                || PosSettings.getPrinterWorkType() == 0;

        // Needs ERP mode together with an exact, case-sensitive company string.
        PrinterConfig.isLandiErp = AppConfig.erpMode &&
                AppConfig.company.equals("landiERP");
        PrinterConfig.isPosDevice = AppConfig.deviceType == 1;
        PrinterConfig.printLogo = PosSettings.getPrintLogo();
        PrinterConfig.autoCut = PosSettings.getAutoCut();
        PrinterConfig.printQrCode = PosSettings.getPrintQrCode();
        PrinterConfig.labelWidth = PosSettings.getLabelWidth();
        PrinterConfig.labelHeight = PosSettings.getLabelHeight();
        PrinterConfig.printBarcode = PosSettings.getPrintBarcode();
        PrinterConfig.drawerOpenType = PosSettings.getDrawerOpenType();
        PrinterConfig.drawerDelay = PosSettings.getDrawerDelay();

        // The four modes and four indexes are fixed slots 0 to 3. getPrinterIndex takes the slot
        // as a long uid, the same lookup the host exposes through its getPrinterIndex method.
        PrinterConfig.printerMode0 = PosSettings.getPrinterMode0();
        PrinterConfig.printerMode1 = PosSettings.getPrinterMode1();
        PrinterConfig.printerMode2 = PosSettings.getPrinterMode2();
        PrinterConfig.printerMode3 = PosSettings.getPrinterMode3();

        PrinterConfig.printerIndex0 = PosSettings.getPrinterIndex(0L);
        PrinterConfig.printerIndex1 = PosSettings.getPrinterIndex(1L);
        PrinterConfig.printerIndex2 = PosSettings.getPrinterIndex(2L);
        PrinterConfig.printerIndex3 = PosSettings.getPrinterIndex(3L);
        PrinterConfig.printerWorkType = PosSettings.getPrinterWorkType();
        PrinterConfig.printerLanguage = AppConfig.printerLanguage;


        PrinterConfig.kitchenFontSize = AppConfig.kitchenFontSize;

        PrinterConfig.kitchenLineHeight = AppConfig.kitchenLineHeight;
        PrinterConfig.kitchenMargin = AppConfig.kitchenMargin;
        PrinterConfig.printWidth = AppConfig.printWidth;
        PrinterConfig.labelPrinterType = AppConfig.labelPrinterType;
        PrinterConfig.labelDirection = AppConfig.labelDirection;
        PrinterConfig.printCopies = AppConfig.printCopies;

        PrinterConfig.modeType = ModeUtil.getModeType();
        PrinterConfig.leftMargin = AppConfig.leftMargin;
        PrinterConfig.topMargin = AppConfig.topMargin;
        PrinterConfig.rightMargin = AppConfig.rightMargin;
        PrinterConfig.bottomMargin = AppConfig.bottomMargin;
        PrinterConfig.lineSpacing = AppConfig.lineSpacing;
        PrinterConfig.charSpacing = AppConfig.charSpacing;

        // These copy list references, not contents. Changes made in place to the PosApp lists are
        // seen through PrinterConfig, but a list that PosApp later replaces is not.
        PrinterConfig.usbInfos = PosApp.usbInfos;
        PrinterConfig.printers = PosApp.printers;

        PrinterConfig.printerEncoding = AppConfig.printerEncoding;
        PrinterConfig.fontScale = AppConfig.fontScale;
        PrinterConfig.labelGap = AppConfig.labelGap;

        PrinterConfig.labelDensity = AppConfig.labelDensity;
        // The stored value is a zero-based index, so index 0 means one print and index 2 means
        // three.
        PrinterConfig.printCount = AppConfig.printCountIndex + 1;

        PrinterConfig.kitchenPrintMode = AppConfig.kitchenPrintMode;
        PrinterConfig.kitchenPrintCopies = AppConfig.kitchenPrintCopies;
        PrinterConfig.kitchenPrintOrder = AppConfig.kitchenPrintOrder;
        PrinterConfig.tablePrintMode = AppConfig.tablePrintMode;
        PrinterConfig.takeoutPrintMode = AppConfig.takeoutPrintMode;
        PrinterConfig.selfOrderPrintMode = AppConfig.selfOrderPrintMode;
        PrinterConfig.printInterval = AppConfig.printInterval;

        PrinterConfig.storeInfo = PosApp.storeInfo;
        // Exact match on the company string, ignoring case.
        PrinterConfig.isIMachineAp02 = "iMachineAP02".equalsIgnoreCase(AppConfig.company);
        String appType = AppConfig.company;
        // Any one of six app-type strings, ignoring case, marks self retail. Two of them also
        // select the larger size in getPrinterSize.
        PrinterConfig.isSelfRetail = "selfRetail".equalsIgnoreCase(appType) || "abcpSelfRetail".equalsIgnoreCase(appType)
                || "zspotSelfRetail".equalsIgnoreCase(appType) || "guoquanSelfRetail".equalsIgnoreCase(appType)
                || "elc".equalsIgnoreCase(appType) || "selfhelpH5".equalsIgnoreCase(appType);

        PrinterConfig.priceDisplayMode = AppConfig.priceDisplayMode;
        // True when any of several independent checks passes: the manufacturer string, SDK level
        // 30 or higher together with one company string, a board or company match, a
        // case-sensitive company prefix, or AppConfig.isIminModel().
        PrinterConfig.useIminPrinter = Build.MANUFACTURER.equalsIgnoreCase("neostra")
                || (Build.VERSION.SDK_INT >= 30 && AppConfig.company.equalsIgnoreCase("kybiopos"))
                || boardName.equalsIgnoreCase("imin") || AppConfig.company.equalsIgnoreCase("imin") || AppConfig.company.equalsIgnoreCase("yimin")
                || AppConfig.company.startsWith("valririoYimin") || AppConfig.isIminModel();

        // The board check is a case-sensitive substring match; the company check is an exact match
        // ignoring case.
        PrinterConfig.isF700Device = boardName.contains("F700") || AppConfig.company.equalsIgnoreCase("ejtone");
        PrinterConfig.remoteAppType = ModeUtil.getRemoteAppType();
        PrinterConfig.printPackageLabel = AppConfig.printPackageLabel;
        PrinterConfig.printKitchenLabel = AppConfig.printKitchenLabel;
        PrinterConfig.printTableLabel = AppConfig.printTableLabel;
        PrinterConfig.printOrderQrCode = AppConfig.printOrderQrCode;
        PrinterConfig.printLabelOnCheckout = AppConfig.printLabelOnCheckout;
        PrinterConfig.receiptTemplate = PosSettings.getReceiptTemplate();
        PrinterConfig.labelTemplate = PosSettings.getLabelTemplate();

        // This guard keeps the host and every static callback from being rebuilt, while the
        // settings above are still refreshed on each call.
        if (PrinterConfig.host != null) {
            return;
        }

        // The host maps numeric codes to lists of PrinterSpec, each pairing a format class with a
        // delay, and supplies receipt text and BLE device storage to the printing layer.
        PrinterConfig.host = new PrinterHost() {
            // For cateType 0 the device type picks the formats, and only device type 3 keeps the
            // given delay. For cateType 1 or 2 a single format is chosen by whether deviceType is
            // 4. Any other cateType, or cateType 0 with an unlisted device type, returns an empty
            // list, never null.
            @Override
            @Nullable
            public List<PrinterSpec> buildSpecs(int cateType, int printerDest, int deviceType, long printDelay) {
                List<PrinterSpec> specList = new ArrayList<>(4);
                if (cateType == 0) {
                    // only type 3 keeps its delay
                    if (deviceType != 3) {
                        printDelay = 0L;
                    }

                    switch (deviceType) {
                        case 1:
                            specList.add(new PrinterSpec(PrintFormat56.class, printDelay));
                            break;
                        case 2:
                            specList.add(new PrinterSpec(PrintFormat59.class, printDelay));
                            break;
                        case 3:
                            // With device type 3, destination 1 yields one spec built on
                            // KitchenOrder. Any other destination yields three formats sharing the
                            // kept delay; for example, a delay of 500 stays 500 for all three.
                            if (printerDest == 1) {
                                specList.add(new PrinterSpec(KitchenOrder.class, printDelay));
                            } else {
                                specList.add(new PrinterSpec(PrintFormat70.class, printDelay));
                                specList.add(new PrinterSpec(PrintFormat62.class, printDelay));
                                specList.add(new PrinterSpec(PrintFormat58.class, printDelay));
                            }
                            break;
                        default:
                            break;
                    }
                } else if (cateType == 1 || cateType == 2) {
                    // In this branch the delay is never zeroed, unlike cateType 0.
                    if (deviceType == 4) {
                        specList.add(new PrinterSpec(PrintFormat68.class, printDelay));
                    } else {
                        specList.add(new PrinterSpec(PrintFormat72.class, printDelay));
                    }
                }

                return specList;
            }

            // Receipt devices get formats by category, with the delay zeroed unless the category
            // is 3. All other devices get formats by concrete type, and only a delay of exactly 3
            // is cleared. The initial capacity of 16 is only a size hint, since the default
            // receipt list grows past it.
            @Override
            @Nullable
            public List<PrinterSpec> buildDeviceSpecs(PrinterDevice device, long printDelay, int category) {
                List<PrinterSpec> specs = new ArrayList<>(16);
                if (device instanceof ReceiptPrinterDevice) {
                    // For example, category 1 with delay 2000 produces one spec with delay 0,
                    // while category 3 with delay 2000 keeps 2000 for both specs.
                    if (category != 3) {
                        printDelay = 0L;
                    }

                    switch (category) {
                        case 1:
                            specs.add(new PrinterSpec(PrintFormat56.class, printDelay));
                            break;
                        case 2:
                            specs.add(new PrinterSpec(PrintFormat59.class, printDelay));
                            break;
                        case 3:
                            specs.add(new PrinterSpec(PrintFormat70.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat62.class, printDelay));
                            break;
                        // Any category other than 1, 2 or 3 gets the full list: 68 specs in this
                        // fixed order, plus up to three more from the checks at the end.
                        default:
                            specs.add(new PrinterSpec(PrintFormat1.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat2.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat3.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat4.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat5.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat6.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat7.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat8.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat9.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat10.class, printDelay));

                            specs.add(new PrinterSpec(PrintFormat11.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat12.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat13.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat14.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat15.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat16.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat17.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat18.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat19.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat20.class, printDelay));

                            specs.add(new PrinterSpec(PrintFormat21.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat22.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat23.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat24.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat25.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat26.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat27.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat28.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat29.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat30.class, printDelay));

                            specs.add(new PrinterSpec(PrintFormat31.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat32.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat33.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat34.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat35.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat36.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat37.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat38.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat39.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat40.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat41.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat42.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat44.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat45.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat46.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat47.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat48.class, printDelay));
                            specs.add(new PrinterSpec(PrintSection1.class, printDelay));
                            specs.add(new PrinterSpec(PrintSection2.class, printDelay));
                            specs.add(new PrinterSpec(PrintSection3.class, printDelay));
                            specs.add(new PrinterSpec(PrintSection4.class, printDelay));
                            specs.add(new PrinterSpec(PrintSection5.class, printDelay));
                            specs.add(new PrinterSpec(PrintSection6.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat49.class, printDelay));
                            specs.add(new PrinterSpec(PrintSection7.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat57.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat51.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat52.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat53.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat54.class, printDelay));
                            specs.add(new PrinterSpec(PrintFormat55.class, printDelay));
                            specs.add(new PrinterSpec(PrintSection8.class, printDelay));
                            specs.add(new PrinterSpec(PrintSection9.class, printDelay));
                            specs.add(new PrinterSpec(PrintSection10.class, printDelay));
                            specs.add(new PrinterSpec(PrintSection11.class, printDelay));
                            // These three always get delay 0, whatever delay was passed in.
                            specs.add(new PrinterSpec(PrintSection15.class, 0L));
                            specs.add(new PrinterSpec(PrintSection13.class, 0L));
                            specs.add(new PrinterSpec(PrintSection14.class, 0L));

                            // Reads PrinterConfig when the specs are built, not when the host was
                            // created, so a later settings refresh changes the result.
                            if (PrinterConfig.drawerOpenType == 0) {
                                specs.add(new PrinterSpec(PrintFormat56.class, printDelay));
                            }

                            // Work type 0 adds two formats with a fixed delay of 10000 in place of
                            // the passed one.
                            if (PrinterConfig.printerWorkType == 0) {
                                specs.add(new PrinterSpec(PrintFormat70.class, 10000L));
                                specs.add(new PrinterSpec(PrintFormat62.class, 10000L));
                            }
                            break;
                    }
                } else {
                    // Only the exact value 3 is cleared; for example, 3 becomes 0 while 2 or 4
                    // pass through unchanged.
                    if (printDelay == 3L) {
                        printDelay = 0L;
                    }

                    // The instanceof checks run in order, so a device matching an earlier type
                    // never reaches a later branch. Any device matching neither type gets fourteen
                    // formats.
                    if (device instanceof WifiPrinterDevice) {
                        specs.add(new PrinterSpec(PrintFormat68.class, printDelay));
                    } else if (device instanceof PrintSection16) {
                        specs.add(new PrinterSpec(PrintFormat63.class, printDelay));
                    } else {
                        specs.add(new PrinterSpec(PrintFormat76.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat74.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat72.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat63.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat65.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat66.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat73.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat68.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat67.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat61.class, printDelay));
                        specs.add(new PrinterSpec(PrintSection12.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat64.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat60.class, printDelay));
                        specs.add(new PrinterSpec(PrintFormat69.class, printDelay));
                    }
                }
                return specs;
            }

            // Lines are built in this order: the optional address, the telephone, a divider only
            // when one of those was added, then either the synced receipt message or the centered
            // welcome text. For example, with no user and no message the result is only the
            // centered welcome lines.
            @Override
            public ArrayList<String> buildFooterLines(TicketBuilder provider, boolean appendAddress) {
                ArrayList<String> footerLineList = new ArrayList<>();
                SdkUser user = PosApp.sdkUser;
                if (user != null) {
                    if (appendAddress) {
                        // The address is formatted only when the caller asks for it; a null or
                        // empty result adds nothing.
                        String address = AddressUtil.formatAddress(user.getAddress());
                        if (address != null && !address.equals("")) {
                            // Label and value are joined with a full-width colon and wrapped by
                            // the builder, so a long value may span several lines.
                            footerLineList.addAll(provider.wrapText(ManagerApp.getInstance().getString(ResourceIds.address)
                                    + "\uff1a" + address));
                        }
                    }

                    String tel = user.getTel();
                    if (tel != null && !tel.equals("")) {
                        footerLineList.addAll(provider.wrapText(ManagerApp.getInstance().getString(ResourceIds.tel) + "\uff1a"
                                + tel));
                    }
                }

                if (footerLineList.size() > 0) {
                    footerLineList.add(provider.dividerLine());
                }

                String welcome = ManagerApp.getInstance().getString(ResourceIds.welcome);
                SyncUserOption syncUserOption = PosApp.syncUserOption;
                // A missing sync option is treated like an empty message, so the welcome text is
                // used instead.
                String ticketReceiptMessage = syncUserOption == null ? "" : syncUserOption.getTicketReceiptMessage();
                if (ticketReceiptMessage != null && !ticketReceiptMessage.equals("")) {
                    footerLineList.addAll(provider.wrapText(ticketReceiptMessage));
                } else {
                    footerLineList.addAll(provider.centerText(welcome));
                }
                return footerLineList;
            }

            // Always returns a centered result; with no user it centers the empty string rather
            // than returning null.
            @Override
            public ArrayList<String> buildCompanyLine(TicketBuilder provider) {
                SdkUser user = PosApp.sdkUser;
                if (user != null) {
                    return provider.centerText(user.getCompany());
                }
                return provider.centerText("");
            }

            @Override
            public String convertText(String text) {
                return PosUiUtils.convertText(text);
            }

            // The boolean is passed as "1" or "0" text in the query arguments; for example, uid 42
            // with isVersion3 true queries with arguments "42" and "1".
            @Override
            public ArrayList<BleDeviceExt> queryBleDevices(long targetUid, boolean isVersion3) {
                return BleDeviceDao.instance.query("targetUid=? AND isVersion3=?", new String[]{targetUid + "", (isVersion3 ? 1 : 0) + ""});
            }

            @Override
            public void saveBleDevice(BleDeviceExt bleDeviceExt) {
                BleDeviceDao.instance.save(bleDeviceExt);
            }

            @Override
            public int getPrinterIndex(long uid) {
                return PosSettings.getPrinterIndex(uid);
            }

            @Override
            public void onSettingChanged(int requestCode) {
                PrinterConfig.printWidth = AppConfig.printWidth;
            }
        };

        // Routes the printing layer's storage of USB jobs, cloud printers and queued print items
        // to the app's DAOs; where clauses and arguments are passed through unchanged.
        PrinterHost.usbCallback = new UsbCallback() {
            // Releasing USB devices clears the whole printer job table through PrinterJobDao.
            @Override
            public void releaseUsbDevices() {
                PrinterJobDao.getInstance().clear();
            }

            @Override
            public String getUsbPath(UsbDevice device) {
                return UsbUtil.getDevicePath(device);
            }

            @Override
            public List<SdkPrinterJob> queryUsbJobs(String where, String[] args) {
                return PrinterJobDao.getInstance().query(where, args);
            }

            @Override
            public void addUsbJob(SdkPrinterJob job) {
                PrinterJobDao.getInstance().insert(job);
            }

            @Override
            public void updateUsbJob(SdkPrinterJob job) {
                PrinterJobDao.getInstance().update(job);
            }

            @Override
            public ArrayList<SdkCloudPrinter> queryCloudPrinters(String where, String[] args) {
                return CloudPrinterDao.getInstance().query(where, args);
            }

            @Override
            public void addCloudPrinter(SdkCloudPrinter printer) {
                CloudPrinterDao.getInstance().insert(printer);
            }

            @Override
            public void addPrintJobItem(PrintJobItem item) {
                PrintQueueDao.getInstance().insert(item);
            }

            // Only a device whose brand equals one exact, case-sensitive string and whose model
            // contains "D3" reports a fixed serial path. Every other device gets an empty list,
            // never null.
            @Override
            public List<String> listSerialPorts() {
                List<String> list = new ArrayList<>(4);
                if ("SUNMI".equals(Build.BRAND)) {
                    if (Build.MODEL != null && Build.MODEL.contains("D3")) {
                        list.add("/dev/ttyHS1");
                    }
                }
                return list;
            }
        };

        // Turns printing-layer notifications into event bus posts and runs on the main thread.
        PrinterHost.settingCallback = new SettingCallback() {
            @Override
            public void postSettingEvent(int event, long uid, int value) {
                SettingEvent settingEvent = new SettingEvent();
                settingEvent.setType(event);
                settingEvent.setUid(uid);
                settingEvent.setValueInt(value);
                BusProvider.getInstance().post(settingEvent);
            }

            @Override
            public void postInitEvent() {
                // Init events always carry type 0.
                InitEvent initEvent = new InitEvent();
                initEvent.setType(0);
                BusProvider.getInstance().post(initEvent);
            }

            @Override
            public void post(Object obj) {
                BusProvider.getInstance().post(obj);
            }

            @Override
            public void runOnUi(Runnable runnable) {
                MainThreadPoster.getInstance().post(runnable);
            }

            // Uses the board name captured during the first logged-in initialization, while the
            // company string is read on each call.
            @Override
            public boolean isSpecialDevice() {
                return boardName.equalsIgnoreCase("HT326") || AppConfig.company.equals("HcdPosCashBox");
            }

            @Override
            public void postUsbEvent() {
                BusProvider.getInstance().post(PrintFormat9.createEvent());
            }

            // The arguments are stored swapped: arg2 goes into data1 and arg1 into data2. For
            // example, postToast(5, 7) sets data1 to "7" and data2 to "5"; both become strings.
            @Override
            public void postToast(int arg1, int arg2) {
                ToastEvent event = new ToastEvent(1);
                event.setData1(String.valueOf(arg2));
                event.setData2(String.valueOf(arg1));
                BusProvider.getInstance().post(event);
            }

            @Override
            public void postToastMessage(String message) {
                BusProvider.getInstance().post(new ToastEvent(message));
            }

            // When isSunmiRk is set, no event is built and false is returned. Otherwise the event
            // is recorded in PosApp before it is sent through the post method above, and true is
            // returned. The device field is always 0 and the type carries the error code.
            @Override
            public boolean postDeviceEvent(PrinterDevice printerDevice, int error, String msg) {
                if (PrinterConfig.isSunmiRk) {
                    return false;
                }
                DeviceEvent event = new DeviceEvent();
                event.setDevice(0);
                event.setDeviceName(printerDevice.getDeviceName());
                event.setType(error);
                event.setIndex(printerDevice.getIndex());
                event.setMsg(msg);
                event.setShowName(printerDevice.getShowName());
                PosApp.recordDeviceEvent(event);
                post(event);
                return true;
            }

            // The two app types also counted by isSelfRetail get 700 by 400; every other app gets
            // 300 by 300.
            @Override
            public Point getPrinterSize() {
                int w;
                int h;
                if ("elc".equalsIgnoreCase(AppConfig.company) || "selfhelpH5".equalsIgnoreCase(AppConfig.company)) {
                    w = 700;
                    h = 400;
                } else {
                    w = 300;
                    h = 300;
                }
                return new Point(w, h);
            }
        };

        // File and image callbacks hand path checks, bitmap saving, loading, encoding and scaling
        // to app utilities. saveBitmap lets IOException propagate to its caller.
        PrinterHost.fileCallback = new FileCallback() {
            @Override
            public boolean isValidPath(String path) {
                return DeviceInfo.isValidPath(path);
            }

            @Override
            public void saveBitmap(Bitmap bitmap, String path) throws IOException {
                ImageUtil.saveBitmap(bitmap, path);
            }
        };

        PrinterHost.imageCallback = new ImageCallback() {
            @Override
            public Bitmap loadBitmap(String path, int width, int height) {
                return ImageUtil.loadBitmap(path, width, height);
            }

            // A new ImageEncoder is created for every call, so no encoder state is shared between
            // bitmaps.
            @NonNull
            @Override
            public byte[] encodeBitmap(Bitmap bitmap, int width, String other) {
                return new ImageEncoder().encode(bitmap, width, other);
            }

            @NonNull
            @Override
            public Bitmap scaleBitmap(Bitmap source) {
                return ImageScaler.scale(source);
            }
        };

        // Info and event logs go to LogBus, debug logs to Logger, and plain text and device info
        // to DeviceLog. The two report methods send fixed statistic ids to StatsReporter, the
        // second one carrying a count.
        PrinterHost.logCallback = new LogCallback() {
            @Override
            public void logInfo(Object... params) {
                LogBus.getInstance().logInfo(params);
            }

            @Override
            public void logEvent(Object... params) {
                LogBus.getInstance().logEvent(params);
            }

            @Override
            public void logDebug(Object... params) {
                Logger.debug(params);
            }

            @Override
            public void logText(String message) {
                DeviceLog.write(message);
            }

            @Override
            public void reportDevice() {
                DeviceLog.writeDeviceInfo(SystemInfo.getDeviceInfo());
            }

            @Override
            public void reportStart() {
                StatsReporter.getInstance().report(11000013L, null);
            }

            @Override
            public void reportCount(int count) {
                StatsReporter.getInstance().reportValue(11000014L, count, null);
            }
        };

        // Apart from createQrBitmap, each method passes its arguments straight to an encoder
        // helper and returns that result unchanged.
        PrinterHost.barcodeCallback = new BarcodeCallback() {
            // Builds a ZXing QR code at the lowest error correction level, L. On WriterException
            // the stack trace is printed and null is returned, so callers must handle a null
            // bitmap.
            @Override
            public Bitmap createQrBitmap(String text, int size) {
                try {
                    return new QRCodeEncoder(text, size, BarcodeFormat.QR_CODE, ErrorCorrectionLevel.L, 0).a();
                } catch (WriterException ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            public Bitmap createEanBitmap(String data) {
                return QuickEANEncoder.a(data);
            }

            @Override
            public Bitmap createEanBitmapSized(String data, int width, int height) {
                return QuickEANEncoder.b(data, width, height);
            }

            @Override
            public Bitmap createEanBitmapWithText(String data, int width, int height, boolean showText, TextPaint paint) {
                return QuickEANEncoder.c(data, width, height, showText, paint);
            }

            @Override
            public Bitmap createQrBitmapDefault(String text, int size) {
                return QuickQRcodeEncoder.b(text, size);
            }

            @Override
            public int getQrWidth() {
                return QuickQRcodeEncoder.c();
            }

            @Override
            public int getQrHeight() {
                return QuickQRcodeEncoder.d();
            }

            @Override
            public boolean isEanValid(String text) {
                return QuickEANEncoder.f(text);
            }
        };
    }
}
