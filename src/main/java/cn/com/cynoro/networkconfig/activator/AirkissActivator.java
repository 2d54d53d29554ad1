/*
 * Configures a device's Wi-Fi by broadcasting the SSID and password as UDP packets whose lengths
 * carry the data, while a second thread listens on UDP port 10000 for the device's reply. start2
 * resets shared state, marks the run RUNNING, then starts the listener, the sender and a timeout
 * timer in that order. The sender sets the XOR key from the frame encoder, and the listener uses
 * it to decode the device's JSON reply, broadcast the token back and report the device. The atomic
 * status decides whether success, timeout, stop or a socket error ends the run, and compareAndSet
 * keeps success and timeout from both being reported.
 */
package cn.com.cynoro.networkconfig.activator;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import ble.util.HexUtils;
import ble.codec.CryptoUtils;
import protocol.frame.FrameEncoder;

import cn.com.cynoro.networkconfig.entity.DeviceInfo;
import cn.com.cynoro.networkconfig.enums.ConfigError;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

class AirkissActivator extends BaseActivator {
    private final static String LOG_TAG = "AirkissActivator";
    private static final int MAX_RETRY = 5;
    private Thread sendThread;
    private Thread receiveThread;
    private Timer timeoutTimer;
    private boolean keyReady;
    /**
     * Set by the send thread from the encoder's separator; only its low byte is used, as the XOR
     * key for both the device reply and the outgoing token.
     */
    private char key;
    private int counter;
    private DeviceInfo deviceInfo;
    private AtomicInteger status = new AtomicInteger(STATE_IDLE);
    private String token;
    /**
     * The listening socket, shared so that stop and the timeout task can close it, which makes a
     * blocked receive throw and ends the listener.
     */
    DatagramSocket socket = null;

    public AirkissActivator(Listener listener) {
        super(listener);
    }

    public AirkissActivator(Context context) {
        super(context);
    }


