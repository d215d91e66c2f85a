/*
 * Stand-in for the client of the device's print service (the built-in printer's system service),
 * which can't be had off the device. Instead of printing it keeps what it is sent in the app's
 * files: each bitmap as a PNG (printed-1.png, printed-2.png, ...) and raw bytes appended to
 * printed-raw.bin. Its status is 0 while bound, and it answers each job through the callback
 * (0 = done).
 */
package printservice;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PrinterService {
    private static final PrinterService instance = new PrinterService();
    private Context context;
    private int bitmapCount;

    public static PrinterService getInstance() {
        return instance;
    }

    /**
     * Binds at once and reports the connection to callback.
     */
    public void bind(Context context, ServiceConnectionCallback callback) {
        this.context = context;
        callback.onConnected();
    }

    public void unbind(Context context) {
        this.context = null;
    }

    /**
     * 0 while bound, -1 otherwise.
     */
    public int getStatus() {
        return context != null ? 0 : -1;
    }

    /**
     * Keeps bitmap as the next PNG. The type (how the device would print it) is not used here.
     */
    public void printBitmap(Bitmap bitmap, int type, PrintCallback callback) {
        if (context == null) {
            answer(callback, -1, "service not bound");
            return;
        }
        File file = new File(context.getFilesDir(), "printed-" + (++bitmapCount) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            answer(callback, written ? 0 : 2, written ? file.getName() : "bitmap not written");
        } catch (IOException e) {
            answer(callback, 2, e.getMessage());
        }
    }

    /**
     * Appends data to printed-raw.bin.
     */
    public void sendRawData(byte[] data, PrintCallback callback) {
        if (context == null) {
            answer(callback, -1, "service not bound");
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "printed-raw.bin"), true)) {
            out.write(data);
            answer(callback, 0, data.length + " bytes");
        } catch (IOException e) {
            answer(callback, 2, e.getMessage());
        }
    }

    /**
     * The device would clear its printer's state; this stand-in keeps none, so nothing changes.
     */
    public void reset() {
    }

    private static void answer(PrintCallback callback, int code, String msg) {
        try {
            callback.onPrintResult(code, msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
