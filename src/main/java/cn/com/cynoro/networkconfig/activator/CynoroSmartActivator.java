/*
 * One shared entry point for putting a device on Wi-Fi. startConfigWifi picks one of three lazily
 * created activators (broadcast, hotspot or Bluetooth LE) by mode and starts it with the
 * credentials and timeout. It relays the result to the OnConfigListener given to init, on the main
 * thread. The class also reports the current Wi-Fi name and later connectivity changes to that
 * listener. It wraps Bluetooth scan and connect, passing Bluetooth events only to listeners that
 * implement OnBluetoothConfigListener. Activators stay cached in fields, and UUIDs from setOtaUUID
 * reach the Bluetooth activator only if set before it is first created.
 */
package cn.com.cynoro.networkconfig.activator;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import lib.network.config.common.util.WifiInfoUtil;

import cn.com.cynoro.networkconfig.callbacks.OnBluetoothConfigListener;
import cn.com.cynoro.networkconfig.callbacks.OnConfigListener;
import cn.com.cynoro.networkconfig.entity.DeviceInfo;
import cn.com.cynoro.networkconfig.enums.ConfigError;
import cn.com.cynoro.networkconfig.enums.UASActivatorMode;

import java.util.UUID;

/**
 * @see AirkissActivator
 * @see HotspotActivator
 */
public class CynoroSmartActivator {

    /**
     * Application context, or null if the first getInstance call passed null; every activator and
     * the Wi-Fi receiver use it.
     */
    private Context mContext;
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread.
     * handleMessage adds nothing; only posted Runnables are used.
     */
    private Handler mHandler;
    /**
     * Set by init and read when each posted Runnable runs, not when the event happened, so a
     * listener set in between receives events already queued.
     */
    private OnConfigListener mOnConfigListener;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile CynoroSmartActivator instance;
    private BroadcastReceiver mWifiChangedReceiver;
    /**
     * Used only when a caller passes 0; any other value, negative ones included, goes to the
     * activator unchanged.
     */
    private final int DEFAULT_TIMEOUT = 100 * 1000; // 100秒

    private static String TAG = "CynoroSmartActivator";
    /**
     * 蓝牙配对的UUID
     * */
    private UUID SERVICE_UUID = UUID.fromString("0000fea0-0000-1000-8000-00805f9b34fb");
    private UUID WRITE_UUID = UUID.fromString("0000fea4-0000-1000-8000-00805f9b34fb");
    private UUID INDICATE_UUID = UUID.fromString("0000fea3-0000-1000-8000-00805f9b34fb");
    private UUID CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Null unless setOtaUUID runs before ensureBluetoothActivator; setUuids receives them as they
     * are.
     */
    private UUID mOtaWriteCharacteristicUUID,mOtaReadCharacteristicUUID;

    private AirkissActivator mAirkissActivator;
    private HotspotActivator mHotspotActivator;
    private BluetoothActivator mBluetoothActivator;
    /**
     * Only the first call creates the instance, so a context passed on any later call is ignored.
     */
    public static CynoroSmartActivator getInstance(Context context) {
        if (instance == null) {
            synchronized (CynoroSmartActivator.class) {
                if (instance == null) {
                    instance = new CynoroSmartActivator(context);
                }
            }
        }
        return instance;
    }

