/*
 * Runs the database layer under Robolectric. It checks that every table and index exists and that
 * the DAOs read rows written straight into the tables. insertItem and count go to
 * DatabaseManager.getDatabase() directly, so the checks do not depend on DAO writes, and the DAOs
 * are used only for createTable and queryItems.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import cn.leapad.valririo.sync.entity.SyncCaseProductItemExt;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * Fills every column of a case-product item and derives the substitute ids from uid, so uid
     * 101 gives product 201 and unit 301; the quantity goes in as a string.
     */
    private static void insertItem(long uid, long caseProductItemUid, String quantity, int sortValue) {
        ContentValues values = new ContentValues();
        values.put("userId", 1);
        values.put("uid", uid);
        values.put("caseProductItemUid", caseProductItemUid);
        values.put("substituteProductUid", uid + 100);
        values.put("substituteProductUnitUid", uid + 200);
        values.put("substituteProductQuantity", quantity);
        values.put("sortValue", sortValue);
        DatabaseManager.getDatabase().insert("caseproductitemext", null, values);
    }

    private static int count(String table, String selection, String[] args) {
        Cursor cursor = DatabaseManager.getDatabase().query(table, null, selection, args, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void startMakesEveryTableAndTheIndexAndASecondCreateKeepsTheRows() {
        // sqlite_master lists tables and indexes by name, so one entry for each shows that all ten
        // tables and the rule-uid index exist by the time the test checks.
        String[] names = {"caseproductitemext", "CustomerPointExchangeRuleItem",
                "CustomerPointExchangeRuleItem_customerPointExchangeRuleUid", "printerjob", "bledevice", "config",
                "settings", "cloudprinter", "printqueue", "usbinfo", "cashbox"};
        for (String name : names) {
            assertEquals(name, 1, count("sqlite_master", "name=?", new String[]{name}));
        }

        insertItem(1, 11, "1", 0);
        ContentValues rule = new ContentValues();
        rule.put("userId", 1);
        rule.put("uid", 5);
        rule.put("customerPointExchangeRuleUid", 7);
        rule.put("giftQuantity", "1.00");
        SQLiteDatabase database = DatabaseManager.getDatabase();
        assertTrue(database.insert("CustomerPointExchangeRuleItem", null, rule) > 0);

        // Running createTable again must leave existing rows alone: both tables still hold the one
        // row inserted above.
        CaseProductItemExtDao.getInstance().createTable();
        CustomerPointExchangeRuleItemDao.getInstance().createTable();
        assertEquals(1, count("caseproductitemext", null, null));
        assertEquals(1, count("CustomerPointExchangeRuleItem", "customerPointExchangeRuleUid=?", new String[]{"7"}));
    }

    @Test
    public void queryItemsGivesTheSubstitutesOfOneCaseProduct() {
        // Two items belong to case product 11 and one to case product 12; item 101 has the higher
        // sortValue yet is expected first.
        insertItem(101, 11, "1.50000", 2);
        insertItem(102, 11, "2.00000", 1);
        insertItem(103, 12, "3", 1);

        List<SyncCaseProductItemExt> items = CaseProductItemExtDao.getInstance()
                .queryItems("caseProductItemUid=?", new String[]{"11"});
        assertEquals(2, items.size());
        SyncCaseProductItemExt first = items.get(0);
        assertEquals(101, first.getUid());
        assertEquals(11, first.getCaseProductItemUid());
        assertEquals(201, first.getSubstituteProductUid());
        assertEquals(301, first.getSubstituteProductUnitUid());
        // BigDecimal.equals compares scale too, so the stored "1.50000" must come back as 1.5,
        // with its trailing zeros removed.
        assertEquals(new BigDecimal("1.5"), first.getSubstituteProductQuantity());
        assertEquals(2, first.getSortValue());
        assertEquals(102, items.get(1).getUid());
        assertEquals(new BigDecimal("2"), items.get(1).getSubstituteProductQuantity());

        // A case product with no items gives an empty list rather than null.
        assertTrue(CaseProductItemExtDao.getInstance().queryItems("caseProductItemUid=?", new String[]{"13"}).isEmpty());
    }
}
