/*
 * Android service that installs a fresh TrackController into the TrackManager singleton when it is
 * created. Its other lifecycle callbacks only log, and it offers no binding interface.
 */
package com.quavidex.fty.musiccontrol;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * 寻找音乐播放服务
 */

public class RetrievalService extends Service {

    private static final String TAG = RetrievalService.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logShow("onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until it is explicitly started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        logShow("onStart");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logShow("onCreate");
        // Each creation replaces the controller, so a recreated service hands TrackManager a new
        // one.
        TrackController trackController = new TrackController();
        TrackManager.getInstance().setTrackController(trackController);
    }

    @Override
    public void onDestroy() {
        logShow("onDestroy");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void logShow(String txt) {
        Log.e(TAG, txt);
    }

    private boolean noNull(Object obj) {
        return obj != null;
    }
}
