/*
 * Drives one Bluetooth LE central connection: it scans for nearby devices, connects to a chosen
 * one, enables indications on a configured characteristic and writes hex-encoded data to another,
 * passing the scan and GATT events it handles to the listeners taken from a ClientConfig.
 * startScan runs the scan on a new thread, while scan results and the delayed reconnect go through
 * a Handler tied to the constructing thread's Looper; GATT callbacks do not pass through that
 * Handler. The expected order is startScan, then connect with a device, after which a successful
 * connection starts service discovery, onServicesDiscovered enables indications and requests a
 * larger MTU, and writeData can send. The gatt, device and connected fields are shared by the
 * public methods and the GATT callback, and disconnect clears gatt and connected.
 */
package ble.client;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import ble.callback.ConnectListener;
import ble.callback.GattCallback;
import ble.callback.ScanListener;
import ble.util.HexUtils;

import cn.com.cynoro.bluetooth.ble.exceptions.BleException;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BluetoothClientManager {

    /**
     * Told whether each writeData call managed to start a write; the connect-named callback
     * methods are reused for that purpose.
     */
    ConnectListener writeListener;
    ScanListener scanListener;
    GattCallback gattListener;
    private static String TAG = "BluetoothClientManager";
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set only when onConnectionStateChange reports STATE_CONNECTED and cleared by disconnect;
     * writeData sends nothing while it is false.
     */
    private boolean connected;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread constructing
     * the manager, which must have one; scan events and the delayed reconnect run on that thread.
     */
    private Handler handler = new Handler();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    /**
     * These UUIDs are static, so all manager instances share them and the most recently
     * constructed manager's ClientConfig decides the UUIDs every instance uses.
     */
    private static UUID serviceUuid;
    private static UUID characteristicUuid;
    private static UUID notifyCharacteristicUuid;
    protected static UUID descriptorUuid;
    /**
     * Only records whether startScan was called since the last stopScan2; onScanFailed does not
     * clear it.
     */
    private boolean scanning;

    public BluetoothClientManager(Context context, ClientConfig clientConfig) {
        this.context = context;
        serviceUuid = clientConfig.getServiceUuid();
        characteristicUuid = clientConfig.getCharacteristicUuid();
        notifyCharacteristicUuid = clientConfig.getNotifyCharacteristicUuid();
        descriptorUuid = clientConfig.getDescriptorUuid();
        gattListener = clientConfig.getGattCallback();
        scanListener = clientConfig.getScanCallback();
        writeListener = clientConfig.getWriteCallback();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager.getAdapter();
    }

    /**
     * Each scan event is re-posted to handler, so listener calls happen on the handler's thread,
     * and stopScan2 drops any results still queued.
     */
    final android.bluetooth.le.ScanCallback scanCallback = new android.bluetooth.le.ScanCallback() {

        @Override
        public void onBatchScanResults(final List<android.bluetooth.le.ScanResult> results) {
            handler.post(() -> dispatchBatchResults(results));
        }

        @Override
        public void onScanFailed(final int errorCode) {
            handler.post(() -> dispatchScanFailed(errorCode));
        }

        @Override
        public void onScanResult(final int callbackType, final android.bluetooth.le.ScanResult result) {
            handler.post(() -> dispatchScanResult(callbackType, result));
        }

        private void dispatchBatchResults(final List<android.bluetooth.le.ScanResult> results) {
            // The listener field is read once into a local so the null check and the call use the
            // same value.
            ScanListener callback = scanListener;
            if (callback != null) {
                callback.onBatchScanResults(results);
            }
        }

        private void dispatchScanFailed(final int errorCode) {
            ScanListener callback = scanListener;
            if (callback != null) {
                callback.onScanFailed(errorCode);
            }
        }

        private void dispatchScanResult(final int callbackType, final android.bluetooth.le.ScanResult result) {
            ScanListener callback = scanListener;
            if (callback != null) {
                callback.onScanResult(callbackType, result);
            }
        }
    };
    /**
     * Needs device to be set first, by connect or before the reconnect path runs. autoConnect is
     * false, so Android makes one direct attempt; from API 23 the LE transport is forced for
     * dual-mode devices. The new object overwrites gatt, so callers clear the old one first, as
     * connect and the reconnect path do.
     */
    private BluetoothGatt connectGatt() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device
                    .connectGatt(context, false, this.gattCallback,
                            BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(context, false,
                    this.gattCallback);
        }
        return gatt;

    }

    /**
     * Runs on the thread started by startScan. Null filters report every advertising device, and a
     * report delay of 0 delivers results one by one instead of in batches. onScanStart is called
     * from this background thread, unlike the other scan events.
     */
    private void scanLeDevices() {
        BluetoothLeScanner bluetoothLeScanner = null;
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            scanSettingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        }
        if (bluetoothAdapter.isOffloadedScanBatchingSupported()) {
            scanSettingsBuilder.setReportDelay(0L);
        }
        bluetoothLeScanner.startScan(null, scanSettingsBuilder.build(), scanCallback);
        if (scanListener != null) {
            scanListener.onScanStart();
        }
    }


    public boolean isEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Does nothing when Bluetooth is off or unavailable. A scan already running is stopped first,
     * which also fires onScanStop and empties the handler queue, cancelling a pending reconnect.
     */
    public void startScan() {
        if (!isEnabled()) {
            return;
        }
        if (scanning) {
            stopScan2();
        }
        scanning = true;
        new Thread(this::scanLeDevices).start();
    }

    public void stopScan2() {
        scanning = false;
        if (bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        // Passing null removes every queued message, so queued scan results and a reconnect posted
        // by onConnectionStateChange are cancelled too; onScanStop fires even if no scan was
        // running.
        handler.removeCallbacksAndMessages(null);
        if (scanListener != null) {
            scanListener.onScanStop();
        }
    }

    public void disconnect() {
        // The field is cleared before disconnect and close, so a second call, such as one from a
        // GATT callback, finds null and returns; device is kept, so a reconnect can still use it.
        connected = false;
        BluetoothGatt gatt = this.gatt;
        this.gatt = null;
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Enables local delivery, then writes the descriptor named by descriptorUuid: the indication
     * value when b is true, two zero bytes to turn it off. The characteristic must have that
     * descriptor. The return value only says the write was queued; its outcome arrives in
     * onDescriptorWrite.
     */
    private boolean setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean b) {
        gatt.setCharacteristicNotification(characteristic, b);
        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(descriptorUuid);
        clientConfig.setValue(b ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : new byte[]{0x00, 0x00});
        return gatt.writeDescriptor(clientConfig);
    }

    /**
     * Scanning stops first, then any existing connection is closed, because connectGatt overwrites
     * gatt; the connection result arrives later in onConnectionStateChange.
     */
    public void connect(BluetoothDevice device) {
        this.device = device;
        stopScan2();
        disconnect();
        gatt = connectGatt();
    }

    public void writeData(String content) {
        BluetoothGatt gatt = this.gatt;
        // Nothing is sent and no listener is told unless a connection is up and the configured
        // service and write characteristic exist.
        if (gatt != null && connected) {
            BluetoothGattService service = gatt.getService(serviceUuid);
            if (service != null) {
                BluetoothGattCharacteristic charaWrite = service.getCharacteristic(characteristicUuid);
                if (charaWrite != null) {
                    //向Characteristic中设置将要发送的数据
                    byte[] bytes = HexUtils.hexToBytes(content);
                    charaWrite.setValue(bytes);
                    //启动之前设置的数据发送
                    boolean status = gatt.writeCharacteristic(charaWrite);
                    if (writeListener != null) {
                        if (status) {
                            writeListener.onConnectSuccess();
                        } else {
                            writeListener.onConnectFailed(new BleException(-1, "蓝牙发送数据失败"));
                        }
                    }
                }
            }
        }
    }

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            if (gattListener != null) {
                gattListener.onDescriptorWrite(gatt, descriptor, status);
            }
            Log.d(TAG, "onDescriptorWrite: 设置成功");
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (gattListener != null) {
                gattListener.onDescriptorRead(gatt, descriptor, status);
            }
            Log.d(TAG, "onDescriptorRead() called with: gatt = [" + gatt + "], descriptor = [" + descriptor + "], status = [" + status + "]");
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // The listener sees every state change, failures included, before any handling here,
            // but receives only newState, not status.
            if (gattListener != null) {
                gattListener.onConnectionStateChange(gatt, newState);
            }
            // Any non-success status, whatever newState says, tears the link down and, if a device
            // was chosen, schedules connectGatt on the handler 1000 ms later, creating a fresh
            // BluetoothGatt for the same device.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // handle anything not SUCCESS as failure
                String errorMessage = "Cannot connect device with error status: " + status;
                gatt.close();
                disconnect();
                Log.d(TAG, errorMessage);
                if (device != null) {
                    Log.d(TAG, "准备重连");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectGatt();
                        }
                    }, 1000);
                }
                return;
            }

            // discoverServices is called on the gatt field set by connect, and results arrive in
            // onServicesDiscovered; onStart is reported before discovery finishes.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                boolean discoverResult = BluetoothClientManager.this.gatt.discoverServices();
                Log.i(TAG, "Attempting to start service discovery:" + discoverResult);
                Log.d(TAG, "onConnectionStateChange: 连接成功");
                GattCallback callback = gattListener;
                if (callback != null) {
                    callback.onStart();
                }
            } else {
                // On a clean disconnect the listener hears onStop and no reconnect is scheduled;
                // STATE_CONNECTING and STATE_DISCONNECTING only reach the listener.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    GattCallback callback = gattListener;
                    if (callback != null) {
                        callback.onStop();
                    }
                    disconnect();
                    gatt.close();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattCharacteristic chara = null;
            BluetoothGattService myService = null;
            BluetoothGattCharacteristic charaWrite = null;
            Log.d(TAG, "onServicesDiscovered: 发现服务 : " + status);
            // A failed discovery is only logged: no listener is told and the link stays open.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (gatt == null) {
                    return;
                }
                if ((myService = gatt.getService(serviceUuid)) != null) // 必须是在BLE连接成功的基础上
                {
                    //找到可写特征
                    charaWrite = myService.getCharacteristic(characteristicUuid);
                    chara = myService
                            .getCharacteristic(notifyCharacteristicUuid);// 找到读特征
                    // Indications are enabled whenever the notify characteristic exists, even if
                    // the write characteristic is missing and the link is then dropped.
                    if (chara != null) {
                        setCharacteristicNotification(gatt, chara, true);
                    }
                    // With no gattListener, missing characteristics cause no disconnect, since
                    // these checks only run when a listener is set.
                    if (gattListener != null) {
                        //可写特征或读特征无效
                        if (charaWrite == null || chara == null) {
                            disconnect();
                            gattListener.onServicesDiscoverFailed();
                        } else {
                            // onReady is called before the MTU request is even issued; 131 is the
                            // requested ATT MTU and the granted value arrives in onMtuChanged.
                            gattListener.onReady();
                            gatt.requestMtu(131);
                        }
                    }
                } else {
                    if (gattListener != null) {
                        disconnect();
                        gattListener.onServicesDiscoverFailed();
                    }
                }
            }
        }

        // 写操作完成的时候调用该方法
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // status tells whether a write started by writeData succeeded; the log line is written
            // whatever its value.
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (gattListener != null) {
                gattListener.onCharacteristicWrite(gatt, characteristic, status);
            }
            Log.d(TAG, "onCharacteristicWrite: 发送成功");
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Incoming indications land here; the bytes are taken from the characteristic object
            // and passed on unchanged to onDataReceived.
            byte[] value = characteristic.getValue();
            Log.d(TAG, "read value: " + Arrays.toString(value));
            if (gattListener != null) {
                gattListener.onDataReceived(value);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (gattListener != null) {
                gattListener.onCharacteristicRead(gatt, characteristic, status);
            }
            byte[] value = characteristic.getValue();
            Log.d(TAG, "read value: " + Arrays.toString(value));
            Log.d(TAG, "callback characteristic read status " + status + " in thread " + Thread.currentThread());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "read value: " + characteristic.getValue());
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // mtu is the negotiated value, which can be lower than the 131 requested; if 131 is
            // granted, a write carries at most 128 bytes after the 3-byte ATT header.
            super.onMtuChanged(gatt, mtu, status);
            Log.d(TAG, "onMtuChanged() called with: gatt = [" + gatt + "], mtu = [" + mtu + "], status = [" + status + "]");
            GattCallback callback = gattListener;
            if (callback != null) {
                callback.onMtuChanged(gatt, mtu, status);
            }
        }
    };
}
