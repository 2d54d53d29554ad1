/*
 * Manages scanning, connecting and commanding Bluetooth lights from one shared instance. Scan
 * results fill scanDevices. Devices marked for auto-connect also go into waitConnectDevices, which
 * a main-looper Handler pops one device at a time. Each connection passes an optional MTU request
 * and a two-step handshake, each with a timeout, before the device joins connectedDevices; dropped
 * links are retried a bounded number of times. User actions become framed packets built by pack
 * and put on a blocking queue; a background thread writes each one to every MAC in cmdDevices,
 * while the same values are mirrored into DeviceControl. Devices flagged as Breeze go through
 * BreezeManager instead of the packet path, and progress is reported as EventBus messages posted
 * on the main thread.
 */
package com.quavidex.fty.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.quavidex.blelib.bleapi.BleUtils;
import com.quavidex.blelib.bleapi.BlockUtils;
import com.quavidex.fty.R;
import com.quavidex.fty.bean.CmdBean;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.bean.GroupDeviceBean;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.bean.MtuBean;
import com.quavidex.fty.ble.BleApi;
import com.quavidex.fty.ble.DeviceCommand;
import com.quavidex.fty.ble.DeviceConnectModel;
import com.quavidex.fty.ble.DeviceStateCallback;
import com.quavidex.fty.ble.TimeUtil;
import com.quavidex.fty.http.HttpReqManager;
import com.quavidex.fty.manager.breeze.BreezeDeviceCallback;
import com.quavidex.fty.manager.breeze.BreezeManager;
import com.quavidex.fty.utils.HexUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Obtained through getInstance. init must run before any command is queued, since it starts the
 * sender thread. initDeviceCallback must run before scanning or connecting, because mBleApi and
 * deviceConnectModel stay null until then and most connecting and writing paths use them without a
 * check.
 */
public class BleManager {
    private static final String TAG = BleManager.class.getSimpleName();
    /**
     * logShow returns early when this is true, so log lines are written only while it is false; no
     * code here assigns it, so it keeps its default of false.
     */
    private static boolean DEBUG;

    /**
     * Created lazily by getInstance on its first call.
     */
    private static volatile BleManager instance;
    BleApi mBleApi;
    private DeviceConnectModel deviceConnectModel;
    private DeviceCommand mDeviceCommand;
    /**
     * Holds one bean per MAC, because both add paths consult checkScanDevice first. startScan
     * empties it, deviceDisConnected removes a dropped device, and getScanDevices hands out a
     * copy.
     */
    private final ArrayList<DeviceBean> scanDevices = new ArrayList<>();//扫描到的设备
    /**
     * Grows only in onHandShakeSuccess and shrinks in deviceDisConnected, so a device counts as
     * connected only once its handshake, or the Breeze connect callback, has completed.
     * getConnectedDevices returns this list itself, not a copy.
     */
    private ArrayList<DeviceBean> connectedDevices = new ArrayList<>();//已经连接的设备
    /**
     * FIFO consumed one entry per CONNECT_DEVICE message. addAutoConnectDevice and a retried
     * disconnect append to it, and disconnect() empties it.
     */
    private LinkedList<DeviceBean> waitConnectDevices = new LinkedList<>();//待连接的设备
    private ObservableEmitter<byte[]> mSubscriber;

    /**
     * Each queued command goes to every MAC listed here at the moment the sender thread takes it.
     * When the first entry is the sentinel "VirtualDevice", the whole command is discarded
     * instead. The sender thread's snapshot and the synchronized setters all use this object's
     * lock.
     */
    private ArrayList<String> cmdDevices = new ArrayList<>();//需要被设置的灯

    /**
     * Filled by sendData, otaVersion and the packto methods, and drained by the thread started in
     * initCmd. Each entry keeps its command head so clearCmd can drop pending entries by head.
     */
    private BlockingDeque<CmdBean> waitCmd = new LinkedBlockingDeque<>();//待发送的指令
    /**
     * Loaded in init from R.array.temperature. formatTemperature returns indexes into it, so init
     * must have run before that method is called.
     */
    private String[] colorTemperature;//字符串颜色温度值
    /**
     * Set by deviceConnected. The delayed handshakes in deviceConnected and mtuChangedCallBack
     * read this field rather than their own MAC, so they address whichever device connected last.
     */
    private String curMac;

    private boolean sendOver = true;

    /**
     * Handler message codes. CONNECT_DEVICE starts the next queued connection, and WAIT_CONNECT
     * schedules one 100 ms later if no attempt is running. MTU_START and SHAKE_HANDS_START are
     * posted with a delay as timeouts that the matching success path removes.
     */
    private final int CONNECT_DEVICE = 1;
    private final int WAIT_CONNECT = 2;
    private final int MTU_START = 3;
    private final int SHAKE_HANDS_START = 4;

    /**
     * Retry budget per MAC. addAutoConnectDevice sets it to 0, and each disconnect while it is
     * below RECONNECT_COUNT adds one and requeues the device. A device that keeps dropping is
     * therefore queued three more times (0 to 1, 1 to 2, 2 to 3). onHandShakeSuccess stores null
     * and a refused connectDevice removes the key; a null count makes the next disconnect a report
     * instead of a retry.
     */
    private HashMap<String, Integer> reconnect = new HashMap<>();//重连次数
    private static final int RECONNECT_COUNT = 3;//重连次数限制
    /**
     * Delay in milliseconds used for both the MTU fallback and the handshake timeout.
     */
    private static final int DEFAULT_OPERATE_TIME_OUT = 5 * 1000;
    /**
     * Set when CONNECT_DEVICE takes a device. Cleared by handshake success or failure, any
     * disconnect, or a refused connectDevice. While it is true WAIT_CONNECT posts nothing, so only
     * one connection attempt runs at a time.
     */
    private boolean isConnecting = false;//是否正在建立连接
    private String disConnectDeviceName = "";//掉线灯的名字
    private String disConnectDeviceMac = "";//掉线灯的mac

    /**
     * Each listener is told on the main thread, through initCmdChange, whenever the command target
     * changes.
     */
    private ArrayList<DeviceCallback> callbacks = new ArrayList<>();//用于设置灯主线程监听回调
    /**
     * Sequence byte placed first in every frame command. All packets of one multi-packet write
     * share a single value, which advances only after the last packet is queued. Being a byte, it
     * wraps from 127 to -128.
     */
    private byte frameQeq = 1;

    /**
     * Starts the sender thread, points commands at the virtual device and makes sure a stored
     * "VirtualDevice" row exists. Each call starts another sender thread draining the same queue.
     */
    public void init(Context context) {
        mDeviceCommand = new DeviceCommand();
        // 初始化发送指令监听
        initCmd();
        // 添加虚拟灯
        initVirtualDevice();
        // 添加未初始化的虚拟灯
        DeviceBean device = GreenDaoManager.getInstance().queryDevice("VirtualDevice");
        // The row is inserted only when it is missing, so later database lookups of
        // "VirtualDevice" always find one.
        if (device == null) {
            device = new DeviceBean("VirtualDevice", "VirtualDevice", false);
            GreenDaoManager.getInstance().insertDevice(device);
        }
        DeviceControl.getInstance().initLight("VirtualDevice");
        colorTemperature = context.getResources().getStringArray(R.array.temperature);
    }

    /**
     * 初始化虚拟灯
     */
    public synchronized void initVirtualDevice() {
        cmdDevices.clear();
        cmdDevices.add("VirtualDevice");
        DeviceBean deviceBean = new DeviceBean("", "VirtualDevice");
        DeviceControl.getInstance().initDevice(deviceBean);
        initCmdChange(deviceBean);
        if (deviceStateChange != null) {
            deviceStateChange.onEmptyDevice();
        }
    }

