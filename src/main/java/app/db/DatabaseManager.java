/*
 * Hands out one shared SQLiteDatabase. It opens pos.db under the app's files directory and then
 * has each DAO create its table, so every caller gets a database whose tables were set up in that
 * same open. The method is synchronized, so two threads racing on first use cannot open it twice.
 */
package app.db;

import android.content.Context;

import cn.valririo.www.app.ManagerApp;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.io.File;

import dao.BleDeviceDao;
import dao.CashBoxDao;
import dao.CloudPrinterDao;
import dao.ConfigDao;
import dao.PrintQueueDao;
import dao.PrinterJobDao;
import dao.SettingsDao;
import dao.UsbInfoDao;

/**
 * Opens the app's one database file and makes every app table in it.
 */
public class DatabaseManager {
    private static SQLiteDatabase database;

    private static Context context;

    /**
     * Opens the database on the first call, and again when another app instance runs, since each
     * has its own files. The tables are made each time it opens.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        Context appContext = ManagerApp.getContext();
        // The context is compared by reference, so any other object returned by
        // ManagerApp.getContext() reopens the file and runs every createTable again. ManagerApp
        // must already have set its instance, because a null context would fail at getFilesDir.
        if (database == null || context != appContext) {
            context = appContext;
            database = SQLiteDatabase.openOrCreateDatabase(new File(appContext.getFilesDir(), "pos.db"), null);
            CaseProductItemExtDao.getInstance().createTable();
            CustomerPointExchangeRuleItemDao.getInstance().createTable();
            PrinterJobDao.getInstance().createTable();
            BleDeviceDao.instance.createTable();
            ConfigDao.getInstance().createTable();
            SettingsDao.getInstance().createTable();
            CloudPrinterDao.getInstance().createTable();
            PrintQueueDao.getInstance().createTable();
            UsbInfoDao.getInstance().createTable();
            CashBoxDao.instance.createTable();
        }
        return database;
    }
}
