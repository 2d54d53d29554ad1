/*
 * Abstract Android Service that owns BLE links keyed by device address and leaves the protocol to
 * subclasses through the abstract hooks. A connection runs through autoConnect, connect, the
 * connected state change, service discovery and then getCommunication. On success the state
 * becomes 8, listeners get 2 and sendCmdAfterConnected runs. Every failure, timeout or drop ends
 * in onDisconnected, which closes the gatt, clears its entries and may reconnect. Writes are
 * scheduled on the main-thread handler into a per-gatt queue that sendWaitingWrite drains, and
 * each GATT completion callback drains it again.
 */
package com.quavidex.blelib.bleapi;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.quavidex.blelib.blesdk.callback.BleScanCallback;
import com.quavidex.blelib.blesdk.callback.ConnectStateCallback;

import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

/**
 * BLE central over android.bluetooth: LE scan, one GATT link per address, service discovery,
 * notifications, MTU and writes spaced by the command interval.
 * Connect states: 0 idle, 1 connecting, 2 connected, 4 disconnected, 8 ready for data.
 * Return codes: startScan 0 started / 4 already scanning, stopScan 0 stopped / 5 not scanning,
 * autoConnect 0 started / 6 already connecting or connected; 1 = Bluetooth off.
 */
@SuppressLint("MissingPermission")
public abstract class BlePublicApi extends Service {
    /**
     * Internally a ready link is 8, but getDeviceConnectState and the connect callback report it
     * as 2.
     */
    private static final int STATE_IDLE = 0, STATE_CONNECTING = 1, STATE_CONNECTED = 2,
            STATE_DISCONNECTED = 4, STATE_COMMUNICATE = 8;
    /**
     * 10,000 ms; connect() checks after this delay whether the same attempt is still in state 1.
     */
    private static final long CONNECT_TIME_OUT = 10 * 1000;
    /**
     * The standard Client Characteristic Configuration descriptor (0x2902); the remote side sends
     * notifications only after it is written.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * One gatt per address. connect() stores the first with putIfAbsent, the connected state
     * change replaces it with the gatt that connected, and onDisconnected removes it.
     */
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    /**
     * A missing address reads as 0 through getConnectState; onDisconnected removes the entry
     * rather than storing 4.
     */
    private final Map<String, Integer> states = new ConcurrentHashMap<>();
    /**
     * Addresses to reconnect after a drop. autoConnect adds them, disconnect removes them, and
     * onDisconnected prunes them according to the two flags.
     */
    private final Set<String> autoReconnect = ConcurrentHashMap.newKeySet();
    /**
     * Connect timeouts, scheduled writes and every sendWaitingWrite call run on this main-thread
     * handler, so the write queues are drained from one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When false, onDisconnected drops the address from the reconnect set before checking it, so a
     * link is tried once and not restored.
     */
    private boolean needAutoReConnect;
    /**
     * When true and Bluetooth is off at a disconnection, the whole reconnect set is cleared, not
     * just that address.
     */
    private boolean needClearReConnectSetAfterBleOff;
    /**
     * The default 0 keeps writes in call order without spacing them.
     */
    private int cmdSendIntervalMs;
    /**
     * Uptime time of the latest scheduled write; it is read and advanced only inside synchronized
     * (this).
     */
    private long nextWriteAt;
    /**
     * Keyed by the gatt object rather than the address, so each new connection starts with an
     * empty queue; onDisconnected discards the old one.
     */
    private final Map<BluetoothGatt, Queue<BooleanSupplier>> waitingWrites = new ConcurrentHashMap<>();
    private ConnectStateCallback connectCallback;
    private BleScanCallback scanCallback;

    public abstract void reliableWriteDataCallback(String address, byte[] value, int status);

    public abstract void commucateInit(String address);

    public abstract void commucateInitAall();

    /**
     * Asked after a successful discovery; false makes the link disconnect instead of becoming
     * ready.
     */
    public abstract boolean getCommunication(String address);

    public abstract boolean isCommunicte(String address);

