// Stand-in for one of the app's own lamps (a device, for tests): advertises its name and service through
// Robolectric's Bluetooth shadows, accepts the GATT connection, reads the frames written to it
// (A0 cmd len data crcLo crcHi), keeps its state, records every frame and answers with A1 frames on the
// notify characteristic as manager/Protocol reads them. To answer more commands add a case to answer();
// a test can replace any command's answer through hooks.
package com.quavidex.fty.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.quavidex.blelib.bleapi.BlockUtils;
import com.quavidex.fty.ble.DeviceCommand;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Consumer;

public class StandInLamp {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final byte[] HANDSHAKE = {67, 67, 72, 73, 80};
    public final String mac, name;
    /** GATT service and characteristics; change before install() for other lamp kinds. */
    public UUID service = DeviceCommand.DEVICE_SERVICE, write = DeviceCommand.CHARATERISTIC_WRITE_READ,
            notify = DeviceCommand.CHARATERISTIC_NOTIFY;
    /** Every frame written to the lamp, in order. */
    public final List<byte[]> frames = Collections.synchronizedList(new ArrayList<>());
    /** Per command (unsigned), replaces answer() for that command; gets the frame's data bytes. */
    public final Map<Integer, Consumer<byte[]>> hooks = new HashMap<>();
    public boolean acceptConnection = true;
    /** Manufacturer-specific advert data under manufacturerId, if set. */
    public int manufacturerId;
    public byte[] manufacturerData;
    /** microphone: the status read's last byte, "this lamp has a microphone" (Protocol.readLightProperties). */
    public boolean on = true, rhythm, microphone = true;
    public int mode = 1, effect = 1, brightness = 100, speed = 50, sensitivity = 50,
            red = 255, green = 255, blue = 255, white, temperature = 128, orderR, orderG = 1, orderB = 2;
    public int handshakeA = 0x12, handshakeB = 0x34;
    /** PIR / Cabinet lamps (0x60-0x65): work mode 0..3, each mode's settings as Protocol reads them, sensed light value, remote mode. */
    public int pirMode, pirValue = 40, pirRemote = 1;
    public final byte[][] pirInfo = {new byte[4], new byte[10], new byte[4], new byte[12]};
    /** Auto on/off flags as written (0x29/0x2A, read by 0x28); clock as set (0x31); its two timer slots (0x34, read by 0x35). */
    public int autoOn, autoOff;
    public byte[] clock;
    public final Map<Integer, byte[]> timers = new TreeMap<>(Map.of(1, new byte[]{1, 0, 0, 0, 0, 0, 1}, 2, new byte[]{2, 0, 0, 0, 0, 0, 0}));
    /** Firmware version (0x41 bytes, 0xF2 text; replaced by an OTA image's first 3 bytes) and seconds on (0xF1). */
    public int[] version = {1, 0, 0};
    public int onlineSeconds = 3725;
    private final ByteArrayOutputStream otaImage = new ByteArrayOutputStream();
    private int otaLength;
    /** Last data bytes received per command (unsigned). */
    public final Map<Integer, byte[]> last = new HashMap<>();
    /** Scene colours (4 bytes R G B W each) per scene (unsigned), from A1 writes; A2 reads answer them. */
    public final Map<Integer, byte[]> sceneColors = new HashMap<>();
    private final ByteArrayOutputStream sceneIn = new ByteArrayOutputStream();

    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notifyCharacteristic;