    private CynoroSmartActivator(Context context) {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

            }
        };
        // The application context is kept so the process-wide instance does not hold on to a
        // passed Activity.
        if(context != null){
            this.mContext = context.getApplicationContext();
        }else {
            Log.d(TAG, "CynoroSmartActivator Context is not null");
        }

    }

    /**
     * 初始化
     * @param listener 配网过程中的状态回调
     */
    public void init(OnConfigListener listener) {
        // Replaces any earlier listener; because the instance is shared, the last caller of init
        // receives every callback routed through mOnConfigListener.
        mOnConfigListener = listener;
    }

    /**
     * 开始配网
     * @param mode  配网模式 {@link UASActivatorMode}
     * @param ssid  Wi-Fi名字
     * @param pswd  Wi-Fi密码
     * @param token token
     * @param timeoutMillis 配网超时时间，该时间到时自动结束配网
     */
    public void startConfigWifi(UASActivatorMode mode, String ssid, String pswd, String token, int timeoutMillis) {
        if (timeoutMillis == 0) {
            timeoutMillis = DEFAULT_TIMEOUT;
        }

        BaseActivator activator = null;
        // Each mode maps to its own cached activator, created on first use; calling twice with
        // UASActivatorModeHotspot reuses the same HotspotActivator.
        switch (mode) {
            case UASActivatorModeBroadcast:
                ensureAirkissActivator();
                activator = mAirkissActivator;
                break;
            case UASActivatorModeHotspot:
                ensureHotspotActivator();
                activator = mHotspotActivator;
                break;
            case UASActivatorModeBLE:
                ensureBluetoothActivator();
                activator = mBluetoothActivator;
                break;
        }

        // Wraps the activator's events so they reach mOnConfigListener on the main thread; it is
        // set before start2 so events raised once it starts have a target.
        registerConfigListener(activator);
        activator.start2(ssid, pswd, token, timeoutMillis);
    }

    /**
     * 开始配网，使用传入的回调
     * @param mode  配网模式 {@link UASActivatorMode}
     * @param ssid  Wi-Fi名字
     * @param pswd  Wi-Fi密码
     * @param token token
     * @param timeoutMillis 配网超时时间，该时间到时自动结束配网
     * @param listener 配网过程中的状态回调
     */
    public void startConfigWifi(UASActivatorMode mode, String ssid, String pswd, String token, int timeoutMillis, BaseActivator.Listener listener) {

        if (timeoutMillis == 0) {
            timeoutMillis = DEFAULT_TIMEOUT;
        }
        BaseActivator activator = null;
        switch (mode) {
            case UASActivatorModeBroadcast:
                ensureAirkissActivator();
                activator = mAirkissActivator;
                break;
            case UASActivatorModeHotspot:
                ensureHotspotActivator();
                activator = mHotspotActivator;
                break;
            case UASActivatorModeBLE:
                ensureBluetoothActivator();
                activator = mBluetoothActivator;
                break;
        }

        // The caller's listener is set directly, without main-thread posting and without
        // mOnConfigListener, so its methods run on whatever thread the activator calls them from.
        activator.setListener(listener);
        activator.start2(ssid, pswd, token, timeoutMillis);

    }

    /**
     * 停止所有已创建的配网
     */
    public void stopConfigWifi() {
        // Each activator exists only after a start, scan or ensure call created it, hence the null
        // checks.
        if (mAirkissActivator != null) mAirkissActivator.stop();
        if (mHotspotActivator != null) mHotspotActivator.stop();
        if (mBluetoothActivator != null) mBluetoothActivator.stop();
    }

    /**
     * 获取当前连接的Wi-Fi的信息，并监听网络变化
     */
    public void getWifiInfoWithPermission(Activity activity) {
        // The permission step runs the refresh straight away, so the name is reported before this
        // method returns to its caller's next line.
        requestLocationPermission(activity, () -> refreshWifiState());
    }

    private void refreshWifiState() {
        // Reports the current name once, then registers for later changes, so the listener gets a
        // value even if connectivity never changes.
        getWifiInfoAndNotify();
        registerWifiChangedReceiver();
    }

    /**
     * 不请求权限，直接执行回调
     *
     * @param runnable 回调
     */
    private void requestLocationPermission(Activity activity, Runnable runnable) {
        runnable.run();
    }

    /**
     * 广播的设置是为了获取连接的WiFi名字
     */
    private void registerWifiChangedReceiver() {
        // The receiver is kept in a field, so repeated calls register it only once per instance.
        if (mWifiChangedReceiver != null) {
            return;
        }

        mWifiChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e(CynoroSmartActivator.TAG, "onReceive registerWifiChangedReceiver");
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                NetworkInfo net = connectivityManager.getActiveNetworkInfo();
                // Only an active Wi-Fi network yields a name; mobile data or no network at all
                // reports an empty string.
                if(net != null && net.getType() == ConnectivityManager.TYPE_WIFI){
                    getWifiInfoAndNotify();
                }else{
                    notifyWifiChanged("");
                }

            }
        };
        mContext.registerReceiver(mWifiChangedReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void getWifiInfoAndNotify() {
        // Read on the calling thread; only the notification is moved to the main thread.
        String wifiName =WifiInfoUtil.getWifiName(mContext);
        notifyWifiChanged(wifiName);
    }

    private void notifyWifiChanged(final String wifiInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnConfigListener != null) {
                    // Skips delivery when the listener is an Activity that is finishing, so a
                    // closing screen gets no Wi-Fi updates.
                    if (mOnConfigListener instanceof Activity) {
                        boolean finishing = ((Activity) mOnConfigListener).isFinishing();
                        if (finishing) {
                            return;
                        }
                    }
                    mOnConfigListener.onWifiChanged(wifiInfo);
                }
            }
        });
    }

    /**
     * Maps activator events to onConfigCompletion. onDeviceFound becomes (this, true, null, new
     * DeviceInfo(accessToken, deviceID)), and onError becomes (this, false, error, null).
     */
    private void registerConfigListener(BaseActivator activator) {
        activator.setListener(new BaseActivator.Listener() {
            @Override
            public void onDeviceFound(final String accessToken, final String deviceID) {
                Log.d(TAG, "before post onConfigSuccess: " + mHandler);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnConfigListener != null) {
                            mOnConfigListener.onConfigCompletion(CynoroSmartActivator.this,
                                    true, null, new DeviceInfo(accessToken, deviceID));
                        }
                    }
                });
            }

            @Override
            public void onError(final ConfigError error) {
                Log.d(TAG, "before post onConfigFailed: " + mHandler);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run() mOnConfigListener: " + mOnConfigListener);
                        if (mOnConfigListener != null) {
                            mOnConfigListener.onConfigCompletion(CynoroSmartActivator.this,
                                    false, error, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Ensures the activator exists and its listeners are set before scanning, so the first
     * discovery result already has a target.
     */
    private void startScanBluetooth() {
        ensureBluetoothActivator();
        ensureBluetoothListener();
        mBluetoothActivator.startScan();
    }

    private void ensureBluetoothListener() {
        // Each Bluetooth event is posted to the main thread and then dropped unless
        // mOnConfigListener implements OnBluetoothConfigListener; a null listener fails the
        // instanceof check too.
        mBluetoothActivator.setListener(new BluetoothActivator.ActivatorListener() {
            @Override
            public void onReady() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnConfigListener instanceof OnBluetoothConfigListener) {
                            ((OnBluetoothConfigListener) mOnConfigListener).onBluetoothPairingSuccess(CynoroSmartActivator.this);
                        }
                    }
                });
            }

            @Override
            public void onBluetoothDeviceDiscovery(final ScanResult result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnConfigListener instanceof OnBluetoothConfigListener) {
                            ((OnBluetoothConfigListener) mOnConfigListener).onBluetoothDeviceDiscovery(result);
                        }
                    }
                });
            }

            @Override
            public void onMtuChanged(final int mtu) {
                Log.d(TAG, "onMTUChanged() called with: mtu = [" + mtu + "]");

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnConfigListener instanceof OnBluetoothConfigListener) {
                            ((OnBluetoothConfigListener) mOnConfigListener).onMTUChanged(CynoroSmartActivator.this, mtu);
                        }
                    }
                });
            }
        });
        // The Bluetooth activator also gets the BaseActivator.Listener, so a Bluetooth
        // configuration reports success or failure like the other modes.
        registerConfigListener(mBluetoothActivator);
    }

    /**
     * Public so callers can create the activator early; it always uses mContext as captured by
     * getInstance.
     */
    public void ensureAirkissActivator() {
        if (mAirkissActivator == null) {
            mAirkissActivator = new AirkissActivator(mContext);
        }
    }

    public void ensureHotspotActivator() {
        if (mHotspotActivator == null) {
            mHotspotActivator = new HotspotActivator(mContext);
        }
    }

    public void ensureBluetoothActivator() {
        if (mBluetoothActivator == null) {
            mBluetoothActivator = new BluetoothActivator(mContext);
            // UUIDs are applied only here, at creation, so setOtaUUID calls made after this point
            // do not reach an existing activator.
            mBluetoothActivator.setUuids(SERVICE_UUID, WRITE_UUID,
                    INDICATE_UUID, CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID,
                    mOtaWriteCharacteristicUUID, mOtaReadCharacteristicUUID);
            // Runs once per activator, right after the UUIDs are set.
            mBluetoothActivator.initBluetoothClient();
        }
    }

    /**
     * 用户可以根据自己的蓝牙协议重置UUID
     */
    public CynoroSmartActivator setOtaUUID(String otaServiceUUID, String otaWriteUUID, String otaNotifyUUID, String otaWriteCharacteristicUUID, String otaReadCharacteristicUUID) {
        // The descriptor UUID is left at its default. Returns this so calls can be chained, for
        // example getInstance(ctx).setOtaUUID(...). Call it before any Bluetooth method, since
        // each of them creates the activator.
        this.SERVICE_UUID = formatBleUUId(otaServiceUUID);
        this.WRITE_UUID = formatBleUUId(otaWriteUUID);
        this.INDICATE_UUID = formatBleUUId(otaNotifyUUID);
        this.mOtaWriteCharacteristicUUID = formatBleUUId(otaWriteCharacteristicUUID);
        this.mOtaReadCharacteristicUUID = formatBleUUId(otaReadCharacteristicUUID);
        return this;
    }

    public void scanBluetoothDevice(final Activity activity){
        startScanBluetooth();
    }

    public void scanBluetoothDevice(){
        startScanBluetooth();
    }

    public void stopScanBluetoothDevice(){
        // Stopping with no activator yet still creates and initialises one first.
        ensureBluetoothActivator();
        mBluetoothActivator.stopScan();
    }

    public void connectBluetoothDevice(BluetoothDevice device){
        Log.d(TAG,"connectBluetoothDevice() called with: device = ["+device+"]");
        ensureBluetoothActivator();
        // A new listener pair is installed on each connect, before connectDevice, so connection
        // events have a target.
        ensureBluetoothListener();
        mBluetoothActivator.connectDevice(device);
    }

    public boolean isBluetoothEnabled(){
        // Has the side effect of creating the activator, which fixes its UUIDs from then on.
        ensureBluetoothActivator();
        return mBluetoothActivator.isBluetoothEnabled();
    }

    private  UUID formatBleUUId(String bleUUID ) {
        // Expects a four-hex-digit short id: "fea0" becomes
        // "0000fea0-0000-1000-8000-00805f9b34fb", the same as the default SERVICE_UUID. Malformed
        // input makes UUID.fromString throw IllegalArgumentException.
        return UUID.fromString("0000"+bleUUID+"-0000-1000-8000-00805f9b34fb");
    }
}
