/*
 * Receives named scan results and connect or disconnect events forwarded by DeviceConnectModel.
 */
package com.quavidex.fty.ble;

import android.bluetooth.BluetoothDevice;

/**
 * 灯光连接回调
 */
public interface DeviceStateCallback {
    void onScanCallback(BluetoothDevice bluetoothDevice, int i, byte[] bytes);

    void deviceConnected(String address);

    void deviceDisConnected(String address);
}