    public StandInLamp(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    /** Switches Bluetooth on and shows the lamp in LE scans (running ones too). */
    public StandInLamp install() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        int uuid16 = (int) (service.getMostSignificantBits() >>> 32);
        ad.write(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) uuid16, (byte) (uuid16 >> 8)}, 0, 7);
        if (manufacturerData != null) {
            ad.write(manufacturerData.length + 3);
            ad.write(0xFF);
            ad.write(manufacturerId);
            ad.write(manufacturerId >> 8);
            ad.write(manufacturerData, 0, manufacturerData.length);
        }
        ad.write(name.length() + 1);
        ad.write(0x09);
        ad.write(name.getBytes(), 0, name.length());
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(ad.toByteArray()), -50, 0);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        shadowOf(scanner).addScanResult(result);
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        return this;
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The lamp drops the link (switched off, out of range). */
    public void drop() {
        if (gatt != null) shadowOf(gatt).notifyDisconnection(mac);
    }

    /** Frames received for one command (unsigned). */
    public List<byte[]> frames(int cmd) {
        List<byte[]> list = new ArrayList<>();
        synchronized (frames) {
            for (byte[] f : frames) if (f.length > 1 && f[0] == DeviceCommand.APP_DEVICE && (f[1] & 0xFF) == cmd) list.add(f);
        }
        return list;
    }

    private void accept(BluetoothGatt newGatt) {
        if (!acceptConnection) return;
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        gattService.addCharacteristic(new BluetoothGattCharacteristic(write,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyCharacteristic = write.equals(notify) ? gattService.getCharacteristic(write)
                : new BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        if (!write.equals(notify)) gattService.addCharacteristic(notifyCharacteristic);
        shadow.addDiscoverableService(gattService);
        shadow.allowCharacteristicNotification(notifyCharacteristic);
        app = shadow.getGattCallback();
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
                byte[] frame = ch.getValue().clone();
                app.onCharacteristicWrite(g, ch, status);
                if (write.equals(ch.getUuid())) receive(frame);
            }
        });
        main.post(() -> shadow.notifyConnection(mac));
    }

    private synchronized void receive(byte[] f) {
        frames.add(f);
        int raw = f[0] & 0xFF;
        if (raw >= 0xB1 && raw <= 0xB3) { // OTA frames are not A0-framed; hooks get the whole frame
            Consumer<byte[]> hook = hooks.get(raw);
            if (hook != null) hook.accept(f); else ota(raw, f);
            return;
        }
        if (f.length < 5 || f[0] != DeviceCommand.APP_DEVICE || f[2] != f.length - 2
                || !Arrays.equals(crc(f), Arrays.copyOfRange(f, f.length - 2, f.length))) {
            return;
        }
        int cmd = f[1] & 0xFF;
        byte[] d = Arrays.copyOfRange(f, 3, f.length - 2);
        last.put(cmd, d);
        Consumer<byte[]> hook = hooks.get(cmd);
        if (hook != null) {
            hook.accept(d);
        } else {
            answer(cmd, d);
        }
    }

    /** Updates the state from one command and answers it. */
    protected void answer(int cmd, byte[] d) {
        switch (cmd) {
            case 0x00:
                send(cmd, 67, 67, 72, 73, 80, handshakeA, handshakeB);
                break;
            case 0x01:
                boolean ok = Arrays.equals(Arrays.copyOf(d, 5), HANDSHAKE)
                        && d[5] == (byte) (handshakeA ^ 0x24) && d[6] == (byte) (handshakeB ^ 0x4C);
                send(cmd, 67, 67, 72, 73, 80, ok ? 0 : 1);
                break;
            case 0x10:
                if (name.equals("PIR Light")) break; // no colour-lamp status: it would turn the app to the colour tab
                send(cmd, on ? 1 : 0, mode, effect, brightness, speed, sensitivity, red, green, blue,
                        temperature, orderR, orderG, orderB, microphone ? 1 : 0);
                break;
            case 0x11:
                on = d[0] == 1;
                send(cmd, 1);
                break;
            case 0x12:
                mode = d[0] & 0xFF;
                effect = d[1] & 0xFF;
                send(cmd, 1);
                break;
            case 0x13:
                brightness = d[0] & 0xFF;
                send(cmd, 1);
                break;
            case 0x15:
                red = d[0] & 0xFF;
                green = d[1] & 0xFF;
                blue = d[2] & 0xFF;
                white = d[3] & 0xFF;
                send(cmd, 1);
                break;
            case 0x16:
                speed = d[0] & 0xFF;
                send(cmd, 1);
                break;
            case 0x17:
                sensitivity = d[0] & 0xFF;
                send(cmd, 1);
                break;
            case 0x18:
                orderR = d[0];
                orderG = d[1];
                orderB = d[2];
                send(cmd, 1);
                break;
            case 0x20:
                temperature = d[2] & 0xFF;
                break;
            case 0x21:
                rhythm = d[0] == 1;
                break;
            case 0x60:
            case 0x61:
            case 0x62:
                if (cmd != 0x62) pirMode = d[0] & 3;
                if (cmd == 0x61) pirInfo[pirMode] = Arrays.copyOfRange(d, 1, d.length);
                byte[] info = new byte[pirInfo[pirMode].length + 1];
                info[0] = (byte) pirMode;
                System.arraycopy(pirInfo[pirMode], 0, info, 1, info.length - 1);
                send(cmd, info);
                break;
            case 0x63:
                pirMode = 0;
                for (int i = 0; i < 4; i++) pirInfo[i] = new byte[pirInfo[i].length];
                break;
            case 0x64:
                send(cmd, pirValue);
                break;
            case 0x65:
                if ((d[0] & 0xFF) != 0xFF) pirRemote = d[0];
                send(cmd, pirRemote);
                break;
            case 0xA1: // packets [seq, total, index, up to 12 bytes of (scene, colours...)]
                if (d[2] == 0) sceneIn.reset();
                sceneIn.write(d, 3, d.length - 3);
                if (d[2] == d[1] - 1) {
                    byte[] all = sceneIn.toByteArray();
                    sceneColors.put(all[0] & 0xFF, Arrays.copyOfRange(all, 1, all.length));
                }
                send(cmd, 1);
                break;
            case 0xA2: { // [seq, scene]: answered in the same packets
                byte[] colors = sceneColors.getOrDefault(d[1] & 0xFF, new byte[0]);
                byte[] all = new byte[colors.length + 1];
                all[0] = d[1];
                System.arraycopy(colors, 0, all, 1, colors.length);
                int total = (all.length + 11) / 12;
                for (int i = 0; i < total; i++) {
                    byte[] p = new byte[Math.min(12, all.length - i * 12) + 3];
                    p[0] = d[0];
                    p[1] = (byte) total;
                    p[2] = (byte) i;
                    System.arraycopy(all, i * 12, p, 3, p.length - 3);
                    send(cmd, p);
                }
                break;
            }
            case 0x28:
                send(cmd, autoOn, autoOff);
                break;
            case 0x29:
                autoOn = d[0];
                break;
            case 0x2A:
                autoOff = d[0];
                break;
            case 0x31:
                clock = d;
                break;
            case 0x34:
                timers.put((int) d[0], d);
                break;
            case 0x35:
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (byte[] t : timers.values()) all.write(t, 0, t.length);
                send(cmd, all.toByteArray());
                break;
            case 0x41:
                send(cmd, version);
                break;
            case 0xF1:
                send(cmd, onlineSeconds, onlineSeconds >> 8, onlineSeconds >> 16, onlineSeconds >> 24);
                break;
            case 0xF2:
                send(cmd, (version[0] + "." + version[1] + "." + version[2]).getBytes());
                break;
            default:
                break;
        }
    }

    /**
     * OTA: B1 06 length(4, LE) crc16 starts (ack 1, or 0 on a bad CRC); each B2 n data appends data (ack 1);
     * B3 04|08 crc32(4, LE) [byte sum(4, LE)] checks the image (ack 1 and its version kept, or 0).
     */
    public void ota(int cmd, byte[] f) {
        if (cmd == 0xB1) {
            otaImage.reset();
            otaLength = le(f, 2);
            send(cmd, Arrays.equals(crc(f), Arrays.copyOfRange(f, 6, 8)) ? 1 : 0);
        } else if (cmd == 0xB2) {
            otaImage.write(f, 2, f.length - 2);
            send(cmd, 1);
        } else {
            byte[] image = otaImage.toByteArray();
            int sum = 0;
            for (byte b : image) sum += b & 0xFF;
            boolean ok = image.length == otaLength && le(f, 2) == BlockUtils.calc32Check(image) && (f.length < 10 || le(f, 6) == sum);
            if (ok) version = new int[]{image[0], image[1], image[2]};
            send(cmd, ok ? 1 : 0);
        }
    }

    private static int le(byte[] f, int i) {
        return (f[i] & 0xFF) | (f[i + 1] & 0xFF) << 8 | (f[i + 2] & 0xFF) << 16 | (f[i + 3] & 0xFF) << 24;
    }

    /** Notifies an A1 frame with this command and data, as the lamp does. */
    public void send(int cmd, int... data) {
        byte[] f = new byte[data.length + 5];
        f[0] = DeviceCommand.DEVICE_APP;
        f[1] = (byte) cmd;
        f[2] = (byte) (data.length + 3);
        for (int i = 0; i < data.length; i++) f[3 + i] = (byte) data[i];
        byte[] crc = crc(f);
        f[f.length - 2] = crc[0];
        f[f.length - 1] = crc[1];
        notifyFrame(f);
    }

    private void send(int cmd, byte[] data) {
        int[] v = new int[data.length];
        for (int i = 0; i < data.length; i++) v[i] = data[i];
        send(cmd, v);
    }

    /** Notifies raw bytes on the notify characteristic (later, on the main looper). */
    public void notifyFrame(byte[] frame) {
        BluetoothGatt g = gatt;
        main.post(() -> {
            if (g == null || !shadowOf(g).isConnected()) return;
            notifyCharacteristic.setValue(frame);
            app.onCharacteristicChanged(g, notifyCharacteristic, frame);
        });
    }

    /** CRC bytes as stored in a frame: low byte first. */
    private static byte[] crc(byte[] f) {
        int crc = BlockUtils.crc16Check(f);
        return new byte[]{(byte) crc, (byte) (crc >> 8)};
    }
}