    private void startListening() {
        // An activator built with a listener has no context and listens without the lock.
        final WifiManager.MulticastLock multicastLock = context == null ? null : ((WifiManager) context.getApplicationContext().getSystemService("wifi")).createMulticastLock("udpwifi");
        receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                DatagramSocket listenSocket = null;
                try {
                    // A socket left from an earlier run is disconnected, closed and given a short
                    // pause before port 10000 is bound again.
                    if (socket != null && socket.isConnected()) {
                        try {
                            socket.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (socket != null && !socket.isClosed()) {
                        try {
                            socket.close();
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // 创建一个监听udp端口的socket
                    listenSocket = new DatagramSocket(10000);
                    socket = listenSocket;

                    // Status is only checked between packets, so a blocked receive ends early only
                    // when the socket is closed.
                    while (status.get() == STATE_RUNNING) {
                        byte[] bytes = new byte[1024];
                        DatagramPacket packet = new DatagramPacket(bytes, bytes.length);
                        try {
                            // Without a context the lock is null; the failing call is caught, so
                            // receiving goes on without a lock.
                            multicastLock.acquire();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 接收发送端的信息
                        listenSocket.receive(packet);

                        // 获取发送的信息
                        byte[] data = packet.getData();
                        String deviceIp = packet.getAddress().getHostAddress();
                        int deviceUdpPort = packet.getPort();
                        int length = packet.getLength();

                        try {
                            multicastLock.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.e(LOG_TAG, "发送端: " + "ip:" + deviceIp + " port: " + deviceUdpPort + " length: " + length);

                        // Only packets sent from source port 4320 or 10000 are decoded; others are
                        // logged and skipped.
                        if ((deviceUdpPort == 4320 || deviceUdpPort == 10000)) {
                            // The whole 1024-byte buffer, not just the received length, becomes
                            // hex with its zero digits stripped, so an empty result means every
                            // byte is zero and the packet is skipped.
                            String originalData = HexUtils.bytesToHex(data, false).replaceAll("0", "");
                            if (TextUtils.isEmpty(originalData)) {
                                Log.e(LOG_TAG, "忽略空数据: " + data.length);
                                continue;
                            }
                            Log.d(LOG_TAG, "收到wifi原始信息：" + HexUtils.bytesToHex(data, true));
                            data = CryptoUtils.xorByte(data, (byte) key);
                            Log.d(LOG_TAG, "收到wifi异或后信息：" + HexUtils.bytesToHex(data, true));
                            String resultData = new String(data, StandardCharsets.UTF_8);
                            Log.d(LOG_TAG, "字符串： " + resultData);
                            try {
                                JSONObject returnDataJson = new JSONObject(resultData);
                                // A reply counts only with a random field and a non-empty
                                // product_id; for example
                                // {"random":1,"product_id":"p","device_id":"d"} gives
                                // DeviceInfo("p","d"), then the token is sent before success is
                                // reported.
                                if (returnDataJson.has("random")) {
                                    Log.d(LOG_TAG, "有random参数");
                                    returnDataJson.optInt("random");
                                    String product_id = returnDataJson.optString("product_id");
                                    // This local holds the device_id and shadows the field, so
                                    // sendToken still sends the token given to start2.
                                    String token = returnDataJson.optString("device_id");
                                    if (!TextUtils.isEmpty(product_id)) {
                                        Log.d(LOG_TAG, "有productId参数");
                                        deviceInfo = new DeviceInfo(product_id, token);
                                        sendToken();
                                        // If the timeout or stop changed the status first, the
                                        // token has still gone out but no success is reported.
                                        if (status.compareAndSet(STATE_RUNNING, STATE_SUCCESS)) notifySuccess();
                                        Log.d("TAG", "success");
                                        break;
                                    }
                                } else {
                                    Log.e(LOG_TAG, "无random参数");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e(LOG_TAG, "端口不匹配，忽略");
                        }


                    }


                } catch (SocketException e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (listenSocket != null) {
                            listenSocket.disconnect();
                            listenSocket.close();
                        }
                        // The identity check keeps a listener from an earlier run quiet: after a
                        // new start2 the status is RUNNING again, but receiveThread points at the
                        // new thread, so the old one reports no SocketError.
                        if (status.get() == STATE_RUNNING && receiveThread == Thread.currentThread()) {
                            status.set(STATE_STOPPED);
                            notifyError(ConfigError.SocketError);
                        }

                        try {
                            // Released again here for the case where receive threw while the lock
                            // was held; a second release is caught.
                            multicastLock.release();
                        } catch (Exception e) {
                            // the lock may already be released
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        receiveThread.start();
    }

    /**
     * The listener's second argument receives the device_id from the reply.
     */
    private void notifySuccess() {
        if (listener != null) {
            listener.onDeviceFound(deviceInfo.getProductId(), deviceInfo.getDeviceId());
        }
    }

    private void notifyTimeout() {
        if (listener != null) {
            listener.onError(ConfigError.TimeOut);
        }
    }

    /**
     * Broadcasts {"token":..., "version":"1"}, XORed with the key, to port 4320 on a fresh socket
     * that is closed afterwards.
     */
    private void sendToken() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            JSONObject packet = new JSONObject();
            packet.put("token", token);
            packet.put("version", "1");
            byte[] tokenBytes = CryptoUtils.xorByte(packet.toString().getBytes(), (byte) key);
            DatagramPacket datagramPacket = new DatagramPacket(tokenBytes, tokenBytes.length, InetAddress.getByName(broadcastHost()), 4320);
            Log.d(LOG_TAG, "开始发送token命令");
            socket.send(datagramPacket);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // If the socket could not be created it is still null here, and the resulting
                // exception is caught.
                socket.disconnect();
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void cancelTimer() {
        if (timeoutTimer != null) {
            try {
                timeoutTimer.cancel();
                timeoutTimer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stop() {
        // Setting STOPPED first makes the send loop quit mid-pass, and closing the socket unblocks
        // the listener, whose finally then reports nothing because status is no longer RUNNING.
        status.set(STATE_STOPPED);
        cancelTimer();
        if (socket != null) {
            socket.close();
        }
    }


    /**
     * The timeout is in milliseconds; any earlier timer is cancelled so only one timeout task is
     * pending.
     */
    private void startTimeout(int timeout) {
        cancelTimer();
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancels the task and discards the timer so it cannot fire again.
                cancel();
                cancelTimer();
                // Only a RUNNING run turns into TIMEOUT, so a success or stop that came first
                // suppresses the timeout report.
                if (receiveThread != null && status.compareAndSet(STATE_RUNNING, STATE_TIMEOUT)) {
                    if (socket != null) {
                        socket.close();
                    }
                    notifyTimeout();
                }
            }
        }, timeout);
    }


    @Override
    public void start2(String ssid, String password, String token, int timeout) {
        // An SSID that is null or only whitespace is rejected before any thread starts.
        if (null == ssid || TextUtils.isEmpty(ssid.trim())) {
            notifyError(ConfigError.SSIDEmpty);
            return;
        }
        // A second start while a run is RUNNING is rejected; after a stop, success or timeout a
        // new run may start.
        if (receiveThread != null && status.get() == STATE_RUNNING) {
            Log.e(LOG_TAG, "duplicate");
            notifyError(ConfigError.StartDuplicate);
            return;
        }
        keyReady = false;
        counter = 0;
        // A null token is sent as an empty string.
        this.token = TextUtils.isEmpty(token) ? "" : token;
        // An empty product id keeps the sender repeating until a reply fills it in.
        deviceInfo = new DeviceInfo("", "");
        // RUNNING must be set before the listener starts, or its receive loop would exit at once.
        status.set(STATE_RUNNING);
        startListening();

        startSending(ssid, password);
        //超时检测
        startTimeout(timeout);


    }


    private void startSending(final String ssid, final String password) {
        sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The payload is all zero bytes; only each packet's length, taken from the
                // encoder, carries data, and a length above 1500 throws and ends the run as a
                // SocketError.
                byte[] buffer = new byte[1500];
                FrameEncoder frameEncoder = new FrameEncoder(ssid, password);

                key = frameEncoder.getSeparator();
                keyReady = true;
                counter = 0;
                DatagramSocket socket = null;
                try {
                    socket = new DatagramSocket();
                    socket.setBroadcast(true);
                    boolean continueSending = true;

                    while (continueSending) {
                        int[] encodedArray = frameEncoder.getBuffer();
                        // A pass stops early on stop or timeout, but after success the current
                        // pass runs to its end.
                        for (int i1 = 0; i1 < encodedArray.length && status.get() != STATE_STOPPED
                                && status.get() != STATE_TIMEOUT; i1++) {
                            // The port can be changed through the cynoro.airkiss.port system
                            // property and defaults to 10000.
                            DatagramPacket packet = new DatagramPacket(buffer, encodedArray[i1], InetAddress.getByName(broadcastHost()), Integer.getInteger("cynoro.airkiss.port", 10000));
                            socket.send(packet);
                            Thread.sleep(4);
                        }

                        //未收到设备信息时继续发送
                        if (status.get() == STATE_RUNNING && TextUtils.isEmpty(deviceInfo.getProductId())) {
                            Thread.sleep(1500);
                            continueSending = true;
                        } else {
                            continueSending = false;
                        }
                        Log.d(LOG_TAG, "continueSend: " + continueSending + " status" + status.get() + " productid: " + deviceInfo.getProductId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An error is reported only if the run was still RUNNING, so a send failure
                    // after stop, timeout or success stays silent.
                    if (status.get() == STATE_RUNNING) {
                        status.set(STATE_STOPPED);
                        notifyError(ConfigError.SocketError);
                    }
                } finally {
                    try {
                        // If the socket could not be created it is null here, and the resulting
                        // exception is caught.
                        socket.disconnect();
                        socket.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        sendThread.start();
    }


    /**
     * Settings cynoro.broadcast.host and cynoro.airkiss.port point the broadcasts at a stand-in device.
     */
    private static String broadcastHost() {
        // Defaults to the limited broadcast address when the property is unset.
        return System.getProperty("cynoro.broadcast.host", "255.255.255.255");
    }

    /**
     * Without a listener, errors are dropped.
     */
    private void notifyError(ConfigError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
