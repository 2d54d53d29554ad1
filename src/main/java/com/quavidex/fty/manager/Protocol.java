/*
 * Parses notification frames that a Bluetooth light sends to the app and turns each valid frame
 * into model updates and EventBus messages. praseData checks the header byte, the length byte and
 * a two-byte CRC16, then cuts out the payload between the three header bytes and the CRC and
 * dispatches on the command byte to one handler per reply type. Some handlers act only when the
 * frame comes from the commanded light held by DeviceControl; others write parsed fields into a
 * Light held by BleManager or DeviceControl. Most end by posting an EventBusMessage with a fixed
 * event name. Scene color replies arrive split over several packets, which are buffered across
 * calls in instance fields and joined before their colors are read.
 */
package com.quavidex.fty.manager;

import android.bluetooth.BluetoothGattCharacteristic;
import android.graphics.Color;
import android.util.Log;

import com.quavidex.blelib.bleapi.BleUtils;
import com.quavidex.blelib.bleapi.BlockUtils;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.bean.SceneColorBean;
import com.quavidex.fty.ble.DeviceCommand;
import com.quavidex.fty.utils.HexUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds reassembly state for split scene replies between calls. Every packet of one reply must
 * reach the same instance, and the last packet must come after the others, because that packet
 * starts the assembly.
 */
public class Protocol {
    private static final String TAG = "Protocol";

    /**
     * Packets of the scene reply being assembled, keyed by their index byte; formatScene reads
     * them from key 0 upward.
     */
    private HashMap<Integer, byte[]> scenes = new HashMap<>();

    /**
     * Frame id (first payload byte) of the scene reply being assembled. A value of 0 means no
     * reply is in progress, which is why a change of id is detected only when this is non-zero.
     */
    private byte lastFrameReq;

    /**
     * Raw scene packets buffered across calls until the packet with the last index arrives;
     * emptied after each assembly pass.
     */
    private ArrayList<byte[]> arrayListdata=new ArrayList<>();

    /**
     * Reads the characteristic's current value and parses it as one frame.
     */
    public void praseData(String mac, BluetoothGattCharacteristic characteristic) {
        praseData(mac, characteristic.getValue());
    }

