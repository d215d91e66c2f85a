/*
 * report and reportValue write under the same key for an event id, so each sees the number the
 * other stored last.
 */
package stats;

import android.content.Context;
import android.content.SharedPreferences;

import cn.valririo.www.app.ManagerApp;

/**
 * Usage statistics, kept in the app's "stats" preferences under the event id: the number of
 * reports of an event, or the last value reported for it.
 */
public class StatsReporter {
    private static final StatsReporter instance = new StatsReporter();

    public static StatsReporter getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return ManagerApp.getContext().getSharedPreferences("stats", Context.MODE_PRIVATE);
    }

    public synchronized void report(long eventId, Object extra) {
        String key = String.valueOf(eventId);
        // The read and the write happen under the instance lock, so two concurrent reports of one
        // event cannot both read 4 and store 5.
        preferences().edit().putLong(key, preferences().getLong(key, 0L) + 1).apply();
    }

    public void reportValue(long eventId, int value, Object extra) {
        // Replaces the count outright: reportValue(5, 10) followed by report(5) stores 11.
        preferences().edit().putLong(String.valueOf(eventId), value).apply();
    }
}
