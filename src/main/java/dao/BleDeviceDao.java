/*
 * Keeps printer Bluetooth devices in the shared database. createTable must run first, because it
 * sets the database handle the other methods use. query turns rows into device objects by column
 * position, and save writes one through a replace keyed on the unique address.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DatabaseManager;

import cn.valririo.www.mo.BleDeviceExt;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The Bluetooth LE devices saved for printers, one row an address.
 */
public class BleDeviceDao {
    public static final BleDeviceDao instance = new BleDeviceDao();

    private SQLiteDatabase database;

    public boolean createTable() {
        database = DatabaseManager.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS bledevice (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "address TEXT, targetUid INTEGER, isVersion3 INTEGER, UNIQUE(address))");
        return true;
    }

    public ArrayList<BleDeviceExt> query(String selection, String[] selectionArgs) {
        ArrayList<BleDeviceExt> devices = new ArrayList<>();
        // Null columns selects all of them, so positions 1 to 3 are address, targetUid and
        // isVersion3, with the id at 0 left unread.
        Cursor cursor = database.query("bledevice", null, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            // column positions follow the table layout in createTable()
            BleDeviceExt device = new BleDeviceExt();
            device.setAddress(cursor.getString(1));
            device.setTargetUid(cursor.getLong(2));
            // save stores 1 or 0; any other value reads as false.
            device.setVersion3(cursor.getInt(3) == 1);
            devices.add(device);
        }
        cursor.close();
        return devices;
    }

    /**
     * Stores the device, in place of the row saved before under its address.
     */
    public void save(BleDeviceExt device) {
        ContentValues values = new ContentValues();
        values.put("address", device.getAddress());
        values.put("targetUid", device.getTargetUid());
        values.put("isVersion3", device.isVersion3() ? 1 : 0);
        // When the address is already present, SQLite's replace deletes the old row and inserts a
        // new one, so the row gets a fresh id.
        database.replace("bledevice", null, values);
    }
}
