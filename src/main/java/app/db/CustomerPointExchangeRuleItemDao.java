/*
 * Keeps the CustomerPointExchangeRuleItem table behind a lazily created singleton. createTable
 * runs an idempotent CREATE TABLE and then calls createIndex, so the index on
 * customerPointExchangeRuleUid exists whenever the table was set up through this class.
 * createIndex uses the stored handle and can also be called on its own once the table exists.
 */
package app.db;

import com.tencent.wcdb.database.SQLiteDatabase;

public class CustomerPointExchangeRuleItemDao {
    private SQLiteDatabase database;

    private static CustomerPointExchangeRuleItemDao instance;

    private CustomerPointExchangeRuleItemDao() {
        database = DatabaseManager.getDatabase();
    }

    public static synchronized CustomerPointExchangeRuleItemDao getInstance() {
        if (instance == null) {
            instance = new CustomerPointExchangeRuleItemDao();
        }

        return instance;
    }

    /**
     * userId, uid, the rule uid and giftQuantity are required, while amountToExchange and
     * pointToExchange may be NULL.
     */
    public boolean createTable() {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ").append("CustomerPointExchangeRuleItem").append(" (")
                .append("`id` INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("`userId` INT(10) NOT NULL,")
                .append("`uid` BIGINT(19) NOT NULL,")
                .append("`customerPointExchangeRuleUid` BIGINT(19) NOT NULL,")
                .append("`giftQuantity` DECIMAL(10,2) NOT NULL,")
                .append("`amountToExchange` DECIMAL(10,2) NULL DEFAULT NULL,")
                .append("`pointToExchange` DECIMAL(10,2) NULL DEFAULT NULL,")
                .append("UNIQUE(uid)")// 防重复插入
                .append(");");

        // The handle is refreshed before the table statement, and createIndex then runs on that
        // same handle.
        database = DatabaseManager.getDatabase();
        database.execSQL(builder.toString());
        createIndex();
        return true;
    }

    public void createIndex() {
        StringBuilder builder = new StringBuilder();
        // The index speeds lookups of items by their rule uid, and IF NOT EXISTS keeps repeat
        // calls from failing.
        builder.append("CREATE INDEX IF NOT EXISTS ").append("CustomerPointExchangeRuleItem")
                .append("_customerPointExchangeRuleUid ON ")
                .append("CustomerPointExchangeRuleItem")
                .append(" (customerPointExchangeRuleUid);");
        database.execSQL(builder.toString());
    }
}
