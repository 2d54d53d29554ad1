/*
 * Receives each scan hit: the device, its RSSI and the raw advertisement bytes.
 */
package com.quavidex.blelib.blesdk.callback;

import android.bluetooth.BluetoothDevice;

public interface BleScanCallback {
    void onScanCallback(BluetoothDevice device, int rssi, byte[] scanRecord);
}
