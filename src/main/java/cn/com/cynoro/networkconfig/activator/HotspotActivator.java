/*
 * Sends Wi-Fi credentials as JSON over UDP to the .1 host of the phone's current subnet and waits
 * for a JSON reply carrying product and device IDs. start2 launches UdpConfigTask on a new thread
 * and arms a Timer. The task resends whenever two seconds pass without a reply while the state
 * stays running. An atomic state lets only the first of success, reply error, socket error or
 * timeout be reported, and closing the sockets from stop() or the timeout unblocks the worker. A
 * TCP exchange with a fixed gateway address is also defined.
 */
package cn.com.cynoro.networkconfig.activator;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.com.cynoro.networkconfig.enums.ConfigError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热点入网工具类 
 */
class HotspotActivator extends BaseActivator {

	private static final String TAG = "HotspotActivator";
	/**
	 * Recreated on each send by UdpConfigTask and closed from other threads by closeSockets, which
	 * makes a blocked receive fail.
	 */
	private DatagramSocket udpSocket;
	/**
	 * Created with the looper of the constructing thread; stop() clears its pending posts.
	 */
	private Handler handler = new Handler();
	private Socket socket;
	private BufferedReader reader;
	private PrintWriter writer;
	// 0 空闲, 1 配网中, 2 失败, 3 成功, 4 超时
	private AtomicInteger state = new AtomicInteger(STATE_IDLE);
	private Timer timer;
	private static final String testToken = "WECHAT_TEST___030b";

	/**
	 * Fixed address used only by the TCP connector; the UDP path derives its target from the
	 * phone's own IP.
	 */
	private static final String gatewayHost = "192.168.10.254";
	/**
	 * Port shared by the UDP and TCP exchanges.
	 */
	private static final int gatewayPort = 4320;

	public HotspotActivator(Context context) {
		super(context);
	}

