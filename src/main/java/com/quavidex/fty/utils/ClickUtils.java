/*
 * Drops repeat taps on views: each view gets its own listener holding the time of its last
 * accepted tap, and the one-view overload uses a 500 ms window.
 */
package com.quavidex.fty.utils;

import android.os.SystemClock;
import android.view.View;

public class ClickUtils {

    private static final long DEBOUNCING_DEFAULT_VALUE = 500;

    public static void applySingleDebouncing(View view, View.OnClickListener listener) {
        applySingleDebouncing(new View[]{view}, DEBOUNCING_DEFAULT_VALUE, listener);
    }

    /**
     * Each view ignores taps that come within duration ms of its last accepted tap.
     */
    public static void applySingleDebouncing(View[] views, long duration, View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                // Starts at -duration so the first tap passes: with duration 500 and a clock of
                // 100, 100 - (-500) = 600 is not below 500.
                private long last = -duration;

                @Override
                public void onClick(View v) {
                    long now = SystemClock.elapsedRealtime();
                    if (now - last < duration) return;
                    last = now;
                    listener.onClick(v);
                }
            });
        }
    }
}
