/*
 * Shows printer messages as short toasts through one shared instance, and any thread may call it.
 */
package printing;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.valririo.www.app.ManagerApp;

/**
 * Tells the user what the printers report, as a toast on the main thread.
 */
public class PrintMessenger {
    private static final PrintMessenger instance = new PrintMessenger();

    public static PrintMessenger getInstance() {
        return instance;
    }

    public void showMessage(String message) {
        // Posting to a Handler on the main looper moves the toast off the caller's thread, so this
        // returns before the toast appears.
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(ManagerApp.getContext(), message, Toast.LENGTH_SHORT).show());
    }
}
