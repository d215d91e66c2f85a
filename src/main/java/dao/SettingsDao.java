/*
 * Stores settings as rows of kind, name and value, with one value per name within a kind, and
 * reads a whole kind back as a single name-to-value map. The two public queries pick the "printer"
 * or "ticket" kind. createTable must run first, as it sets the database handle.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DatabaseManager;

import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * The printer and ticket settings, one name and value a row, each under its kind.
 */
public class SettingsDao {
    private SQLiteDatabase database;

    private static SettingsDao instance;

    public static synchronized SettingsDao getInstance() {
        if (instance == null) {
            instance = new SettingsDao();
        }

        return instance;
    }

    public boolean createTable() {
        database = DatabaseManager.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS settings (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "kind TEXT, name TEXT, value TEXT, UNIQUE(kind, name))");
        return true;
    }

    public ContentValues queryPrinterSettings() {
        return query("printer");
    }

    public ContentValues queryTicketSettings() {
        return query("ticket");
    }

    /**
     * Gives back the settings of one kind, each value under its name.
     */
    private ContentValues query(String kind) {
        ContentValues settings = new ContentValues();
        // Only name and value are fetched, so in the loop column 0 is the name and column 1 is its
        // value.
        Cursor cursor = database.query("settings", new String[]{"name", "value"}, "kind=?", new String[]{kind},
                null, null, null);
        while (cursor.moveToNext()) {
            // A kind with no rows gives an empty map.
            settings.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        return settings;
    }
}
