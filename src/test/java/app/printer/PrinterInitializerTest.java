/*
 * Checks the app's printer setup under Robolectric: initPrinterSettings, the merge of attached and
 * stored USB devices, the host's spec lists and ticket lines, and the static callbacks that store
 * jobs, post bus events and handle bitmaps and barcodes. The code under test keeps its results in
 * static fields of PosApp, PrinterConfig and AppConfig. reset() therefore clears them after each
 * test, and logIn() supplies the account that setup needs before it builds a host.
 */
package app.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import app.db.DatabaseManager;
import cn.leapad.valririo.sync.entity.SyncUserOption;
import cn.valririo.www.app.ManagerApp;
import cn.valririo.www.hardware.printer.oject.PrintJobItem;
import cn.valririo.www.mo.BleDeviceExt;
import cn.valririo.www.mo.SdkCloudPrinter;
import cn.valririo.www.mo.SdkPrinterJob;
import cn.valririo.www.mo.SdkUsbInfo;
import cn.valririo.www.mo.ValririoAccount;
import cn.valririo.www.otto.BusProvider;
import cn.valririo.www.otto.DeviceEvent;
import cn.valririo.www.otto.InitEvent;
import cn.valririo.www.otto.SettingEvent;
import cn.valririo.www.otto.ToastEvent;
import cn.valririo.www.util.JsonUtil;
import cn.valririo.www.vo.SdkUser;
import com.squareup.otto.Subscribe;
import dao.UsbInfoDao;
import printer.PrintSection16;
import printer.PrinterDevice;
import printer.PrinterSpec;
import printer.ReceiptPrinterDevice;
import printer.TicketBuilder;
import printer.WifiPrinterDevice;
import printhost.PrinterHost;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinterInitializerTest {
    private final ManagerApp app = ManagerApp.getInstance();

    @After
    public void reset() {
        // Without this, a login, host or flag left by one test would change what
        // initPrinterSettings and the callbacks do in the next.
        PosApp.loginAccount = null;
        PosApp.usbInfos = null;
        PosApp.sdkUser = null;
        PosApp.syncUserOption = null;
        PrinterConfig.host = null;
        PrinterConfig.isSunmiRk = false;
        AppConfig.printCountIndex = 0;
    }

    private static void logIn() {
        ValririoAccount account = new ValririoAccount();
        account.setAccount("cashier");
        account.setPassword("secret");
        PosApp.loginAccount = account;
        // Clearing the host makes the call build a new one, because a logged-in call with a host
        // already set keeps that host.
        PrinterConfig.host = null;
        PrinterInitializer.initPrinterSettings();
    }

    /**
     * Registers a fake device with the shadow UsbManager as attached, and returns the SdkUsbInfo
     * the merge should produce for it, with product id 2.
     */
    private SdkUsbInfo attach(String name, int vendorId) {
        UsbDevice device = new UsbDevice.Builder(name, vendorId, 2, 0, 0, 0, "maker", "printer", "1.0",
                new UsbConfiguration[0], "sn", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override public String getSerial(String packageName) { return "sn"; }
                });
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        SdkUsbInfo info = new SdkUsbInfo();
        info.setDeviceName(name);
        info.setVendorId(vendorId);
        info.setProductId(2);
        return info;
    }

    @Test
    public void usbMergeTakesAttachedDevicesLoggedOutAndStoredOnesLoggedIn() {
        PosApp.usbInfos = null;
        SdkUsbInfo first = attach("/dev/bus/usb/001/002", 1155);
        // Logged out, the attached device reaches PosApp.usbInfos, but nothing is written to the
        // usbinfo table.
        PrinterInitializer.mergeUsbDevices();
        assertEquals(Arrays.asList(first), PosApp.usbInfos);
        assertTrue(UsbInfoDao.getInstance().query(null, null).isEmpty());

        SdkUsbInfo stored = new SdkUsbInfo();
        stored.setDeviceName("/dev/bus/usb/001/009");
        UsbInfoDao.getInstance().insert(stored);
        SdkUsbInfo second = attach("/dev/bus/usb/001/003", 1659);
        logIn();
        // Logged in, the stored row and both attached devices end up in the table and the list,
        // the first device still registered from above: 1 + 2 = 3.
        PrinterInitializer.mergeUsbDevices();
        assertEquals(3, UsbInfoDao.getInstance().query(null, null).size());
        assertEquals(3, PosApp.usbInfos.size());
        assertTrue(PosApp.usbInfos.containsAll(Arrays.asList(stored, first, second)));
    }

    @Test
    public void settingsNeedALoginAndMapStoredChoices() {
        PosApp.loginAccount = null;
        PrinterConfig.printTimes = -1;
        // printTimes stays at the -1 set above, because without a login only the context and JSON
        // helper are set and no host is made.
        PrinterInitializer.initPrinterSettings();
        assertSame(app, PrinterConfig.context);
        assertSame(JsonUtil.getInstance(), PrinterConfig.json);
        assertEquals(-1, PrinterConfig.printTimes);
        assertNull(PrinterConfig.host);

        app.getSharedPreferences("pos_settings", Context.MODE_PRIVATE).edit().putInt("baudrateIndex", 1)
                .putInt("secondBaudrateIndex", 4).commit();
        AppConfig.printCountIndex = 2;
        logIn();
        // Unset printTimes and printSpeedIndex read 0 and become 8 and no limit
        // (Integer.MAX_VALUE). Baud indexes 1 and 4 give 19200 and 115200, and printCountIndex 2
        // gives 3.
        assertEquals(8, PrinterConfig.printTimes);
        assertEquals(Integer.MAX_VALUE, PrinterConfig.printSpeed);
        assertEquals(19200, PrinterConfig.baudrate);
        assertEquals(115200, PrinterConfig.secondBaudrate);
        assertEquals(3, PrinterConfig.printCount);
        PrinterHost host = PrinterConfig.host;

        app.getSharedPreferences("pos_settings", Context.MODE_PRIVATE).edit().putInt("printTimes", 3)
                .putInt("printSpeedIndex", 2).commit();
        PrinterInitializer.initPrinterSettings();
        // A stored 3 is used as is, speed index 2 gives 100, and the earlier host is kept.
        assertEquals(3, PrinterConfig.printTimes);
        assertEquals(100, PrinterConfig.printSpeed);
        assertSame(host, PrinterConfig.host);
    }

    private static void assertSpecs(List<PrinterSpec> specs, int count, long delay) {
        assertEquals(count, specs.size());
        for (PrinterSpec spec : specs) {
            assertEquals(delay, spec.getDelay());
        }
    }

    @Test
    public void specListsFollowCategoryAndDevice() {
        logIn();
        PrinterHost host = PrinterConfig.host;
        // The delay passed is not always kept. deviceType 1 gets delay 0, and deviceType 3 gets
        // one spec at destination 1 but three at destination 0. deviceType 7 or cateType 5 gets
        // none.
        assertSpecs(host.buildSpecs(0, 0, 1, 500L), 1, 0L);
        assertSpecs(host.buildSpecs(0, 1, 3, 500L), 1, 500L);
        assertSpecs(host.buildSpecs(0, 0, 3, 500L), 3, 500L);
        assertSpecs(host.buildSpecs(0, 0, 7, 500L), 0, 0L);
        assertSpecs(host.buildSpecs(2, 0, 4, 500L), 1, 500L);
        assertSpecs(host.buildSpecs(5, 0, 4, 500L), 0, 0L);

        PrinterDevice receipt = new ReceiptPrinterDevice("usb0", 0, "Receipt");
        assertSpecs(host.buildDeviceSpecs(receipt, 500L, 3), 2, 500L);
        PrinterConfig.drawerOpenType = 1;
        PrinterConfig.printerWorkType = 1;
        // A receipt device in category 0 gets 68 specs with both fields at 1, and 71 with both at
        // 0, the last of them with a delay of 10000 whatever delay is passed.
        assertEquals(68, host.buildDeviceSpecs(receipt, 500L, 0).size());
        // reset() leaves these two fields alone, so the test puts them back itself.
        PrinterConfig.drawerOpenType = 0;
        PrinterConfig.printerWorkType = 0;
        List<PrinterSpec> full = host.buildDeviceSpecs(receipt, 500L, 0);
        assertEquals(71, full.size());
        assertEquals(10000L, full.get(70).getDelay());

        // A Wi-Fi device gets one spec with delay 0 despite the 3 passed, a PrintSection16 gets
        // one with the given delay, and a plain device gets 14.
        assertSpecs(host.buildDeviceSpecs(new WifiPrinterDevice("wifi", 1, "Wi-Fi"), 3L, 0), 1, 0L);
        assertSpecs(host.buildDeviceSpecs(new PrintSection16("s16", 2, "Label"), 500L, 0), 1, 500L);
        assertSpecs(host.buildDeviceSpecs(new PrinterDevice("other", 3, "Kitchen"), 500L, 0), 14, 500L);
    }

    @Test
    public void footerAndCompanyLinesFitThePrinterLine() {
        logIn();
        PrinterHost host = PrinterConfig.host;
        TicketBuilder builder = new TicketBuilder(16);
        // A line has 16 columns, and each wide character takes two. The default footer wraps after
        // eight characters, and its last three, six columns wide, get (16 - 6) / 2 = 5 spaces.
        assertEquals(Arrays.asList("谢谢惠顾，欢迎再", "     次光临"), host.buildFooterLines(builder, true));
        // With no user, the company is empty and centred as eight spaces; "Shop" later gets (16 -
        // 4) / 2 = 6.
        assertEquals(Arrays.asList("        "), host.buildCompanyLine(builder));

        SdkUser user = new SdkUser();
        user.setAddress(" 上海市浦东新区世纪大道100号 ");
        user.setTel("021-5555");
        user.setCompany("Shop");
        PosApp.sdkUser = user;
        SyncUserOption option = new SyncUserOption();
        option.setTicketReceiptMessage("See you");
        PosApp.syncUserOption = option;
        // The address is trimmed and wrapped after its label. Its second line stops at 15 columns
        // because the next wide character would make 17.
        assertEquals(Arrays.asList("地址：上海市浦东", "新区世纪大道100", "号", "电话：021-5555",
                "----------------", "See you"), host.buildFooterLines(builder, true));
        // Without appendAddress, only the address lines go.
        assertEquals(Arrays.asList("电话：021-5555", "----------------", "See you"),
                host.buildFooterLines(builder, false));
        assertEquals(Arrays.asList("      Shop"), host.buildCompanyLine(builder));
    }

    @Test
    public void callbacksStoreJobsPrintersQueueItemsAndBluetoothDevices() {
        logIn();
        SdkPrinterJob job = new SdkPrinterJob();
        job.setDevicePath("/dev/bus/usb/001/002");
        PrinterHost.usbCallback.addUsbJob(job);
        job.setState(2);
        PrinterHost.usbCallback.updateUsbJob(job);
        // The update changed the stored job in place: the path has one row, now in state 2.
        List<SdkPrinterJob> jobs = PrinterHost.usbCallback.queryUsbJobs("devicePath=?", new String[]{job.getDevicePath()});
        assertEquals(1, jobs.size());
        assertEquals(2, jobs.get(0).getState());
        PrinterHost.usbCallback.releaseUsbDevices();
        assertTrue(PrinterHost.usbCallback.queryUsbJobs(null, null).isEmpty());

        SdkCloudPrinter printer = new SdkCloudPrinter();
        printer.setSn("SN1");
        PrinterHost.usbCallback.addCloudPrinter(printer);
        assertEquals("SN1", PrinterHost.usbCallback.queryCloudPrinters(null, null).get(0).getSn());
        PrintJobItem item = new PrintJobItem();
        item.setContent("ticket");
        PrinterHost.usbCallback.addPrintJobItem(item);
        Cursor cursor = DatabaseManager.getDatabase().query("printqueue", new String[]{"content"}, null, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("ticket", cursor.getString(0));
        cursor.close();

        BleDeviceExt ble = new BleDeviceExt();
        ble.setTargetUid(42L);
        ble.setVersion3(true);
        PrinterConfig.host.saveBleDevice(ble);
        // The version flag is part of the lookup, so the same uid with false finds nothing.
        assertEquals(1, PrinterConfig.host.queryBleDevices(42L, true).size());
        assertTrue(PrinterConfig.host.queryBleDevices(42L, false).isEmpty());
    }

    /**
     * Taking Object, it receives every event the bus posts, kept in order so the test can index
     * them.
     */
    public static class Subscriber {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }
    }

    @Test
    public void settingCallbackPostsEventsAndRunsOnTheMainThread() throws Exception {
        logIn();
        Subscriber subscriber = new Subscriber();
        BusProvider.getInstance().register(subscriber);
        try {
            PrinterHost.settingCallback.postSettingEvent(5, 7L, 9);
            PrinterHost.settingCallback.postInitEvent();
            PrinterHost.settingCallback.postToast(1, 2);
            PrinterHost.settingCallback.postUsbEvent();
            // Each call posted its event at once. Uid 7 comes through, the init event has type 0,
            // the toast carries its second argument as "2", and the USB event names device 1.
            assertEquals(7L, ((SettingEvent) subscriber.events.get(0)).getUid());
            assertEquals(0, ((InitEvent) subscriber.events.get(1)).getType());
            assertEquals("2", ((ToastEvent) subscriber.events.get(2)).getData1());
            assertEquals(1, ((DeviceEvent) subscriber.events.get(3)).getDevice());

            int recorded = PosApp.deviceEvents.size();
            assertTrue(PrinterHost.settingCallback.postDeviceEvent(new ReceiptPrinterDevice("usb0", 2, "Front"), 3, "no paper"));
            DeviceEvent event = (DeviceEvent) subscriber.events.get(4);
            // The device event the subscriber got is also kept, as the same object, in
            // PosApp.deviceEvents.
            assertSame(event, PosApp.deviceEvents.get(recorded));
                PrinterConfig.isSunmiRk = true;
            // With that PrinterConfig flag set, postDeviceEvent returns false and posts nothing,
            // so the count stays at 5.
            assertFalse(PrinterHost.settingCallback.postDeviceEvent(new ReceiptPrinterDevice("usb0", 2, "Front"), 3, "no paper"));
            assertEquals(5, subscriber.events.size());
        } finally {
            // Unregistering in finally keeps the subscriber off the shared bus even when an
            // assertion fails.
            BusProvider.getInstance().unregister(subscriber);
        }

        Thread[] ranOn = new Thread[1];
        Thread worker = new Thread(() -> PrinterHost.settingCallback.runOnUi(() -> ranOn[0] = Thread.currentThread()));
        worker.start();
        worker.join();
        // The worker queued the task on the main looper; idle() runs it, after which it must have
        // run on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void bitmapsAndBarcodesGoThroughTheCallbacks() throws Exception {
        logIn();
        String path = new File(app.getFilesDir(), "logo.png").getPath();
        // Valid means the directory exists; the file is written only below.
        assertTrue(PrinterHost.fileCallback.isValidPath(path));
        assertFalse(PrinterHost.fileCallback.isValidPath("/no/such/dir/logo.png"));
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        PrinterHost.fileCallback.saveBitmap(red, path);
        // Loading the 8 x 8 bitmap at 4, 4 gives width 4, still red in the middle.
        Bitmap loaded = PrinterHost.imageCallback.loadBitmap(path, 4, 4);
        assertEquals(4, loaded.getWidth());
        assertEquals(Color.RED, loaded.getPixel(2, 2));

        // A QR code's top-left finder pattern is dark, so pixel 0, 0 is black when the bitmap has
        // no margin.
        assertEquals(Color.BLACK, PrinterHost.barcodeCallback.createQrBitmap("order 1", 105).getPixel(0, 0));
        // EAN-13 check: the first 12 digits weighted 1, 3, 1, ... sum to 89, so the check digit is
        // 10 - 9 = 1, and a final 2 fails.
        assertTrue(PrinterHost.barcodeCallback.isEanValid("4006381333931"));
        assertFalse(PrinterHost.barcodeCallback.isEanValid("4006381333932"));
    }
}
