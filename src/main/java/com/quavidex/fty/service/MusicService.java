/*
 * Bound service that keeps a single notification with a custom text layout. onCreate builds the
 * channel, builder and remote view once and posts the notification; clients bind, obtain the
 * instance through MusicBinder.getService, then call showNotice to set the text and promote the
 * service to the foreground, or cancelNotice to drop both. The manager, builder and remote view
 * are shared fields reused by every later call.
 */
package com.quavidex.fty.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.quavidex.fty.R;

public class MusicService extends Service {

    /**
     * One ID for posting, updating, foreground promotion and cancelling, so each call replaces or
     * removes the same notification.
     */
    private final int NOTIFICATION_ID = 0x123;

    private final MusicBinder musicBinder = new MusicBinder();

    private NotificationManager mNotificationManager;
    private RemoteViews mRemoteViews;
    private NotificationCompat.Builder mNotificationBuilder;

    private Notification mNotification;

    @Override
    public void onCreate() {
        super.onCreate();
        initNotification();
    }

    private void initNotification() {
        // Assigned before the builder is created because initChannelId uses this manager to
        // register the channel on Android O and later.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.layout_notice);
        // construct a builder
        mNotificationBuilder = new NotificationCompat.Builder(this, initChannelId())
                //Set the custom layout of the remote view
                .setContent(mRemoteViews)
                .setSmallIcon(R.drawable.icon_notice_small)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setShowWhen(false)
                .setWhen(System.currentTimeMillis());

        mNotification = mNotificationBuilder.build();
        // Posted without startForeground, so the service is not in the foreground until showNotice
        // runs.
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    /**
     * Android 8.0 need channelId
     *
     * @return channelId
     */
    private String initChannelId() {
        // The app name string serves as both channel ID and visible channel name; low importance
        // with lights and vibration off keeps updates from alerting the user.
        String channelId = getResources().getString(R.string.app_name);
        // if android version >=  O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Channel ID = channelId , Show in the system Settings =  channelId
            NotificationChannel channel = new NotificationChannel(
                    channelId, channelId, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false); // off LED
            channel.enableVibration(false); // off Vibration
            mNotificationManager.createNotificationChannel(channel);
        }
        return channelId;
    }


    public void cancelNotice() {
        Log.e("Marvelight", "----cancelNotice---");
        // Passing true removes the foreground notification while leaving the foreground state; the
        // explicit cancel also removes it when it was only posted via notify.
        stopForeground(true);
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    public void showNotice(String title) {
        Log.e("Marvelight", "----showNotice---");
        mRemoteViews.setTextViewText(R.id.tvDesc, title);
        // The builder holds this same RemoteViews object, so rebuilding picks up the text set just
        // above.
        mNotification = mNotificationBuilder.build();
        // Promotes the service to the foreground on every call; the following notify reposts under
        // the same ID.
        startForeground(NOTIFICATION_ID, mNotification);
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder instance, whose getService hands back this service for
        // direct calls.
        return musicBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system will not recreate this service after killing it while it is started.
        return START_NOT_STICKY;
    }

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }
}
