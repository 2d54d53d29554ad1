package com.quavidex.fty.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Before Android 8: PlayService and this service go to the foreground under the same id; this one
 * then stops, which takes the shared notification away while PlayService stays in the foreground.
 */
public class ForegroundService extends Service {
    private static final int NOTIFICATION_ID = 1;

    public static void startForeground(Service service) {
        service.startForeground(NOTIFICATION_ID, new Notification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(this);
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
