package com.quavidex.blelib.blesdk.callback;

/**
 * state: 2 = connected and ready for data, 4 = disconnected.
 */
public interface ConnectStateCallback {
    void onConnectStateCallback(String address, int state);
}
