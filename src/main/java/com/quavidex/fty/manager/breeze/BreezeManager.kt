/*
 * Singleton front end for controlling Breeze BLE lights and running their OTA upgrades through
 * BreezeHelper. init must run first, because it sets the helper reference and builds the shared
 * notification listener that the other methods use. Control commands are built as small JSON
 * objects, encoded to bytes by the helper and sent to the device by MAC. Notifications flow the
 * other way: the shared listener decodes them, updates the matching Light from BleManager and
 * posts MSG_EVENT_LIGHT_STATUS on EventBus.
 */
package com.quavidex.fty.manager.breeze

import android.content.Context
import android.graphics.Color
import android.util.Log

import cn.com.cynoro.networkconfig.manager.BreezeHelper

import com.quavidex.fty.bean.EventBusMessage
import com.quavidex.fty.bean.Light
import com.quavidex.fty.manager.BleManager
import com.google.gson.Gson

import java.util.UUID

import kotlin.LazyThreadSafetyMode

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class BreezeManager private constructor() {

    /**
     * Set in init; any call that reaches it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHelper: BreezeHelper

    private lateinit var mNotifyCallback: BreezeDeviceCallback

    companion object {
        //单例模式
        val instance: BreezeManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BreezeManager() }

        const val TAG = "BreezeManager"

        /**
         * Keys are matched as substrings of the decoded notification text, not as parsed JSON
         * fields.
         */
        const val POWER = "power"
        const val BRIGHTNESS = "brightness"
        const val COLOR = "color"
        const val COLOR_TEMPERATURE = "color_temperature"
    }

    fun init(context: Context) {
        BreezeHelper.init(context)
        mHelper = BreezeHelper.getInstance()
        initNotifyCallback()
    }

    private fun initNotifyCallback() {
        mNotifyCallback = object : BreezeDeviceCallback() {
            override fun onNotify(
                mac: String,
                service: UUID, character: UUID, value: ByteArray
            ) {
                super.onNotify(mac, service, character, value)
                // The decoded data is JSON text; an empty result means there is nothing to apply,
                // so the notification is dropped.
                val data = mHelper.analysisBleData(value)
                if (data.isNotEmpty()) {
                    Log.d(BreezeDeviceCallback.TAG, "蓝牙返回数据: $data")
                    //灯开关状态改变
                    if (data.contains(POWER)) {
                        val breezeBean = Gson().fromJson(data, BreezeBean::class.java)
                        val light = BleManager.getInstance().getLight(mac)
                        // Only power equal to 1 counts as on; 0 or any other value turns the light
                        // off.
                        light.isOnOff = breezeBean.power == 1
                        EventBus.getDefault()
                            .post(EventBusMessage("MSG_EVENT_LIGHT_STATUS", light))
                    }
                    //灯亮度改变
                    else if (data.contains(BRIGHTNESS)) {
                        val breezeBean = Gson().fromJson(data, BreezeBean::class.java)
                        val light = BleManager.getInstance().getLight(mac)
                        // toByte keeps the low eight bits, so a brightness of 200 is stored as
                        // -56.
                        light.brightness = breezeBean.brightness.toByte()
                        EventBus.getDefault()
                            .post(EventBusMessage("MSG_EVENT_LIGHT_STATUS", light))
                    }
                    //灯色温改变
                    else if (data.contains(COLOR_TEMPERATURE)) {
                        val breezeBean = Gson().fromJson(data, BreezeBean::class.java)
                        val light = BleManager.getInstance().getLight(mac)
                        light.colorTemperature = breezeBean.colorTemperature
                        EventBus.getDefault()
                            .post(EventBusMessage("MSG_EVENT_LIGHT_STATUS", light))
                    }
                    //灯颜色改变
                    else if (data.contains(COLOR)) {
                        val breezeBean = Gson().fromJson(data, BreezeBean::class.java)
                        val light = BleManager.getInstance().getLight(mac)
                        // parseColor accepts #RRGGBB or #AARRGGBB and throws
                        // IllegalArgumentException otherwise; for "#FF8000" the channels become
                        // 255, 128 and 0 before the byte conversion.
                        val rgb = Color.parseColor(breezeBean.color)
                        light.color = Light.Color(
                            Color.red(rgb).toByte(),
                            Color.green(rgb).toByte(),
                            Color.blue(rgb).toByte()
                        )
                        EventBus.getDefault()
                            .post(EventBusMessage("MSG_EVENT_LIGHT_STATUS", light))
                    }
                }
            }
        }
    }

    fun connect(mac: String, callback: BreezeDeviceCallback) {
        // The shared notify listener is registered before connecting, so status reports that
        // follow the connection are decoded.
        openNotify(mac)
        mHelper.connect(mac, callback)
    }

    fun openNotify(mac: String) {
        mHelper.openNotify(mac, mNotifyCallback)
    }

    fun turnOnOffLight(onOff: Int, mac: String) {
        val breezeJson = JSONObject()
        // Unlike the other commands, the power payload also carries the target MAC alongside
        // power.
        breezeJson.put("power", onOff)
        breezeJson.put("mac", mac)
        Log.d(TAG, breezeJson.toString())
        sendBleCmdByJson(mac, breezeJson.toString())
    }

    //获取设备初始状态
    fun getDeviceStatus(mac: String) {
        val bleDeviceStatusBle = BreezeHelper.getInstance().getBleDeviceStatusBle()
        mHelper.sendBleCmd(mac, bleDeviceStatusBle)
    }

    fun setLightColor(mac: String, red: Int, green: Int, blue: Int) {
        // Each channel becomes two upper-case hex digits, e.g. 255, 128, 0 gives "#FF8000"; values
        // above 255 produce extra digits.
        val hexColor = java.lang.String.format("#%02X%02X%02X", red, green, blue)
        val breezeJson = JSONObject()
        breezeJson.put("color", hexColor)
        sendBleCmdByJson(mac, breezeJson.toString())
    }

    fun setBrightness(mac: String, brightness: Int): Unit {
        val breezeJson = JSONObject()
        breezeJson.put("brightness", brightness)
        sendBleCmdByJson(mac, breezeJson.toString())
    }

    private fun sendBleCmdByJson(mac: String, jsonStr: String) {
        // controlDevice turns the JSON text into the device's command bytes, which sendBleCmd then
        // writes to that MAC.
        val bytes = BreezeHelper.getInstance().controlDevice(jsonStr)
        mHelper.sendBleCmd(mac, bytes)
    }

    /**
     * mac 断开连接蓝牙
     */
    fun disconnect(mac: String, callback: BreezeDeviceCallback) {
        openNotify(mac)
        mHelper.disconnected(mac, callback)
    }

    /**
     * 启动设备OTA升级监听并查询设备OTA版本
     */
    fun queryOTA(mac: String, callback: BreezeDeviceCallback) {
        mHelper.openOTANotify(mac, callback)
        // The OTA listener is opened first, so the version answer can reach callback.
        mHelper.queryOTAVersion(mac, callback)
    }

    /**
     * 设置灯色温
     */
    fun setColorTemperature(mac: String, temperature: Int): Unit {
        val breezeJson = JSONObject()
        breezeJson.put(COLOR_TEMPERATURE, temperature)
        sendBleCmdByJson(mac, breezeJson.toString())
    }

    /**
     * 启动设备OTA升级监听并开始升级
     */
    fun startUpgradeOta(
        context: Context,
        mac: String,
        otaVersion: String,
        otaFilePath: String,
        callback: BreezeDeviceCallback
    ): Unit {
        mHelper.openOTANotify(mac, callback)
        mHelper.startUpgrade(context, mac, otaVersion, otaFilePath, callback)
    }

    fun stopUpgrade(context: Context, mac: String) {
        try {
            // Any exception from stopping is caught and ignored, so the caller never sees a
            // failure here.
            mHelper.stopUpgrade(context, mac)
        } catch (e: Exception) {
        };
    }

    //删除回调
    fun removeIOTACallback(callback: BreezeDeviceCallback) {
        // Unregisters a callback previously handed to the helper by connect, disconnect, queryOTA
        // or startUpgradeOta.
        mHelper.removeIOTACallback(callback);
    }
}
