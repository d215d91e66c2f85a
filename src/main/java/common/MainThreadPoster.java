/*
 * A shared instance queues each runnable on the main looper; post returns at once, and the work
 * runs later even when called from the main thread.
 */
package common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainThreadPoster {
    private static final MainThreadPoster instance = new MainThreadPoster();

    public static MainThreadPoster getInstance() {
        return instance;
    }

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
