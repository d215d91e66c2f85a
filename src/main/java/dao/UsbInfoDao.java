/*
 * Records each USB device seen, keyed on name, vendor id and product id together, in the shared
 * database through one lazily made instance. createTable must be called before insert or query,
 * since it assigns the handle. query turns rows back into device objects by column position.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DatabaseManager;

import cn.valririo.www.mo.SdkUsbInfo;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The USB devices seen on this machine, each stored once.
 */
public class UsbInfoDao {
    private SQLiteDatabase database;

    private static UsbInfoDao instance;

    public static synchronized UsbInfoDao getInstance() {
        if (instance == null) {
            instance = new UsbInfoDao();
        }

        return instance;
    }

    public boolean createTable() {
        database = DatabaseManager.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS usbinfo (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "deviceName TEXT, vendorId INTEGER, productId INTEGER, UNIQUE(deviceName, vendorId, productId))");
        return true;
    }

    /**
     * A device stored already is not stored again.
     */
    public void insert(SdkUsbInfo info) {
        ContentValues values = new ContentValues();
        values.put("deviceName", info.getDeviceName());
        values.put("vendorId", info.getVendorId());
        values.put("productId", info.getProductId());
        database.insert("usbinfo", null, values);
    }

    public List<SdkUsbInfo> query(String selection, String[] selectionArgs) {
        List<SdkUsbInfo> infos = new ArrayList<>();
        Cursor cursor = database.query("usbinfo", null, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            // column positions follow the table layout in createTable()
            SdkUsbInfo info = new SdkUsbInfo();
            // Position 0 is the id and is skipped; positions 1 to 3 follow the order the table
            // declares.
            info.setDeviceName(cursor.getString(1));
            info.setVendorId(cursor.getInt(2));
            info.setProductId(cursor.getInt(3));
            infos.add(info);
        }
        cursor.close();
        return infos;
    }
}
