/*
 * Static access to one private SharedPreferences file, taken from the application singleton, with
 * a fixed default for each read. Named settings have typed getters and setters, and generic
 * getString/getBoolean/getInt/getLong cover free-form keys. Per-device keys are built by
 * concatenation: the connection flag joins the device address with the ID from UniqueIDUtils, and
 * the firmware version prefixes the address with "firmwareVersion_". Most writes use commit, a
 * synchronous disk write, while setShakeType uses the asynchronous apply. The time format is
 * stored in three states: 0 for never set (follow the system setting), 1 for 24-hour and 2 for
 * 12-hour.
 */
package com.quavidex.fty.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.quavidex.fty.LightLifeApplication;

/**
 * SharedPreferences 数据保存
 */
public class SharePreferecnceUtils {
    //定义SharePreference名称
    private static final String SHARE_CSMART = "DaybetteryHome";
    //是否同意
    private static final String SHARE_PERMISSION_CONFIRM = "DaybetteryHomeshare.permission.confirm";
    //摇一摇类型
    private static final String SHARE_SHAKE_TYPE = "SHARE_SHAKE_TYPE";
    //本地音乐模式
    private static final String SHARE_MUSIC_MODE = "DaybetteryHomeshare.localmusicmode";
    //本地音乐的索引类型
    private static final String SHARE_MUSIC_INDEX = "DaybetteryHomeshare.index";
    //设备绑定的背景
    private static final String SHARE_SELECTBG_INDEX = "DaybetteryHomeshare.selectbg.index";
    //APP的时间制式
    private static final String SHARE_TIME_FORMAT = "DaybetteryHomeshare.time.format";

    /**
     * 获取Editor
     */
    private static SharedPreferences.Editor getEditor() {
        // Each call yields a fresh Editor; its changes persist only once commit or apply is called
        // on that same Editor.
        return getSharedPreferences().edit();
    }

    /**
     * 获取SharePreferences实例
     */
    private static SharedPreferences getSharedPreferences() {
        // Requires LightLifeApplication.getInstance() to be available, i.e. the application object
        // already created.
        return LightLifeApplication.getInstance().getSharedPreferences(SHARE_CSMART, Context.MODE_PRIVATE);
    }


    /**
     * 用户隐私政策授权协议
     */
    public static void setPermissionConfirm(boolean confirm) {
        // commit blocks the calling thread until the write finishes; its boolean result is
        // ignored.
        getEditor().putBoolean(SHARE_PERMISSION_CONFIRM, confirm)
                .commit();
    }

    public static boolean getPermissionConfirm() {
        // Reads false until the user has agreed at least once.
        return getSharedPreferences()
                .getBoolean(SHARE_PERMISSION_CONFIRM, false);
    }

    /**
     * 摇一摇类型
     */
    public static AppMessage getShakeType() {
        // The enum is stored by its toString form, defaulting to SHAKE_NONE's string, and mapped
        // back through AppMessage.toEnum.
        String value = getSharedPreferences()
                .getString(SHARE_SHAKE_TYPE, AppMessage.SHAKE_NONE.toString());
        return AppMessage.toEnum(value);
    }

    public static void setShakeType(AppMessage message) {
        // apply returns at once and writes in the background, unlike the commit calls elsewhere.
        getEditor().putString(SHARE_SHAKE_TYPE, message.toString()).apply();
    }

    /**
     * 本地音乐播放模式
     */
    public static void setShareMusicMode(int mode) {
        getEditor().putInt(SHARE_MUSIC_MODE, mode)
                .commit();
    }

    public static int getShareMusicMode() {
        // Defaults to mode 1 when never stored.
        return getSharedPreferences()
                .getInt(SHARE_MUSIC_MODE, 1);
    }

    /**
     * 本地音乐的选择播放
     */
    public static void setShareMusicIndex(int index) {
        getEditor().putInt(SHARE_MUSIC_INDEX, index)
                .commit();
    }

    public static int getShareMusicIndex() {
        return getSharedPreferences()
                .getInt(SHARE_MUSIC_INDEX, 0);
    }

    /**
     * 设备绑定的背景
     */
    public static void setSelectBg(int index) {
        getEditor().putInt(SHARE_SELECTBG_INDEX, index)
                .commit();
    }

    public static int getSelectBg() {
        return getSharedPreferences()
                .getInt(SHARE_SELECTBG_INDEX, 0);
    }

    //String的数据存取操作
    public static String getString(String key) {
        // The generic getters return "", false, -1 and -1 for a missing key, so callers cannot
        // tell a missing key from a stored value equal to the default.
        return getSharedPreferences().getString(key, "");
    }

    public static void setString(String key, String value) {
        getEditor().putString(key, value).commit();
    }

    //boolean的数据存取操作
    public static boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).commit();
    }

    //int的数据存取操作
    public static int getInt(String key) {
        return getSharedPreferences().getInt(key, -1);
    }

    public static void setInt(String key, int value) {
        getEditor().putInt(key, value).commit();
    }

    // Long的数据存取操作
    public static long getLong(String key) {
        return getSharedPreferences().getLong(key, -1);
    }

    public static void setLong(String key, long value) {
        getEditor().putLong(key, value).commit();
    }

    public static boolean isDeviceConnected(String deviceAddress) {
        // The key is the address, "_" and the unique ID; with address "AA" and ID "u1" the key is
        // "AA_u1", and the flag reads false if never set.
        String unicode = UniqueIDUtils.getUniqueID(LightLifeApplication.getInstance());
        return getBoolean(deviceAddress + "_" + unicode);
    }

    public static void setDeviceConnected(String deviceAddress, boolean isConnected) {
        String unicode = UniqueIDUtils.getUniqueID(LightLifeApplication.getInstance());
        setBoolean(deviceAddress + "_" + unicode, isConnected);
    }

    public static void saveFirmwareVersion(String deviceAddress, String firmwareVersion) {
        // The key is prefixed by address, e.g. "firmwareVersion_AA"; reading an address never
        // saved returns "".
        setString("firmwareVersion_" + deviceAddress, firmwareVersion);
    }

    public static String getFirmwareVersion(String deviceAddress) {
        return getString("firmwareVersion_" + deviceAddress);
    }

    /**
     * 时间制式
     */
    public static boolean getShareTimeFormat() {
        // 0 means the user never chose, so the system 12/24 setting decides.
        int value = getSharedPreferences()
                .getInt(SHARE_TIME_FORMAT, 0);
        if (value == 0) {
            ContentResolver cv = LightLifeApplication.getInstance().getContentResolver();
            // The system value may be null when unset; TextUtils.equals treats that as not "24",
            // giving 12-hour.
            String timeFormat = Settings.System.getString(cv, Settings.System.TIME_12_24);
            if (TextUtils.equals(timeFormat, "24")) {
                return true;
            } else {
                return false;
            }
        } else if (value == 1) {
            return true;
        }
        // Any stored value other than 0 and 1, such as the 2 written for 12-hour, reads as false.
        return false;
    }

    public static void setShareTimeFormat(boolean flag) {
        // Writes 1 or 2, never 0, so once set the system setting is no longer consulted.
        getEditor().putInt(SHARE_TIME_FORMAT, flag ? 1 : 2)
                .commit();
    }

}
