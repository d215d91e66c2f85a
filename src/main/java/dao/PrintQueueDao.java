/*
 * Appends print items to a queue table in the shared database through one lazily made instance.
 * createTable must be called first, since it sets the database handle.
 */
package dao;

import android.content.ContentValues;

import app.db.DatabaseManager;

import cn.valririo.www.hardware.printer.oject.PrintJobItem;

import com.tencent.wcdb.database.SQLiteDatabase;

/**
 * The queue of items waiting to be printed.
 */
public class PrintQueueDao {
    private SQLiteDatabase database;

    private static PrintQueueDao instance;

    public static synchronized PrintQueueDao getInstance() {
        if (instance == null) {
            instance = new PrintQueueDao();
        }

        return instance;
    }

    public boolean createTable() {
        database = DatabaseManager.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS printqueue (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "content TEXT)");
        return true;
    }

    public void insert(PrintJobItem item) {
        ContentValues values = new ContentValues();
        values.put("content", item.getContent());
        // Each call adds a new row; AUTOINCREMENT ids keep rising, so their order is the order
        // items were queued.
        database.insert("printqueue", null, values);
    }
}
