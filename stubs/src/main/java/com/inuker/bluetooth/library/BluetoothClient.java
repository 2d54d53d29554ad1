// Stand-in for inuker Android-BluetoothKit's BluetoothClient (com.inuker.bluetooth:library, not served):
// the calls BleOtaManager makes, done over android.bluetooth. One GATT request at a time per device;
// results are delivered on the main thread; code 0 = success.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothClient {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Device> devices = new ConcurrentHashMap<>();

    public BluetoothClient(Context context) {
        this.context = context;
    }

    private interface Done {
        void on(int code, Object data);
    }

    private abstract static class Request {
        Done done;

        abstract boolean start(BluetoothGatt gatt);
    }

    private Device device(String mac) {
        return devices.computeIfAbsent(mac, Device::new);
    }

    /** Requests run on the main thread; true when this call was handed over to it. */
    private boolean offMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        handler.post(r);
        return true;
    }

    /**
     * Nothing here times out: a pending connectResponse waits until a GATT callback reports, and a
     * second connect only replaces it. BluetoothKit, by contrast, applies connect timeouts.
     */
    public void connect(String mac, BleConnectResponse response) {
        if (offMain(() -> connect(mac, response))) {
            return;
        }
        Device d = device(mac);
        if (d.state == 2) {
            response.onResponse(0, new BleGattProfile());
            return;
        }
        d.connectResponse = response;
        if (d.gatt == null) {
            BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            d.state = 1;
            d.gatt = adapter.getRemoteDevice(mac).connectGatt(context, false, d);
        }
    }

    public void disconnect(String mac) {
        if (offMain(() -> disconnect(mac))) {
            return;
        }
        Device d = device(mac);
        if (d.gatt != null) {
            d.gatt.disconnect();
            d.gatt.close();
            handler.post(() -> d.lost());
        }
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = device(mac).listeners;
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        device(mac).listeners.remove(listener);
    }

    public int getConnectStatus(String mac) {
        return device(mac).state;
    }

    /**
     * In this stub, type is ignored and the whole queue is dropped, while the request already in
     * flight is kept. BluetoothKit clears only the request kinds flagged in type, or all of them
     * when type is 0.
     */
    public void clearRequest(String mac, int type) {
        if (offMain(() -> clearRequest(mac, type))) {
            return;
        }
        device(mac).queue.clear();
    }

    public void refreshCache(String mac) {
        Device d = device(mac);
        try {
            if (d.gatt != null) {
                d.gatt.getClass().getMethod("refresh").invoke(d.gatt);
            }
        } catch (Exception ignored) {
        }
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        Device d = device(mac);
        d.cccd(service, character, true, response, (code, data) -> response.onResponse(code));
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        device(mac).cccd(service, character, false, null, (code, data) -> response.onResponse(code));
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Device d = device(mac);
        d.add(new Request() {
            @Override
            boolean start(BluetoothGatt gatt) {
                BluetoothGattCharacteristic ch = d.find(service, character);
                if (ch == null) {
                    return false;
                }
                ch.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                ch.setValue(value);
                return gatt.writeCharacteristic(ch);
            }
        }, (code, data) -> response.onResponse(code));
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        device(mac).add(new Request() {
            @Override
            boolean start(BluetoothGatt gatt) {
                return gatt.requestMtu(mtu);
            }
        }, (code, data) -> response.onResponse(code, (Integer) data));
    }

    private class Device extends BluetoothGattCallback {
        final String mac;
        BluetoothGatt gatt;
        int state;
        BleConnectResponse connectResponse;
        final List<BleConnectStatusListener> listeners = new CopyOnWriteArrayList<>();
        final Map<UUID, BleNotifyResponse> notifies = new HashMap<>();
        final LinkedList<Request> queue = new LinkedList<>();
        Request current;

        Device(String mac) {
            this.mac = mac;
        }

        BluetoothGattCharacteristic find(UUID service, UUID character) {
            BluetoothGattService s = gatt == null ? null : gatt.getService(service);
            return s == null ? null : s.getCharacteristic(character);
        }

        void cccd(UUID service, UUID character, boolean enable, BleNotifyResponse response, Done done) {
            add(new Request() {
                @Override
                boolean start(BluetoothGatt gatt) {
                    BluetoothGattCharacteristic ch = find(service, character);
                    if (ch == null || !gatt.setCharacteristicNotification(ch, enable)) {
                        return false;
                    }
                    if (enable) {
                        notifies.put(character, response);
                    } else {
                        notifies.remove(character);
                    }
                    BluetoothGattDescriptor desc = ch.getDescriptor(CCCD);
                    if (desc == null) {
                        handler.post(() -> finish(0, null));
                        return true;
                    }
                    desc.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    return gatt.writeDescriptor(desc);
                }
            }, done);
        }

        void add(Request request, Done done) {
            if (offMain(() -> add(request, done))) {
                return;
            }
            request.done = done;
            if (state != 2) {
                done.on(-1, null);
                return;
            }
            queue.add(request);
            next();
        }

        /**
         * Queued requests have no timeout either. If the callback for current never arrives, every
         * later request on this device waits until lost() clears the queue, where the library
         * would time the request out.
         */
        void next() {
            while (current == null && !queue.isEmpty() && gatt != null) {
                current = queue.poll();
                if (!current.start(gatt)) {
                    Request failed = current;
                    current = null;
                    failed.done.on(-1, null);
                }
            }
        }

        void finish(int code, Object data) {
            Request request = current;
            current = null;
            if (request != null) {
                request.done.on(code, data);
            }
            next();
        }

        void lost() {
            int old = state;
            state = 0;
            gatt = null;
            current = null;
            queue.clear();
            if (connectResponse != null) {
                connectResponse.onResponse(-1, null);
                connectResponse = null;
            }
            if (old == 2) {
                for (BleConnectStatusListener l : listeners) {
                    l.onConnectStatusChanged(mac, Constants.STATUS_DISCONNECTED);
                }
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!g.discoverServices()) {
                        g.close();
                        lost();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    g.close();
                    lost();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    g.disconnect();
                    g.close();
                    lost();
                    return;
                }
                state = 2;
                if (connectResponse != null) {
                    connectResponse.onResponse(0, new BleGattProfile());
                    connectResponse = null;
                }
                for (BleConnectStatusListener l : listeners) {
                    l.onConnectStatusChanged(mac, Constants.STATUS_CONNECTED);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> finish(status, null));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> finish(status, null));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> finish(status, mtu));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
            UUID service = characteristic.getService().getUuid();
            UUID character = characteristic.getUuid();
            handler.post(() -> {
                BleNotifyResponse response = notifies.get(character);
                if (response != null) {
                    response.onNotify(service, character, value);
                }
            });
        }
    }
}
