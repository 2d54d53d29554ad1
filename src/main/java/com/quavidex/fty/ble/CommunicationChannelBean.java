/*
 * Holds the GATT characteristic used to write to one device. BleApi.getV2Gatt reads it, and it is
 * null until set.
 */
package com.quavidex.fty.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public class CommunicationChannelBean {

    private BluetoothGattCharacteristic writeCharacteristic;

    public BluetoothGattCharacteristic getWriteCharacteristic() {
        return writeCharacteristic;
    }

    public void setWriteCharacteristic(BluetoothGattCharacteristic writeCharacteristic) {
        this.writeCharacteristic = writeCharacteristic;
    }

}
