/*
 * Drives Wi-Fi provisioning of a device over Bluetooth LE. The caller sets the UUIDs and builds
 * the client, then scans and connects, and start2 sends the network credentials in packets. The
 * device is expected to notify back its product and device IDs. Scan results, readiness and MTU
 * changes go to the ActivatorListener, while errors and the final result go to the inherited
 * listener. An atomic state moves from running to at most one of success, timeout or stopped, so
 * only the first outcome is reported, and stop() puts it back to idle.
 */
package cn.com.cynoro.networkconfig.activator;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import ble.callback.ConnectListener;
import ble.callback.GattCallback;
import ble.callback.ScanListener;
import ble.client.BluetoothClientManager;
import ble.client.ClientConfig;
import ble.codec.BitUtils;
import ble.codec.BleDataUtils;
import ble.codec.ByteUtils;
import ble.codec.CryptoUtils;
import ble.util.HexUtils;

import cn.com.cynoro.bluetooth.ble.exceptions.BleException;
import cn.com.cynoro.networkconfig.entity.DeviceInfo;
import cn.com.cynoro.networkconfig.enums.ConfigError;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives scan, GATT and connection callbacks from BluetoothClientManager, which is given this
 * instance as its scan, write and GATT callback in initBluetoothClient.
 */
class BluetoothActivator extends BaseActivator implements GattCallback,
        ScanListener, ConnectListener {

    /**
     * Callbacks for the discovery and connection stage, kept apart from the inherited listener
     * that receives errors and the configuration result.
     */
    interface ActivatorListener {
        void onBluetoothDeviceDiscovery(ScanResult result);
        void onReady();
        void onMtuChanged(int mtu);
    }

    private static final String TAG = "BluetoothActivator";
    /**
     * Replaced with an empty DeviceInfo on each start2 and overwritten whenever a complete info
     * payload is parsed.
     */
    private DeviceInfo deviceInfo;
    private BluetoothClientManager bleManager;
    /**
     * Bound to the main looper, so the delayed write posted by start2 runs on the main thread and
     * reset() can drop it before it fires.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    // 0 空闲, 1 配网中, 2 失败, 3 成功, 4 超时
    private AtomicInteger state = new AtomicInteger(STATE_IDLE);
    private int timeoutMs;
    private Timer timeoutTimer;
    private String ssid;
    private String password;
    /**
     * Starts at 23, the default BLE ATT MTU.
     */
    private int mtu = 23;
    /**
     * Partial notification payloads keyed by the 4-bit frame id, kept until the frame whose
     * sequence equals the total arrives.
     */
    private HashMap<Byte, byte[]> payloadCache = new HashMap<Byte, byte[]>();
    private boolean configured = false;
    private ActivatorListener listener2;
    //----------------service uuid/characterists uuid
    private UUID serviceUuid;
    private UUID writeCharUuid;
    private UUID notifyCharUuid;
    private UUID configCharUuid;
    private UUID mtuCharUuid;
    private UUID statusCharUuid;

    public BluetoothActivator(Context context) {
        super(context);
    }

    /**
     * Stops scanning, drops the connection and removes every pending handler post, including a
     * write from start2 that has not fired yet; it needs initBluetoothClient to have run, since it
     * uses bleManager.
     */
    private void reset() {
        bleManager.stopScan2();
        bleManager.disconnect();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels the whole Timer, not just its task, and clears the field so startTimeout can create
     * a fresh one.
     */
    private void cancelTimer() {
        if(timeoutTimer != null) {
            try {
                timeoutTimer.cancel();
                timeoutTimer = null;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Unlike the timeout and result paths, this neither checks nor changes the state.
     */
    @Override
    public void onConnectFailed(BleException exception) {
        if(listener != null) {
            listener.onError(ConfigError.BLEConnectFailed);
        }
    }


    /**
     * Cancelling the timer and setting idle means a later timer, notification or status frame can
     * no longer win the comparison against running and report a result.
     */
    @Override
    public void stop() {
        cancelTimer();
        state.set(STATE_IDLE);
        reset();
    }

    /**
     * Must run after setUuids, because the builder reads the UUID fields here and a later setUuids
     * does not change the built client; it must also run before any scan, connect or stop, which
     * all use bleManager.
     */
    public void initBluetoothClient() {
        ClientConfig.Builder builder = new ClientConfig.Builder();
        builder.setScanCallback(this); //扫描回调
        builder.setWriteCallback(this);
        builder.setGattCallback(this); //Gatt连接回调
        builder.setReportDelay(0L);
        builder.setScanMode(0);
        builder.setScanFilters(null);
        //--------------服务uuid 读写uuid 配置uuid
        builder.setServiceUuid(serviceUuid); //服务uuid
        builder.setCharacteristicUuid(writeCharUuid); //写特征uuid
        builder.setNotifyCharacteristicUuid(notifyCharUuid); //通知特征uuid
        builder.setDescriptorUuid(configCharUuid);
        bleManager = new BluetoothClientManager(context,
                builder.build()
        );

    }

    public boolean isBluetoothEnabled() {
        return bleManager.isEnabled();
    }

    public void startScan() {
        bleManager.startScan();
    }

    public void stopScan() {
        bleManager.stopScan2();
    }

    /**
     * Only forwards the value to listener2; the mtu field that sendCommands uses is not changed
     * here.
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int changed) {
        Log.d(TAG, "onMTUChanged() called with: mtu = [" + mtu + "]");
        if(listener2 != null) {
            listener2.onMtuChanged(mtu);
        }
    }


    /**
     * Like onConnectFailed, reports without checking or changing the state.
     */
    @Override
    public void onServicesDiscoverFailed() {
        if(listener != null) {
            listener.onError(ConfigError.BLEDiscoverServiceFailed);
        }
    }

    /**
     * Stores the UUIDs that initBluetoothClient reads, so call this first.
     */
    public void setUuids(UUID serviceUuid, UUID writeCharUuid, UUID notifyCharUuid, UUID configCharUuid,
            UUID mtuCharUuid, UUID statusCharUuid) {
        configured = true;
        this.serviceUuid = serviceUuid;
        this.writeCharUuid = writeCharUuid;
        this.notifyCharUuid = notifyCharUuid;
        this.configCharUuid = configCharUuid;
        this.mtuCharUuid = mtuCharUuid;
        this.statusCharUuid = statusCharUuid;
    }

    /**
     * Schedules a one-shot check on the Timer's own thread after timeout milliseconds; it reports
     * TimeOut and resets only if the state is still running, so a success or stop that came first
     * suppresses it.
     */
    private void startTimeout(int timeout) {
        cancelTimer();
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "计时时间到！");
                cancel();
                cancelTimer();
                Log.d(TAG, "status: " + state.get());
                if (state.compareAndSet(STATE_RUNNING, STATE_TIMEOUT)) {
                    notifyError(ConfigError.TimeOut);
                    reset();
                }
            }
        }, timeout);
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    /**
     * Rejects a null or blank ssid before any state change, then marks the run active, arms the
     * timeout and posts the credential write one second later. A call while already running is not
     * rejected: it restarts the timer and posts another write.
     */
    @Override
    public void start2(String ssid, String password, String token, int timeout) {
        if(ssid == null || TextUtils.isEmpty(ssid.trim())) {
            notifyError(ConfigError.SSIDEmpty);
            return;
        }
        this.ssid = ssid;
        this.password = password;
        this.timeoutMs = timeout;
        deviceInfo = new DeviceInfo("", "");
        state.set(STATE_RUNNING);
        startTimeout(timeout);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendCommands(ssid, password, token);
            }
        }, 1000);
    }

    /**
     * Runs on its own thread so the 200 ms pauses between packets do not block the main looper;
     * any failure, including an interrupt, is only printed, leaving the timeout to end the run.
     */
    private void sendCommands(String ssid, final String password, final String token) {
        final Context context = this.context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With the initial mtu of 23 this gives 20, the size limit passed to
                    // splitPackets.
                    int mtu = BluetoothActivator.this.mtu - 3;
                    List<String> netcmds = BleDataUtils.splitPackets(context, ssid, token, password, false, mtu);
                    for(int i = 0; i < netcmds.size(); i++) {
                        String netcmd = netcmds.get(i);
                        Log.d(TAG, "netcmd: " + (i + 1) + "/" + netcmds.size());
                        bleManager.writeData(netcmd);
                        if(i < netcmds.size() - 1) {
                            // 分包之间间隔一段时间
                            Thread.sleep(200);
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        //设备扫描
        if(listener2 != null) {
            listener2.onBluetoothDeviceDiscovery(result);
        }
    }

    @Override
    public void onReady() {
        if(listener2 != null) {
            listener2.onReady();
        }
    }

    /**
     * Handles two notification formats: an info frame whose second byte is 0x0E, which may be
     * split across several notifications, and a five-byte status frame. Anything else is only
     * logged.
     */
    @Override
    public void onDataReceived(byte[] data) {
        //接收数据
        Log.d(TAG, "notify:" + HexUtils.bytesToHex(data, true));
        if(data.length > 3 && data[1] == (byte) 0x0E) {
            // The low nibble of the first byte is the frame id used as the reassembly key; bit 4
            // of the same byte, as tested by BitUtils, marks an XOR-encoded payload.
            byte id = (byte)(data[0] & 0xF);
            boolean xor = BitUtils.isBitSet(data[0], 4);
            byte length = data[3];
            // The fourth byte gives the payload length, and the notification must be exactly that
            // plus four header bytes; for example, length 3 needs 7 bytes, and any other size is
            // dropped without a message.
            if(data.length == length + 4) {
                byte[] payload = ByteUtils.subArray(data, 4, length);
                if(xor) {
                    payload = CryptoUtils.xorByte(payload, length);
                }
                // The third byte packs the packet count in its high nibble and this packet's
                // sequence in its low nibble, so 0x21 gives total 2 and sequence 1.
                byte total = (byte)(data[2] >> 4);
                byte sequence = (byte)(data[2] & 0xF);
                // A total of 0 means the payload is complete in this single frame and is parsed
                // directly.
                if(total > 0) {
                    // Sequences run from 0 up to total inclusive, so total 2 takes three frames: 0
                    // starts or replaces the cached data for the id, 1 and 2 are appended, and 2
                    // triggers parsing.
                    if(sequence == 0) {
                        payloadCache.put(id, payload);
                    } else {
                        byte[] temp = payloadCache.get(id);
                        // A continuation with no cached start is appended to an empty array rather
                        // than dropped.
                        if(temp == null) {
                            temp = new byte[0];
                        }
                        //数据粘包
                        byte[] allPayload = ByteUtils.concat(temp, payload);
                        payloadCache.put(id, allPayload);
                        if(sequence == total) {
                            //收包完成
                            payloadCache.remove(id);
                            Log.d(TAG, "all payload: " + HexUtils.bytesToHex(allPayload, true));
                            deviceInfo = BleDataUtils.parseDeviceInfo(allPayload);
                            // Only the first result while running is delivered; with a null
                            // listener the comparison is skipped and the state stays running.
                            if(listener != null && state.compareAndSet(STATE_RUNNING, STATE_SUCCESS)) {
                                listener.onDeviceFound(deviceInfo.getProductId(),
                                        deviceInfo.getDeviceId());
                                Log.d(TAG, "----onConfigSuccess success-----------");
                            } else {
                                Log.d(TAG, "empty  observer");
                            }
                        } else {
                            Log.d(TAG, "temp payload: " + HexUtils.bytesToHex(allPayload, true));
                        }
                    }
                } else {
                    // Single-frame case, with the same delivery rule as the reassembled case.
                    deviceInfo = BleDataUtils.parseDeviceInfo(payload);
                    if(listener != null && state.compareAndSet(STATE_RUNNING, STATE_SUCCESS)) {
                        listener.onDeviceFound(deviceInfo.getProductId(),
                                deviceInfo.getDeviceId());
                        Log.d(TAG, "----onConfigSuccess success-----------");
                    } else {
                        Log.d(TAG, "empty  observer");
                    }
                }

            }
        } else if(data.length == 5 && data[1] == 0x01
                && data[2] == 0x00 && data[3] == 0x01) {
            // Status frame: a last byte of 3 or 5 resets the connection even when no longer
            // running, and reports BLEGetDeviceInfoFailed only if the run was still active; other
            // values are only logged.
            Log.d(TAG, "设备返回状态" + data[4]);
            if (data[4] == 3
                    || data[4] == 5) {
                reset();
                if (listener != null &&
                        state.compareAndSet(STATE_RUNNING, STATE_STOPPED)) {
                    listener.onError(ConfigError.BLEGetDeviceInfoFailed);
                }
            }
        }

    }

    /**
     * Posts the write on the main-looper handler, so reset() cancels it if it has not run yet.
     */
    private void writeDelayed(final String data, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bleManager.writeData(data);
            }
        }, delay);

    }

    /**
     * With a null listener the error is dropped silently.
     */
    private void notifyError(ConfigError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Needs initBluetoothClient first; connection progress arrives through the callbacks this
     * class implements.
     */
    public void connectDevice(BluetoothDevice device) {
        Log.d(TAG, "connectBluetoothDevice() called with: device = [" + device + "]");
        bleManager.connect(device);
    }

    @Override
    public void onFinish() {
    }

    /**
     * Sets listener2, which is separate from the inherited listener used for errors and results.
     */
    public void setListener(ActivatorListener listener) {
        this.listener2 = listener;
    }

}
