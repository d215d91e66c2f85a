/*
 * Checks the printer-related DAOs against the app database. The USB device DAO is tested through
 * its own insert and query. The settings, config and cash box DAOs are tested by writing rows
 * straight into their tables and reading them back through the DAO.
 */
package dao;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import app.db.DatabaseManager;

import cn.valririo.www.mo.SdkUsbInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinterTablesTest {
    /**
     * The product id is always 2, so two infos differ only in device name and vendor id, and an
     * expected info built here matches a stored one field for field.
     */
    private static SdkUsbInfo usbInfo(String deviceName, int vendorId) {
        SdkUsbInfo info = new SdkUsbInfo();
        info.setDeviceName(deviceName);
        info.setVendorId(vendorId);
        info.setProductId(2);
        return info;
    }

    /**
     * Arguments alternate column name and value, so an odd count reads past the end of the array;
     * every value is stored as a string.
     */
    private static void insert(String table, String... namesAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            values.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        DatabaseManager.getDatabase().insert(table, null, values);
    }

    @Test
    public void usbDevicesAreStoredOnceEach() {
        // The same device name and vendor id go in twice, and the later count of two rows shows
        // that the repeated insert adds nothing.
        UsbInfoDao.getInstance().insert(usbInfo("/dev/bus/usb/001/002", 1155));
        UsbInfoDao.getInstance().insert(usbInfo("/dev/bus/usb/001/002", 1155));
        UsbInfoDao.getInstance().insert(usbInfo("/dev/bus/usb/001/003", 1659));

        // A null selection and null arguments return all rows, which come back here in insertion
        // order.
        List<SdkUsbInfo> infos = UsbInfoDao.getInstance().query(null, null);
        assertEquals(2, infos.size());
        assertEquals(usbInfo("/dev/bus/usb/001/002", 1155), infos.get(0));
        assertEquals(usbInfo("/dev/bus/usb/001/003", 1659), infos.get(1));
        // The selection argument is the text 1659, matched against the vendorId column.
        assertEquals(1, UsbInfoDao.getInstance().query("vendorId=?", new String[]{"1659"}).size());
    }

    @Test
    public void settingsConfigsAndCashBoxesGiveBackTheStoredRows() {
        // Printer and ticket rows share the table, and each query returns only its own kind as
        // name-to-value pairs, here one pair each.
        insert("settings", "kind", "printer", "name", "paperWidth", "value", "58");
        insert("settings", "kind", "ticket", "name", "title", "value", "Shop");
        insert("config", "name", "copies", "value", "2");
        insert("cashbox", "uid", "9", "name", "Front");

        ContentValues printerSettings = SettingsDao.getInstance().queryPrinterSettings();
        assertEquals(1, printerSettings.size());
        assertEquals("58", printerSettings.getAsString("paperWidth"));
        ContentValues ticketSettings = SettingsDao.getInstance().queryTicketSettings();
        assertEquals(1, ticketSettings.size());
        assertEquals("Shop", ticketSettings.getAsString("title"));

        ArrayList<ContentValues> configs = ConfigDao.getInstance().query(null, null);
        assertEquals(1, configs.size());
        assertEquals("2", configs.get(0).getAsString("value"));
        // CashBoxDao is reached through its instance field rather than a getInstance call.
        ArrayList<ContentValues> cashBoxes = CashBoxDao.instance.query("uid=?", new String[]{"9"});
        assertEquals(1, cashBoxes.size());
        assertEquals("Front", cashBoxes.get(0).getAsString("name"));
    }
}
