/*
 * Exercises the built-in ImagePrinter through its print service. The service saves printed bitmaps
 * as PNG files and raw bytes as printed-raw.bin in the app files dir. Tests count those files and
 * read their bytes to see what reached the service, and pump the main looper to see the toast a
 * failed job shows. Global settings changed by a test are put back in finally blocks.
 */
package printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import app.printer.AppConfig;
import app.printer.PosApp;
import printing.PrinterManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * The built-in printer, through the stand-in print service that keeps what it prints in the app's
 * files.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePrinterTest {
    @Test
    public void registeredConnectedAtStartButNotOnExcludedModels() {
        ImagePrinter printer = ImagePrinter.getInstance();
        assertSame(printer, PrinterManager.builtInPrinter);
        assertTrue(PosApp.printers.contains(printer));
        assertTrue(printer.isConnected());
        String brandPrefix = AppConfig.brandPrefix;
        AppConfig.brandPrefix = "valririoYiminPos";
        // An excluded brand prefix together with this model makes initPrinter leave no built-in
        // printer and an empty printer list.
        ShadowBuild.setModel("Y24D02-02");
        try {
            PrinterInitializer.initPrinter();
            assertNull(PrinterManager.builtInPrinter);
            assertTrue(PosApp.printers.isEmpty());
        } finally {
            AppConfig.brandPrefix = brandPrefix;
            // ShadowBuild.reset restores the default model for later tests.
            ShadowBuild.reset();
        }
    }

    @Test
    public void printBitmapKeepsThePngAndSendsNothingOnceReleased() {
        ImagePrinter printer = ImagePrinter.getInstance();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Counting before and after makes the check independent of PNGs already in the files dir.
        int kept = pngCount();
        // A return of 0 means the job was accepted and one more PNG was written. After release,
        // printBitmap returns 1 and writes nothing.
        assertEquals(0, printer.printBitmap(null, bitmap, 0));
        assertEquals(kept + 1, pngCount());
        printer.release();
        assertFalse(printer.isConnected());
        assertNull(printer.getOutputStream());
        assertEquals(1, printer.printBitmap(null, bitmap, 0));
        assertEquals(kept + 1, pngCount());
    }

    @Test
    public void rawBytesReachTheServiceOnlyFromWithinTheArray() throws IOException {
        File raw = rawFile();
        OutputStream out = ImagePrinter.getInstance().getOutputStream();
        byte[] b = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        // A single-int write and an empty-array write send nothing to the service, so the file
        // does not exist yet.
        out.write(1);
        out.write(new byte[0]);
        assertFalse(raw.exists());
        // Offset 4 with length 6 ends exactly at the last of the ten bytes, so bytes 4 to 9 are
        // written.
        out.write(b, 4, 6);
        assertArrayEquals(new byte[]{4, 5, 6, 7, 8, 9}, Files.readAllBytes(raw.toPath()));
        try {
            // Here 4 + 7 = 11 runs one past the end, so the write is rejected with the length
            // error and the file keeps its 6 bytes.
            out.write(b, 4, 7);
            fail();
        } catch (IOException e) {
            assertEquals("打印长度出错", e.getMessage());
        }
        assertEquals(6, raw.length());
    }

    @Test
    public void onlyAFailedJobIsShownToTheUser() throws IOException {
        OutputStream out = ImagePrinter.getInstance().getOutputStream();
        // Idling first flushes toasts already queued, so the count taken next covers only this
        // job.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = ShadowToast.shownToastCount();
        out.write(new byte[]{1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowToast.shownToastCount());
        // A directory at the raw file's path makes the service's write fail, which produces the
        // failed job whose toast is checked.
        assertTrue(rawFile().mkdir());
        out.write(new byte[]{1});
        shadowOf(Looper.getMainLooper()).idle();
        // The failure toast is a fixed prefix followed by an error code.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("打印出错, code="));
    }

    /** The stand-in's file of raw bytes, emptied. */
    private static File rawFile() {
        File raw = new File(RuntimeEnvironment.getApplication().getFilesDir(), "printed-raw.bin");
        // Deleting first means the existence and length checks see only bytes written in the
        // current test.
        raw.delete();
        return raw;
    }

    private static int pngCount() {
        // Only names ending in .png are counted.
        return RuntimeEnvironment.getApplication().getFilesDir().list((dir, name) -> name.endsWith(".png")).length;
    }
}
