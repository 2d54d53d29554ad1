/*
 * BLE scan callbacks whose defaults do nothing, so implementers override only what they use.
 */
package ble.callback;

import android.bluetooth.le.ScanResult;

import java.util.List;

public interface ScanListener {
  default void onScanFailed(int errorCode) { }

  default void onScanResult(int callbackType, ScanResult result) { }

  default void onBatchScanResults(List<ScanResult> results) { }

  default void onScanStart() {
  }

  default void onScanStop() {
  }
}