    /**
     * Runs once a link reaches state 8, after the connect callback has been told 2.
     */
    public abstract void sendCmdAfterConnected(String address);

    /**
     * Gets notified values and successful reads; both notification overloads end here with the
     * value already set on the characteristic.
     */
    public abstract void prasedata(String address, BluetoothGattCharacteristic characteristic);

    /**
     * Called only for a successful write, with whatever value the characteristic holds at that
     * moment.
     */
    public abstract void writeDataCallback(String address, byte[] value);

    /**
     * Called only when the MTU request succeeded.
     */
    public abstract void mtuChangedCallBack(String address, int mtu);

    /**
     * Read at each disconnection, so a change affects the next drop, not links already restored.
     */
    public void setNeedAutoReConnect(boolean need) {
        needAutoReConnect = need;
    }

    public void setNeedClearReConnectSetAfterBleOff(boolean need) {
        needClearReConnectSetAfterBleOff = need;
    }

    /**
     * The spacing is applied when a write is scheduled, so a change only affects later writes.
     */
    public void setCmdSendIntervalMs(int ms) {
        cmdSendIntervalMs = ms;
    }

    /**
     * Each autoConnect call also replaces this callback.
     */
    public void setConnectCallbackToUI(ConnectStateCallback callback) {
        connectCallback = callback;
    }

    /**
     * False when there is no adapter; true only means the adapter started switching on.
     */
    public boolean openBle() {
        BluetoothAdapter adapter = BleUtils.getBleAdapter(this);
        return adapter != null && adapter.enable();
    }

    public boolean closeBle() {
        BluetoothAdapter adapter = BleUtils.getBleAdapter(this);
        return adapter != null && adapter.disable();
    }

    /**
     * 0 means on and 1 means off, the same 1 that startScan and autoConnect return.
     */
    public int getBleAdapterState() {
        return BleUtils.isBluetoothOpen(this) ? 0 : 1;
    }

    /**
     * Null while Bluetooth is off, which makes startScan return 1 and stopScan skip the platform
     * call.
     */
    private BluetoothLeScanner scanner() {
        return getBleAdapterState() == 0 ? BleUtils.getBleAdapter(this).getBluetoothLeScanner() : null;
    }

