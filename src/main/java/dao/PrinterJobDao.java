/*
 * Records print jobs per device path, with their content and a state number, in the shared
 * database. createTable must run first to set the handle. insert then gives each job its row id,
 * update uses that id to rewrite the row, and query reads jobs back with their ids. clear removes
 * all rows at once.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DatabaseManager;

import cn.valririo.www.mo.SdkPrinterJob;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The print jobs sent to USB printers.
 */
public class PrinterJobDao {
    private SQLiteDatabase database;

    private static PrinterJobDao instance;

    public static synchronized PrinterJobDao getInstance() {
        if (instance == null) {
            instance = new PrinterJobDao();
        }

        return instance;
    }

    public boolean createTable() {
        database = DatabaseManager.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS printerjob (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "devicePath TEXT, content TEXT, state INTEGER)");
        return true;
    }

    public void clear() {
        // Deleting does not reset the AUTOINCREMENT counter, so ids after a clear continue from
        // the highest ever used.
        database.delete("printerjob", null, null);
    }

    public List<SdkPrinterJob> query(String selection, String[] selectionArgs) {
        List<SdkPrinterJob> jobs = new ArrayList<>();
        Cursor cursor = database.query("printerjob", null, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            // column positions follow the table layout in createTable()
            SdkPrinterJob job = new SdkPrinterJob();
            // The id is read back here, unlike the other tables' readers, because update needs it.
            job.setId(cursor.getLong(0));
            job.setDevicePath(cursor.getString(1));
            job.setContent(cursor.getString(2));
            job.setState(cursor.getInt(3));
            jobs.add(job);
        }
        cursor.close();
        return jobs;
    }

    /**
     * Stores a new job and gives it the id of its row, by which update() finds it.
     */
    public void insert(SdkPrinterJob job) {
        // If the insert fails, the id becomes -1, and a later update then matches no row.
        job.setId(database.insert("printerjob", null, toValues(job)));
    }

    public void update(SdkPrinterJob job) {
        database.update("printerjob", toValues(job), "id=?", new String[]{String.valueOf(job.getId())});
    }

    private static ContentValues toValues(SdkPrinterJob job) {
        // The id is left out, so update never changes it and insert lets SQLite choose it.
        ContentValues values = new ContentValues();
        values.put("devicePath", job.getDevicePath());
        values.put("content", job.getContent());
        values.put("state", job.getState());
        return values;
    }
}
