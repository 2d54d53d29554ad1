/*
 * Facade over BleOtaManager and BleLuaManager for BLE device control and firmware upgrade. The
 * companion's init must run first: it prepares the OTA manager, sets up Logger once, installs the
 * Lua script and sets hasInit. getInstance throws until then and afterwards returns one shared
 * holder instance. Data methods hand strings or bytes to BleLuaManager for encoding and decoding.
 * The connection, notify, version query and upgrade methods call BleOtaManager and then add the
 * given listener under this class's name. startUpgrade also registers a shared broadcast receiver
 * that follows adapter and link state for the upgrading device, and stopUpgrade unregisters it.
 */
package cn.com.cynoro.networkconfig.manager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import app.log.Logger
import ble.codec.OtaCommandUtil
import cn.com.cynoro.networkconfig.callbacks.IOTACallback

/**
 *
 * des: BLE设备控制的帮助类
 *
 */
class BreezeHelper {

    /**
     * This is the class name, used as the tag under which every listener is added to
     * BleOtaManager; removeIOTACallback removes listeners under the same tag.
     */
    val TAG: String = javaClass.name

    companion object {
        /**
         * Set only by init and never cleared in this class.
         */
        private var hasInit = false

        /**
         * A single receiver shared by all instances. It is non-null after startUpgrade has
         * registered it and is cleared by stopUpgrade.
         */
        private var bluetoothMonitorReceiver: BluetoothStateReceiver? = null

        /**
         * Throws a plain Exception when init has not run. The helper itself is created on first
         * access to InstanceHolder.
         */
        fun getInstance(): BreezeHelper {
            if (!hasInit) throw Exception("SDK not init");
            return InstanceHolder.helper
        }

        /**
         * 给程序使用的时候的初始化
         */
        fun init(context: Context) {
            BleOtaManager.init(context)
            if (!Logger.initialized) {
                //log工具只初始化一次
                Logger.LogSetup().init(context, false, false)
            }
            BleLuaManager.installLuaScript(context)
            // Set last, so if any earlier step throws, getInstance keeps refusing.
            hasInit = true
        }
    }

    /**
     * The holder object is initialized lazily on first reference, following JVM class-loading
     * rules, giving one shared BreezeHelper.
     */
    private object InstanceHolder {
        val helper = BreezeHelper()
    }

    /**
     * 开关定时的字符串组装，生成一段ble数据
     */
    fun createTimer(data: String): ByteArray {
        // Encoding only; the returned bytes are not sent here and can be passed to sendBleCmd.
        return BleLuaManager.getInstance().createCountdown(data)
    }

    /**
     * 删除定时的字符串
     */
    fun deleteTimer(timerId: Int): String? {
        // Unlike createTimer, this returns a nullable string rather than bytes.
        return BleLuaManager.getInstance().deleteCountdown(timerId)
    }

    /**
     * 解析设备返回的ble数据
     */
    fun analysisBleData(byteArray: ByteArray): String {
        return BleLuaManager.getInstance().resolveReceivedData(byteArray)
    }

    /**
     * 根据状态进行的指令控制
     */
    fun controlDevice(data: String): ByteArray {
        return BleLuaManager.getInstance().controlDevice(data)
    }

    /**
     * 获取设备状态的指令
     */
    fun getBleDeviceStatusBle(): ByteArray {
        return BleLuaManager.getInstance().getBleDeviceStatusPackage()
    }

    /**
     * 连接蓝牙设备
     */
    fun connect(mac: String, listener: IOTACallback) {
        // Connect is requested first, then the listener is added under TAG.
        BleOtaManager.getInstance().also {
            it.connect(mac)
            it.addCallback(TAG, listener)
        }
    }

    /**
     * 断开蓝牙设备
     */
    fun disconnected(mac: String, listener: IOTACallback) {
        // Like connect, this adds the listener under TAG rather than removing it; use
        // removeIOTACallback to drop it.
        BleOtaManager.getInstance().also {
            it.disconnect(mac)
            it.addCallback(TAG, listener)
        }
    }

    /**
     * 私有方法，注册链接的回调
     */
    private fun registerBluetoothReceiver(context: Context, mac: String) {
        if (bluetoothMonitorReceiver == null) {
            // A reused receiver is pointed at the mac of the latest call.
            bluetoothMonitorReceiver = BluetoothStateReceiver(mac)
        } else {
            bluetoothMonitorReceiver?.macAddress = mac
        }
        // Adapter on/off and ACL link changes are the only broadcasts the receiver handles.
        val ifilter = IntentFilter()
        // 获取蓝牙打开状态
        ifilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // 获取蓝牙连接状态
        ifilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        ifilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        context.registerReceiver(bluetoothMonitorReceiver, ifilter)
    }

