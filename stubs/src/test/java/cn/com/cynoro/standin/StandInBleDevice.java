// Stand-in for a BLE Wi-Fi provisioning device under Robolectric's Bluetooth shadows: advertises its name, accepts the
// GATT connection with service fea0 (fea4 write, fea3 indicate + 2902), reads the Wi-Fi packets written to fea4 and
// answers on fea3 with its product and device id. With a StandInCloud it then registers the token it was given.
package cn.com.cynoro.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class StandInBleDevice {
    private static final UUID SERVICE = uuid("fea0"), WRITE = uuid("fea4"), INDICATE = uuid("fea3"), CCCD = uuid("2902");
    public final String mac, productId, deviceId;
    public volatile String ssid, password, token;
    /** Sends the device info in one indication (total 0) instead of two. */
    public volatile boolean onePacket;
    private final StandInCloud cloud;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public StandInBleDevice(String mac, String productId, String deviceId, StandInCloud cloud) {
        this.mac = mac;
        this.productId = productId;
        this.deviceId = deviceId;
        this.cloud = cloud;
    }

    private static UUID uuid(String s) {
        return UUID.fromString("0000" + s + "-0000-1000-8000-00805f9b34fb");
    }

    /** Turns the phone's Bluetooth on and puts this device in the results of the next scan. */
    public void advertise(String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[n.length + 2];
        adv[0] = (byte) (n.length + 1);
        adv[1] = 0x09;
        System.arraycopy(n, 0, adv, 2, n.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(adv), -40, 0));
    }

    private void accept(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic indicate = new BluetoothGattCharacteristic(INDICATE,
                BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
        indicate.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(indicate);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(indicate);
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
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                // Indications go out whether or not the app has written the 2902 descriptor,
                // whereas a BLE server sends indications only after the client enables them there.
                if (WRITE.equals(c.getUuid()) && packet(c.getValue())) {
                    for (byte[] answer : answers()) {
                        indicate.setValue(answer);
                        app.onCharacteristicChanged(g, indicate);
                    }
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(mac));
    }

    /** Packet: [msgId][type 06][last<<4|seq][len][data]; the data of all packets is TLV 01 ssid, 02 token, 04 password. */
    private boolean packet(byte[] p) {
        received.write(p, 4, p[3] & 0xff);
        if ((p[2] >> 4 & 0xf) != (p[2] & 0xf)) {
            return false;
        }
        byte[] tlv = received.toByteArray();
        received.reset();
        for (int i = 0; i + 1 < tlv.length; i += 2 + (tlv[i + 1] & 0xff)) {
            String value = new String(tlv, i + 2, tlv[i + 1] & 0xff, StandardCharsets.UTF_8);
            switch (tlv[i]) {
                case 1: ssid = value; break;
                case 2: token = value; break;
                case 4: password = value; break;
                default: break;
            }
        }
        if (cloud != null) {
            cloud.bind(token, productId, deviceId);
        }
        return true;
    }

    /** Device info in two indications (or one): [msgId][0E][total<<4|seq][len][TLV 01 productId, 02 deviceId]. */
    private byte[][] answers() {
        ByteArrayOutputStream tlv = new ByteArrayOutputStream();
        for (int type = 1; type <= 2; type++) {
            byte[] v = (type == 1 ? productId : deviceId).getBytes(StandardCharsets.US_ASCII);
            tlv.write(type);
            tlv.write(v.length);
            tlv.write(v, 0, v.length);
        }
        byte[] all = tlv.toByteArray();
        if (onePacket) return new byte[][]{frame(0, 0, all, 0, all.length)};
        int half = all.length / 2;
        return new byte[][]{frame(1, 0, all, 0, half), frame(1, 1, all, half, all.length - half)};
    }

    private static byte[] frame(int total, int seq, byte[] data, int from, int len) {
        byte[] f = new byte[len + 4];
        f[0] = 1;
        f[1] = 0x0E;
        f[2] = (byte) (total << 4 | seq);
        f[3] = (byte) len;
        System.arraycopy(data, from, f, 4, len);
        return f;
    }
}
