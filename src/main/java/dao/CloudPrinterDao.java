/*
 * Stores cloud printers by uid and serial in the shared database through a lazily made single
 * instance. createTable has to be called before query or insert, because only it assigns the
 * database handle. query builds printer objects from column positions, and insert adds one row.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.DatabaseManager;

import cn.valririo.www.mo.SdkCloudPrinter;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The cloud printers, one row a uid.
 */
public class CloudPrinterDao {
    private SQLiteDatabase database;

    private static CloudPrinterDao instance;

    public static synchronized CloudPrinterDao getInstance() {
        // The method is synchronized, so two threads asking at once still share one instance.
        if (instance == null) {
            instance = new CloudPrinterDao();
        }

        return instance;
    }

    public boolean createTable() {
        database = DatabaseManager.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS cloudprinter (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "uid INTEGER, sn TEXT, UNIQUE(uid))");
        return true;
    }

    public ArrayList<SdkCloudPrinter> query(String selection, String[] selectionArgs) {
        ArrayList<SdkCloudPrinter> printers = new ArrayList<>();
        Cursor cursor = database.query("cloudprinter", null, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            // column positions follow the table layout in createTable()
            SdkCloudPrinter printer = new SdkCloudPrinter();
            // Column 0 is the row id, which is skipped.
            printer.setUid(cursor.getLong(1));
            printer.setSn(cursor.getString(2));
            printers.add(printer);
        }
        cursor.close();
        return printers;
    }

    /**
     * A printer whose uid is stored already is not stored again.
     */
    public void insert(SdkCloudPrinter printer) {
        ContentValues values = new ContentValues();
        values.put("uid", printer.getUid());
        values.put("sn", printer.getSn());
        // When the uid already exists, the stored sn stays as it was, even if this printer's sn
        // differs.
        database.insert("cloudprinter", null, values);
    }
}
