// Stand-in for a Wi-Fi device waiting to be provisioned, on 127.0.0.1. Hotspot mode: answers the UDP config on port 4320.
// Airkiss mode: reads the SSID, password and key from the lengths of the frames sent to its own port (set as
// cynoro.airkiss.port), answers from port 4320 to the phone's port 10000, then takes the token sent to 4320.
package cn.com.cynoro.standin;

import org.json.JSONObject;

import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInWifiDevice implements Closeable {
    public final String productId;
    public final String deviceId;
    public volatile String ssid, password, token;
    private final DatagramSocket configSocket;
    private DatagramSocket frameSocket;
    private volatile int key = -1;

    private StandInWifiDevice(String productId, String deviceId) throws Exception {
        this.productId = productId;
        this.deviceId = deviceId;
        configSocket = new DatagramSocket(null);
        configSocket.setReuseAddress(true);
        configSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 4320));
    }

    public static StandInWifiDevice hotspot(String productId, String deviceId) throws Exception {
        StandInWifiDevice d = new StandInWifiDevice(productId, deviceId);
        d.start(d::answerHotspot);
        return d;
    }

    public static StandInWifiDevice airkiss(String productId, String deviceId) throws Exception {
        StandInWifiDevice d = new StandInWifiDevice(productId, deviceId);
        d.frameSocket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        System.setProperty("cynoro.broadcast.host", "127.0.0.1");
        System.setProperty("cynoro.airkiss.port", String.valueOf(d.frameSocket.getLocalPort()));
        d.start(d::sniffFrames);
        d.start(d::takeToken);
        return d;
    }

    private interface Job {
        void run() throws Exception;
    }

    private void start(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // socket closed
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private void answerHotspot() throws Exception {
        DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
        configSocket.receive(p);
        JSONObject cfg = new JSONObject(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
        ssid = cfg.getString("ssid");
        password = cfg.getString("password");
        token = cfg.getString("token");
        byte[] out = new JSONObject().put("cmdType", 2).put("product_id", productId).put("device_id", deviceId)
                .toString().getBytes(StandardCharsets.UTF_8);
        configSocket.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
    }

    /** Chunk frames: 0x80|crc, 0x80|seq, then 0x100|byte; length header 0x40|hi 0x50|lo; header 0x0h (0x08 for 0) 0x1l. */
    private void sniffFrames() throws Exception {
        Map<Integer, byte[]> chunks = new HashMap<>();
        int state = 0, seq = 0, prev = 0, passHi = 0, passLen = -1, total = -1;
        byte[] cur = null;
        int curLen = 0;
        DatagramPacket p = new DatagramPacket(new byte[1500], 1500);
        while (key < 0) {
            frameSocket.receive(p);
            int v = p.getLength();
            if (v >= 0x100) {
                if (state == 2 && curLen < 4) {
                    cur[curLen++] = (byte) v;
                    chunks.put(seq, java.util.Arrays.copyOf(cur, curLen));
                }
            } else if (v >= 0x80) {
                // The CRC frame that opens a chunk only advances the state and is never checked
                // against the chunk's bytes, whereas an AirKiss device verifies it.
                if (state == 1) {
                    seq = v & 0x7f;
                    cur = new byte[4];
                    curLen = 0;
                    state = 2;
                } else {
                    state = 1;
                }
            } else {
                state = 0;
                if ((v & 0xf0) == 0x40) passHi = v & 0xf;
                if ((v & 0xf0) == 0x50) passLen = passHi << 4 | (v & 0xf);
                if ((v & 0xf0) == 0x10 && prev < 0x10) total = (prev == 8 ? 0 : prev) << 4 | (v & 0xf);
            }
            prev = v;
            if (passLen >= 0 && total > passLen) {
                byte[] payload = new byte[total];
                int n = 0;
                for (int i = 0; i * 4 < total && chunks.containsKey(i); i++) {
                    byte[] c = chunks.get(i);
                    System.arraycopy(c, 0, payload, i * 4, Math.min(c.length, total - i * 4));
                    n = Math.min(total, i * 4 + c.length);
                }
                if (n == total) {
                    password = new String(payload, 0, passLen, StandardCharsets.UTF_8);
                    ssid = new String(payload, passLen + 1, total - passLen - 1, StandardCharsets.UTF_8);
                    key = payload[passLen] & 0xff;
                }
            }
        }
        // An AirKiss device broadcasts only the bare random byte to port 10000, whereas this one
        // sends a JSON reply XOR-ed with that byte to loopback and repeats it every 300 ms until
        // takeToken sets a token.
        byte[] reply = xor(new JSONObject().put("random", key).put("product_id", productId).put("device_id", deviceId)
                .toString().getBytes(StandardCharsets.UTF_8));
        while (token == null) {
            configSocket.send(new DatagramPacket(reply, reply.length, InetAddress.getLoopbackAddress(), 10000));
            Thread.sleep(300);
        }
    }

    private void takeToken() throws Exception {
        DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
        while (token == null) {
            configSocket.receive(p);
            if (key >= 0) {
                byte[] data = xor(java.util.Arrays.copyOf(p.getData(), p.getLength()));
                token = new JSONObject(new String(data, StandardCharsets.UTF_8)).getString("token");
            }
        }
    }

    private byte[] xor(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] ^= key;
        }
        return data;
    }

    @Override
    public void close() {
        configSocket.close();
        if (frameSocket != null) {
            frameSocket.close();
        }
    }
}