    /**
     * 初始化蓝牙接口及连接回调
     */
    public void initDeviceCallback(BleApi mBleApi) {
        // Builds deviceConnectModel around deviceStateCallback, which is how scan results and link
        // changes reach this class. It must run before startScan or any connection.
        this.mBleApi = mBleApi;
        deviceConnectModel = new DeviceConnectModel(mBleApi, deviceStateCallback);
    }

    /**
     * 初始化命令操作灯接口
     */
    public synchronized void initCmdDevice(DeviceBean deviceBean) {
        logShow("initCmdDevice: " + deviceBean.getDeviceMac());
        cmdDevices.clear();
        DeviceControl.getInstance().initDevice(deviceBean);
        if (!cmdDevices.toString().contains(deviceBean.getDeviceMac())) {
            cmdDevices.add(deviceBean.getDeviceMac());
        }
        initCmdChange(deviceBean);
    }

    public void addLight(Light light) {
        DeviceControl.getInstance().addLights(light);
    }

    /**
     * 初始化命令操作组接口
     */
    public synchronized boolean initCmdGroup(GroupBean group) {
        logShow("initCmdGroup: " + group.getId());
        cmdDevices.clear();
        if (DeviceControl.getInstance().initGroup(group)) {
            List<GroupDeviceBean> groupDevices = GreenDaoManager.getInstance().queryGroupDevices(group.getId());
            DeviceBean deviceBean = null;
            for (DeviceBean connectedDevice : connectedDevices) {
                // Membership is a substring test of the MAC against the text form of the member
                // list.
                if (groupDevices.toString().contains(connectedDevice.getDeviceMac())) {
                    if (deviceBean == null) {
                        deviceBean = connectedDevice;
                    }
                    cmdDevices.add(connectedDevice.getDeviceMac());
                }
            }
            // Listeners are told only when at least one member is online, and they receive the
            // first connected member found.
            if (cmdDevices.size() > 0 && deviceBean != null) {
                initCmdChange(deviceBean);
            }
            syncGroupSwitch();
            return true;
        } else {
            initCmdChange(new DeviceBean("", "VirtualDevice"));
            return false;
        }
    }

    /**
     * 同步组数据，调完蓝牙接口后及时调用来获取最新数据
     */
    public void syncGroup() {
        // Does nothing when no group is the current target; the same check guards syncGroupSwitch
        // and syncGroupScene.
        if (DeviceControl.getInstance().getGroup() == null) return;
        logShow("syncGroup");
        DeviceControl.getInstance().syncGroup();
    }

    /**
     * 同步组灯的开关状态
     */
    private void syncGroupSwitch() {
        if (DeviceControl.getInstance().getGroup() == null) return;
        logShow("syncGroupSwitch");
        DeviceControl.getInstance().syncGroupSwitch();
    }

    /**
     * 同步组场景数据
     */
    public void syncGroupScene(byte num) {
        if (DeviceControl.getInstance().getGroup() == null) return;
        logShow("syncGroup");
        DeviceControl.getInstance().syncGroupScene(num);
    }

    public boolean checkGroupOnline() {
        return DeviceControl.getInstance().checkGroupOnline();
    }

    public String getName() {
        return DeviceControl.getInstance().getName();
    }

    public GroupBean getGroup() {
        return DeviceControl.getInstance().getGroup();
    }

    public DeviceBean getDeviceBean() {
        return DeviceControl.getInstance().getDeviceBean();
    }

    /**
     * 反初始化命令
     */
    public synchronized void unInitCmd() {
        cmdDevices.clear();
        DeviceControl.getInstance().unInit();
    }

