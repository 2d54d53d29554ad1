/*
 * GATT event callbacks whose methods all default to doing nothing, so an implementer overrides
 * only the events it needs. The methods mirror BluetoothGatt events: connection state, MTU,
 * characteristic and descriptor reads and writes, notifications and RSSI. Alongside these are
 * lifecycle hooks for start, stop, finish, timeout, ready, notify-enabled, raw data and service
 * discovery failure.
 */
package ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public interface GattCallback {
  default void onStart() { }

  /**
   * Takes only gatt and status; no new-state argument is passed.
   */
  default void onConnectionStateChange(BluetoothGatt gatt, int status) { }

  default void onMtuChanged(BluetoothGatt gatt, int mtu, int status) { }


  default void onCharacteristicChanged(BluetoothGatt gatt,
                                       BluetoothGattCharacteristic characteristic) {
  }

  default void onCharacteristicRead(BluetoothGatt gatt,
                                    BluetoothGattCharacteristic characteristic,
                                    int status) {
  }

  default void onDescriptorRead(BluetoothGatt gatt,
                                BluetoothGattDescriptor descriptor,
                                int status) {
  }

  default void onDataReceived(byte[] data) {

  }
  default void onStop() { }

  default void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
  }

  default void onCharacteristicWrite(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic,
                                     int status) {
  }

  default void onDescriptorWrite(BluetoothGatt gatt,
                                 BluetoothGattDescriptor descriptor,
                                 int status) {
  }

  default void onNotifyEnabled(){

  }
  default void onFinish(){

  }
  default void onTimeout(){
  //超时
  }

  default void onServicesDiscoverFailed() { }

  default void onReady() { }
}
