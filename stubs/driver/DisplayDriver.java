/*
 * Stand-in for the customer-display device and its driver, which can't be had here. Its screen is
 * two files in the app's files folder: the last bitmap shown, kept as display.png, and the last
 * text shown, kept as display.txt, so a person can look at what the customer would see.
 */
package driver;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class DisplayDriver {
    private static final String TAG = "DisplayDriver";

    private final File bitmapFile;
    private final File textFile;

    private DisplayDriver(Context context) {
        bitmapFile = new File(context.getFilesDir(), "display.png");
        textFile = new File(context.getFilesDir(), "display.txt");
    }

    public static DisplayDriver getInstance(Context context) {
        return new DisplayDriver(context);
    }

    /**
     * The files that stand for the screen have no options; the call is accepted.
     */
    public void setOption(int option) {
    }

    /**
     * The files that stand for the screen fit every model; the call is accepted.
     */
    public void setModel(int model) {
    }

    public void showBitmap(Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(bitmapFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "showBitmap", e);
        }
    }

    public void showString(String text) {
        try (FileOutputStream out = new FileOutputStream(textFile)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "showString", e);
        }
    }
}
