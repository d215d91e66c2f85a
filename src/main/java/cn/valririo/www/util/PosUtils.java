/*
 * Filters out repeated taps and exposes the device number.
 */
package cn.valririo.www.util;

import android.os.SystemClock;

import setting.DeviceInfo;

/**
 * Helpers for the till's screens and device.
 */
public final class PosUtils {
    /**
     * Taps closer together than this, in milliseconds, count as one.
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * This field is static and shared, so a tap on one button also blocks a tap on a different
     * button within the interval.
     */
    private static long lastClickTime;

    /**
     * True when the last accepted tap was less than FAST_CLICK_INTERVAL ago.
     */
    public static boolean isFastClick() {
        // elapsedRealtime keeps counting up and ignores changes to the wall clock. lastClickTime
        // starts at 0, so a first tap is blocked only within 500 ms of boot.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        // The time is recorded only for taps that are accepted, so a burst of rejected taps does
        // not extend the block.
        lastClickTime = now;
        return false;
    }

    public static String getDeviceNumber() {
        return DeviceInfo.deviceId;
    }
}