    /**
     * Checks one frame and dispatches it. Byte 0 is the header, byte 1 the command, byte 2 the
     * frame length minus 2, then the payload, then the CRC16 with its low byte second to last and
     * its high byte last. Invalid frames are logged and dropped without any callback.
     */
    public void praseData(String mac, byte[] data) {
        Log.e(TAG, "praseData:=======" + " " + (null == data ? 0 : data.length));
        Log.e(TAG, "receive data设备回复: " + mac + "--> " + BleUtils.byteArrayToString(data));

        if (null == data || data.length <= 2) {
            loge("byte is null or too short");
            return;
        }
        // Five bytes is the minimum: three header bytes plus two CRC bytes around an empty
        // payload.
        if (!(data.length >= 5 && data[0] == DeviceCommand.DEVICE_APP)) {
            loge("Data size or protocol header does not meet the protocol specification");
            return;
        }

        // Byte 2 is signed, so only frames of up to 129 bytes can pass this check. For example, a
        // 10-byte frame needs byte 2 equal to 8.
        if (data[2] != data.length - 2) {
            loge("Data size does not meet the protocol specification");
            return;
        }

        // getShortToByte returns {high, low}, so this compare expects the CRC's low byte before
        // its high byte at the end of the frame.
        byte[] crcBytes = getShortToByte(BlockUtils.crc16Check(data));
        if (!(data[data.length - 1] == crcBytes[0] && data[data.length - 2] == crcBytes[1])) {
            loge("CRC 16 double byte check error");
            return;
        }

        byte cmdType = data[1];
        // The payload length is byte 2 minus 3, which is the frame length minus 5. For a 10-byte
        // frame it copies bytes 3 to 7 and leaves out the two CRC bytes.
        byte[] cmdContent = new byte[data[2] - 3];
        System.arraycopy(data, 3, cmdContent, 0, cmdContent.length);

        // Case labels are compared with the signed command byte, so negative labels match command
        // bytes from 0x80 up; for example, -94 is 0xA2.
        switch (cmdType) {
            // These command codes are acknowledgements, and their result is only logged.
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                sendCommandResult(mac, cmdContent, cmdType);
                break;
            case 16:
                readLightProperties(mac, cmdContent);
                break;
            case 40:
                readConDisConOperate(mac, cmdContent);
                break;
            case 51:
                readCountDown(mac, cmdContent);
                break;
            case 53:
                readClock(mac, cmdContent);
                break;


            case -95:
                Log.e(TAG, "praseData: =====数据回调");
                readSettingColor(mac, cmdContent);
                break;
            case 0://握手指令
                notifyShakeHands(mac, cmdContent);
                break;
            case 1://握手指令响应
                notifyShakeHandsConfirmation(mac, cmdContent);
                break;
            case -14:
                notifyDeviceVersion(mac, cmdContent);
                break;
            case -15:
                notifyOnLineTime(mac, cmdContent);
                break;
            case 82:
                notifyRhythm(mac, cmdContent);
                break;
            case 65:
                notifyDeviceOTAVersion(mac, cmdContent);
                break;
            case -79:
                notifyDevicetoupgrade(mac, cmdContent);
                break;
            case -78:
                notifyDeviceupgradeing(mac, cmdContent);
                break;
            case -77:
                notifytoOTAComplete(mac, data, cmdContent);
                break;
            case 96:
            case 98:
                readPIRModeInfo(mac, cmdContent);
                break;
            case 97:
                // Mode info for this command is read only when the payload is non-empty and its
                // first byte is non-zero; otherwise the frame is ignored.
                if (cmdContent.length > 0 && cmdContent[0] != 0x0) {
                    readPIRModeInfo(mac, cmdContent);
                }
                break;
            case 100:
                readPIRValue(mac, cmdContent);
                break;
            case 101:
                readPIRRemote(mac, cmdContent);
                break;

            case -94:
                // Scene packets carry the frame id, the packet count and the packet index in their
                // first three bytes.
                if (!hasLength(cmdContent, 3)) {
                    break;
                }
                // Each packet is buffered until the one with the last index arrives.
                arrayListdata.add(cmdContent);
                Log.e(TAG, "praseData: ===========数据包数量----"+arrayListdata.size());
                    // 最后一个分包到达后再统一处理
                    if (cmdContent[2] == cmdContent[1]-1) {
                        // Runs only after the packet whose index equals the count minus 1, for
                        // example index 2 of 3. The whole buffer is then replayed into scenes.
                        for (byte[] data1:arrayListdata) {
                            Light cmdLight = DeviceControl.getInstance().getCmdLight();
                            // Packets are taken only while the commanded light matches this MAC.
                            // Other packets are skipped but are still cleared from the buffer
                            // below.
                            if (null != cmdLight && cmdLight.getMac().equals(mac)) {
                                byte frameReq = data1[0];
                                int packNum = data1[1];
                                byte ndex = data1[2];
                                Log.e(TAG, "lastFrameReq: " + lastFrameReq);
                                Log.e(TAG, "frameReq: " + frameReq);
                                Log.e(TAG, "packNum: " + packNum);
                                Log.e(TAG, "index: " + ndex);
                                // A different frame id while one is in progress discards the
                                // partial scene. Only a packet with index 0 may restart it, and
                                // lastFrameReq stays 0, so the next packet's id is adopted.
                                if (0 != lastFrameReq && lastFrameReq != frameReq) {
                                    scenes.clear();
                                    Log.e(TAG, "clear");
                                    lastFrameReq = 0;
                                    if (ndex == 0) {
                                        scenes.put((int) ndex, data1);
                                    }
                                } else {
                                    Log.e(TAG, "add");
                                    scenes.put((int) ndex, data1);
                                    lastFrameReq = frameReq;
                                }
                                // The packet with the last index triggers assembly; for example,
                                // packNum 3 finishes on index 2. The state is then reset for the
                                // next reply.
                                if (ndex == --packNum) {
                                    formatScene(mac);
                                    lastFrameReq = 0;
                                    scenes.clear();
                                }
                            }

                        }
                    // The buffer is emptied after the replay whether or not a scene was assembled.
                    arrayListdata.clear();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the read-setting-color event with the constant payload "0"; the commanded light is not
     * compared with the MAC here.
     */
    private void readSettingColor(String mac, byte[] cmdContent) {
        Light cmdLight = DeviceControl.getInstance().getCmdLight();
        String value = null;
        try {
            value = new String(cmdContent, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "praseData: =====eventbus回调");
        EventBusMessage eventBusMessage = new EventBusMessage("EVENT_BLUETOOTH_READ_SETTINGCOLOR", "0");
        EventBus.getDefault().post(eventBusMessage);
    }

    /**
     * 通知设备版本号
     *
     * @param mac 蓝牙设备地址
     * @param cmdContent 指令
     */
    private void notifyDeviceVersion(String mac, byte[] cmdContent) {
        Light cmdLight = DeviceControl.getInstance().getCmdLight();
        String value=null;

        try {
            // Decodes the payload as UTF-8 text. Every Java platform must support UTF-8, so value
            // is not expected to stay null.
            value = new String(cmdContent,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The version is posted only when the reply comes from the commanded light.
        if (null != cmdLight && cmdLight.getMac().equals(mac)) {
            Log.e(TAG, "notifyDeviceVersion: ====="+value);

            EventBusMessage eventBusMessage = new EventBusMessage("EVENT_BLUETOOTH_VERSEION", value);
            EventBus.getDefault().post(eventBusMessage);
        }
    }

    /**
     * 通知设备在线时长
     *
     * @param mac
     * @param cmdContent
     */
    private void notifyOnLineTime(String mac, byte[] cmdContent) {
        // Needs four bytes: the online time in seconds, least significant byte first.
        if (!hasLength(cmdContent, 4)) return;
        Light cmdLight = DeviceControl.getInstance().getCmdLight();
        // Masking each byte with 0xff stops sign extension before shifting. For example, bytes 10
        // 0E 01 00 give 0x010E10, which is 69136 seconds.
        int time=(cmdContent[0]&0xff)|((cmdContent[1]&0xff)<<8)
                |((cmdContent[2]&0xff)<<16)|((cmdContent[3]&0xff)<<24);
        // Splits the seconds into days, hours, minutes and seconds; 69136 gives 0 days, 19 hours,
        // 12 minutes and 16 seconds. A top byte of 0x80 or more makes time negative, and the parts
        // then come out zero or negative.
        long day=time/(24*60*60);
        long hour=(time%(24*60*60))/(60*60);
        long minute=(time%(24*60*60))%(60*60)/60;
        long second=time%60;
        // The suffixes are the Chinese words for day, hour, minute and second.
        String s=day+"天"+hour+"小时"+minute+"分钟"+second+"秒";
        if (null != cmdLight && cmdLight.getMac().equals(mac)) {
            Log.e(TAG, "notifyDeviceVersion: ======="+(cmdContent[3]&0xff));

            EventBusMessage eventBusMessage = new EventBusMessage("EVENT_BLUETOOTH_ONLINETIME", s);
            EventBus.getDefault().post(eventBusMessage);
        }
    }

    /**
     * 节奏灯的开关状态
     */
    private void notifyRhythm(String mac, byte[] cmdContent) {
        // The status is on only when the first byte is exactly 1.
        if (!hasLength(cmdContent, 1)) return;
        Light cmdLight = DeviceControl.getInstance().getCmdLight();
        if (null != cmdLight && cmdLight.getMac().equals(mac)) {
            EventBusMessage eventBusMessage = new EventBusMessage("MSG_EVENT_RHYTHM_STATUS", cmdContent[0] == 0x1);
            EventBus.getDefault().post(eventBusMessage);
        }
    }

    /**
     * 通知设备OTA版本号
     *
     * @param mac 蓝牙设备地址
     * @param cmdContent 指令
     */
    private void notifyDeviceOTAVersion(String mac, byte[] cmdContent) {
        Light cmdLight = DeviceControl.getInstance().getCmdLight();
        // The hex string is only logged; the event carries the raw payload bytes.
        String s=HexUtil.encodeHexStr(cmdContent);
        if (null != cmdLight && cmdLight.getMac().equals(mac)) {
            Log.e(TAG, "notifyDeviceOTAVersion: OTAVERSION----"+s);

            EventBusMessage eventBusMessage = new EventBusMessage("EVENT_BLUETOOTH_OTA_VERSEION", cmdContent);
            EventBus.getDefault().post(eventBusMessage);
        }
    }

    /**
     * 通知设备准备升级
     *
     * @param mac 蓝牙设备地址
     * @param cmdContent 指令
     */
    private void notifyDevicetoupgrade(String mac, byte[] cmdContent) {
        Light cmdLight = DeviceControl.getInstance().getCmdLight();

        // The event carries both the hex text and the raw payload.
        String s=HexUtil.encodeHexStr(cmdContent);
        if (null != cmdLight && cmdLight.getMac().equals(mac)) {
            Log.e(TAG, "notifyDeviceVersion: 66666666666----"+s);

            EventBusMessage eventBusMessage = new EventBusMessage("EVENT_BLUETOOTH_OTA_TOUPGRADE", s,cmdContent);
            EventBus.getDefault().post(eventBusMessage);
        }
    }
    /**
     * 通知设备升级中
     *
     * @param mac 蓝牙设备地址
     * @param cmdContent 指令
     */
    private void notifyDeviceupgradeing(String mac, byte[] cmdContent) {
        Light cmdLight = DeviceControl.getInstance().getCmdLight();
        // Built the same way as the prepare-upgrade notice, but posted under the upgrading event
        // name.
        String s=HexUtil.encodeHexStr(cmdContent);
        if (null != cmdLight && cmdLight.getMac().equals(mac)) {
            Log.e(TAG, "notifyDeviceVersion: 66666666666==="         +s);

            EventBusMessage eventBusMessage = new EventBusMessage("EVENT_BLUETOOTH_OTA_UPGRADEING", s,cmdContent);
            EventBus.getDefault().post(eventBusMessage);
        }
    }

    /**
     * 通知OTA是否完成
     *
     * @param mac 蓝牙设备地址
     * @param cmdContent 指令
     */
    private void notifytoOTAComplete(String mac, byte []data,byte[] cmdContent) {
        Light cmdLight = DeviceControl.getInstance().getCmdLight();

        // Logs the whole frame in hex, not just the payload.
        String s=HexUtil.encodeHexStr(data);
        if (null != cmdLight && cmdLight.getMac().equals(mac)) {
            Log.e(TAG, "notifytoOTAComplete: -=-="+s);
// data[3] is the first payload byte: 1 reports completion as true, and any other value reports
// false. In a 5-byte frame with an empty payload, this index falls on the first CRC byte.
if (data[3]==1){

    EventBusMessage eventBusMessage = new EventBusMessage("EVENT_BLUETOOTH_OTA_COMPLETE", true,cmdContent);
    EventBus.getDefault().post(eventBusMessage);
}
else {

    EventBusMessage eventBusMessage = new EventBusMessage("EVENT_BLUETOOTH_OTA_COMPLETE", false,cmdContent);
    EventBus.getDefault().post(eventBusMessage);
}

        }
    }

    /**
     * 拆分场景指令
     * @param mac 蓝牙设备地址
     */
    private void formatScene(String mac) {
        // Joins the buffered scene packets in index order into one byte array, dropping each
        // packet's three-byte header, and passes the result to readModeColors.
        Log.e(TAG, "formatScene");
        //总的字节数
        int sum = 0;
        int count = 0;
        // Counts consecutive packets from index 0 whose count byte equals the number of stored
        // packets, stopping at the first gap or mismatch. For example, three 10-byte packets give
        // sum 21 and count 3.
        for (int i = 0; i < scenes.size(); i++) {
            byte[] value = scenes.get(i);
            if (null == value) {
                break;
            }
            if (value[1] == scenes.size()) {
                sum += value.length - 3;
                count++;
            } else {
                break;
            }
        }

        byte[] scene = new byte[sum];
        int next = 0;
        // Copies only the counted prefix, so a gap leaves the later packets out.
        for (int i = 0; i < count; i++) {
            byte[] content = scenes.get(i);
            System.arraycopy(content, 3, scene, next, content.length - 3);
            next += (content.length - 3);
        }
        Log.e(TAG, "formatScene: " + BleUtils.byteArrayToString(scene));
        readModeColors(mac, scene);
    }


    private void readLightProperties(String mac, byte[] cmdContent) {
        // The minimum payload is 11 bytes for the ISFTY layout and 14 otherwise, one more than the
        // highest index each branch reads.
        if (!hasLength(cmdContent, DeviceCommand.ISFTY ? 11 : 14)) return;
        Light light = BleManager.getInstance().getLight(mac);
        // A light not yet known to BleManager gets a new Light, which addLight registers below.
        light = null == light ? new Light() : light;
        light.setMac(mac);
        light.setOnOff(cmdContent[0] == 1);
        light.setLightMode(cmdContent[1]);
        light.setLightEffect(cmdContent[2]);
        light.setBrightness(cmdContent[3]);
        light.setSpeed(cmdContent[4]);
        if (DeviceCommand.ISFTY) {
            // Color temperature is two bytes, low byte first. Masking the shifted high byte with
            // 0xFF00 drops sign extension, so bytes 0x88 and 0x13 give 0x1388, which is 5000. Byte
            // 5 is not read in this layout.
            light.setColorTemperature((cmdContent[6]&0xFF)+(cmdContent[7]<<8&0xFF00));
            light.setColor(new Light.Color(cmdContent[8], cmdContent[9], cmdContent[10]));
            // This layout carries no channel order or sensitivity, so the fixed order 0, 1, 2 and
            // sensitivity 100 are set.
            light.setOrderR(0);
            light.setOrderG(1);
            light.setOrderB(2);
            light.setSensitivity(100);
        } else {
            // The other layout carries sensitivity, RGB, a one-byte temperature, the channel
            // order, and a rhythm flag that is on only when byte 13 is 1.
            light.setSensitivity(cmdContent[5]);
            light.setColor(new Light.Color(cmdContent[6], cmdContent[7], cmdContent[8]));
            light.setOrderR(cmdContent[10]);
            light.setOrderG(cmdContent[11]);
            light.setOrderB(cmdContent[12]);
            light.setColorTemperature(cmdContent[9]&0xff);
            light.setDeviceRhythm((cmdContent[13]&0xff) == 1);
        }


        // Stores the updated light, then passes the same object to the optional state-change
        // listener and to EventBus subscribers.
        BleManager.getInstance().addLight(light);

        BleManager.DeviceStateChange deviceStateChange = BleManager.getInstance().getDeviceStateChange();
        if (null != deviceStateChange) deviceStateChange.onDeviceStateChange(light);

        EventBusMessage eventBusMessage = new EventBusMessage("MSG_EVENT_LIGHT_STATUS", light);
        EventBus.getDefault().post(eventBusMessage);
    }

    private void sendCommandResult(String mac, byte[] cmdContent, byte cmdType) {
        if (!hasLength(cmdContent, 1)) return;
        // Only a first byte of 1 counts as success; the result is logged and nothing else happens.
        boolean b = cmdContent[0] == 1;

        logi("cmdType: " + cmdType + " result: " + b);
    }

    /**
     * Decodes scene colors. The first byte is skipped, then each 4-byte group holds R, G, B and a
     * fourth value that is passed to SceneColorBean.
     */
    private void readModeColors(String mac, byte[] cmdContent) {
        if (!hasLength(cmdContent, 1)) return;
        int step = 4;
        byte[] scene = new byte[cmdContent.length - 1];
        System.arraycopy(cmdContent, 1, scene, 0, scene.length);
        List<SceneColorBean> sceneColors = new ArrayList<>();
        // Trailing bytes that do not fill a group are ignored; for example, 9 content bytes give 8
        // scene bytes and two groups.
        for (int i = 0; i < (scene.length / step); i++) {
            int j = (i * step);
            // An all-zero group is skipped rather than stored as black.
            if (scene[j + 0] == 0x0 && scene[j + 1] == 0x0 && scene[j + 2] == 0x0 && scene[j + 3] == 0x0) {
                continue;
            }

            int color = Color.rgb(scene[j] & 0xff, scene[j + 1] & 0xff, scene[j + 2] & 0xff);
            SceneColorBean sceneColorBean = new SceneColorBean(color, scene[j + 3]);
            sceneColors.add(sceneColorBean);
        }

        // The list replaces the light's scene colors and is also the event payload.
        DeviceControl.getInstance().getLight(mac).setSceneColors(sceneColors);
        EventBusMessage message = new EventBusMessage("MSG_EVENT_MODE_COLOR", sceneColors);
        EventBus.getDefault().post(message);
    }

    private void readConDisConOperate(String mac, byte[] cmdContent) {
        if (!hasLength(cmdContent, 2)) return;
        // Each flag is on only when its byte is exactly 0x01.
        boolean b1 = cmdContent[0] == 0x01;
        boolean b2 = cmdContent[1] == 0x01;

        Light light = DeviceControl.getInstance().getLight(mac);
        light.setConnectAutoOpenLight(b1);
        light.setDisConnectAutoCloseLight(b2);
        DeviceControl.getInstance().addLights(light);

        EventBusMessage message = new EventBusMessage("MSG_EVENT_CON_DISCON_ON_OFF", light);
        EventBus.getDefault().post(message);
    }

    private void readCountDown(String mac, byte[] cmdContent) {
        if (!hasLength(cmdContent, 5)) return;
        Light light = DeviceControl.getInstance().getLight(mac);
        Light.CountDownTimer countDownTimer = new Light.CountDownTimer();
        // The payload is the enable flag, hour, minute, second and action, in that order. A new
        // timer object replaces the previous one.
        countDownTimer.setEnable(cmdContent[0] == 1);
        countDownTimer.setHour(cmdContent[1]);
        countDownTimer.setMinute(cmdContent[2]);
        countDownTimer.setSecond(cmdContent[3]);
        countDownTimer.setCountDownAction(cmdContent[4]);
        light.setCountDownTimer(countDownTimer);
        DeviceControl.getInstance().addLights(light);

        EventBusMessage message = new EventBusMessage("MSG_EVENT_READ_COUNTDDOWN", light);
        EventBus.getDefault().post(message);
    }

    private void readClock(String mac, byte[] cmdContent) {
        // The payload is a run of 7-byte clock records. Existing clocks are cleared first, so each
        // reply replaces the whole set, and an empty payload leaves none.
        Light light = DeviceControl.getInstance().getLight(mac);
        light.getClocks().clear();
        // A partial record at the end is ignored; for example, 15 bytes give two clocks.
        for (int i = 0; i < (cmdContent.length / 7); i++) {
            Light.Clock clock = new Light.Clock();
            int step = i * 7;
            clock.setNumber(cmdContent[step + 0]);
            clock.setEnable(cmdContent[step + 1] == 1);
            clock.setWeek(cmdContent[step + 2]);
            clock.setHour(cmdContent[step + 3]);
            clock.setMinute(cmdContent[step + 4]);
            clock.setSecond(cmdContent[step + 5]);
            clock.setCountDownAction(cmdContent[step + 6]);
            // Each clock is stored under its own number byte.
            light.putClocks(clock.getNumber(), clock);
        }

        DeviceControl.getInstance().addLights(light);

        EventBusMessage message = new EventBusMessage("MSG_EVENT_READ_CLOCK", light);
        EventBus.getDefault().post(message);
    }






    private void notifyShakeHands(String mac, byte[] cmdContent) {
        if (!hasLength(cmdContent, 7)) return;
        // Needs seven bytes; bytes 5 and 6 are handed to BleManager for the handshake.
        BleManager.getInstance().shakeHands(mac, cmdContent[5], cmdContent[6]);
    }

    private void notifyShakeHandsConfirmation(String mac, byte[] cmdContent) {
        // Success needs a sixth byte equal to 0. A shorter payload or any other value reports
        // failure.
        if (cmdContent.length > 5 && cmdContent[5] == 0X00) {
            BleManager.getInstance().onHandShakeSuccess(mac);
        } else {
            loge("shake hand ack data error");
            BleManager.getInstance().onHandShakeFail(mac);
        }
    }

    /**
     * Splits the low 16 bits of the value into {high, low}; for example, 0x1234 gives {0x12,
     * 0x34}. Higher bits are discarded.
     */
    private byte[] getShortToByte(int paramInt) {
        byte[] arrayOfByte = new byte[2];
        arrayOfByte[0] = ((byte) (0xFF & paramInt >> 8));
        arrayOfByte[1] = ((byte) (0xFF & paramInt));

        return arrayOfByte;
    }

    private void loge(String value) {
        Log.e(TAG, value);
    }

    private void logi(String value) {
        Log.i(TAG, value);
    }

    /**
     * Logs and returns false when the payload is shorter than required; longer payloads pass.
     */
    private boolean hasLength(byte[] cmdContent, int length) {
        if (cmdContent.length < length) {
            loge("Data size does not meet the protocol specification");
            return false;
        }
        return true;
    }

    /**
     * Gives the minimum payload length for each PIR mode, counting the mode byte. Unknown modes
     * need only the mode byte.
     */
    private int pirModeLength(byte mode) {
        switch (mode) {
            case 0x00:
            case 0x02:
                return 5;
            case 0x01:
                return 11;
            case 0x03:
                return 13;
            default:
                return 1;
        }
    }

    /**
     * 方形灯手机端 读取PIR模式参数
     *
     * @param mac        蓝牙MAC
     * @param cmdContent 指令
     */
    private void readPIRModeInfo(String mac, byte[] cmdContent) {
        Log.e(TAG, "readPIRModeInfo: " + HexUtil.encodeHexStr(cmdContent));
        // The one-byte check runs first, so cmdContent[0] is read only when it exists. The second
        // check then requires the mode's full length.
        if (!hasLength(cmdContent, 1) || !hasLength(cmdContent, pirModeLength(cmdContent[0]))) return;
        Light light = DeviceControl.getInstance().getLight(mac);
        //PIR模式 0x00 手动控制 0x01 感应控制 0x02 光敏感应 0x03 混合模式
        light.pirCurrentMode = cmdContent[0];
        // The mode is stored even when it is unknown. In that case no field changes, and the event
        // is still posted.
        switch (light.pirCurrentMode) {
            case 0x00:
                light.getManualMode().lightSwitch = (byte) cmdContent[1];
                light.getManualMode().bright = (byte) cmdContent[2];
                light.getManualMode().colorW = cmdContent[3] & 0xff;
                light.getManualMode().remoteMode = cmdContent[4] & 0xff;
                break;
            case 0x01:
                light.getPIRMode().bright = (byte) cmdContent[1];
                light.getPIRMode().colorW = cmdContent[2] & 0xff;
                light.getPIRMode().pirSensitivity = cmdContent[3];
                // The delay is built from bytes 4 and 5 by HexUtil.byteToInt, with the upper two
                // bytes zero, and then capped at 3600. Start and end minutes are capped at 59, and
                // hours at 23.
                light.getPIRMode().delayClose = Math.min(HexUtil.byteToInt(new byte[]{cmdContent[4], cmdContent[5], 0x0, 0x0}, 0, false), 3600);
                light.getPIRMode().enableState = (byte) cmdContent[6];
                light.getPIRMode().enableStartMinute = Math.min(cmdContent[7] & 0xff, 59);
                light.getPIRMode().enableStartHour = Math.min(cmdContent[8] & 0xff, 23);
                light.getPIRMode().enableEndMinute = Math.min(cmdContent[9] & 0xff, 59);
                light.getPIRMode().enableEndHour = Math.min(cmdContent[10] & 0xff, 23);
                break;
            case 0x02:
                light.getPhotodiodeMode().bright = (byte) cmdContent[1];
                light.getPhotodiodeMode().colorW = cmdContent[2] & 0xff;
                // The open and close thresholds are read as unsigned bytes from 0 to 255.
                light.getPhotodiodeMode().openValue = cmdContent[3] & 0xff;
                light.getPhotodiodeMode().closeValue = cmdContent[4] & 0xff;
                break;
            case 0x03:
                light.getCombinedMode().bright = (byte) cmdContent[1];
                light.getCombinedMode().colorW = cmdContent[2] & 0xff;
                light.getCombinedMode().pirSensitivity = (byte) cmdContent[3];
                // Uses the same delay and time caps as the sensing mode. The open state and
                // threshold in bytes 6 and 7 move the schedule to bytes 8 to 12.
                light.getCombinedMode().delayClose = Math.min(HexUtil.byteToInt(new byte[]{cmdContent[4], cmdContent[5], 0x0, 0x0}, 0, false), 3600);
                light.getCombinedMode().openState = (byte) cmdContent[6];
                light.getCombinedMode().openValue = cmdContent[7] & 0xff;
                light.getCombinedMode().enableState = (byte) cmdContent[8];
                light.getCombinedMode().enableStartMinute = Math.min(cmdContent[9] & 0xff, 59);
                light.getCombinedMode().enableStartHour = Math.min(cmdContent[10] & 0xff, 23);
                light.getCombinedMode().enableEndMinute = Math.min(cmdContent[11] & 0xff, 59);
                light.getCombinedMode().enableEndHour = Math.min(cmdContent[12] & 0xff, 23);
                break;
        }
        EventBusMessage eventBusMessage = new EventBusMessage("MSG_EVENT_READ_PIR_INFO", light);
        EventBus.getDefault().post(eventBusMessage);
    }


    /**
     * 灯具返回 感应值
     */
    private void readPIRValue(String mac, byte[] cmdContent) {
        Log.e(TAG, "获取阈值刷新数据: " + HexUtil.encodeHexStr(cmdContent));
        // Posts the raw payload and puts the MAC in the message's other field, with no length
        // check and no match against the commanded light.
        EventBusMessage eventBusMessage = new EventBusMessage("MSG_EVENT_READ_PIR_VALUE", cmdContent);
        eventBusMessage.other = mac;
        EventBus.getDefault().post(eventBusMessage);
    }

    /**
     * 设备遥控模式切换设置
     *
     * @param mac
     * @param cmdContent
     */
    private void readPIRRemote(String mac, byte[] cmdContent) {
        Log.e(TAG, "设备遥控模式切换设置: " + HexUtil.encodeHexStr(cmdContent));
        // Built the same way as readPIRValue, but posted under the remote-mode event name.
        EventBusMessage eventBusMessage = new EventBusMessage("MSG_EVENT_READ_PIR_REMOTE", cmdContent);
        eventBusMessage.other = mac;
        EventBus.getDefault().post(eventBusMessage);
    }


}