	// 关闭 UDP 和 TCP socket
	private void closeSockets() {
		if (udpSocket != null) {
			try{
				udpSocket.disconnect();
				udpSocket.close();
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		// Each shutdown and close step has its own try, so one failure does not skip the rest.
		if (socket != null) {
			try {
				socket.shutdownInput();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				socket.shutdownOutput();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Closing the UDP socket makes the worker's blocked receive throw, and its finally block then
	 * finds the state no longer running and adds no second error.
	 */
	private void handleTimeout() {
		state.set(STATE_TIMEOUT);
		Log.d(TAG, "BEFORE NOTIFY");
		notifyError2(ConfigError.TimeOut);
		Log.d(TAG, "BEFORE CLOSE");
		closeSockets();
	}

	private void cancelTimer() {
		if(timer != null) {
			try {
				timer.cancel();
				timer = null;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Returns early once a run has ended as stopped; otherwise it moves running to idle so later
	 * results are not reported, then closes the sockets and the timer.
	 */
	@Override
	public void stop() {
		if (state.get() == STATE_STOPPED) {
			return;
		}
		handler.removeCallbacksAndMessages(null);
		state.compareAndSet(STATE_RUNNING, STATE_IDLE);
		closeSockets();
		cancelTimer();
	}

	/**
	 * The state is set before the worker starts, since the worker exits as soon as it sees any
	 * other state.
	 */
	private void startHotspotConfig(String ssid, String password, String token, int timeout) {
		 state.set(STATE_RUNNING);
		// 开启线程发送
		 new Thread(new UdpConfigTask(ssid, password, token)).start();

        // 开启超时计时
		startTimeout(timeout);
	}

	private void startTimeout(int timeout) {
		cancelTimer();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Log.d(TAG, "计时时间到！");
				cancel();
				cancelTimer();
				Log.d(TAG, "status: " + state.get() + listener);
				if (state.compareAndSet(STATE_RUNNING, STATE_TIMEOUT)) {
					handleTimeout();
				}
			}
		}, timeout);
	}

	/**
	 * Rejects a blank ssid and a second start while running; a run that ended in any other state
	 * can be started again.
	 */
	@Override
	public void start2(String ssid, String password, String token, int timeout) {
		if (ssid == null || TextUtils.isEmpty(ssid.trim())) {
			notifyError2(ConfigError.SSIDEmpty);
			return;
		}
		if (state.get() == STATE_RUNNING) {
			notifyError2(ConfigError.StartDuplicate);
			return;
		}
		startHotspotConfig(ssid, password, token, timeout);
	}

	private void notifySuccess(String productId, String deviceId) {
		if (listener != null) {
			listener.onDeviceFound(productId, deviceId);
		}
	}

	private void notifyError2(ConfigError error) {
		Log.d(TAG, "notifyError() called with: error = [" + error + "]");
		if (listener != null) {
			listener.onError(error);
		}
	}

	/**
	 * Sends the credentials and waits for one reply; every exit goes through the finally block,
	 * which closes the socket and cancels the timer.
	 */
	class UdpConfigTask implements Runnable {

		private String ssid;
		private String password;
		private String token;

		UdpConfigTask(String ssid, String password, String token) {
			this.ssid = ssid;
			this.password = password;
			this.token = token;
		}

		/**
		 * 发送配网的json消息
		 */
		private void sendDiscovery() throws InterruptedException, JSONException,
				IOException {

			String serverIp = "";
			// Retries every 500 ms until the phone has a usable Wi-Fi address, and gives up by
			// throwing once the state leaves running.
			while (TextUtils.isEmpty(serverIp)) {
				if (state.get() != STATE_RUNNING) {
					throw new RuntimeException("任务不是启动状态");
				}

				WifiManager wifiManager = (WifiManager) context.getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null) {
					// getIpAddress holds the first octet in its lowest byte, so 0x0A0AA8C0 yields
					// 192.168.10 and the last octet is replaced by 1.
					int ip = wifiInfo.getIpAddress();
					serverIp = (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "."
							+ ((ip >> 16) & 0xff) + "." + "1";
					Log.d(TAG, "热点服务ip是 ：" + serverIp);
					// An interface with no address gives 0, which starts with 0 and is retried.
					if (serverIp.startsWith("0")) {
						serverIp = "";
						Log.e(TAG, "获取到的ip以0开头，不合法");
					}
				}

				if (TextUtils.isEmpty(serverIp)) {
					Log.d(TAG, "获取不到ip地址，延时500ms");
					Thread.sleep(500);
				}
			}

			String payload = buildPayload();
			byte[] sendData = payload.getBytes();
			// Each send uses a fresh socket, so a reply to a packet sent from an earlier socket is
			// not received.
			if (udpSocket != null) {
				udpSocket.close();
			}
			udpSocket = new DatagramSocket();
			DatagramPacket pack = new DatagramPacket(sendData, sendData.length,
					InetAddress.getByName(serverIp), gatewayPort);
			// The 2000 ms receive timeout set after sending is the resend interval in run().
			udpSocket.send(pack);

			// 设置接受超时时间,单位毫秒
			udpSocket.setSoTimeout(2000);

		}

		/**
		 * Builds the same fields as the TCP connector's message, but with the caller's token.
		 */
		String buildPayload() throws JSONException {
			JSONObject data = new JSONObject();
			data.put("ssid", ssid);
			data.put("password", password);
			data.put("cmdType", 1);
			data.put("token", token);
			data.put("version", "1");
			return data.toString();
		}

		@Override
		public void run() {
			try {
				sendDiscovery();
				boolean reciveSuccess = false;
				int dataMax = 1024;
				DatagramPacket recivePack = null;
				int ssCount = 1; // 从第一次开始计数
				while (!reciveSuccess) {
					byte[] receiData = new byte[dataMax];
					recivePack = new DatagramPacket(receiData,
							receiData.length);
					try {
						udpSocket.receive(recivePack);// 会阻塞，接受到数据后停
						reciveSuccess = true;
						Log.e(TAG, "接收设备端回复成功");
					} catch (SocketTimeoutException e) {
						e.printStackTrace();
						Log.e(TAG, "接收设备端回复超时");
						// ssCount only stops resends at Integer.MAX_VALUE, so in practice the
						// Timer or stop() ends the loop by changing the state or closing the
						// socket.
						if (state.get() == STATE_RUNNING) {
							// 如果依然守护中，则再次发送
							if (ssCount < Integer.MAX_VALUE) {
								ssCount++;
								Log.e(TAG, "接收设备端回复超时，重发第" + ssCount + "次");
								sendDiscovery();
							} else {
								handleTimeout();
								throw new RuntimeException("超过最大发送次数，算超时");
							}
						} else {
							throw new RuntimeException("任务不是启动状态, 不重发");
						}

					}

				}

				// Only the first datagram received is parsed.
				String data = new String(recivePack.getData(), 0,
						recivePack.getLength());
				Log.v(TAG, "服务器端发过来的数据。。。。。。" + data);
				if (!TextUtils.isEmpty(data)) {
					JSONObject json = new JSONObject(data);
					int cmdType = json.optInt("cmdType");
					String pid = json.optString("product_id");
					String did = json.optString("device_id");
					// cmdType 2 counts as success; any other type or an empty reply ends the run
					// with WifiDataSendFailed, and invalid JSON throws and is reported as
					// SocketError in the finally block.
					if(cmdType == 2) {
						if (state.compareAndSet(STATE_RUNNING, STATE_SUCCESS)) notifySuccess(pid, did);
					} else {
						state.set(STATE_STOPPED);
						notifyError2(ConfigError.WifiDataSendFailed);
					}
				} else {
					state.set(STATE_STOPPED);
					notifyError2(ConfigError.WifiDataSendFailed);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (udpSocket != null) {
					udpSocket.close();
				}
				// Catches every exit that left the state running, such as a send or parse
				// exception.
				if (state.compareAndSet(STATE_RUNNING, STATE_STOPPED)) {
					notifyError2(ConfigError.SocketError);
				}
                cancelTimer();
			}

		}
	}

	/**
	 * Connects to the fixed gateway over TCP, starts a reader thread and then sends the
	 * credentials from a writer thread; failures only close the sockets and leave the state and
	 * listener untouched.
	 */
	class SocketConnector implements Runnable {

		private String ssid;
		private String password;

		public SocketConnector(String ssid, String password) {
			this.ssid = ssid;
			this.password = password;
		}


		@Override
		public void run() {
			try {
				socket = new Socket(gatewayHost, gatewayPort);
				writer = new PrintWriter(socket.getOutputStream());
				reader = new BufferedReader(new InputStreamReader(
						socket.getInputStream()));
				new Thread(new SocketReader()).start();

				JSONObject data = new JSONObject();
				data.put("ssid", ssid);
				data.put("password", password);
				data.put("cmdType", 1);
				data.put("token", "YOUR_DEVICE_TOKEN");
				new Thread(new SocketWriter(data.toString())).start();
			} catch (UnknownHostException e) {
				e.printStackTrace();
				closeSockets();
			} catch (IOException e) {
				e.printStackTrace();
				closeSockets();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes the payload with no line terminator and flushes; errors are only printed.
	 */
	class SocketWriter implements Runnable {

		private String payload;

		SocketWriter(String payload) {
			this.payload = payload;
		}

		@Override
		public void run() {
			try {
				writer.write(payload);
				writer.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Logs each non-empty line and keeps looping after an IOException, with no exit condition of
	 * its own.
	 */
	class SocketReader implements Runnable {

		@Override
		public void run() {
			String data;
			while (true) {
				try {
					data = reader.readLine();
					if (!TextUtils.isEmpty(data)) {
						Log.d(TAG, "收到数据：" + data);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