    /**
     * 打开指定设备的通知
     */
    fun openNotify(mac: String, listener: IOTACallback) {
        BleOtaManager.getInstance().also {
            it.enableNotify(mac)
            it.addCallback(TAG, listener)
        }
    }

    /**
     * 查询当前版本号
     */
    fun queryOTAVersion(mac: String, listener: IOTACallback) {
        BleOtaManager.getInstance().also {
            // Builds command 0x20 with argument 0 and writes it with the first flag true. The
            // version comes back later through the listener, not as a return value.
            val byteArray = OtaCommandUtil.get0x20Cmd(0)
            it.writeToCharacteristic(true, mac, byteArray)
            it.addCallback(TAG, listener)
        }
    }

    /**
     * 开始升级
     */
    fun startUpgrade(
        context: Context,
        mac: String,
        otaVersion: String,
        firmwarePath: String,
        listener: IOTACallback
    ) {
        BleOtaManager.getInstance().also {
            it.startOtaUpgrade(mac, otaVersion, firmwarePath, 0)
            it.addCallback(TAG, listener)
            // The receiver is registered after the upgrade starts and tracks this mac. A later
            // startUpgrade repoints the shared receiver to its own mac.
            registerBluetoothReceiver(context, mac)
        }
    }

    /**
     * 关闭升级
     */
    fun stopUpgrade(context: Context, mac: String) {
        // Unregisters only when startUpgrade left a receiver; clearing the field lets the next
        // startUpgrade create a fresh one.
        if (bluetoothMonitorReceiver != null) {
            context.unregisterReceiver(bluetoothMonitorReceiver)
            bluetoothMonitorReceiver = null
        }
        // OTA notify is disabled even when no receiver was registered.
        BleOtaManager.getInstance().disableOtaNotify(mac)
    }

    /**
     * 打开指定设备的OTA通知
     */
    fun openOTANotify(mac: String, listener: IOTACallback) {
        BleOtaManager.getInstance().also {
            it.enableOtaNotify(mac)
            it.addCallback(TAG, listener)
        }
    }

    /**
     * 发送蓝牙数据到指定设备
     */
    fun sendBleCmd(mac: String, byteArray: ByteArray) {
        // Writes raw bytes, such as those from createTimer or controlDevice, without adding a
        // listener.
        BleOtaManager.getInstance().writeData(mac, byteArray)
    }

    /**
     * 移除控制协议的监听
     */
    fun removeIOTACallback(listener: IOTACallback) {
        // Works only for listeners added through this class, since removal uses the same TAG.
        BleOtaManager.getInstance().removeCallback(TAG, listener)
    }

    /**
     * Reacts to Bluetooth broadcasts for the device whose address is in macAddress, which
     * registerBluetoothReceiver may change.
     */
    class BluetoothStateReceiver(mac: String) : BroadcastReceiver() {
        var macAddress: String = mac
        override fun onReceive(context: Context?, intent: Intent?) {
            // 广播类，接收了蓝牙的状态信息
            intent ?: return
            when (intent.action) {
                // 当前蓝牙设备已连接
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    Log.d("TAG", "蓝牙设备已连接")
                }
                // 当前蓝牙设备已断开连接
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    try {
                        // The !! turns a missing device extra into an exception that the catch
                        // below prints, so that broadcast is dropped.
                        val device: BluetoothDevice =
                            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)!!
                        // Disconnects of other devices are ignored; only the tracked device has
                        // its OTA notify turned off.
                        if (device.address == macAddress) {
                            Log.d("TAG", "蓝牙设备已断开")
                            BleOtaManager.getInstance().disableOtaNotify(macAddress)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // 蓝牙打开状态的改变
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // The default 0 matches none of the four adapter states, so a missing extra
                    // does nothing.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        //当前蓝牙设备正在关闭时的状态值
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            Log.d("TAG", "蓝牙设备正在关闭")
                        }
                        //当前蓝牙设备已经关闭时的状态值
                        BluetoothAdapter.STATE_OFF -> {
                            Log.d("TAG", "蓝牙设备已关闭")
                            // When the adapter is off, OTA notify is disabled before the link is
                            // dropped.
                            BleOtaManager.getInstance().disableOtaNotify(macAddress)
                            BleOtaManager.getInstance().disconnect(macAddress)
                        }
                        //当前蓝牙设备正在打开时的状态值
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            Log.d("TAG", "蓝牙设备正在打开")
                        }
                        //当前蓝牙设备已经打开时的状态值
                        BluetoothAdapter.STATE_ON -> {
                            Log.d("TAG", "蓝牙设备已打开")
                            // When the adapter comes back on, the device is reconnected, but
                            // notify is not re-enabled here.
                            BleOtaManager.getInstance().connect(macAddress)
                        }
                    }
                }
            }
        }
    }
}
