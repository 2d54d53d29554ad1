/*
 * Holds the fixed protocol values the Bluetooth LE layer works with: short service strings for
 * scanning, full GATT service and characteristic UUIDs for each device family, a split size and
 * send delay, frame header bytes, command codes and mode values. The primary UUID set, its scan
 * string and both header bytes are chosen by the static ISFTY flag. Every other family has fixed
 * UUIDs.
 */
package com.quavidex.fty.ble;

import java.util.UUID;

public class DeviceCommand {
    private static final String TAG = "DeviceCommand";
    /**
     * Scan service values are plain strings of four hex digits from a 16-bit UUID, not UUID
     * objects.
     */
    public static final String SCAN_SERVICE_YIZHAOWEI = "1812";
    public static final String SCAN_SERVICE_JIELI = "af30";
    public static final String SCAN_SERVICE_ESP32 = "00ee";
    public static final String SCAN_SERVICE_XC610 = "1800";
    public static final String SCAN_SERVICE_CABINET = "c014";
    public static final String SCAN_SERVICE_OTA = "1827";
    public static final String SCAN_SERVICE_OTA1 = "1828";
    public static final String ANDROID_UUID = "NOUUID";
    public static final String LIGHT_DEVICE_TYPE = "全彩灯带";

    /**
     * 选择特征 UUID 与帧头的配置
     */
    public static boolean ISFTY;

    public static final String SCAN_SERVICE_JI_XIAN = "ffb0";
    public static final String SCAN_SERVICE_PIR = "ff10";

    public static final int JI_XIAN_COMPANY_ID = 0x0AA5;

    /**
     * Each ISFTY-dependent field is evaluated once, when the class initializes. ISFTY is not a
     * constant, so writing it later leaves this field and the others derived from it unchanged.
     */
    public static final String SCAN_SERVICE = ISFTY ? "ffa0" : "ff01";
    /**
     * The primary service, write and notify characteristics switch together. They are
     * ffa0/ffa1/ffa2 with ISFTY set, and ff01/ff03/ff02 without it.
     */
    public static final UUID DEVICE_SERVICE = ISFTY ? UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb")
            : UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_WRITE_READ = ISFTY
            ? UUID.fromString("0000ffa1-0000-1000-8000-00805f9b34fb")
            : UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_NOTIFY = ISFTY
            ? UUID.fromString("0000ffa2-0000-1000-8000-00805f9b34fb")
            : UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");

