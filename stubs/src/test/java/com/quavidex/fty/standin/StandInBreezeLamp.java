// Stand-in for a "Breeze" lamp (a device, for tests): advertises service FFB0 with manufacturer id 2725 through
// Robolectric's Bluetooth shadows, accepts the GATT connection, decodes frames written to FFB1 by the rules of
// assets/jx-blelight-json_no.lua (A0 cmd len data crcLo crcHi), keeps its state and notifies it on FFB2
// (A1 frames: a command's new value, or the 14-byte status for cmd 10). Answers the OTA version query
// (opcode 0x20 on FFB4) with opcode 0x21 and its firmware version on FFB5.
package com.quavidex.fty.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import ble.codec.ByteUtils;
import ble.codec.Crc16;

public class StandInBreezeLamp {
    public static final UUID SERVICE = uuid("FFB0"), WRITE = uuid("FFB1"), NOTIFY = uuid("FFB2"),
            OTA_WRITE = uuid("FFB4"), OTA_NOTIFY = uuid("FFB5"), CCCD = uuid("2902");
    public final String mac;
    public final List<byte[]> written = new ArrayList<>();
    public boolean on = true;
    public int brightness = 100, red = 255, green = 255, blue = 255, temperature = 128;
    public String firmware = "1.0.3";

    public StandInBreezeLamp(String mac) {
        this.mac = mac;
    }

    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    /** Shows up in LE scans started from now on, and answers connectGatt. */
    public void advertise(Context context, String name) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothDevice device = manager.getAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xB0, (byte) 0xFF}, 0, 7);
        ad.write(new byte[]{13, (byte) 0xFF, (byte) 0xA5, 0x0A, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, 0, 14);
        byte[] n = name.getBytes();
        ad.write(n.length + 1);
        ad.write(0x09);
        ad.write(n, 0, n.length);
        shadowOf(manager.getAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(ad.toByteArray()), -50, 0));
    }

    private BluetoothGattCharacteristic add(BluetoothGattService service, UUID id, int properties) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(id, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            ch.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        service.addCharacteristic(ch);
        return ch;
    }

    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        add(service, WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        BluetoothGattCharacteristic notify = add(service, NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        add(service, OTA_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        BluetoothGattCharacteristic otaNotify = add(service, OTA_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.allowCharacteristicNotification(otaNotify);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                byte[] value = ch.getValue();
                app.onCharacteristicWrite(g, ch, status);
                if (WRITE.equals(ch.getUuid())) {
                    send(g, notify, receive(value));
                } else if (OTA_WRITE.equals(ch.getUuid()) && value.length >= 4 && value[1] == 0x20) {
                    byte[] version = ByteUtils.versionToBytes(firmware);
                    send(g, otaNotify, ByteUtils.concat(new byte[]{value[0], 0x21, 0, 5, 0}, version));
                }
            }

            private void send(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] reply) {
                if (reply != null && Arrays.equals(ch.getDescriptor(CCCD).getValue(),
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    ch.setValue(reply);
                    app.onCharacteristicChanged(g, ch, reply);
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(mac));
    }

    /** Decodes one written frame, updates the state and returns the reply frame (null if not understood). */
    synchronized byte[] receive(byte[] f) {
        written.add(f.clone());
        if (f.length < 5 || (f[0] & 0xFF) != 0xA0 || f[2] != f.length - 2 || crc(f) != (f[f.length - 2] & 0xFF | (f[f.length - 1] & 0xFF) << 8)) {
            return null;
        }
        int cmd = f[1] & 0xFF;
        byte[] d = Arrays.copyOfRange(f, 3, f.length - 2);
        switch (cmd) {
            case 0x10:
                return frame(cmd, on ? 1 : 0, 0, 0, brightness, 0, 0, red, green, blue, temperature, 0, 1, 2, 0);
            case 0x11:
                on = d[0] == 1;
                return frame(cmd, d[0]);
            case 0x13:
                brightness = d[0] & 0xFF;
                return frame(cmd, brightness);
            case 0x15:
                red = d[0] & 0xFF;
                green = d[1] & 0xFF;
                blue = d[2] & 0xFF;
                return frame(cmd, red, green, blue, d[3]);
            case 0x20:
                temperature = d[2] & 0xFF;
                return frame(cmd, 0x55, 0x55, temperature, 255 - temperature);
            default:
                return null;
        }
    }

    private static int crc(byte[] f) {
        return Crc16.crc16(f, f.length - 2);
    }

    private static byte[] frame(int cmd, int... data) {
        byte[] f = new byte[data.length + 5];
        f[0] = (byte) 0xA1;
        f[1] = (byte) cmd;
        f[2] = (byte) (data.length + 3);
        for (int i = 0; i < data.length; i++) {
            f[3 + i] = (byte) data[i];
        }
        int crc = crc(f);
        f[f.length - 2] = (byte) crc;
        f[f.length - 1] = (byte) (crc >> 8);
        return f;
    }
}
