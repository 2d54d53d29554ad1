// Stand-in for inuker Android-BluetoothKit (not served): the discovered services (type only).
package com.inuker.bluetooth.library.model;

public class BleGattProfile {
}
