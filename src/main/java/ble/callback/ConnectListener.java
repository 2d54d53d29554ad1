/*
 * Connection lifecycle callbacks with empty defaults, so implementers override only start, failure
 * or success.
 */
package ble.callback;

import cn.com.cynoro.bluetooth.ble.exceptions.BleException;

public interface ConnectListener {

  default void onConnectStart() {
  }
  default void onConnectFailed(BleException exception) {

  }

  default void onConnectSuccess() {
  }
}
