/*
 * Boots the application under Robolectric and checks its start-up effects in one pass. It confirms
 * that the application object is the one ManagerApp.getInstance hands out and that two tables
 * exist in the opened database. It also confirms that the built-in printer is an ImagePrinter
 * registered in PosApp.printers and that PrinterConfig holds the application as its context. Every
 * check reads static state, so the test relies on start-up having run before the test method.
 */
package cn.valririo.www.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import app.db.DatabaseManager;
import app.printer.PosApp;
import app.printer.PrinterConfig;
import printer.ImagePrinter;
import printing.PrinterManager;
import printservice.PrinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Boots the app as Android does and checks what its start set going.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensTheDatabaseAndRegistersTheBuiltInPrinter() {
        ManagerApp app = (ManagerApp) RuntimeEnvironment.getApplication();
        assertSame(app, ManagerApp.getInstance());
        // Each name is looked up in sqlite_master, where SQLite keeps one row per schema object,
        // so a count of exactly 1 means the table was created and 0 means it was not.
        for (String table : new String[]{"caseproductitemext", "CustomerPointExchangeRuleItem"}) {
            Cursor cursor = DatabaseManager.getDatabase().query("sqlite_master", new String[]{"name"},
                    "type = 'table' AND name = ?", new String[]{table}, null, null, null);
            try {
                // The table name is the assertion message, so a failure names the missing table.
                assertEquals(table, 1, cursor.getCount());
            } finally {
                // Closing in finally releases the cursor even when the count check throws.
                cursor.close();
            }
        }
        assertTrue(PrinterManager.builtInPrinter instanceof ImagePrinter);
        assertTrue(PosApp.printers.contains(PrinterManager.builtInPrinter));
        // ImagePrinter counts as connected while its print service reports status 0.
        assertEquals(0, PrinterService.getInstance().getStatus());
        assertSame(app, PrinterConfig.context);
    }
}
