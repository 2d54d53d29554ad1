/*
 * Started-only service that keeps itself in the foreground; onBind returns null, so clients cannot
 * bind. On Android O and later, onCreate registers a high-importance channel with ID "1" and calls
 * startForeground with a minimal notification on it; on older versions, onStartCommand instead
 * passes this service to ForegroundService.startForeground and also starts ForegroundService.
 * Lifecycle events are logged at error level under the class tag.
 */
package com.quavidex.fty.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.quavidex.fty.LightLifeApplication;
import com.quavidex.fty.R;

/**
 * Service that runs in the foreground
 */
public class PlayService extends Service {

    private static final String TAG = "PlayService";


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logShow("onStartCommand");
        // Below API 26 there is no channel to register, so the foreground step is handled here
        // instead of in onCreate.
        if (Build.VERSION.SDK_INT < 26) {
            ForegroundService.startForeground(this);

            // start ForeGround
            Intent intent1 = new Intent(this, ForegroundService.class);
            startService(intent1);
        }

        // Returns the default start mode from Service rather than choosing one.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logShow("onCreate");
        // Fixed channel ID; the app name is only the label shown in system settings.
        String channelId = "1";
        String appName = LightLifeApplication.getInstance().getResources().getString(R.string.app_name);
        // if android version >=  O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Channel ID = channelId , Show in the system Settings = appName
            NotificationChannel channel = new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            // Built with no content, tied only to the channel created above, and used under
            // foreground ID 1.
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            // Note : You must set the channelId ，otherwise crash
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logShow("onDestroy");
    }


    // show log
    private void logShow(String content) {
        Log.e(TAG, content);
    }


}
