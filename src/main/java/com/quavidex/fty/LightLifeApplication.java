/*
 * Application object that holds state for the whole process and is reached through the static
 * getInstance. onCreate registers a Bluetooth state receiver and sets up GreenDao, Retrofit, the
 * Breeze manager and a shake listener. It also observes the process lifecycle and records the
 * system language. Process-level resume and pause reach appResume and appPause through the
 * generated lifecycle adapter. These set isAppPause, request or stop BLE scanning, and report app
 * use time. appResume asks for a scan only after setMainCreate(true) and
 * setBleApiServiceCreate(true) have both been called. The class also keeps a registry of live
 * activities keyed by class, and it can finish one activity or all of them.
 */
package com.quavidex.fty;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.http.HttpReqManager;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.manager.breeze.BreezeManager;
import com.quavidex.fty.service.PlayService;
import com.quavidex.fty.utils.PermissionUIUtil;
import com.quavidex.fty.utils.ShakeListener;
import com.quavidex.fty.utils.SharePreferecnceUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class LightLifeApplication extends Application implements LifecycleObserver {

/**
 * Assigned in onCreate, so getInstance returns null before the Application has been created.
 */
private static LightLifeApplication instance;

    /**
     * A LinkedHashMap, so finishActivity() walks activities in the order they were added. Each
     * class holds one entry, and adding the same class again replaces the earlier activity.
     */
    public HashMap<Class<?>,Activity> activities = new LinkedHashMap<>();
    private boolean isMainCreate;
    private boolean isBleApiServiceCreate;
    private Disposable scanSubscribe;
    private BluetoothStateReceiver receiver;
    private static final String TAG = "FTYApplication";

    private ShakeListener mShakeListener = null;
    public boolean isShake;
    private MediaPlayer player;
    private String updateUrl;
    private String versionShort;
    /**
     * True between a process ON_PAUSE and the next ON_RESUME; the shake handler ignores shakes
     * while it is set.
     */
    private boolean isAppPause = false;
    public String language;

    @Override
    public void onCreate() {
        super.onCreate();
        logShow("Application---onCreate");
        instance = this;
        listenBlueState();
        GreenDaoManager.getInstance().initGreenDao(this);
        // Registers this object so that the process-level ON_RESUME and ON_PAUSE events call
        // appResume and appPause.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        HttpReqManager.getInstance().initRetrofit();
        BreezeManager.Companion.getInstance().init(this);
        setShakeLister();

        //获取当前系统语言
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the configuration holds a list of locales, and the first entry is used.
            // Before that, the single locale field is read. A zh_CN locale gives "zh".
            Locale systemLanguage  = getResources().getConfiguration().getLocales().get(0);
            language = systemLanguage.getLanguage();
        }else {
            Locale systemLanguage  = getResources().getConfiguration().locale;
            language = systemLanguage.getLanguage();
        }
    }

    private void startForegroundService() {
        PackageManager pm = getPackageManager();
        // Disables and then re-enables the PlayService component; DONT_KILL_APP keeps the running
        // process alive while its enabled state changes.
        pm.setComponentEnabledSetting(new ComponentName(this, PlayService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, PlayService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent service = new Intent(this, PlayService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a background start must use startForegroundService, and the service
            // must then call startForeground shortly after.
            startForegroundService(service);
        } else startService(service);
    }

    private void listenBlueState(){
        // This guard keeps a repeated call from registering a second receiver.
        if (receiver == null){
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            receiver = new BluetoothStateReceiver();
            registerReceiver(receiver,filter);
        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void appResume(){
        Log.e(TAG, "appResume: "+"isMainCreate--"+isMainCreate );
        isAppPause = false;
        // Scanning resumes only after both creation flags have been set through their setters.
        if (isMainCreate && isBleApiServiceCreate){
            startScan();
        }
        // Use time is reported only once the sfKeyAddedUserDevice preference is true: 0 on resume
        // and 1 on pause.
        if (SharePreferecnceUtils.getBoolean("sfKeyAddedUserDevice")){
            HttpReqManager.getInstance().sendAppUseTime(0);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void appPause(){
        Log.e(TAG, "appPause: ");
        isAppPause = true;
        // From Android 12 stopping a BLE scan needs the BLUETOOTH_SCAN runtime permission. On
        // those versions stopScan runs only when isGrantedBlueScan returns true. Older versions
        // call it directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (PermissionUIUtil.isGrantedBlueScan(this)) {
                BleManager.getInstance().stopScan(false);
            }
        }else {
            BleManager.getInstance().stopScan(false);

        }
        // Disposes any scan subscription that is still active, so it does not outlive the pause.
        if (scanSubscribe != null && !scanSubscribe.isDisposed()){
            scanSubscribe.dispose();
        }
        if (SharePreferecnceUtils.getBoolean("sfKeyAddedUserDevice")){
            HttpReqManager.getInstance().sendAppUseTime(1);
        }
    }

    public void setMainCreate(boolean mainCreate) {
        isMainCreate = mainCreate;
    }
    public void setBleApiServiceCreate(boolean bleApiServiceCreate) {
        isBleApiServiceCreate = bleApiServiceCreate;
    }

    public void startScan() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth, and then no scan is
        // requested.
        if (bluetoothAdapter == null ){return;}
        if (scanSubscribe != null && !scanSubscribe.isDisposed()){
            scanSubscribe.dispose();
        }
        // The scan is not started here. The method posts MSG_EVENT_NOTIFY_BLUE_SCAN on EventBus
        // for a subscriber to act on, and the post uses the same Android 12 permission gate as
        // appPause.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (PermissionUIUtil.isGrantedBlueScan(this)) {
                EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_NOTIFY_BLUE_SCAN"));
            }
        }else {
            EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_NOTIFY_BLUE_SCAN"));
        }
    }

    private void setShakeLister() {
        mShakeListener = new ShakeListener(this);
        // A shake is handled only when the app is in the foreground and a real command device is
        // present. The effect flag must also be on and the light must be on. It is then handled
        // once: any shake sound stops, MSG_SHAKE_RANDOM is posted, and the listener pauses for
        // 1500 ms so repeated shakes are ignored.
        mShakeListener.setOnShakeListener(() -> {
            if (isAppPause)return;
            if (BleManager.getInstance().getCmdDevices().size() == 0)return;
            // Only a list holding just "VirtualDevice" is skipped. With two or more entries, the
            // first address is used whatever it is.
            if (BleManager.getInstance().getCmdDevices().size() ==1){
                if (BleManager.getInstance().getCmdDevices().get(0).equals("VirtualDevice"))return;
            }
            String devAddr = BleManager.getInstance().getCmdDevices().get(0);
            GroupBean groupBean = BleManager.getInstance().getGroup();
            // With no group selected, the effect flag comes from the stored record of the first
            // device. Otherwise it comes from the first stored record of the group.
            if (groupBean == null){
                isShake = GreenDaoManager.getInstance().queryDevice(devAddr).getLightEffect();
            }else {
                isShake = GreenDaoManager.getInstance().queryGroup(groupBean.getId()).get(0).getLightEffect();

            }
            if (!isShake)return;
            if (!BleManager.getInstance().getLight().isOnOff())return;
            stopSound();
            EventBus.getDefault().post(new EventBusMessage("MSG_SHAKE_RANDOM"));
            // Stopping the listener here and restarting it after 1500 ms means one physical shake
            // fires the action only once.
            mShakeListener.stop();
            if (isShake) {
                // 1.5秒后恢复mShakeListener
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mShakeListener.start();
                    }
                }, 1500);
            }
        });
    }

    public void startVibrato() {
        player = MediaPlayer.create(this, R.raw.shake);
        // MediaPlayer.create returns null when the raw resource cannot be prepared; then no sound
        // plays.
        if (player == null ) return;
        player.setLooping(false);
        player.start();
    }

    public void stopSound() {
        if (player != null) {
            player.stop();
            player.release();
            // Cleared after release, so a second stopSound call does nothing.
            player = null;
        }
    }


    /**
     * @return application
     */
    public static LightLifeApplication getInstance() {
        return instance;
    }

    /**
     * removeActivity looks the entry up by activity.getClass(). Pass the activity's own class here
     * so that the entry can be removed later.
     */
    public void addActivity(Activity activity, Class<?> ac) {
        activities.put(ac,activity);
    }

    public void removeActivity(Activity activity){
        // containsValue scans every entry. The key removed is the activity's runtime class, not
        // the key it was added under.
        if (activities.containsValue(activity)){
            activities.remove(activity.getClass());
        }
    }

    /**
     * 判断activity是否存在
     */
    public <T extends Activity> boolean isActivityExist(Class<T> ac){
        Activity activity = getActivity(ac);
        // An activity counts as existing only if it is registered, not finishing and not
        // destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 通过类寻找Activity
     */
    public <T extends Activity> T getActivity(Class<T> ac){
        // An unchecked cast of the stored entry; returns null when no activity is registered for
        // the class.
        return (T) activities.get(ac);
    }

    public void finishActivity(Class ac){
        if (isActivityExist(ac)){
            getActivity(ac).finish();
        }
    }

    public void finishActivity(){
        // Calls finish() on every registered activity. The map keeps the entries, which go only
        // when removeActivity is called.
        for (Class c : activities.keySet()){
            Activity activity = activities.get(c);
            if (activity != null ){
                activity.finish();
            }

        }
    }

    public boolean isAppPause(){
        return isAppPause;
    }


    public void setUpdateUrl(String url){
        this.updateUrl = url;
    }
    public void setNewVersion(String newVersion){
        this.versionShort = newVersion;
    }

    private class BluetoothStateReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())){
                // A missing extra reads as ERROR and matches no case. Only STATE_ON and STATE_OFF
                // post events, so the turning-on and turning-off states are ignored. A2DP
                // connection broadcasts, also registered in listenBlueState, fail the action check
                // above and do nothing.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)){
                    case BluetoothAdapter.STATE_ON:
                        EventBus.getDefault().post(new EventBusMessage("EVENT_BLUETOOTH_ON"));
                        break;

                    case BluetoothAdapter.STATE_OFF://蓝牙关闭
                        logShow("STATE_OFF");
                        EventBus.getDefault().post(new EventBusMessage("EVENT_BLUETOOTH_OFF"));
                        break;
                }
            }

        }
    }

    /*********
     * 打印
     * @param msg 内容
     */
    private void logShow(String msg) {
        Log.e(TAG, msg);
    }


}
