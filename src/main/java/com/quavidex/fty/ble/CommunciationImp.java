/*
 * For each device address, finds the characteristic that commands are written to. getCommunication
 * probes the known service layouts in table order and uses the first whose write characteristic
 * exists and whose notify switch-on succeeds, then caches that write channel by address.
 * getCommunicationChannel and isCommunicte only read this cache; all three lock this object, so
 * they see one consistent map.
 */
package com.quavidex.fty.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.quavidex.blelib.bleapi.Communciation;

import java.util.HashMap;
import java.util.UUID;

/**
 * Per address, the write characteristic of the first known lamp service the device offers; its
 * notify characteristic is switched on.
 */
public class CommunciationImp implements Communciation<CommunicationChannelBean> {
    /**
     * Each row is service, write characteristic, notify characteristic; earlier rows win when a
     * device offers more than one.
     */
    private static final UUID[][] CHANNELS = {
            {DeviceCommand.DEVICE_SERVICE, DeviceCommand.CHARATERISTIC_WRITE_READ, DeviceCommand.CHARATERISTIC_NOTIFY},
            {DeviceCommand.DEVICE_SERVICE_YIZHAOWEI, DeviceCommand.CHARATERISTIC_WRITE_READ_YIZHAOWEI, DeviceCommand.CHARATERISTIC_NOTIFY_YIZHAOWEI},
            {DeviceCommand.DEVICE_SERVICE_JIELI, DeviceCommand.CHARATERISTIC_WRITE_READ_JIELI, DeviceCommand.CHARATERISTIC_NOTIFY_JIELI},
            {DeviceCommand.DEVICE_SERVICE_ESP32, DeviceCommand.CHARATERISTIC_WRITE_READ_ESP32, DeviceCommand.CHARATERISTIC_NOTIFY_ESP32},
            {DeviceCommand.DEVICE_SERVICE_XC610, DeviceCommand.CHARATERISTIC_WRITE_READ_XC610, DeviceCommand.CHARATERISTIC_NOTIFY_XC610},
            {DeviceCommand.DEVICE_SERVICE_CABINET, DeviceCommand.CHARATERISTIC_WRITE_READ_CABINET, DeviceCommand.CHARATERISTIC_NOTIFY_CABINET},
    };

    private final BleApi mBleApi;
    /**
     * Maps an address to its channel; an entry exists only after a successful getCommunication for
     * that address.
     */
    private final HashMap<String, CommunicationChannelBean> channels = new HashMap<>();

    public CommunciationImp(BleApi bleApi) {
        mBleApi = bleApi;
    }

    @Override
    public void commucateInit(String address) {
    }

    @Override
    public void commucateInitAall() {
    }

    @Override
    public synchronized CommunicationChannelBean getCommunicationChannel(String address) {
        return channels.get(address);
    }

    @Override
    public synchronized boolean getCommunication(String address) {
        // Dropped first, so a failed retry leaves no old channel and isCommunicte returns false.
        channels.remove(address);
        for (UUID[] channel : CHANNELS) {
            BluetoothGattService service = mBleApi.getService(address, channel[0]);
            // The device lacks this service, so the next layout in the table is tried.
            if (service == null) continue;
            BluetoothGattCharacteristic write = service.getCharacteristic(channel[1]);
            // setNotify is only called when the write characteristic exists; if switching notify
            // on fails, the loop goes on to the next layout.
            if (write != null && mBleApi.setNotify(address, service.getCharacteristic(channel[2]))) {
                CommunicationChannelBean bean = new CommunicationChannelBean();
                bean.setWriteCharacteristic(write);
                channels.put(address, bean);
                return true;
            }
        }
        // No layout matched, so the address stays without a channel.
        return false;
    }

    @Override
    public synchronized boolean isCommunicte(String address) {
        return channels.containsKey(address);
    }
}
