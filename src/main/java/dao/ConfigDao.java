/*
 * Stores printer config as name and value rows, each name at most once, in the shared database.
 * createTable must run first, as it sets the handle. The cursor reader is shared with CashBoxDao,
 * which lives in the same package.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import app.db.DatabaseManager;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The printer configs, one name and value a row.
 */
public class ConfigDao {
    private SQLiteDatabase database;

    private static ConfigDao instance;

    public static synchronized ConfigDao getInstance() {
        if (instance == null) {
            instance = new ConfigDao();
        }

        return instance;
    }

    public boolean createTable() {
        database = DatabaseManager.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS config (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, value TEXT, UNIQUE(name))");
        return true;
    }

    /**
     * Each matching row comes back keyed by column name: id, name and value.
     */
    public ArrayList<ContentValues> query(String selection, String[] selectionArgs) {
        return readRows(database.query("config", null, selection, selectionArgs, null, null, null));
    }

    /**
     * Gives back each row of the cursor with all its columns, and closes the cursor.
     */
    static ArrayList<ContentValues> readRows(Cursor cursor) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContentValues row = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            rows.add(row);
        }
        // The cursor is closed here, so the caller must not read it afterward; an empty result
        // still gives an empty list.
        cursor.close();
        return rows;
    }
}
