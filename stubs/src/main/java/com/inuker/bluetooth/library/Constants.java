// Stand-in for inuker Android-BluetoothKit (com.inuker.bluetooth:library, not served): the status codes used.
package com.inuker.bluetooth.library;

public class Constants {
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;
}
