/*
 * Runs work on a shared cached thread pool and hands results back through one Handler on the main
 * looper: doInBackground runs off the UI thread, then onSuccess or onFail is posted to the main
 * thread.
 */
package com.quavidex.fty.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    /**
     * Runs doInBackground on an IO thread; the result or failure is delivered on the main thread.
     */
    public static <T> void executeByIo(final Task<T> task) {
        IO.execute(() -> {
            try {
                T result = task.doInBackground();
                HANDLER.post(() -> task.onSuccess(result));
            } catch (Throwable t) {
                HANDLER.post(() -> task.onFail(t));
            }
        });
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public abstract static class Task<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);
    }
}