    /**
     * A non-null scanCallback marks an active scan. The "already scanning" check runs before the
     * Bluetooth check, so a second call returns 4 even with Bluetooth off.
     */
    public int startScan(BleScanCallback callback) {
        if (scanCallback != null) return 4;
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) return 1;
        // The field is set before scanning starts, so the first results already find a callback.
        scanCallback = callback;
        scanner.startScan(leScanCallback);
        return 0;
    }

    /**
     * The argument is not compared with the stored callback, so any caller stops the scan; with
     * Bluetooth off only the field is cleared.
     */
    public int stopScan(BleScanCallback callback) {
        if (scanCallback == null) return 5;
        scanCallback = null;
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) scanner.stopScan(leScanCallback);
        return 0;
    }

    /**
     * The callback is replaced even when the call returns 6 or 1. The state check comes first, so
     * an address in state 1 with Bluetooth off returns 6.
     */
    public int autoConnect(String address, ConnectStateCallback callback) {
        connectCallback = callback;
        // A ready link (8) maps to 2 here, so it also counts as busy.
        if (getDeviceConnectState(address) != STATE_IDLE) return 6;
        if (getBleAdapterState() != 0) return 1;
        // The address joins the set before connecting, so a timeout or a drop can reconnect it
        // while needAutoReConnect is set.
        autoReconnect.add(address);
        connect(address);
        return 0;
    }

    /**
     * A direct LE connection (autoConnect false), whose outcome arrives in gattCallback.
     */
    private void connect(String address) {
        states.put(address, STATE_CONNECTING);
        BluetoothDevice device = BleUtils.getBleAdapter(this).getRemoteDevice(address);
        BluetoothGatt gatt = device.connectGatt(this, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        // If a gatt is already stored for this address, the new one is not stored here; the
        // connected state change stores it once it connects.
        gatts.putIfAbsent(address, gatt);
        // This acts only if this very gatt is still stored and still in state 1. A link that
        // connects at 3 s is in state 2 by 10 s, so the check does nothing.
        handler.postDelayed(() -> {
            if (gatts.get(address) == gatt && getConnectState(address) == STATE_CONNECTING) {
                onDisconnected(address, gatt);
            }
        }, CONNECT_TIME_OUT);
    }

    /**
     * Removing the address first keeps onDisconnected from reconnecting it.
     */
    public void disconnect(String address) {
        autoReconnect.remove(address);
        BluetoothGatt gatt = gatts.get(address);
        if (gatt == null) return;
        // A link still connecting is torn down at once through onDisconnected; otherwise
        // gatt.disconnect() lets the state change callback do the cleanup.
        if (getConnectState(address) == STATE_CONNECTING) {
            onDisconnected(address, gatt);
        } else {
            gatt.disconnect();
        }
    }

    /**
     * Entries are removed before the reconnect decision so that connect() starts from state 0 with
     * a fresh queue. The listener gets 4 last, even when a reconnect has already put the address
     * back in state 1.
     */
    private void onDisconnected(String address, BluetoothGatt gatt) {
        gatt.close();
        waitingWrites.remove(gatt);
        gatts.remove(address);
        states.remove(address);
        boolean bleOn = getBleAdapterState() == 0;
        if (!bleOn && needClearReConnectSetAfterBleOff) autoReconnect.clear();
        if (!needAutoReConnect) autoReconnect.remove(address);
        // A reconnect needs Bluetooth on and the address still in the set after both pruning
        // rules.
        if (bleOn && autoReconnect.contains(address)) connect(address);
        if (connectCallback != null) connectCallback.onConnectStateCallback(address, STATE_DISCONNECTED);
    }

    /**
     * 0 idle, 1 connecting, 2 connected.
     */
    public int getDeviceConnectState(String address) {
        int state = getConnectState(address);
        return state == STATE_COMMUNICATE ? STATE_CONNECTED : state;
    }

    public int getConnectState(String address) {
        // A null address reads as idle.
        Integer state = address == null ? null : states.get(address);
        return state == null ? STATE_IDLE : state;
    }

    public boolean isInAutoReconnectSet(String address) {
        return autoReconnect.contains(address);
    }

    public BluetoothGattService getService(String address, UUID uuid) {
        BluetoothGatt gatt = gatts.get(address);
        return gatt == null ? null : gatt.getService(uuid);
    }

    /**
     * Turns on notifications of the characteristic (and its client configuration descriptor).
     */
    public boolean setNotify(String address, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = gatts.get(address);
        // setCharacteristicNotification only enables local delivery; the descriptor write below
        // asks the device to send notifications.
        if (gatt == null || characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCCD);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // The result of the descriptor write is not checked, and true is returned even when
            // the characteristic has no such descriptor. Its completion drains the write queue.
            gatt.writeDescriptor(descriptor);
        }
        return true;
    }

    /**
     * Queues the write; writes go out one at a time at least cmdSendIntervalMs apart.
     */
    public boolean writeDataDirect(String address, BluetoothGattCharacteristic characteristic, byte[] value) {
        // False only without a stored gatt or characteristic; true means scheduled, not sent.
        BluetoothGatt gatt = gatts.get(address);
        if (gatt == null || characteristic == null) return false;
        synchronized (this) {
            // With an interval of 100 and nextWriteAt at 1000, a call at 1020 gets max(1020, 1100)
            // = 1100 and one at 1030 gets 1200. After a long idle period the current time wins.
            nextWriteAt = Math.max(SystemClock.uptimeMillis(), nextWriteAt + cmdSendIntervalMs);
            handler.postAtTime(() -> {
                // The value is set when the write is attempted, not when it is scheduled, so
                // writes to one characteristic never overwrite each other's pending value.
                waitingWrites.computeIfAbsent(gatt, g -> new ConcurrentLinkedQueue<>()).add(() -> {
                    characteristic.setValue(value);
                    return gatt.writeCharacteristic(characteristic);
                });
                sendWaitingWrite(gatt, false);
            }, nextWriteAt);
        }
        return true;
    }

    /**
     * Sends from the head until a write is refused. When called without a completion, a refused
     * head stays queued for the next completion. When called after a completion, a refused head is
     * dropped once and the loop continues as if without a completion.
     */
    private void sendWaitingWrite(BluetoothGatt gatt, boolean afterCallback) {
        Queue<BooleanSupplier> waiting = waitingWrites.get(gatt);
        while (waiting != null && !waiting.isEmpty()) {
            boolean sent = waiting.peek().getAsBoolean();
            if (!sent && !afterCallback) return;
            waiting.poll();
            afterCallback = false;
        }
    }

    /**
     * Reads bypass the queue, but their completion drains it.
     */
    public boolean readData(String address, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = gatts.get(address);
        return gatt != null && gatt.readCharacteristic(characteristic);
    }

    /**
     * The result arrives in onMtuChanged, which also drains the queue.
     */
    public void setMtuValue(String address, int mtu) {
        BluetoothGatt gatt = gatts.get(address);
        if (gatt != null) gatt.requestMtu(mtu);
    }

    @Override
    public void onDestroy() {
        // stopScan ignores its argument, so null is fine here.
        stopScan(null);
        // Gatts are closed directly, so onDisconnected and its reconnect and 4 callback do not run
        // for them.
        for (BluetoothGatt gatt : gatts.values()) gatt.close();
        gatts.clear();
        waitingWrites.clear();
        states.clear();
        super.onDestroy();
    }

    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // One read into a local, so a concurrent stopScan cannot clear the field between the
            // check and the call.
            BleScanCallback callback = scanCallback;
            if (callback != null) {
                // An empty array stands in when the result has no scan record.
                callback.onScanCallback(result.getDevice(), result.getRssi(),
                        result.getScanRecord() == null ? new byte[0] : result.getScanRecord().getBytes());
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String address = gatt.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // This replaces any gatt stored earlier for the address, so later calls use the
                // one that connected.
                gatts.put(address, gatt);
                states.put(address, STATE_CONNECTED);
                // If discovery cannot start, the disconnect leads back to onDisconnected through
                // this callback.
                if (!gatt.discoverServices()) gatt.disconnect();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Any disconnection, including a failed connect attempt, gets the same cleanup.
                onDisconnected(address, gatt);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            String address = gatt.getDevice().getAddress();
            // A link becomes ready only when discovery succeeded and the subclass accepts it;
            // otherwise it is disconnected.
            if (status == BluetoothGatt.GATT_SUCCESS && getCommunication(address)) {
                states.put(address, STATE_COMMUNICATE);
                if (connectCallback != null) connectCallback.onConnectStateCallback(address, STATE_CONNECTED);
                sendCmdAfterConnected(address);
            } else {
                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            prasedata(gatt.getDevice().getAddress(), characteristic);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // The overload that passes the value separately copies it into the characteristic, so
            // both overloads reach prasedata the same way.
            characteristic.setValue(value);
            onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A read completion also frees the queue, whatever its status.
            handler.post(() -> sendWaitingWrite(gatt, true));
            if (status == BluetoothGatt.GATT_SUCCESS) prasedata(gatt.getDevice().getAddress(), characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                writeDataCallback(gatt.getDevice().getAddress(), characteristic.getValue());
            }
            // The queue drains after every write completion, failed or not.
            handler.post(() -> sendWaitingWrite(gatt, true));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The descriptor write from setNotify also unblocks the queue.
            handler.post(() -> sendWaitingWrite(gatt, true));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // The queue drains after every MTU result, before the success check.
            handler.post(() -> sendWaitingWrite(gatt, true));
            if (status == BluetoothGatt.GATT_SUCCESS) mtuChangedCallBack(gatt.getDevice().getAddress(), mtu);
        }
    };
}
