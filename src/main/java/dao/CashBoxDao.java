/*
 * Creates the cash box table and reads it back. Rows come out as column-name maps through
 * ConfigDao.readRows, so callers read uid and name by key. createTable must run before query,
 * since it sets the database handle.
 */
package dao;

import android.content.ContentValues;

import app.db.DatabaseManager;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The cash boxes, one row a uid.
 */
public class CashBoxDao {
    public static final CashBoxDao instance = new CashBoxDao();

    private SQLiteDatabase database;

    public boolean createTable() {
        database = DatabaseManager.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS cashbox (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "uid INTEGER, name TEXT, UNIQUE(uid))");
        return true;
    }

    public ArrayList<ContentValues> query(String selection, String[] selectionArgs) {
        return ConfigDao.readRows(database.query("cashbox", null, selection, selectionArgs, null, null, null));
    }
}