    public static final UUID DEVICE_SERVICE_YIZHAOWEI = UUID.fromString("0000ff17-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_WRITE_READ_YIZHAOWEI = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_NOTIFY_YIZHAOWEI = UUID.fromString("0000ff04-0000-1000-8000-00805f9b34fb");

    public static final UUID DEVICE_SERVICE_JIELI = UUID.fromString("0000ae30-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_WRITE_READ_JIELI = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_NOTIFY_JIELI = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");

    public static final UUID DEVICE_SERVICE_ESP32 = UUID.fromString("000000ff-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_WRITE_READ_ESP32 = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    /**
     * This is the same UUID as the write characteristic, so writes and notifications both go
     * through ff01 under service 000000ff.
     */
    public static final UUID CHARATERISTIC_NOTIFY_ESP32 = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");

    public static final UUID DEVICE_SERVICE_XC610 = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_WRITE_READ_XC610 = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_NOTIFY_XC610 = UUID.fromString("0000ff11-0000-1000-8000-00805f9b34fb");

    /**
     * These UUIDs are written in upper-case hex. UUID.fromString accepts that and toString gives
     * lower case, so compare them as UUIDs, not as source strings.
     */
    public static final UUID DEVICE_SERVICE_CABINET = UUID.fromString("0000E014-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_WRITE_READ_CABINET = UUID.fromString("0000A014-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_NOTIFY_CABINET = UUID.fromString("0000F014-0000-1000-8000-00805f9b34fb");

    /**
     * The OTA set equals the primary set with ISFTY false, so UUID equality alone does not tell
     * the two apart.
     */
    public static final UUID DEVICE_SERVICE_OTA = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_WRITE_READ_OTA = UUID.fromString("0000ff03-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARATERISTIC_NOTIFY_OTA = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");

    public static final int DEFAULT_MTU_SPLIT_NUM = 18;
    /**
     * 18 is below 128, so the byte cast keeps its value as 0x12.
     */
    public static final byte DEFAULT_MTU_SPLIT_HEX = (byte) DEFAULT_MTU_SPLIT_NUM;
    public static final int SEND_COMMAND_DELAY = 150;

    /**
     * Frame header bytes are 0xAA and 0xDD with ISFTY set, or 0xA0 and 0xA1 without. They depend
     * on a non-constant flag, so they cannot be switch case labels, unlike the plain command bytes
     * below.
     */
    public static final byte APP_DEVICE = ISFTY ? (byte)0xAA :(byte) 0xA0;
    public static final byte DEVICE_APP = ISFTY ? (byte)0xDD :(byte) 0xA1;

    public static final byte LIGHT_SWITCH_READ = (byte) 0x28;     // 读取开关
    public static final byte LIGHT_SWITCH = (byte) 0x11;
    public static final byte LIGHT_MODE = (byte) 0x12;
    public static final byte LIGHT_BRIGHTNESS = (byte) 0x13;
    public static final byte LIGHT_COLOR = (byte) 0x15;
    public static final byte LIGHT_COLOR_SPEED = (byte) 0x16;
    public static final byte LIGHT_COLOR_SENSITIVITY = (byte) 0x17;// 声控灵敏度
    public static final byte LIGHT_COLOR_WHITE = (byte) 0x19;
    public static final byte LIGHT_RGB_ADJUSTMENT = (byte) 0x18;
    public static final byte LIGHT_CONNECT_SWITCH_WRITE = (byte) 0x29;
    public static final byte LIGHT_DISCONNECTED_SWITCH_WIRTE = (byte) 0x2A;

    public static final byte LIGHT_SET_PIR_WORK_MODE = (byte) 0x60;     // 设置感应工作模式
    public static final byte LIGHT_SET_PIR_WORK_MODE_INFO = (byte) 0x61;// 感应工作模式
    public static final byte LIGHT_READ_PIR_WORK_MODE = (byte) 0x62;    // 读取感应工作模式
    public static final byte LIGHT_PIR_RESTORE = (byte) 0x63;     // 感应恢复出厂设置的命令
    public static final byte LIGHT_PIR_REFRESH_VALUE = (byte) 0x64;     // 获取当前感应值
    public static final byte LIGHT_PIR_REMOTE_MODE = (byte) 0x65;       // 遥控设置模式

    public static final byte LIGHT_COLOR_TEMPERATURE_APP = (byte) 0x20;
    public static final byte LIGHT_RHYTHM_CONTROL = (byte) 0x21;
    public static final byte LIGHT_RHYTHM_BRIGHTNESS = (byte) 0x51;

    public static final byte SHAKE_HANDS = (byte) 0x00;
    public static final byte SHAKE_HANDS_CONFIRMATION = (byte) 0x01;
    /**
     * 0xF2 does not fit a signed byte, so the cast stores -14. Comparing a received byte with the
     * int 0xF2 would never match, so compare with this constant.
     */
    public static final byte DEVICE_VERSION = (byte) 0xF2;
    public static final byte DEVICE_ONLINTIME = (byte) 0xF1;

    public static final byte SYNC_TIME = (byte) 0x31;
    public static final byte CLOCK_WRITE = (byte) 0x34;
    public static final byte CLOCK_READ = (byte) 0x35;

    /**
     * COUNTDOWN_ON and ALARM_ON share 0x01 and ALARM_OFF is 0x00, so these act as on/off flag
     * values.
     */
    public static final byte COUNTDOWN_ON = 0x01;

    public static final byte ALARM_ON = 0x01;
    public static final byte ALARM_OFF = 0x00;

    /**
     * 0x00 and 0x01 select white or colour light, and 0xC0 to 0xC8 are the preset scenes. The
     * scenes are not declared in numeric order, since 0xC4 comes before 0xC3.
     */
    public static final byte MODE_WHITE = (byte) 0x00;           // 白光模式
    public static final byte MODE_COLOR = (byte) 0x01;           // 彩光模式
    public static final byte MODE_GOODNIGHT = (byte) 0xC0;       // 晚安模式
    public static final byte MODE_READ = (byte) 0xC1;            // 阅读模式
    public static final byte MODE_WORK = (byte) 0xC2;            // 工作模式
    public static final byte MODE_COOL = (byte) 0xC4;            // 清凉模式
    public static final byte MODE_COLORFUL = (byte) 0xC3;        // 炫彩模式
    public static final byte MODE_GORGEOUS =  (byte)0xc5;        // 华丽模式
    public static final byte MODE_FLAME = (byte) 0xC6;           // 燃情模式
    public static final byte MODE_FLASH = (byte) 0xC7;           // 闪生模式
    public static final byte MODE_LIGHT_SHOW = (byte) 0xC8;      // 光影模式

    /**
     * 0xA0 and 0xA1 equal the header bytes used when ISFTY is false, and 0xA1 is also
     * WRITE_SCENE_MODE, so the byte value alone does not say which of these is meant.
     */
    public static final byte RHYTHM_MUSIC = (byte)0xB0;          // 音乐律动
    public static final byte RHYTHM_DEVICE = (byte)0xA0;         // 设备律动 - 彩色
    public static final byte RHYTHM_APP = (byte) 0xA1;           // 手机音乐律动 - 彩色

    public static final byte READ_LIGHT_STATUS = (byte)0x10;
    public static final byte READ_SCENE_MODE = (byte)0xA2;
    /**
     * This shares 0xA1 with RHYTHM_APP, so one switch cannot list both as case labels.
     */
    public static final byte WRITE_SCENE_MODE = (byte) 0xA1;
    public static final byte WRITE_ALL_SCENE_MODE = (byte) 0xA3;
}
