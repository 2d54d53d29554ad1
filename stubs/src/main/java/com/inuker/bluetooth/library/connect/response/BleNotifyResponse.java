// Stand-in for inuker Android-BluetoothKit (not served): a request's result; code 0 = success.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
