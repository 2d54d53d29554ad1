// Stand-in for inuker Android-BluetoothKit (not served): a request's result; code 0 = success.
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse {
    void onResponse(int code, Integer data);
}
