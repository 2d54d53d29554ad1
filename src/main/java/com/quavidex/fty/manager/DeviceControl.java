/*
 * Keeps a process-wide record of the device or group under control and a map of cached Light state
 * keyed by MAC, where a VIRTUAL_DEVICE entry serves as fallback and mirror. initDevice or
 * initGroup picks the target and sets cmdMac, the MAC commands go through; for a group that is the
 * first connected device found in its stored member list. Setters update the cached Light for a
 * MAC, and the read*Test methods frame the virtual light's state as packets of 0xDD, command byte,
 * length, payload and CRC-16. syncGroupSwitch and syncGroup replay the command light's state to
 * BleManager through staggered timers, and the name helpers map BLE names to type codes.
 */
package com.quavidex.fty.manager;

import android.text.TextUtils;

import com.quavidex.blelib.bleapi.BleUtils;
import com.quavidex.blelib.bleapi.BlockUtils;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.bean.GroupDeviceBean;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.utils.SceneDefaultColor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DeviceControl {

    private DeviceBean deviceBean;
    private GroupBean group;
    /**
     * MAC commands are routed through; stays empty when no group member is connected, and
     * getCmdLight then replaces empty with VIRTUAL_DEVICE.
     */
    private String cmdMac;
    private String name;
    /**
     * Cached light state per MAC; entries come from addLights and initLight and are never removed
     * here, so they outlive target switches.
     */
    private HashMap<String, Light> lights = new HashMap<>();
    /**
     * Key of the synthetic entry that stands in when cmdMac has no cached light and that all
     * read*Test packets are built from.
     */
    public final static String VIRTUAL_DEVICE = "VirtualDevice";

    private DeviceControl() {
    }

    private volatile static DeviceControl instance;

    /**
     * Lazily creates the shared instance on the first call and returns the same one afterwards.
     */
    public static DeviceControl getInstance() {
        if (instance == null) {
            instance = new DeviceControl();
        }
        return instance;
    }

    /**
     * Switches to single-device mode: the group is dropped and commands go straight to the
     * device's own MAC.
     */
    protected void initDevice(DeviceBean bean) {
        this.deviceBean = bean;
        this.group = null;

        name = bean.getDeviceName();
        cmdMac = bean.getDeviceMac();
    }

    protected boolean initGroup(GroupBean group) {
        // Cleared first so a MAC from the previous target cannot survive when no member of this
        // group is connected.
        cmdMac = "";
        this.deviceBean = null;
        this.group = group;

        name = group.getGroupName();
        List<GroupDeviceBean> list = GreenDaoManager.getInstance().queryGroupDevices(group.getId());
        List<DeviceBean> connectedDevices = BleManager.getInstance().getConnectedDevices();
        for (DeviceBean deviceBean : connectedDevices) {
            // Membership is a substring test on the rendered member list, and the first connected
            // match wins; e.g. connected A and B with only B stored in the group gives cmdMac B
            // and true.
            if (list.toString().contains(deviceBean.getDeviceMac())) {
                cmdMac = deviceBean.getDeviceMac();
                break;
            }
        }
        // False means no member is connected and cmdMac is left empty.
        return !TextUtils.isEmpty(cmdMac);
    }

    /**
     * Needs a prior initGroup, since group.getId() is called on the field; unlike initGroup it
     * leaves cmdMac unchanged when no member is connected.
     */
    protected boolean checkGroupOnline() {
        List<GroupDeviceBean> list = GreenDaoManager.getInstance().queryGroupDevices(group.getId());
        List<DeviceBean> connectedDevices = BleManager.getInstance().getConnectedDevices();
        for (DeviceBean deviceBean : connectedDevices) {
            if (list.toString().contains(deviceBean.getDeviceMac())) {
                cmdMac = deviceBean.getDeviceMac();
                return true;
            }
        }
        return false;
    }

    protected GroupBean getGroup() {
        return group;
    }

    protected DeviceBean getDeviceBean() {
        return deviceBean;
    }

    protected void addLights(Light light) {
        lights.put(light.getMac(), light);
    }

    /**
     * Clears the target but keeps cmdMac and the cached lights.
     */
    protected void unInit() {
        name = null;
        group = null;
        deviceBean = null;
    }

    protected String getName() {
        return name;
    }

    /**
     * Updates both the addressed light and the virtual mirror, and is the only setter here that
     * posts EVENT_MAIN_UPDATE_UI so screens refresh.
     */
    protected void setOnOff(String mac, boolean onOff) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setOnOff(onOff);
        }
        Light virtualLight = lights.get(VIRTUAL_DEVICE);
        if (virtualLight != null) {
            virtualLight.setOnOff(onOff);
        }
        EventBus.getDefault().post(new EventBusMessage("EVENT_MAIN_UPDATE_UI"));
    }


    /**
     * Mirrors the mode into the virtual entry as well, so readModeColorTest picks up the latest
     * mode.
     */
    protected void setLightMode(String mac, byte model) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setLightMode(model);
        }
        Light virtualLight = lights.get(VIRTUAL_DEVICE);
        if (virtualLight != null) {
            virtualLight.setLightMode(model);
        }
    }

    /**
     * Like the remaining per-MAC setters, does nothing when no light is cached for mac.
     */
    protected void setLightEffect(String mac, byte effect) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setLightEffect(effect);
        }
    }

    protected void setBrightness(String mac, byte brightness) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setBrightness(brightness);
        }
    }

    protected void setColorTemperature(String mac, int colorTemperature) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setColorTemperature(colorTemperature);
        }
    }

    protected void setColor(String mac, Light.Color color) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setColor(color);
        }
    }

    protected void setSpeed(String mac, byte speed) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setSpeed(speed);
        }
    }

    protected void setSensitivity(String mac, byte sensitivity) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setSensitivity(sensitivity);
        }
    }

    protected void putModeColors(String mac, byte model, byte[] colors) {
        Light light = lights.get(mac);
        if (light != null) {
            light.putModeColors(model, colors);
        }
    }

    /**
     * Builds the mode-color packet from the virtual light's colors for its current mode, padding
     * with 32 zero bytes when none are stored: that gives 37 bytes with length byte 35.
     */
    protected byte[] readModeColorTest() {
        Light light = getLight(VIRTUAL_DEVICE);
        byte[] modeColors = light.getModeColors(light.getLightMode());
        if (modeColors == null) {
            modeColors = new byte[32];
        }
        // Total size is 3 header bytes plus payload plus 2 CRC bytes, and the length byte counts
        // payload plus 3.
        byte[] content = new byte[modeColors.length + 5];
        content[0] = (byte) 0xDD;
        content[1] = 0x19;
        content[2] = (byte) (modeColors.length + 3);

        System.arraycopy(modeColors, 0, content, 3, modeColors.length);
        // The CRC runs over the whole array while its last two bytes are still zero, and the two
        // bytes from getShortToByte are stored in reverse order.
        byte[] writeCRC = BleUtils.getShortToByte(BlockUtils.crc16Check(content));
        content[content.length - 2] = writeCRC[1];
        content[content.length - 1] = writeCRC[0];
        return content;
    }

    /**
     * Only the first two payload bytes carry flags; the other five stay zero, so the packet is 12
     * bytes with length byte 10.
     */
    protected byte[] readLightAutoSwitchTest() {
        Light light = getLight(VIRTUAL_DEVICE);
        byte[] autoS = new byte[7];

        autoS[0] = light.isConnectAutoOpenLight() ? (byte) 1 : 0;
        autoS[1] = light.isDisConnectAutoCloseLight() ? (byte) 1 : 0;

        int length = 12;
        byte[] content = new byte[length];
        content[0] = (byte) 0xDD;
        content[1] = (byte) 0x28;
        content[2] = (byte) (autoS.length + 3);
        System.arraycopy(autoS, 0, content, 3, autoS.length);
        byte[] writeCRC = BleUtils.getShortToByte(BlockUtils.crc16Check(content));
        content[length - 2] = writeCRC[1];
        content[length - 1] = writeCRC[0];
        return content;
    }

    protected void setConnectAutoOpenLight(String mac, boolean isAutoOpenLightWhenConnected) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setConnectAutoOpenLight(isAutoOpenLightWhenConnected);
        }
    }

    protected void setDisConnectAutoCloseLight(String mac, boolean isAutoCloseLightWhenDisconnected) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setDisConnectAutoCloseLight(isAutoCloseLightWhenDisconnected);
        }
    }

    protected void setCountDownTimer(String mac, Light.CountDownTimer countDownTimer) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setCountDownTimer(countDownTimer);
        }
    }

    /**
     * Returns null when no countdown is set; otherwise a 5-byte payload gives a 10-byte packet
     * with length byte 8.
     */
    protected byte[] readCountdownTest() {
        Light light = getLight(VIRTUAL_DEVICE);
        if (light.getCountDownTimer() == null) {
            return null;
        }
        byte[] data = new byte[]{
                light.getCountDownTimer().isEnable() ? (byte) 1 : 0,
                light.getCountDownTimer().getHour(),
                light.getCountDownTimer().getMinute(),
                light.getCountDownTimer().getSecond(),
                light.getCountDownTimer().getCountDownAction()
        };

        int length = 10;
        byte[] content = new byte[length];
        content[0] = (byte) 0xDD;
        content[1] = (byte) 0x33;
        content[2] = (byte) (data.length + 3);
        System.arraycopy(data, 0, content, 3, data.length);
        byte[] writeCRC = BleUtils.getShortToByte(BlockUtils.crc16Check(content));
        content[length - 2] = writeCRC[1];
        content[length - 1] = writeCRC[0];
        return content;
    }

    /**
     * Stored under the clock's own number, so a clock with the same number replaces the earlier
     * one.
     */
    protected void putClocks(String mac, Light.Clock clock) {
        Light light = lights.get(mac);
        if (light != null)
            light.putClocks(clock.getNumber(), clock);
    }

    protected void setRGBAdjustment(String mac, int orderR, int orderG, int orderB) {
        Light light = lights.get(mac);
        if (light != null) {
            light.setOrderR(orderR);
            light.setOrderG(orderG);
            light.setOrderB(orderB);
        }
    }

    protected void remove(String mac, byte clockNum) {
        Light light = lights.get(mac);
        if (light != null)
            light.getClocks().remove(Integer.valueOf(clockNum));
    }

    /**
     * Packs 7 bytes per clock in HashMap iteration order; e.g. two clocks give a 14-byte payload,
     * length byte 17 and a 19-byte packet, and an empty map gives a 5-byte packet.
     */
    protected byte[] readAlarmTest() {
        HashMap<Integer, Light.Clock> lightClocks = getLight(VIRTUAL_DEVICE).getClocks();
        if (lightClocks == null) {
            return null;
        }
        byte clockBytes[] = new byte[lightClocks.size() * 7];

        int i = 0;
        for (Map.Entry<Integer, Light.Clock> entry : lightClocks.entrySet()) {
            Light.Clock clock = entry.getValue();
            clockBytes[i * 7] = clock.getNumber();
            clockBytes[i * 7 + 1] = (byte) (clock.isEnable() ? 1 : 0);
            clockBytes[i * 7 + 2] = clock.getWeek();
            clockBytes[i * 7 + 3] = clock.getHour();
            clockBytes[i * 7 + 4] = clock.getMinute();
            clockBytes[i * 7 + 5] = clock.getSecond();
            clockBytes[i * 7 + 6] = clock.getCountDownAction();
            i++;
        }

        byte[] content = new byte[clockBytes.length + 5];
        content[0] = (byte) 0xDD;
        content[1] = 0x35;
        content[2] = (byte) (clockBytes.length + 3);

        System.arraycopy(clockBytes, 0, content, 3, clockBytes.length);
        byte[] writeCRC = BleUtils.getShortToByte(BlockUtils.crc16Check(content));
        content[content.length - 2] = writeCRC[1];
        content[content.length - 1] = writeCRC[0];
        return content;
    }

    /**
     * Falls back from cmdMac to the virtual entry, creating it with defaults if absent, so it
     * never returns null; an empty cmdMac is overwritten with VIRTUAL_DEVICE until the next
     * initDevice or initGroup.
     */
    protected Light getCmdLight() {
        if (TextUtils.isEmpty(cmdMac)) {
            cmdMac = VIRTUAL_DEVICE;
        }
        Light cmdLight = lights.get(cmdMac);
        if (cmdLight == null) {
            cmdLight = lights.get(VIRTUAL_DEVICE);
            if (cmdLight == null) {
                initLight(VIRTUAL_DEVICE);
                cmdLight = lights.get(VIRTUAL_DEVICE);
            }
        }
        return cmdLight;
    }

    /**
     * A missing MAC yields a fresh Light that is not stored, so changes to it are lost and callers
     * read that Light's defaults.
     */
    protected Light getLight(String mac) {
        if (lights.get(mac) != null) {
            return lights.get(mac);
        }
        return new Light();
    }


    /**
     * Default state: on, mode 1 (which syncGroup sends as a color), brightness and speed 20, red,
     * channel order R 0, G 1, B 2. The breeze flag comes from the stored device record and is
     * false when none exists.
     */
    public void initLight(String deviceMac) {
        Light light = new Light();
        light.setMac(deviceMac);
        light.setOnOff(true);
        light.setLightMode((byte) 1);
        light.setLightEffect((byte) 0);
        light.setBrightness((byte) 20);
        light.setSpeed((byte) 20);
        light.setColorTemperature(255);
        light.setColor(new Light.Color(((byte) 255), ((byte) 0x00), ((byte) 0x00)));
        // The light is stored before the remaining fields are set, which is fine because the map
        // holds the same object.
        lights.put(light.getMac(), light);
        light.setOrderR(0);
        light.setOrderG(1);
        light.setOrderB(2);
        light.setSensitivity(100);
        light.setDeviceRhythm(true);
        DeviceBean deviceBean = GreenDaoManager.getInstance().queryDevice(deviceMac);
        light.setBreezeDevice(deviceBean != null && deviceBean.isBreezeDevice());
    }

    /**
     * Sends on/off now, mode and effect after 100 ms on the main thread, then the mode's details
     * after 200 ms, so writes reach the device one at a time.
     */
    public void syncGroupSwitch() {
        // Uses getLight rather than getCmdLight, so with no cached light the defaults of a fresh
        // Light are sent; the lambdas share this one snapshot.
        Light cmdLight = getLight(cmdMac);
        BleManager.getInstance().writeLightSwitch(cmdLight.isOnOff());
        Observable
                .timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> BleManager.getInstance().writeLightMode(cmdLight.getLightMode(), cmdLight.getLightEffect()));
        Observable
                .timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> syncGroup());
    }

    /**
     * Chooses what to send from the mode: 0 sends color temperature, 1 sends RGB with a final
     * 0xFF, and each is followed by brightness 100 ms later. 0xA0 sends brightness only, 0xA1 and
     * 0xB0 send nothing, and 0xC0 to 0xC8 send scene data.
     */
    public void syncGroup() {
        Light cmdLight = getLight(cmdMac);
        byte lightMode = cmdLight.getLightMode();
        if (lightMode == 0) {
            BleManager.getInstance().writeLightAppTemperature(cmdLight.getColorTemperature());
            // These timers have no observeOn, so the brightness write runs on RxJava's default
            // computation scheduler, not the main thread.
            Observable
                    .timer(100, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> BleManager.getInstance().writeLightBrightness(cmdLight.getBrightness()));
        } else if (lightMode == 1) {
            Light.Color color = cmdLight.getColor();
            BleManager.getInstance().writeLightColor(color.getR(), color.getG(), color.getB(), ((byte) 0xFF));
            Observable
                    .timer(100, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> BleManager.getInstance().writeLightBrightness(cmdLight.getBrightness()));
        } else if (lightMode == (byte) 0xA0) {

            BleManager.getInstance().writeLightBrightness(cmdLight.getBrightness());
        } else if (lightMode == (byte) 0xA1 || lightMode == (byte) 0xB0) {
            // nothing to sync for these modes
        } else if (lightMode == (byte) 0xC2) {
            // Masking passes the unsigned mode, so 0xC2 looks up scene 194 rather than -62; only
            // this scene sends full parameters with its default colors.
            byte[] sceneData = SceneDefaultColor.getSceneColorData(SceneDefaultColor.getDefaultSceneColor(lightMode & 0xFF));
            BleManager.getInstance().writeAllModeParameter(
                    lightMode,
                    cmdLight.getLightEffect(),
                    cmdLight.getBrightness(),
                    cmdLight.getSpeed(),
                    sceneData);
        } else if (lightMode == (byte) 0xC0 ||
                lightMode == (byte) 0xC1 ||
                lightMode == (byte) 0xC3 ||
                lightMode == (byte) 0xC4 ||
                lightMode == (byte) 0xC5 ||
                lightMode == (byte) 0xC6 ||
                lightMode == (byte) 0xC7 ||
                lightMode == (byte) 0xC8) {

            // The other scenes need only mode and effect.
            BleManager.getInstance().writeLightMode(lightMode, cmdLight.getLightEffect());
        } else {
            // Any mode not matched above sends speed, then brightness after 100 ms.
            BleManager.getInstance().writeLightSpeed(cmdLight.getSpeed());
            Observable
                    .timer(100, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> BleManager.getInstance().writeLightBrightness(cmdLight.getBrightness()));
        }
    }

    public void syncGroupScene(byte scene) {
        // Reads the light from BleManager rather than from cmdMac; returns early when none exists,
        // and scenes outside 0xC0 to 0xC8 are ignored.
        Light cmdLight = BleManager.getInstance().getLight();
        if (cmdLight == null) {
            return;
        }
        if (scene == (byte) 0xC2) {
            byte[] sceneData = SceneDefaultColor.getSceneColorData(SceneDefaultColor.getDefaultSceneColor(scene & 0xFF));
            BleManager.getInstance().writeAllModeParameter(
                    scene,
                    cmdLight.getLightEffect(),
                    cmdLight.getBrightness(),
                    cmdLight.getSpeed(),
                    sceneData);
        } else if (scene == (byte) 0xC0 ||
                scene == (byte) 0xC1 ||
                scene == (byte) 0xC3 ||
                scene == (byte) 0xC4 ||
                scene == (byte) 0xC5 ||
                scene == (byte) 0xC6 ||
                scene == (byte) 0xC7 ||
                scene == (byte) 0xC8) {
            BleManager.getInstance().writeLightMode(scene, cmdLight.getLightEffect());
        }
    }

    public boolean isSameDevice(String mac) {

        // Always false in group mode, where deviceBean is null.
        return deviceBean != null && deviceBean.getDeviceMac().equals(mac);
    }

    /**
     * @param deviceName ble device_name
     * @return device_type
     */
    public String deviceType(String mac, String deviceName) {
        // Exact names are checked before the breeze test, so a breeze device named "Smart Light"
        // still maps to QCDD3; empty or unknown names keep WZSB.
        String deviceType = "WZSB";
        if (TextUtils.isEmpty(deviceName)) {
            return deviceType;
        }
        if (deviceName.equals("Smart Light") || deviceName.equals("Light Life") || deviceName.equals("Echo Light")) {
            deviceType = "QCDD3";
        } else if (deviceName.equals("Echo Bulb")) {
            deviceType = "QCDP5";
        } else if (deviceName.equals("iot-light")) {
            deviceType = "WIFIQC3";
        } else if (BleManager.getInstance().isBreeze(mac)) {
            if (deviceName.equals("Bulb")) {
                deviceType = "JXBulb";
            } else {
                deviceType = "JXLight";
            }
        } else if ("PIR Light".equals(deviceName)) {
            deviceType = "PIR";
        } else if ("Cabinet Light".equals(deviceName)) {
            deviceType = "CABINET";
        }
        return deviceType;
    }

    /**
     * @param deviceName ble device_name
     * @return device_type
     */
    public String deviceTypeByName(String deviceName) {
        // Without a MAC, breeze types are inferred from the name: any name containing "Light-"
        // maps to JXLight and exactly "Bulb" to JXBulb, so results can differ from deviceType.
        String deviceType = "WZSB";
        if (TextUtils.isEmpty(deviceName)) {
            return deviceType;
        }
        if (deviceName.equals("Smart Light") || deviceName.equals("Light Life") || deviceName.equals("Echo Light")) {
            deviceType = "QCDD3";
        } else if (deviceName.equals("Echo Bulb")) {
            deviceType = "QCDP5";
        } else if (deviceName.equals("iot-light")) {
            deviceType = "WIFIQC3";
        } else if ("PIR Light".equals(deviceName)) {
            deviceType = "PIR";
        } else if ("Cabinet Light".equals(deviceName)) {
            deviceType = "CABINET";
        } else if (deviceName.contains("Light-")) {
            deviceType = "JXLight";
        } else if (deviceName.equals("Bulb")) {
            deviceType = "JXBulb";
        }
        return deviceType;
    }

    /**
     * @param deviceName ble device_name
     * @return whether the name belongs to a supported device
     */
    public boolean nameFilter(String deviceName) {
        // Only the six exact names pass; "iot-light" and the breeze names accepted by
        // deviceTypeByName are rejected here.
        if (TextUtils.isEmpty(deviceName)) {
            return false;
        }
        return deviceName.equals("Smart Light") ||
                deviceName.equals("Light Life") ||
                deviceName.equals("Echo Light") ||
                deviceName.equals("PIR Light") ||
                deviceName.equals("Cabinet Light") ||
                deviceName.equals("Echo Bulb");
    }
}
