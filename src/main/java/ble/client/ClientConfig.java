/*
 * Immutable options for BluetoothClientManager: the write, scan and GATT listeners, the service,
 * write, notify and descriptor UUIDs, plus scan mode, report delay and scan filters. Values are
 * gathered in the nested Builder, whose build passes its current fields to a new ClientConfig;
 * fields never set stay null, or 0 for scanMode and reportDelay. BluetoothClientManager reads the
 * UUIDs and listeners once, in its constructor.
 */
package ble.client;

import android.bluetooth.le.ScanFilter;

import ble.callback.ConnectListener;
import ble.callback.GattCallback;
import ble.callback.ScanListener;

import java.util.List;
import java.util.UUID;

public final class ClientConfig {

    private ConnectListener writeCallback;
    private ScanListener scanCallback;
    private GattCallback gattCallback;
    private long reportDelay = 0;
    private int scanMode;
    private List<ScanFilter> scanFilters;
    private UUID serviceUuid, characteristicUuid, notifyCharacteristicUuid,descriptorUuid;

    /**
     * Every argument is stored as given with no checks; only Builder.setReportDelay validates, so
     * a direct call can pass a negative delay.
     */
    public ClientConfig(ConnectListener writeCallback, ScanListener scanCallback, GattCallback gattCallback, long reportDelay, int scanMode, UUID serviceUuid, UUID characteristicUuid, UUID notifyCharacteristicUuid, UUID descriptorUuid, List<ScanFilter> scanFilters) {
        this.writeCallback = writeCallback;
        this.scanCallback = scanCallback;
        this.gattCallback = gattCallback;
        this.reportDelay = reportDelay;
        this.scanMode = scanMode;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.notifyCharacteristicUuid = notifyCharacteristicUuid;
        this.descriptorUuid = descriptorUuid;
        this.scanFilters = scanFilters;
    }

    public GattCallback getGattCallback() {
        return gattCallback;
    }

    public ScanListener getScanCallback() {
        return scanCallback;
    }

    public ConnectListener getWriteCallback() {
        return writeCallback;
    }

    public UUID getDescriptorUuid() {
        return descriptorUuid;
    }

    public UUID getNotifyCharacteristicUuid() {
        return notifyCharacteristicUuid;
    }

    public long getReportDelay() {
        return reportDelay;
    }

    public int getScanMode() {
        return scanMode;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    /**
     * The callback setters and setReportDelay return the builder for chaining, while the UUID,
     * scan-mode and filter setters return void and must be called as separate statements.
     */
    public static final class Builder {
        private ConnectListener writeCallback;
        private ScanListener scanCallback;
        private GattCallback gattCallback;
        private int scanMode;
        private List<ScanFilter> scanFilters;
        private UUID serviceUuid, characteristicUuid, notifyCharacteristicUuid,descriptorUuid;
        private long reportDelay = 0;

        public Builder setWriteCallback(ConnectListener writeCallback) {
            this.writeCallback = writeCallback;
            return this;
        }

        /**
         * UUID of the characteristic that BluetoothClientManager enables indications on and
         * receives data from.
         */
        public void setNotifyCharacteristicUuid(UUID notifyCharacteristicUuid) {
            this.notifyCharacteristicUuid = notifyCharacteristicUuid;
        }

        public void setServiceUuid(UUID serviceUuid) {
            this.serviceUuid = serviceUuid;
        }

        /**
         * UUID of the characteristic writeData sends to.
         */
        public void setCharacteristicUuid(UUID characteristicUuid) {
            this.characteristicUuid = characteristicUuid;
        }

        public Builder setScanCallback(ScanListener scanCallback) {
            this.scanCallback = scanCallback;
            return this;
        }

        public Builder setGattCallback(GattCallback gattCallback) {
            this.gattCallback = gattCallback;
            return this;
        }

        /**
         * Negative delays throw IllegalArgumentException; 0, the default, is accepted.
         */
        public Builder setReportDelay(long l) {
            if (l < 0) {
                throw new IllegalArgumentException("reportDelay must be > 0");
            }
            this.reportDelay = l;
            return this;
        }

        public void setScanMode(int scanMode) {
            this.scanMode = scanMode;
        }

        /**
         * Descriptor written to turn indications on; it must belong to the notify characteristic.
         */
        public void setDescriptorUuid(UUID descriptorUuid) {
            this.descriptorUuid = descriptorUuid;
        }

        public void setScanFilters(List<ScanFilter> scanFilters) {
            this.scanFilters = scanFilters;
        }

        /**
         * build can be called more than once, each call giving a new config from the values set so
         * far.
         */
        public ClientConfig build() {
            return new ClientConfig(writeCallback, scanCallback, gattCallback, reportDelay, scanMode, serviceUuid, characteristicUuid, notifyCharacteristicUuid, descriptorUuid, scanFilters);
        }
    }
}
