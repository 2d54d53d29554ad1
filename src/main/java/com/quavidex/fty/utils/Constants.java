/*
 * Holds shared static final constants and has no methods. They cover event and message names,
 * intent extra keys, request and handler codes, and preference keys. They also cover device type
 * and display name strings, and byte values for scene, PIR and playback modes.
 */
package com.quavidex.fty.utils;

public class Constants {

    public static final String TAG = "Marvelight";

    public static final String WIFI_DEVICE_NAME = "iot-light";

    //--device ota type
    public static final String OTA_DEVICE_TYPE = "PAN1020";
    /**
     * The bulb type is the first type's text plus "_Q". The JX001 and JX002 values form a second
     * pair beside it.
     */
    public static final String BULB_OTA_DEVICE_TYPE = "PAN1020_Q";
    public static final String JI_XIAN_OTA_DEVICE_TYPE = "JX001";
    public static final String JI_XIAN_BULB_OTA_DEVICE_TYPE = "JX002";
    //app name.
    public static final String ECHO_LIGHT_NAME = "Echo Light";
    /**
     * These display names contain spaces, unlike the short identifiers further down, so the two
     * groups cannot be swapped for each other.
     */
    public static final String ECHO_BULB_LIGHT_NAME = "Echo Bulb";
    public static final String SMART_LIGHT_NAME = "Smart Light";
    public static final String LIFE_LIGHT_NAME = "Light Life";
    public static final String JI_XIAN_LIGHT = "JiXian Light";
    public static final String JI_XIAN_BULB = "JiXian Bulb";

    /**
     * Each of these five values is spelled exactly like its field name.
     */
    public static final String WIFIQC3 = "WIFIQC3";
    public static final String QCDP5 = "QCDP5";
    public static final String QCDD3 = "QCDD3";
    public static final String JXLight = "JXLight";
    public static final String JXBulb = "JXBulb";

    /**
     * Google Play package and app links
     */
    public static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";
    /**
     * Both strings carry the same id parameter. The first uses the market: scheme and the second
     * the https web address of the same listing.
     */
    public static final String GOOGLE_PLAY_APP_DETAIL_URI = "market://details?id=com.example.lampapp";
    public static final String GOOGLE_PLAY_DETAIL_URL = "https://play.google.com/store/apps/details?id=com.example.lampapp";

    //generals
    public static final int SELECTOR_RADIUS_DP = 9;
    /**
     * This is a format template that puts a space, a dash and a space before its argument, so
     * String.format with "x" gives " — x".
     */
    public static final String FORMAT_ARTLIST = " — %s";
    public static final String INTENT_TOAST_TIP = "intent_toast_tip";

