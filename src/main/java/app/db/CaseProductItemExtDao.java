/*
 * Keeps the caseproductitemext SQLite table behind a lazily created singleton that holds a
 * database handle from DatabaseManager. createTable issues an idempotent CREATE TABLE keyed by a
 * unique uid. queryItems reads matching rows into SyncCaseProductItemExt objects by fixed column
 * position. createTable refreshes the handle before running, while queryItems uses whichever
 * handle is current.
 */
package app.db;

import android.database.Cursor;

import cn.leapad.valririo.sync.entity.SyncCaseProductItemExt;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Product扩展信息Dao
 */
public class CaseProductItemExtDao {
    /**
     * Set in the constructor and replaced with a fresh DatabaseManager handle on each createTable
     * call; queryItems reads it as is.
     */
    private SQLiteDatabase database;

    private static CaseProductItemExtDao instance;

    private CaseProductItemExtDao() {
        database = DatabaseManager.getDatabase();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized CaseProductItemExtDao getInstance() {
        if (instance == null) {
            instance = new CaseProductItemExtDao();
        }

        return instance;
    }

    public boolean createTable() {
        StringBuilder builder = new StringBuilder();
        // IF NOT EXISTS makes repeat calls harmless, and UNIQUE(uid) stops a second row with the
        // same uid from being stored beside the first.
        builder.append("CREATE TABLE IF NOT EXISTS ").append("caseproductitemext").append(" (")
                .append("id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("userId INTEGER,")
                .append("uid INTEGER,")
                .append("caseProductItemUid INTEGER,")
                .append("substituteProductUid INTEGER,")
                .append("substituteProductUnitUid INTEGER,")
                .append("substituteProductQuantity decimal(10,5),")
                .append("sortValue INTEGER,")
                .append("UNIQUE(uid)")// 防重复插入
                .append(");");

        database = DatabaseManager.getDatabase();
        database.execSQL(builder.toString());
        return true;
    }

    /**
     * selection is a WHERE clause without the keyword, whose ? placeholders are filled in order
     * from selectionArgs; a null selection reads every row. The result is an empty list when
     * nothing matches or the cursor is null.
     */
    public ArrayList<SyncCaseProductItemExt> queryItems(String selection, String[] selectionArgs) {
        ArrayList<SyncCaseProductItemExt> items = new ArrayList<>();

        Cursor cursor = database.query("caseproductitemext", null, selection, selectionArgs, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // column positions follow the table layout in createTable()
                    long uid = cursor.getLong(2);
                    long caseProductItemUid = cursor.getLong(3);
                    long substituteProductUid = cursor.getLong(4);
                    long substituteProductUnitUid = cursor.getLong(5);
                    // Quantity is read as text and parsed as an exact decimal, so a stored 2.5
                    // comes back as "2.5" and becomes BigDecimal 2.5 with scale 1.
                    BigDecimal substituteProductQuantity = new BigDecimal(cursor.getString(6));
                    int sortValue = cursor.getInt(7);

                    SyncCaseProductItemExt item = new SyncCaseProductItemExt();
                    item.setUid(uid);
                    item.setCaseProductItemUid(caseProductItemUid);
                    item.setSubstituteProductUid(substituteProductUid);
                    item.setSubstituteProductUnitUid(substituteProductUnitUid);
                    item.setSubstituteProductQuantity(substituteProductQuantity);
                    item.setSortValue(sortValue);
                    items.add(item);

                    cursor.moveToNext();
                }
            }

            // Closed only when non-null, after the loop has read all rows.
            cursor.close();
        }

        return items;
    }
}
