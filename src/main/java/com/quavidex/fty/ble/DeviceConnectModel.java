/*
 * Wraps a BleApi to switch Bluetooth on and off, scan, and connect or disconnect devices. It turns
 * the library's numeric return codes and states into booleans, and forwards scan results and
 * connection changes to a DeviceStateCallback. The constructor registers the connection listener
 * with the BleApi, and the same listener is passed again on each connect. A local flag records
 * whether this object started a scan, so startScan only acts while the flag is off and stopScan
 * only while it is on.
 */
package com.quavidex.fty.ble;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.quavidex.blelib.blesdk.callback.BleScanCallback;
import com.quavidex.blelib.blesdk.callback.ConnectStateCallback;

public class DeviceConnectModel {

    private static final String TAG = "DeviceConnectModel";

    private BleApi mBleApiBtLight;

    private final DeviceStateCallback deviceStateCallback;

    private boolean isScaning;

    public DeviceConnectModel(BleApi mBleApiBtLight, DeviceStateCallback deviceStateCallback) {
        this.mBleApiBtLight = mBleApiBtLight;
        this.deviceStateCallback = deviceStateCallback;
        this.mBleApiBtLight.setConnectCallbackToUI(mConnectStateCallback);
    }

    public boolean openBle() {
        return mBleApiBtLight.openBle();
    }

    public boolean closeBle() {
        return mBleApiBtLight.closeBle();
    }

    public boolean isBleOpen() {
        // Adapter state 0 is taken as open, and any other code gives false.
        return mBleApiBtLight.getBleAdapterState() == 0;
    }

    public boolean isDeviceConnected(String address) {
        return mBleApiBtLight.getDeviceConnectState(address) == 2;
    }

    /**
     * State 1 is connecting. State 0 counts as connecting only while the address is in the
     * auto-reconnect set, and any other state, such as 2, gives false.
     */
    public boolean isDeviceConnecting(String address) {
        int bleConnectState = mBleApiBtLight.getDeviceConnectState(address);
        if (bleConnectState == 1) {
            return true;
        } else if (bleConnectState == 0) {
            // 未连接但仍在自动重连列表中，视为正在连接
            return mBleApiBtLight.isInAutoReconnectSet(address);
        }
        return false;
    }

    /**
     * When this object already started a scan, this returns false without calling the library, so
     * a second call does not restart it.
     */
    public boolean startScan() {
        if (!isScaning) {
            if (mBleApiBtLight == null) {
                return false;
            }
            int scanState = mBleApiBtLight.startScan(mBleScanCallback);
            // Return codes 0 and 4 both count as a successful start. Only then is the flag set,
            // so a failed start is tried again on the next call.
            if (scanState == 0 || scanState == 4) {
                isScaning = true;
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The flag is cleared whatever the result, so a failed stop still lets startScan run again.
     * Codes 0 and 5 count as success.
     */
    public boolean stopScan() {
        if (isScaning) {
            if (mBleApiBtLight == null) {
                isScaning = false;
                return false;
            }
            int scanState = mBleApiBtLight.stopScan(null);
            isScaning = false;
            if (scanState == 0 || scanState == 5) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Only code 0 gives true. Code 6 and every other code give false, so callers cannot tell them
     * apart from the result.
     */
    public boolean connectDevice(String address) {
        int connectDevice = mBleApiBtLight.autoConnect(address, mConnectStateCallback);
        if (connectDevice == 0 || connectDevice == 6) {
            // 只有新发起的连接才返回 true
            return connectDevice == 0;
        } else {
            return false;
        }
    }

    public void disconnectDevice(String address) {
        mBleApiBtLight.disconnect(address);
    }

    private BleScanCallback mBleScanCallback = new BleScanCallback() {
        @Override
        public void onScanCallback(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            // Devices without a name are dropped before they reach the callback.
            if (bluetoothDevice == null || TextUtils.isEmpty(bluetoothDevice.getName())) {
                return;
            }
            deviceStateCallback.onScanCallback(bluetoothDevice, i, bytes);
        }
    };

    private ConnectStateCallback mConnectStateCallback = new ConnectStateCallback() {
        @Override
        public void onConnectStateCallback(String address, int state) {
            // Only states 2 and 4 are forwarded, and any other state, including 1, is ignored.
            if (state == 2) {
                deviceStateCallback.deviceConnected(address);
            } else if (state == 4) {
                deviceStateCallback.deviceDisConnected(address);
            }

        }
    };
}