    public static final String EXTRA_DEVICE_MAC = "deviceMac";
    /**
     * Many event values match their field names, but not all do. For example, EVENT_CONNECT_STATUS
     * holds "connect_status", so matching must use the constant and not the field name.
     */
    public static final String EVENT_BLUETOOTH_ONLINETIME = "EVENT_BLUETOOTH_ONLINETIME";
    public static final String EVENT_BLUETOOTH_VERSEION = "EVENT_BLUETOOTH_VERSEION";
    public static final String EVENT_BLUETOOTH_ON = "EVENT_BLUETOOTH_ON";
    public static final String EVENT_BLUETOOTH_OFF = "EVENT_BLUETOOTH_OFF";
    public static final String EVENT_CHANGE_BACKGROUND = "EVENT_CHANGE_BACKGROUND";
    public static final String EVENT_PREVIEW_COMPLETE = "EVENT_PREVIEW_COMPLETE";
    public static final String EVENT_FINISH_ACTIVITY = "event_finish_activity";
    public static final String EVENT_CONNECT_GONE = "event_connect_gone";//消失
    public static final String EVENT_CONNECT_FIRST = "event_connect_first";//第一次连接
    public static final String EVENT_DEVICE_CONNECTED = "device_connected";
    public static final String EVENT_DEVICE_DISCONNECTED = "device_disconnected";
    public static final String EVENT_DEVICE_RECONNECT_FAIL = "device_reconnect_fail";
    public static final String EVENT_PASSWORD_ERROR = "password_error";
    public static final String EVENT_PASSWORD_CHECK = "password_check";
    public static final String EVENT_SCAN_START = "scan_start";
    public static final String EVENT_SCAN_STOP = "scan_stop";
    public static final String EVENT_SCAN_DEVICE = "scan_device";
    public static final String EVENT_UPDATE_DEVICE = "event_update_device";
    public static final String EVENT_BLUETOOTH_OTA_COMPLETE = "EVENT_BLUETOOTH_OTA_COMPLETE";
    public static final String EVENT_BLUETOOTH_OTA_TOUPGRADE = "EVENT_BLUETOOTH_OTA_TOUPGRADE";
    public static final String EVENT_BLUETOOTH_OTA_UPGRADEING = "EVENT_BLUETOOTH_OTA_UPGRADEING";
    public static final String EVENT_BLUETOOTH_OTA_VERSEION = "EVENT_BLUETOOTH_OTA_VERSEION";
    public static final String EVENT_MAIN_UPDATE_UI = "EVENT_MAIN_UPDATE_UI";
    public static final String EVENT_BLUETOOTH_READ_SETTINGCOLOR = "EVENT_BLUETOOTH_READ_SETTINGCOLOR";
    public static final String EVENT_UPDATE_GROUP = "event_update_group";
    public static final String EVENT_CONNECT_STATUS = "connect_status";
    /**
     * Unlike its neighbours, this is an int and not an event name string.
     */
    public static final int EVENT_MIN_INTERVAL = 16;
    //enter page which past args (whether is Activity or Fragment)
    public static final String INTENT_DISCONNECT_NAME = "intent_disconnect_name";
    /**
     * These intent keys are lower-case copies of their field names.
     */
    public static final String INTENT_DEVICE_DETAIL = "intent_device_detail";
    public static final String INTENT_DEVICE_NAME = "intent_device_name";
    public static final String INTENT_GROUP_DETAIL = "intent_group_detail";
    public static final String INTENT_GROUP_NAME = "intent_group_name";
    public static final String INTENT_GROUP_ADD = "intent_group_add";
    //timing
    public static final String DATA_SWITCH = "switch";
    /**
     * DATA_SWITCH holds just "switch" and has no "data_" prefix, unlike the other keys here.
     */
    public static final String DATA_REPEAT = "data_repeat";
    public static final String DATA_TIMING_EDIT = "data_timing_edit";
    public static final String DATA_TIMING_ADD = "data_timing_add";
    public static final String DATA_REPEAT_ONLYONCE = "data_repeat_onlyonce";
    /**
     * The four request codes run from 1000 to 1003 and are all distinct, so a comparison can tell
     * them apart.
     */
    public static final int REQUEST_REPEAT = 1000;
    public static final int REQUEST_SWITCH = 1001;
    public static final int REQUEST_TIMING_EDIT = 1002;
    public static final int REQUEST_TIMING_ADD = 1003;

    //app upgrade
    public static final String SHARE_URL_TYPE = ".url.type";
    /**
     * These five codes run from 1 to 5, and none of them is 0.
     */
    public static final int HANDLER_WHAT_START_UPDATE = 1;
    public static final int HANDLER_WHAT_UPDATING = 2;
    public static final int HANDLER_WHAT_END_UPDATE = 3;
    public static final int HANDLER_WHAT_NO_NEW_VERSION = 4;
    public static final int HANDLER_WHAT_FAIL_UPDATE = 5;

    //scene mode
    public static final byte SCENE_MODE_BREATHER = (byte) 0xC2;
    public static final byte SCENE_MODE_DYNAMIC = (byte) 0xC1;
    public static final byte SCENE_MODE_STATIC = (byte) 0xC0;
    //Shared Preferences keys
    public static final String SF_FIRMWARE_VERSION = "firmwareVersion_";
    public static final String SF_KEY_APP_UPDATE_TIPS = "SF_KEY_APP_UPDATE_TIPS";
    public static final String SF_KEY_APP_UPDATE_DONT_TIPS = "SF_KEY_APP_UPDATE_DONT_TIPS";