    /**
     * event_connect_first 出现首个设备连接的提示
     * event_connect_gone 消失首个设备连接的提示
     */
    private void sendEvent(EventBusMessage event) {
        // Observing on the main scheduler moves the post onto the main thread. EventBus
        // subscribers see the event there even when this runs from scan callbacks or timer
        // threads.
        Observable.just("").observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> EventBus.getDefault().post(event));
    }

    /**
     * A sticky post stays stored in EventBus, so a screen that registers after the connecting tip
     * was raised still receives it.
     */
    private void sendEventSticky(EventBusMessage event) {
        Observable.just("").observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> EventBus.getDefault().postSticky(event));
    }

    /**
     * Returns silently when Bluetooth is off or missing. The scan_start event goes out at once,
     * while the scan itself begins 500 ms later on a timer thread.
     */
    public void startScan() {
        if (!isBleEnabled()) {
            return;
        }
        // Stops any running scan without sending scan_stop, so listeners see only the new
        // scan_start.
        stopScan(false);
        scanDevices.clear();
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(t -> {
            if (deviceConnectModel != null) {
                logShow("--startScan--");
                deviceConnectModel.startScan();
            }
        });

        sendEvent(new EventBusMessage("scan_start"));
    }

    public void stopScan(boolean isSend) {
        if (deviceConnectModel != null) {
            logShow("--stopScan--");
            deviceConnectModel.stopScan();
        }
        if (isSend) {
            sendEvent(new EventBusMessage("scan_stop"));
        }
    }

    /**
     * 启动蓝牙服务
     */
    private void initBleService(Context context) {
        Intent intent = new Intent(context, BleApi.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 连接设备
     */
    private void connect(String mac) {
        if (connectedDevices.size() <= 1) {
            logShow("=======show connecting tip");
            sendEventSticky(new EventBusMessage("event_connect_first"));
        }
        if (isBreeze(mac)) {
            BreezeManager.Companion.getInstance().connect(mac, mBreezeCallback);
        } else {
            boolean result = deviceConnectModel.connectDevice(mac);
            logShow("=======" + result);
            if (!result) {
                reconnect.remove(mac);
                isConnecting = false;
                handler.obtainMessage(WAIT_CONNECT).sendToTarget();
            }
        }
    }

    /**
     * 断开连接
     */
    public void disconnect(String mac, boolean showGone) {
        logShow("disconnect: " + showGone);
        deviceConnectModel.disconnectDevice(mac);
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        List<DeviceBean> copyDevices = new ArrayList<>(connectedDevices);
        for (DeviceBean connectedDevice : copyDevices) {
            disconnect(connectedDevice.getDeviceMac());
        }
        waitConnectDevices.clear();
        isConnecting = false;
    }

    /**
     * For a MAC that is not in connectedDevices, this only logs and clears isConnecting.
     */
    public void disconnect(String mac) {
        logShow("disconnect: " + mac);
        DeviceBean deviceBean = null;
        for (DeviceBean connectedDevice : connectedDevices) {
            if (connectedDevice.getDeviceMac().equals(mac)) {
                deviceBean = connectedDevice;
                break;
            }
        }
        isConnecting = false;
        if (deviceBean != null) {
            if (isBleEnabled()) {
                if (!isBreeze(mac)) {
                    deviceConnectModel.disconnectDevice(mac);
                } else {
                    BreezeManager.Companion.getInstance().disconnect(mac, mBreezeCallback);
                }
            } else {
                // With the adapter off no link callback will arrive, so the disconnect cleanup
                // runs here directly.
                deviceStateCallback.deviceDisConnected(mac);
            }
        }
    }

    /**
     * 连接成功读取所有参数
     *
     * @param mac mac
     */
    private void readAllParameter(String mac) {
        // Written straight to this MAC, bypassing the queue and cmdDevices, so it reaches the new
        // device whatever the current command target is.
        byte[] bytes = pack((byte) 16, (byte) 1);
        mBleApi.writeDataDirect(mac, bytes);
    }

    /**
     * Each Breeze target gets its own BreezeManager call, while all other targets share one queued
     * packet with command 17. DeviceControl is updated for every target either way, before the
     * queued packet is actually written.
     */
    public void writeLightSwitch(boolean enable) {
        DeviceBean deviceBean = DeviceControl.getInstance().getDeviceBean();
        if ((deviceBean != null && deviceBean.isBreezeDevice()) || getLight().isBreezeDevice()) {
            for (String cmdDevice : cmdDevices) {
                BreezeManager.Companion.getInstance().turnOnOffLight(enable ? 1 : 0, cmdDevice);
            }
        } else {
            sendData((byte) 17, (byte) (enable ? 1 : 0));
        }
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setOnOff(cmdDevice, enable);
        }
    }

    /**
     * @param upload true：同步组数据  false：发送给蓝牙
     */
    private void writeLightMode(byte mode, byte speed, boolean upload) {
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setLightMode(cmdDevice, mode);
            DeviceControl.getInstance().setLightEffect(cmdDevice, speed);
        }
        if (upload) {
            syncGroup();
        } else {
            sendData((byte) 18, mode, speed);
        }
    }

    public void writeLightMode(byte mode, byte speed) {
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setLightMode(cmdDevice, mode);
            DeviceControl.getInstance().setLightEffect(cmdDevice, speed);
        }
        sendData((byte) 18, mode, speed);
    }

    /**
     * Stores effect 1 along with the mode. The mode packet is queued only when DeviceControl has a
     * current device bean that is not Breeze. The color follows 100 ms later on a timer thread
     * with white passed as -1, so it is queued after the mode.
     */
    public void writeLightModeAndColor(byte mode, byte red, byte green, byte blue) {
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setLightMode(cmdDevice, mode);
            DeviceControl.getInstance().setLightEffect(cmdDevice, (byte) 1);
        }
        DeviceBean deviceBean = DeviceControl.getInstance().getDeviceBean();
        if (deviceBean != null && !isBreeze(deviceBean.getDeviceMac())) {
            sendData((byte) 18, mode, (byte) 1);
        }
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(t -> {
            writeLightColor(red, green, blue, (byte) -1);
        });
    }

    /**
     * Same two-step send as writeLightModeAndColor, but always through the queue and without
     * recording anything in DeviceControl.
     */
    public void writeCameraModeAndColor(byte mode, byte red, byte green, byte blue) {
        sendData((byte) 18, mode, (byte) 1);
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribe(t -> {
            writeLightColor(red, green, blue, (byte) -1);
        });
    }

    /**
     * value & 0xFF turns the signed byte back into the range 0 to 255 for BreezeManager, so (byte)
     * 200, held as -56, is passed as 200.
     */
    public void writeLightBrightness(byte value) {
        DeviceBean deviceBean = DeviceControl.getInstance().getDeviceBean();
        if ((deviceBean != null && deviceBean.isBreezeDevice()) || getLight().isBreezeDevice()) {
            for (String cmdDevice : cmdDevices) {
                BreezeManager.Companion.getInstance().setBrightness(cmdDevice, value & 0xFF);
            }
        } else {
            sendData((byte) 19, value);
        }
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setBrightness(cmdDevice, value);
        }
    }

    /**
     * The int is narrowed to its low byte, so 300 goes out as 44, while DeviceControl stores the
     * full 300.
     */
    public void writeLightTemperature(int value) {
        sendData((byte) 25, (byte) value, (byte) 0);
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setColorTemperature(cmdDevice, value);
        }
    }

    public void writeLightAppTemperature(int value) {
        // Returns without sending or storing anything while the current command light is switched
        // off.
        if (!getLight().isOnOff()) return;
        DeviceBean deviceBean = DeviceControl.getInstance().getDeviceBean();
        if ((deviceBean != null && deviceBean.isBreezeDevice()) || getLight().isBreezeDevice()) {
            // Maps 0 to 255 linearly onto 7000 down to 2200. For example, 128 gives 7000 - 128 *
            // 4800 / 255 = 4590.6, passed on as 4590.
            float temperature = 7000 - (value * 4800 / 255f);
            logShow("temperature--" + temperature);
            for (String cmdDevice : cmdDevices) {
                BreezeManager.Companion.getInstance().setColorTemperature(cmdDevice, (int) temperature);
            }
        } else {
            // The value travels with its complement, so 200 is sent as 200 and 55.
            sendData((byte) 32, (byte) 0x55, (byte) 0x55, (byte) value, (byte) (255 - value));
        }
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setColorTemperature(cmdDevice, value);
        }
    }

    /**
     * Unlike the other writers, the Breeze decision here uses isBreeze on the current MAC, which
     * can fall back to the database. Breeze targets receive only red, green and blue; white is
     * recorded in DeviceControl but not sent to them.
     */
    public void writeLightColor(byte red, byte green, byte blue, byte white) {
        DeviceBean deviceBean = DeviceControl.getInstance().getDeviceBean();
        if ((deviceBean != null && isBreeze(deviceBean.getDeviceMac())) || getLight().isBreezeDevice()) {
            for (String cmdDevice : cmdDevices) {
                BreezeManager.Companion.getInstance().setLightColor(cmdDevice, red & 0xFF, green & 0xFF, blue & 0xFF);
            }
        } else {
            // With ISFTY set, the packet is command 23 carrying the RGB triple twice and a final
            // 100; otherwise it is command 21 with the four channels.
            if (DeviceCommand.ISFTY) {
                sendData((byte) 23, red, green, blue, red, green, blue, (byte) 100);
            } else {
                sendData((byte) 21, red, green, blue, white);
            }
        }
        Light.Color color = new Light.Color(red, green, blue, white);
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setColor(cmdDevice, color);
        }
    }

    public void writeCameraColor(byte red, byte green, byte blue, byte white) {
        if (DeviceCommand.ISFTY) {
            sendData((byte) 23, red, green, blue, red, green, blue, (byte) 100);
        } else {
            sendData((byte) 21, red, green, blue, white);
        }
    }

    public void writeLightRhythmBrightness(byte bright) {
        sendData((byte) 81, bright);
    }

    public void writeLightRhythmStart(boolean enable) {
        sendData((byte) 33, (byte) (enable ? 1 : 0));
    }

    public void writeLightSpeed(byte speed) {
        sendData((byte) 22, speed);
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setSpeed(cmdDevice, speed);
        }
    }

    /**
     * Shares command head 23 with the ISFTY color packet, so clearCmd((byte) 23) drops pending
     * packets of both kinds.
     */
    public void writeLightSensitivity(byte sensitivity) {
        sendData((byte) 23, sensitivity);
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setSensitivity(cmdDevice, sensitivity);
        }
    }

    public void readLightAutoSwitch() {
        sendData((byte) 40, (byte) 1);
    }

    /**
     * The flag is inverted on the way out: enable true sends 0 and stores false as the
     * connect-auto-open setting. writeAutoDisconnectedSwitch follows the same rule.
     */
    public void writeAutoConnectSwitch(boolean enable) {
        sendData((byte) 41, (byte) (enable ? 0 : 1));
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setConnectAutoOpenLight(cmdDevice, !enable);
        }
    }

    public void writeAutoDisconnectedSwitch(boolean enable) {
        sendData((byte) 42, (byte) (enable ? 0 : 1));
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setDisConnectAutoCloseLight(cmdDevice, !enable);
        }
    }

    /**
     * Written directly to one MAC rather than through the queue. The year is split into its high
     * byte, then its low byte, followed by one byte each for the other fields.
     */
    public void syncTime(String mac) {
        TimeUtil timeUtil = new TimeUtil(Calendar.getInstance());
        byte[] bytes;
        bytes = pack((byte) 49, (byte) (timeUtil.getYear() >>> 8), (byte) timeUtil.getYear(),
                (byte) timeUtil.getMonth(), (byte) timeUtil.getDay(), (byte) timeUtil.getHour(),
                (byte) timeUtil.getMinute(), (byte) timeUtil.getSecond(), (byte) timeUtil.getDayofWeek());
        mBleApi.writeDataDirect(mac, bytes);
    }

    /**
     * Builds a weekday mask with bit 1 << getValue() for each day: days with values 1 and 3 give
     * 0x0A, and allDayOfWeek adds bit 7 to make 0x8A. With days null the mask is 0 and
     * allDayOfWeek is ignored. The clock is recorded for every target after the packet is queued.
     */
    public void setAlarmOn(byte number, boolean enable, byte hour, byte minute, byte second,
                           TimeUtil.DayOfWeek[] days, boolean countdown, boolean allDayOfWeek) {
        byte week = 0;
        if (days != null) {
            for (TimeUtil.DayOfWeek day : days) {
                byte b = (byte) (1 << day.getValue());
                week |= b;
            }
            if (allDayOfWeek) {
                week |= (byte) 0x80;
            }
        }
        sendData((byte) 52, number, enable ? (byte) 1 : (byte) 0, week, hour,
                minute, second, (byte) (countdown ? 1 : 0));

        Light.Clock clock = new Light.Clock();
        clock.setNumber(number);
        clock.setEnable(enable);
        clock.setWeek(week);
        clock.setHour(hour);
        clock.setMinute(minute);
        clock.setSecond(second);
        clock.setCountDownAction((byte) (countdown ? 1 : 0));

        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().putClocks(cmdDevice, clock);
        }
    }

    public void readAlarm() {
        sendData((byte) 53, (byte) 1);
    }

    public void setRGBAdjustment(byte red, byte green, byte blue) {
        sendData((byte) 24, red, green, blue);
        for (String cmdDevice : cmdDevices) {
            DeviceControl.getInstance().setRGBAdjustment(cmdDevice, red, green, blue);
        }
    }

    public void readDeviceVersion() {
        sendData((byte) -14, (byte) 1);
    }

    public void readDeviceOnLinetime() {
        sendData((byte) -15, (byte) 1);
    }

    /**
     * First handshake step. The 5 s SHAKE_HANDS_START timeout is armed before the write. Unless
     * the two-byte overload runs in time and removes it, the handler calls onHandShakeFail for
     * this MAC.
     */
    public void shakeHands(String mac) {
        handler.sendMessageDelayed(handler.obtainMessage(SHAKE_HANDS_START, mac), DEFAULT_OPERATE_TIME_OUT);
        byte[] bytes = pack((byte) 0, (byte) 67, (byte) 67, (byte) 72, (byte) 73, (byte) 80);
        mBleApi.writeDataDirect(mac, bytes);
    }

    public void shakeHands(String mac, byte a, byte b) {
        // Removes every pending handshake timeout, not only the one for this MAC. The two bytes
        // are XORed with fixed constants before sending.
        handler.removeMessages(SHAKE_HANDS_START);
        byte[] bytes = pack((byte) 1, (byte) 67, (byte) 67, (byte) 72, (byte) 73, (byte) 80,
                (byte) (a ^ 0x24), (byte) (b ^ 0x4c));
        mBleApi.writeDataDirect(mac, bytes);
    }

    /**
     * 只发送指令，不做其他任何操作。
     */
    public void pureSendData(String mac, byte[] data) {
        mBleApi.writeDataDirect(mac, data);
    }

    /**
     * Polls waitCmd every 10 ms while it is empty and sleeps 40 ms after each command, so at most
     * about 25 commands per second are written. Each command goes, in list order, to a snapshot of
     * cmdDevices taken under the lock. The Rx chain has no scheduler, so the writes run
     * synchronously on this thread.
     */
    private void initCmd() {
        new Thread(() -> {
            while (true) {
                if (waitCmd.size() > 0) {
                    try {
                        CmdBean cmdBean = waitCmd.take();
                        final List<String> devices;
                        synchronized (BleManager.this) {
                            devices = new ArrayList<>(cmdDevices);
                        }
                        // The filter looks only at the first snapshot entry, so a leading sentinel
                        // drops the command for every MAC. An empty snapshot emits nothing, so the
                        // filter never runs and get(0) is not reached.
                        Observable.fromIterable(devices).
                                filter(mac -> !devices.get(0).equals("VirtualDevice")).
                                subscribe(new Observer<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String mac) {
                                        boolean result = mBleApi.writeDataDirect(mac, cmdBean.getCmd());
                                        logShow("onNext: " + result);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        logShow("initCmd onError: " + e);
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } catch (InterruptedException e) {
                        logShow("InterruptedException: " + e);
                        sendOver = true;
                    }

                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Returns as soon as the packet is queued. Which devices receive it is decided when the sender
     * thread takes it, not here.
     */
    private void sendData(byte cmdHead, byte... data) {
        byte[] packet = pack(cmdHead, data);
        waitCmd.add(new CmdBean(cmdHead, packet));
        logShow("add cmd");
    }

    // ======================================== 设备连接相关========================================

    /**
     * 过滤已经连接的设备，避免重复连接
     */
    public void executeConnectCoverSystemBound(BluetoothManager manager) {
        List<BluetoothDevice> devices = manager.getConnectedDevices(BluetoothProfile.GATT);
        if (devices == null || devices.isEmpty()) {
            //未连接任何设备
        } else {
            for (BluetoothDevice device : devices) {
                //连接过的设备
                logShow("获取所有已连接设备" + device.getName() + "--" + device.getAddress());
                String deviceType = DeviceControl.getInstance().deviceTypeByName(device.getName());
                if (TextUtils.equals(deviceType, "JXLight") || TextUtils.equals(deviceType, "JXBulb")) {
                    //集贤设备
                    if (!checkConnectedDevice(device.getAddress())) {
                        logShow("发起集贤设备连接 ");
                        addBreezeDevice(device, null);
                    }
                } else if (TextUtils.equals(deviceType, "WZSB")) {
                    //WZ设备不发起连接
                } else {
                    //本家设备
                    if (!checkConnectedDevice(device.getAddress())) {
                        logShow("发起本家产品连接 ");
                        addMineDevice(device, null);
                    }
                }
            }
        }
    }

    /**
     * 处理Breeze设备广播
     */
    private void dealBreeze(BluetoothDevice device, ScanRecordUtil2 record) {
        if (record != null) {
            SparseArray<byte[]> data = record.getManufacturerSpecificData();
            if (data != null && data.size() > 0) {
                byte[] jxData = data.get(2725);
                if (jxData != null && jxData.length == 10) {
                    String mac = device.getAddress();
                    List<ParcelUuid> uuids = record.getServiceUuids();
                    if (uuids == null) {
                        return;
                    }
                    String uuid = null;
                    for (ParcelUuid parcelUuid : uuids) {
                        String uuidStr = parcelUuid.toString();
                        if (uuidStr.toLowerCase(Locale.ROOT).contains("ffb0")) {
                            uuid = uuidStr;
                            break;
                        }
                    }
                    addBreezeDevice(device, uuid);
                    Log.d(TAG, "ji xian device, name: " + device.getName() + ",mac: " + mac);
                }
            }
        }
    }

    /**
     * 添加本家设备
     */
    private void addMineDevice(BluetoothDevice device, String uuid) {
        String mac = device.getAddress();
        DeviceBean bean = GreenDaoManager.getInstance().queryDevice(mac);
        if (bean == null) {
            // 表中没有此设备信息，自动插入
            bean = new DeviceBean(device.getName(), device.getAddress(), true);
            bean.setServiceUUid(uuid);
            GreenDaoManager.getInstance().insertDevice(bean);
            // 添加自动连接列表，自动重连
            addAutoConnectDevice(bean);
        } else {
            if (TextUtils.isEmpty(bean.getServiceUUid())) {
                bean.setServiceUUid(uuid);
                GreenDaoManager.getInstance().getDaoSession().getDeviceBeanDao().update(bean);
            }
            if (bean.getAutoConnect()) {
                // 该设备上次是连接状态
                // 添加自动连接列表，自动重连
                addAutoConnectDevice(bean);
            }
        }
        if (!TextUtils.isEmpty(uuid)) {
            HttpReqManager.getInstance().addDevice(uuid, mac, DeviceControl.getInstance().deviceType(mac, device.getName()));
        }

        if(checkScanDevice(mac) == null) {
            scanDevices.add(bean);
        }
        sendEvent(new EventBusMessage("scan_device", mac));
    }

    /**
     * 添加集贤设备
     */
    private void addBreezeDevice(BluetoothDevice device, String uuid) {
        DeviceBean bean = GreenDaoManager.getInstance().queryDevice(device.getAddress());
        if (bean == null) {
            // 表中没有此设备信息，自动插入
            bean = new DeviceBean(device.getName(), device.getAddress(), true);
            bean.setBreezeDevice(true);
            if (!TextUtils.isEmpty(uuid)) {
                bean.setServiceUUid(uuid);
            }
            GreenDaoManager.getInstance().insertDevice(bean);
            // 添加自动连接列表，自动重连
            addAutoConnectDevice(bean);
        } else {
            bean.setBreezeDevice(true);
            if (!TextUtils.isEmpty(uuid)) {
                bean.setServiceUUid(uuid);
            }
            GreenDaoManager.getInstance().getDaoSession().getDeviceBeanDao().update(bean);
            if (bean.getAutoConnect()) {
                // 该设备上次是连接状态
                // 添加自动连接列表，自动重连
                addAutoConnectDevice(bean);
            }
        }
        if (!TextUtils.isEmpty(uuid)) {
            HttpReqManager.getInstance().addDevice(uuid, device.getAddress(),
                    DeviceControl.getInstance().deviceType(device.getAddress(), device.getName()));
        }
        if(checkScanDevice(device.getAddress())==null){
            scanDevices.add(bean);
        }
        sendEvent(new EventBusMessage("scan_device", device.getAddress()));
    }

    /**
     * 检查本地缓存的是否有新扫描的设备
     */
    private DeviceBean checkScanDevice(String mac) {
        if (scanDevices.isEmpty()) {
            return null;
        }
        DeviceBean currentDevice = null;
        for (DeviceBean scanDevice : scanDevices) {
            // 遍历已有的设备
            if (scanDevice.getDeviceMac().equals(mac)) {
                // 本地缓存索引中有该设备
                currentDevice = scanDevice;
                break;
            }
        }
        return currentDevice;
    }

    /**
     * 检查新扫描设备是否已经连接过
     */
    private boolean checkConnectedDevice(String mac) {
        if (connectedDevices.isEmpty()) {
            return false;
        }
        for (DeviceBean device : connectedDevices) {
            if (device.getDeviceMac().equals(mac)) {
                logShow("过滤出被自己已经连接的设备 " + device.getDeviceName() + "--" + device.getDeviceMac());
                return true;
            }
        }
        return false;
    }

    /**
     * Optional listener; the only call made to it here is onEmptyDevice, from initVirtualDevice.
     */
    DeviceStateChange deviceStateChange;

    public interface DeviceStateChange {
        void onEmptyDevice();

        void onDeviceStateChange(Light light);
    }

    /**
     * Breeze devices reach this straight from deviceConnected. It registers the device, releases
     * the connection queue and, 200 ms later, requests the device state. The database row for the
     * MAC must exist, because its fields are read without a null check.
     */
    public void onHandShakeSuccess(String mac) {
        Log.e(TAG, "onHandShakeSuccess");
        DeviceBean deviceBean = GreenDaoManager.getInstance().queryDevice(mac);
        // The duplicate test is a substring match of the MAC against the list's text form.
        if (!connectedDevices.toString().contains(mac)) {
            connectedDevices.add(deviceBean);
            logShow("onHandShakeSuccess=======close connecting tip");
            sendEvent(new EventBusMessage("event_connect_gone"));
        }
        logShow("connectedDevices size: " + connectedDevices.size());
        isConnecting = false;
        // A null count means a later drop of this device is reported as device_disconnected rather
        // than retried.
        reconnect.put(mac, null);
        handler.obtainMessage(WAIT_CONNECT).sendToTarget();
        DeviceControl.getInstance().initLight(mac);
        // initLight runs first so getLight(mac) finds the light that the Breeze flag is copied
        // onto.
        getLight(mac).setBreezeDevice(deviceBean.getBreezeDevice());
        sendEvent(new EventBusMessage("device_connected", mac));
        if (!isBreeze(mac)) {
            //不是集贤设备立即同步时间
            syncTime(mac);
        }
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(t -> {
            if (isBreeze(mac)) {
                BreezeManager.Companion.getInstance().getDeviceStatus(mac);
                return;
            }
            // Breeze devices ask BreezeManager and stop there. A PIR type reads the PIR work mode
            // here and then falls into the else branch below, so it gets both reads. CABINET types
            // read only the PIR work mode, and every other type reads all parameters.
            if (TextUtils.equals(DeviceControl.getInstance().deviceType(
                    deviceBean.getDeviceMac(), deviceBean.getRealDeviceName()), "PIR")) {
                readPirWorkMode(mac);
            }
            if (TextUtils.equals(DeviceControl.getInstance().deviceType(
                    deviceBean.getDeviceMac(), deviceBean.getRealDeviceName()), "CABINET")) {
                readPirWorkMode(mac);
            } else {
                readAllParameter(mac);
            }
        });
        isConnecting = false;
        reconnect.put(mac, null);
        handler.obtainMessage(WAIT_CONNECT).sendToTarget();
        HttpReqManager.getInstance().addDeviceTime(0, mac);
    }

    public void onHandShakeFail(String mac) {
        Log.e(TAG, "onHandShakeFail");
        logShow("onHandShakeFail=======close connecting tip");
        sendEvent(new EventBusMessage("event_connect_gone"));
        isConnecting = false;
        // The device is not in connectedDevices yet, so the link itself is closed.
        deviceConnectModel.disconnectDevice(mac);
    }

    //构造函数私有化
    private BleManager() {
    }

    //懒加载单例
    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }


    /**
     * 查询mtu
     */
    public MtuBean getMtuBean(String mac) {
        MtuBean mtu = devicesMtuMap.get(mac);
        if (mtu == null) {
            mtu = new MtuBean(18, (byte) 18);
        }
        return mtu;
    }

    /**
     * Written by mtuChangedCallBack and read through getMtuBean.
     */
    private HashMap<String, MtuBean> devicesMtuMap = new HashMap<>();//存放设备的MTU大小

    /**
     * 添加设备到自动重连队列中
     */
    public void addAutoConnectDevice(DeviceBean data) {
        logShow("addAutoConnectDevice1: " + data.getDeviceMac());
        logShow("addAutoConnectDevice3: " + waitConnectDevices.size());
        if (waitConnectDevices.contains(data)) {
            handler.obtainMessage(WAIT_CONNECT).sendToTarget();
            return;
        }
        logShow("addAutoConnectDevice2: " + data.getDeviceMac());
        waitConnectDevices.add(data);
        reconnect.put(data.getDeviceMac(), 0);
        DeviceBean deviceBean = GreenDaoManager.getInstance().queryDevice(data.getDeviceMac());
        if (deviceBean == null) {
            data.setAutoConnect(true);
            GreenDaoManager.getInstance().insertDevice(data);
        } else {
            deviceBean.setAutoConnect(true);
            GreenDaoManager.getInstance().updateDeviceAuto(deviceBean.getDeviceMac(), true);
        }
        handler.obtainMessage(WAIT_CONNECT).sendToTarget();
    }

    /**
     * Runs on the main looper, so queue pops and timeout handling happen on the main thread. The
     * WAIT_CONNECT timer check itself runs on an Rx timer thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONNECT_DEVICE:
                    logShow("CONNECT_DEVICE  waitConnectDevices1 size: " + waitConnectDevices.size());
                    // Two WAIT_CONNECT timers can both pass their check before either CONNECT_DEVICE runs.
                    if (isConnecting) break;
                    if (waitConnectDevices.size() > 0) {
                        DeviceBean device = waitConnectDevices.removeFirst();
                        isConnecting = true;
                        logShow("CONNECT_DEVICE  waitConnectDevices1.5 size: " + device.getRealDeviceName() + "---" + device.getDeviceMac());
                        connect(device.getDeviceMac());
                    } else {
                        isConnecting = false;
                    }
                    logShow("CONNECT_DEVICE  waitConnectDevices2 size: " + waitConnectDevices.size());
                    break;
                case WAIT_CONNECT:
                    // Waits 100 ms, then requests CONNECT_DEVICE only when no attempt is running.
                    // The CONNECT_DEVICE case repeats that test on the main thread.
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .subscribe(t -> {
                                logShow("WAIT_CONNECT  isConnecting: " + isConnecting);
                                if (!isConnecting) {
                                    handler.obtainMessage(CONNECT_DEVICE).sendToTarget();
                                }
                            });
                    break;
                case MTU_START:
                    // MTU timeout: proceeds as if the MTU were 20, which records an 18-byte
                    // segment and still starts the handshake.
                    String mac = (String) msg.obj;
                    mtuChangedCallBack(mac, 20);
                    break;
                // Handshake timeout armed by shakeHands(mac).
                case SHAKE_HANDS_START:
                    mac = (String) msg.obj;
                    onHandShakeFail(mac);
                    break;
                default:
            }
        }
    };

    public ArrayList<DeviceBean> getScanDevices() {
        return new ArrayList<DeviceBean>(scanDevices);
    }

    /**
     * Returns the live list, so callers that modify it change the manager's state.
     */
    public ArrayList<DeviceBean> getConnectedDevices() {
        return connectedDevices;
    }

    /**
     * Replaces the list reference under the lock, so the sender thread snapshots either the old
     * list or the new one.
     */
    public synchronized void setCmdDevices(ArrayList<String> cmdDevices) {
        this.cmdDevices = cmdDevices;
    }

    public ArrayList<String> getCmdDevices() {
        return cmdDevices;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    final void logShow(String content) {
        if (DEBUG) {
            return;
        }
        Log.e(TAG, content);
    }

    /**
     * 组包：头 + 指令 + 长度 + 数据 + CRC16
     */
    private byte[] pack(byte cmdHead, byte... data) {
        int length = data.length + 5;
        byte[] packet = new byte[length];
        packet[0] = DeviceCommand.APP_DEVICE;
        packet[1] = cmdHead;
        packet[2] = (byte) (data.length + 3);
        System.arraycopy(data, 0, packet, 3, data.length);
        // The CRC is computed over the whole array while its last two bytes are still zero. It is
        // then written with the second byte from getShortToByte placed first.
        byte[] crc = BleUtils.getShortToByte(BlockUtils.crc16Check(packet));
        packet[length - 2] = crc[1];
        packet[length - 1] = crc[0];
        return packet;
    }

    /**
     * Funnels Breeze link events into deviceStateCallback, so Breeze and own devices share the
     * same connect and disconnect handling.
     */
    private final BreezeDeviceCallback mBreezeCallback = new BreezeDeviceCallback() {
        @Override
        public void onConnect(String mac) {
            logShow("---Breeze onConnect---");
            deviceStateCallback.deviceConnected(mac);
        }

        @Override
        public void onDisconnected(String mac, boolean highRiskDeviceDisconnect) {
            logShow("---Breeze onDisconnected---");
            deviceStateCallback.deviceDisConnected(mac);
        }
    };

    /**
     * 蓝牙接口监听
     */
    DeviceStateCallback deviceStateCallback = new DeviceStateCallback() {
        @Override
        public void onScanCallback(BluetoothDevice device, int rssi, final byte[] advertisedData) {
            ScanRecordUtil2 utils = ScanRecordUtil2.parseFromBytes(advertisedData);
            List<ParcelUuid> uuid = utils.getServiceUuids();
            String name = device.getName();
            // Advertisements without a name or without any service UUID are ignored.
            if (TextUtils.isEmpty(name) || uuid == null || uuid.isEmpty()) {
                return;
            }
            String uuids = uuid.toString().toLowerCase();
            //Breeze设备
            if (uuids.contains("ffb0")) {
                dealBreeze(device, utils);
                return;
            }
            if (!DeviceControl.getInstance().nameFilter(name)) {
                return;
            }
            // Own devices must advertise at least one of these UUID fragments. The first
            // advertised UUID, not necessarily the one that matched, is what gets stored.
            if (!(uuids.contains("1812") || uuids.contains("ff10") || uuids.contains("c014")
                    || uuids.contains(DeviceCommand.SCAN_SERVICE) || uuids.contains("af30")
                    || uuids.contains("00ee") || uuids.contains("1800") || uuids.contains("1827") || uuids.contains("1828"))) {
                return;
            }
            addMineDevice(device, uuid.get(0).toString());
        }

        // When the MAC is in connectedDevices, the device leaves both lists. The connection slot
        // is freed, and the device is either requeued for a retry or reported as
        // device_disconnected. WAIT_CONNECT is always posted on the main thread one second later
        // so the queue keeps moving.
        @Override
        public void deviceDisConnected(String mac) {
            logShow("deviceDisConnected: " + mac);
            sendEvent(new EventBusMessage("event_connect_gone"));
            //查询是否保存在本地
            DeviceBean deviceBean = null;
            for (DeviceBean connectedDevice : connectedDevices) {
                if (connectedDevice.getDeviceMac().equals(mac)) {
                    deviceBean = connectedDevice;
                    break;
                }
            }
            if (deviceBean != null) {
                connectedDevices.remove(deviceBean);
                scanDevices.remove(deviceBean);//移除出本地缓存列表
            }
            isConnecting = false;
            Integer count = reconnect.get(mac);
            DeviceBean queryDevice = GreenDaoManager.getInstance().queryDevice(mac);
            logShow("mac: " + mac + "; count: " + count + "; getAutoConnect: " + queryDevice.getAutoConnect());
            // Retry rule: a count of 2 becomes 3 and the device is requeued. A count of 3, a null
            // count or a cleared auto-connect flag ends the retries and reports the drop.
            if (count != null && count < RECONNECT_COUNT && queryDevice.getAutoConnect()) {
                count++;
                reconnect.put(mac, count);
                waitConnectDevices.add(queryDevice);
            } else {
                HttpReqManager.getInstance().addDeviceTime(1, mac);
                sendEvent(new EventBusMessage("device_disconnected", mac));
            }
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> handler.obtainMessage(WAIT_CONNECT).sendToTarget());
        }

        @Override
        public void deviceConnected(String mac) {
            logShow("deviceConnected: " + mac);
            curMac = mac;
            if (isBreeze(mac)) {
                onHandShakeSuccess(mac);
            } else {
                DeviceBean queryDevice = GreenDaoManager.getInstance().queryDevice(mac);
                String realDeviceName = queryDevice.getRealDeviceName();
                if (realDeviceName.equals("Echo Light") || realDeviceName.equals("Echo Bulb")
                        || realDeviceName.equals("iot-light") || realDeviceName.equals("PIR Light")) {
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .filter(timer -> {
                                return true;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(timer -> {
                                Message msg = new Message();
                                msg.what = MTU_START;
                                msg.obj = mac;
                                // The fallback is queued before the MTU request is made, so it is
                                // already pending when the result comes back.
                                handler.sendMessageDelayed(msg, DEFAULT_OPERATE_TIME_OUT);
                                mBleApi.setMtuValue(mac, 69);
                            });
                } else {
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .filter(timer -> {
                                return true;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(timer -> {
                                shakeHands(curMac);
                            });
                }
            }
        }
    };

    /**
     * mtu修改回调，记录数据段大小后开始握手
     *
     * @param status 变化后的mtu，69时数据段为64，否则为18
     */
    public void mtuChangedCallBack(String mac, int status) {
        handler.removeMessages(MTU_START);
        logShow("mtu: " + status);
        if (status == 69) {
            devicesMtuMap.put(mac, new MtuBean(64, (byte) 64));
        } else {
            devicesMtuMap.put(mac, new MtuBean(18, (byte) 18));
        }
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .filter(timer -> {
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    shakeHands(curMac);
                });
    }

    public Light getLight() {
        return DeviceControl.getInstance().getCmdLight();
    }

    public Light getLight(String mac) {
        return DeviceControl.getInstance().getLight(mac);
    }

    /**
     * LinkedBlockingDeque iterators are weakly consistent, so removing entries while iterating
     * does not throw.
     */
    public void clearCmd(byte head) {
        for (CmdBean cmdBean : waitCmd) {
            if (cmdBean.getCmdHead() == head) {
                waitCmd.remove(cmdBean);
            }
        }
    }

    /**
     * Maps a progress value to an index into colorTemperature: add 64, subtract 255 from anything
     * above 255, then divide by 7. For example, 0 gives 64 / 7 = 9, 191 gives 255 / 7 = 36, 192
     * wraps to 1 and gives 0, and 255 reaches 319, which returns the last index.
     */
    public int formatTemperature(int progress) {
        int finalTemperature = progress + 64;
        if (finalTemperature == 319) {
            return colorTemperature.length - 1;
        }
        if (finalTemperature > 255) {
            finalTemperature = finalTemperature - 255;
        }
        finalTemperature = finalTemperature / 7;
        return finalTemperature;
    }

    public void addDeviceCallback(DeviceCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(DeviceCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Each registered callback is invoked on the main thread with the new target bean.
     */
    private void initCmdChange(DeviceBean bean) {
        Observable.fromIterable(callbacks).observeOn(AndroidSchedulers.mainThread()).
                subscribe(deviceCallback -> {
                    deviceCallback.initCmdChange(bean);
                });
    }

    private boolean disConnectToMain;

    public boolean isDisConnectToMain() {
        return disConnectToMain;
    }

    public void setDisConnectToMain(boolean mDisConnectToMain) {
        disConnectToMain = mDisConnectToMain;
    }

    public String getDisConnectDeviceName() {
        return disConnectDeviceName;
    }

    public void setDisConnectDeviceName(String mDisConnectDeviceName) {
        disConnectDeviceName = mDisConnectDeviceName;
    }

    public String getDisConnectDeviceMac() {
        return disConnectDeviceMac;
    }

    public void setDisConnectDeviceMac(String mDisConnectDeviceMac) {
        disConnectDeviceMac = mDisConnectDeviceMac;
    }

    /**
     * 读取模式颜色帧
     */
    public void readModeColor(byte mode) {
        sendData((byte) -94, frameQeq, mode);
        frameQeq++;
    }

    /**
     * 设置模式颜色帧
     */
    public void writeModeColor(byte mode, byte[] colors) {
        int length = colors.length + 1;
        int totalPack = (int) Math.ceil(length / 12.0);
        byte[] cmd = new byte[length];
        cmd[0] = mode;
        System.arraycopy(colors, 0, cmd, 1, colors.length);
        Observable.intervalRange(0, totalPack, 0, 200, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    int current = 0;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        int size = 12;
                        // Only the last chunk can be short; a payload that is a multiple of 12
                        // keeps it at 12.
                        if (aLong == totalPack - 1) {
                            size = (length - 1) % 12 + 1;
                        }
                        byte[] cmds = new byte[size + 3];
                        // All chunks carry the same sequence value, because it advances only in
                        // onComplete.
                        cmds[0] = frameQeq;
                        cmds[1] = (byte) totalPack;
                        cmds[2] = aLong.byteValue();
                        System.arraycopy(cmd, current, cmds, 3, size);
                        current += size;
                        sendData((byte) -95, cmds);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        for (String cmdDevice : cmdDevices) {
                            DeviceControl.getInstance().setLightMode(cmdDevice, mode);
                        }
                        for (String cmdDevice : cmdDevices) {
                            DeviceControl.getInstance().putModeColors(cmdDevice, mode, colors);
                        }
                        frameQeq++;
                    }
                });
    }

    /**
     * 设置模式颜色帧，只发送其中一个分包
     *
     * @param captionMode 要发送的分包序号（0-2）
     */
    public void writeModeColor(byte mode, byte[] colors, Long captionMode) {
        int length = colors.length + 1;
        int totalPack = (int) Math.ceil(length / 12.0);
        byte[] cmd = new byte[length];
        cmd[0] = mode;
        System.arraycopy(colors, 0, cmd, 1, colors.length);
        Observable.intervalRange(0, 1, 0, 200, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    int current = captionMode.intValue() * 12;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each & applies only within its own clause, because & binds tighter than
                        // ||.
                        if ((captionMode == 0 ? true : false) || (captionMode == 1 ? true : false) & colors.length >= 12 ||
                                (captionMode == 2 ? true : false) & colors.length >= 24) {
                            int size = 12;
                            if (captionMode == totalPack - 1) {
                                size = (length - 1) % 12 + 1;
                            }
                            byte[] cmds = new byte[size + 3];
                            cmds[0] = frameQeq;
                            cmds[1] = (byte) totalPack;
                            cmds[2] = captionMode.byteValue();
                            System.arraycopy(cmd, current, cmds, 3, size);
                            current += size;
                            sendData((byte) -95, cmds);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        for (String cmdDevice : cmdDevices) {
                            DeviceControl.getInstance().setLightMode(cmdDevice, mode);
                        }
                        for (String cmdDevice : cmdDevices) {
                            DeviceControl.getInstance().putModeColors(cmdDevice, mode, colors);
                        }
                        frameQeq++;
                    }
                });
    }

    /**
     * 设置全部模式参数
     */
    public void writeAllModeParameter(byte mode, byte param1, byte param2, byte param3, byte[] colors) {
        int length = colors.length + 4;
        int totalPack = (int) Math.ceil(length / 12.0);
        byte[] cmd = new byte[length];
        cmd[0] = mode;
        cmd[1] = param1;
        cmd[2] = param2;
        cmd[3] = param3;
        System.arraycopy(colors, 0, cmd, 4, colors.length);
        Observable.intervalRange(0, totalPack, 0, 50, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    int current = 0;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        int size = 12;
                        if (aLong == totalPack - 1) {
                            size = (length - 1) % 12 + 1;
                        }
                        byte[] cmds = new byte[size + 3];
                        cmds[0] = frameQeq;
                        cmds[1] = (byte) totalPack;
                        cmds[2] = aLong.byteValue();
                        System.arraycopy(cmd, current, cmds, 3, size);
                        current += size;
                        sendData((byte) -93, cmds);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        for (String cmdDevice : cmdDevices) {
                            DeviceControl.getInstance().setLightMode(cmdDevice, mode);
                            DeviceControl.getInstance().setLightEffect(cmdDevice, param1);
                        }
                        for (String cmdDevice : cmdDevices) {
                            DeviceControl.getInstance().putModeColors(cmdDevice, mode, colors);
                        }
                        frameQeq++;
                    }
                });
    }

    public DeviceStateChange getDeviceStateChange() {
        return deviceStateChange;
    }

    public void setDeviceStateChange(DeviceStateChange deviceStateChange) {
        this.deviceStateChange = deviceStateChange;
    }

    /**
     * True only for stored devices named exactly "Echo Bulb" or "Bulb"; MACs with no stored row
     * give false.
     */
    public boolean shouldShowWhite(String mac) {
        DeviceBean queryDevice = GreenDaoManager.getInstance().queryDevice(mac);
        if (queryDevice != null) {
            String realDeviceName = queryDevice.getRealDeviceName();
            if (realDeviceName.equals("Echo Bulb") || realDeviceName.equals("Bulb")
            ) {
                return true;
            }
        }
        return false;
    }

    public boolean isBleEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Prefers the in-memory light once it carries a MAC and falls back to the stored row
     * otherwise; a MAC found in neither gives false.
     */
    public boolean isBreeze(String mac) {
        Light light = getLight(mac);
        if (light == null || TextUtils.isEmpty(light.getMac())) {
            DeviceBean deviceBean = GreenDaoManager.getInstance().queryDevice(mac);
            return deviceBean != null && deviceBean.isBreezeDevice();
        } else {
            return light.isBreezeDevice();
        }
    }

    public DeviceBean getCurrentControlDevice() {
        return DeviceControl.getInstance().getDeviceBean();
    }

    /**
     * 设置PIR工作模式
     */
    public void writePirWorkMode(byte mode) {
        sendData((byte) 96, mode);
    }

    /**
     * 读取指定设备的PIR工作模式
     */
    public void readPirWorkMode(String mac) {
        // Written directly to one MAC, like readAllParameter, so it reaches a device whatever the
        // current command target is.
        byte[] cmd = pack((byte) 98, (byte) 1);
        mBleApi.writeDataDirect(mac, cmd);
    }

    /**
     * 读取PIR工作模式
     */
    public void readPirWorkMode() {
        sendData((byte) 98, (byte) 1);
    }

    /**
     * 手动模式
     */
    public void writePirManualInfo(Light.ManualMode manualMode) {
        byte[] values = {0, (byte) manualMode.lightSwitch, (byte) manualMode.bright,
                (byte) manualMode.colorW, (byte) manualMode.remoteMode};
        DeviceControl.getInstance().getCmdLight().manualMode = manualMode;
        sendData((byte) 97, values);
    }

    /**
     * PIR模式
     */
    public void writePirPIRInfo(Light.PIRMode pirMode) {
        byte[] values = new byte[11];
        values[0] = 1;
        values[1] = (byte) pirMode.bright;
        values[2] = (byte) pirMode.colorW;
        values[3] = (byte) pirMode.pirSensitivity;
        byte[] temp = new byte[4];
        HexUtil.intToByte(temp, pirMode.delayClose, 0, false);
        values[4] = temp[0];
        values[5] = temp[1];
        values[6] = (byte) pirMode.enableState;
        values[7] = (byte) pirMode.enableStartMinute;
        values[8] = (byte) pirMode.enableStartHour;
        values[9] = (byte) pirMode.enableEndMinute;
        values[10] = (byte) pirMode.enableEndHour;
        DeviceControl.getInstance().getCmdLight().pirMode = pirMode;
        sendData((byte) 97, values);
    }

    /**
     * 光敏模式
     */
    public void writePirPhotodiodeInfo(Light.PhotodiodeMode photodiodeMode) {
        byte[] values = {2, (byte) photodiodeMode.bright,
                (byte) photodiodeMode.colorW, (byte) photodiodeMode.openValue,
                (byte) photodiodeMode.closeValue};
        DeviceControl.getInstance().getCmdLight().photodiodeMode = photodiodeMode;
        sendData((byte) 97, values);
    }

    /**
     * 复合模式
     */
    public void writePirCombinedModeInfo(Light.CombinedMode combinedMode) {
        byte[] values = new byte[13];
        values[0] = 3;
        values[1] = (byte) combinedMode.bright;
        values[2] = (byte) combinedMode.colorW;
        values[3] = (byte) combinedMode.pirSensitivity;
        byte[] delays = new byte[4];
        HexUtil.intToByte(delays, combinedMode.delayClose, 0, false);
        values[4] = delays[0];
        values[5] = delays[1];
        values[6] = (byte) combinedMode.openState;
        values[7] = (byte) combinedMode.openValue;
        values[8] = (byte) combinedMode.enableState;
        values[9] = (byte) combinedMode.enableStartMinute;
        values[10] = (byte) combinedMode.enableStartHour;
        values[11] = (byte) combinedMode.enableEndMinute;
        values[12] = (byte) combinedMode.enableEndHour;
        DeviceControl.getInstance().getCmdLight().combinedMode = combinedMode;
        sendData((byte) 97, values);
    }

    /**
     * 发射频率
     */
    public void writePirRefreshValue(int frq) {
        sendData((byte) 100, (byte) frq);
    }

    /**
     * 恢复出厂设置
     */
    public void writePirRestore() {
        sendData((byte) 99, (byte) 1);
    }

    /**
     * 进入遥控模式
     */
    public void readPirRemote() {
        // Uses the same command as sendPirRemote, so sendPirRemote(255) queues an identical
        // packet.
        sendData((byte) 101, (byte) 0xFF);
    }

    public void sendPirRemote(int value) {
        sendData((byte) 101, (byte) value);
    }

    public void sendCmdAfterConnected(String mac) {
    }

    /**
     * 添加OTA版本查询指令
     */
    public void otaVersion() {
        byte[] value = new byte[6];
        value[0] = -96;
        value[1] = 65;
        value[2] = 4;
        value[3] = 1;
        byte[] bytes = BleUtils.getShortToByte(BlockUtils.crc16Check(value));
        value[4] = bytes[1];
        value[5] = bytes[0];
        waitCmd.add(new CmdBean((byte) 65, value));
        logShow("add cmd");
    }

    /**
     * No length byte or CRC is added: the packet is -78, the package index, then the payload.
     * cmdHead only tags the queue entry for clearCmd and is not sent.
     */
    public void packtoOTA(byte cmdHead, byte[] byteVal, byte currentPackageVal) {
        byte[] length = new byte[byteVal.length + 2];
        length[0] = -78;
        length[1] = currentPackageVal;
        System.arraycopy(byteVal, 0, length, 2, byteVal.length);
        waitCmd.add(new CmdBean(cmdHead, length));
    }

    /**
     * Four payload bytes fill indexes 2 to 5 exactly. The CRC covers all 8 bytes, with its own
     * slots still zero, so a shorter array leaves zeros that the CRC includes.
     */
    public void packtob1(byte cmdHead, byte[] byteVal) {
        byte[] value = new byte[8];
        value[0] = -79;
        value[1] = 6;
        System.arraycopy(byteVal, 0, value, 2, byteVal.length);
        byte[] bytes = BleUtils.getShortToByte(BlockUtils.crc16Check(value));
        value[6] = bytes[1];
        value[7] = bytes[0];
        waitCmd.add(new CmdBean(cmdHead, value));
    }

    /**
     * Four payload bytes fill indexes 2 to 5 and no CRC is appended. As in packtoOTA, cmdHead only
     * tags the queue entry.
     */
    public void packtob3(byte cmdHead, byte[] byteVal) {
        byte[] value = new byte[6];
        value[0] = -77;
        value[1] = 4;
        System.arraycopy(byteVal, 0, value, 2, byteVal.length);
        waitCmd.add(new CmdBean(cmdHead, value));
    }

    /**
     * Only logs the written bytes; no queue or connection state is changed here.
     */
    public void writeDataCallback(String mac, byte[] value) {
        logShow("发送指令完成：mac: " + mac + "; data指令: " + BleUtils.byteArrayToString(value));
    }


}
