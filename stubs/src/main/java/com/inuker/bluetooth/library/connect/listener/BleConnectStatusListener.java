// Stand-in for inuker Android-BluetoothKit (not served): connection status listener.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