    /**
     * Unlike the keys above it, this value is camelCase and does not repeat its field name.
     */
    public static final String SF_KEY_ADDED_USER_DEVICE = "sfKeyAddedUserDevice";
    public static final String MSG_EVENT_MODE_COLOR = "MSG_EVENT_MODE_COLOR";
    public static final String MSG_EVENT_LIGHT_STATUS = "MSG_EVENT_LIGHT_STATUS";
    public static final String MSG_EVENT_RHYTHM_STATUS = "MSG_EVENT_RHYTHM_STATUS";
    public static final String MSG_EVENT_READ_COUNTDDOWN = "MSG_EVENT_READ_COUNTDDOWN";
    public static final String MSG_EVENT_CON_DISCON_ON_OFF = "MSG_EVENT_CON_DISCON_ON_OFF";
    public static final String MSG_EVENT_NOTIFY_BLUE_SCAN = "MSG_EVENT_NOTIFY_BLUE_SCAN";
    public static final String MSG_EVENT_CHANGE_LOCALE = "MSG_EVENT_CHANGE_LOCALE";
    public static final String MSG_SHAKE_SEVEN = "MSG_SHAKE_SEVEN";
    public static final String MSG_SHAKE_RANDOM = "MSG_SHAKE_RANDOM";
    public static final String MSG_EVENT_AUTH_FAIL = "MSG_EVENT_AUTH_FAIL";
    public static final String MSG_EVENT_EMPTY_DEVICE = "MSG_EVENT_EMPTY_DEVICE";
    public static final String MSG_EVENT_READ_CLOCK = "MSG_EVENT_READ_CLOCK";
    public static final String MSG_EVENT_READ_PIR_INFO = "MSG_EVENT_READ_PIR_INFO";
    public static final String MSG_EVENT_READ_PIR_REMOTE = "MSG_EVENT_READ_PIR_REMOTE";
    public static final String MSG_EVENT_READ_PIR_VALUE = "MSG_EVENT_READ_PIR_VALUE";


    //PIR
    public static final byte PIR_WORK_MODE_MANUAL = 0x00;
    /**
     * Together with 0x00 above, the four work modes take the values 0 to 3. These fit in a byte
     * without a cast.
     */
    public static final byte PIR_WORK_MODE_PIR = 0x01;
    public static final byte PIR_WORK_MODE_PHOTODIODE = 0x02;
    public static final byte PIR_WORK_MODE_COMBINED = 0x03;
    /**
     * These three values are spelled exactly like their field names.
     */
    public static final String PIR = "PIR";
    public static final String WZSB = "WZSB";
    public static final String CABINET = "CABINET";
    public static final String CABINET_DEVICE_NAME = "Cabinet Light";
    public static final String PIR_DEVICE_NAME = "PIR Light";


    //mp3
    public static final int MODLE_ORDER = 0x01; //顺序
    public static final int MODLE_RANDOM = 0x02;//随机
    public static final int MODLE_SINGLE = 0x03;//单曲
    /**
     * The playback states run from 0x64 to 0x6B, which is 100 to 107. This keeps them apart from
     * the mode values 1 to 3 above.
     */
    public static final int MUSIC_INITIAL = 0x64;//初始化
    public static final int MUSIC_PREPAREING = 0x65;//准备中
    public static final int MUSIC_PREPAREED = 0x66;//准备好了
    public static final int MUSIC_BUFFERING = 0x67;//缓冲中
    public static final int MUSIC_START = 0x68;//播放中
    public static final int MUSIC_PAUSE = 0x69;//暂停了
    public static final int MUSIC_ERROR = 0x6A;//错误
    public static final int MUSIC_STOP = 0x6B;//结束
    /**
     * This text ends with a hyphen, so a name such as "Light-01" starts with it. The bulb value
     * below is a whole word with no hyphen.
     */
    public static final String JI_XIAN_LIGHT_NAME_PREFIX = "Light-";
    public static final String JI_XIAN_BULB_LIGHT_NAME = "Bulb";

}
