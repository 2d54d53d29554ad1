/*
 * Keeps one shared instance that connects to BLE devices on SERVICE_UUID, listens to their notify
 * characteristics and runs a firmware upgrade over the OTA characteristics. The flow is: init
 * creates the static client, and getInstance is only usable after that. connect registers
 * connectStatusListener, which turns on the main notifications and requests the MTU.
 * startOtaUpgrade loads the firmware and sends the start command. The enableOtaNotify handler then
 * reads each reply and pushes packets, progress or the finish command. Events go out two ways: to
 * IOTACallback lists grouped by tag in callbackMap, and to DeviceListener objects filtered by MAC.
 * The packet counters and firmware fields belong to the instance, not to a device, so every
 * connected MAC shares them.
 */
package cn.com.cynoro.networkconfig.manager

import android.bluetooth.BluetoothGatt.GATT_SUCCESS
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.log.Logger
import ble.codec.ByteUtils
import ble.codec.HexUtils
import ble.codec.OtaCommandUtil
import cn.com.cynoro.networkconfig.activator.CynoroSmartActivator
import cn.com.cynoro.networkconfig.callbacks.IDeviceObserver
import cn.com.cynoro.networkconfig.callbacks.IOTACallback
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.Constants.STATUS_CONNECTED
import com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.inuker.bluetooth.library.connect.response.BleConnectResponse
import com.inuker.bluetooth.library.connect.response.BleMtuResponse
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.inuker.bluetooth.library.model.BleGattProfile
import java.io.File
import java.util.UUID
import kotlin.properties.Delegates

class BleOtaManager {
    /**
     * Holds a per-MAC count of disconnects. A successful connect sets it back to 0, and each
     * disconnect adds one.
     */
    private var connectErrorCounts: HashMap<String, Int> = HashMap()
    /**
     * Every assignment is forwarded to the observer, if one is set, even when the new value equals
     * the old one.
     */
    var productId by Delegates.observable("") { property, oldValue, newValue ->
        Log.d("leee", "(productId) returned: $oldValue ----$newValue")
        observer?.productReceive(newValue)
    }
    var deviceId by Delegates.observable("") { property, oldValue, newValue ->
        Log.d("leee", "deviceId returned: $oldValue ----$newValue")
        observer?.deviceReceive(newValue)
    }
    /**
     * Bytes of firmware per packet. The OTA handler uses it to turn a byte offset into a sequence
     * number, e.g. offset 2400 / 120 = seq 20.
     */
    var packetSize = 120
    /**
     * The packet count announced by the device in its start reply. sendFirmwarePacket packs it
     * into each packet's header, and the progress branch may shrink it. resetCounters sets it back
     * to 0 on any disconnect.
     */
    var packetCount = 0
    /**
     * Cycles 1..15 and then back to 0, once per OTA notification. The OTA start command and the
     * finish command both include the current value.
     */
    var notifyCount = 0
    var firmwareDir: File? = null
    var firmwareBytes: ByteArray? = null
    private var context: Context? = null
    /**
     * Maps a caller-chosen tag to its callbacks. Every broadcast walks all tags, so a callback
     * hears events for every MAC, not just its own.
     */
    var callbackMap: MutableMap<String, MutableList<IOTACallback>> = mutableMapOf()
    private var handler: Handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<DeviceListener>()
    /**
     * Holds the MACs whose disconnect was started by disconnect(). connect removes the MAC again,
     * so a later drop is reported with the flag false.
     */
    private var disconnectingMacs: HashSet<String> = HashSet()
    private var observer: IDeviceObserver? = null
    private fun toFullUuid(shortUuid: String): UUID {
        return UUID.fromString("0000$shortUuid-0000-1000-8000-00805f9b34fb")
    }
    fun removeListener(listener: DeviceListener) {
        listeners.remove(listener)
    }

    /**
     * Writes to WRITE_NO_RSP_CHAR_UUID. The optional callback gets exactly one result, taken from
     * the write response or from the 10 s timeout.
     */
    fun writeData(mac: String, value: ByteArray, callback: WriteResultListener? = null) {
        writeToCharacteristic(false, mac, value, callback)
    }

    /**
     * Runs on a new thread, with a 200 ms sleep between writes and none after the last. It does
     * not wait for each write's result before the next one starts.
     */
    fun writeSequence(mac: String, values: List<ByteArray>) {
        Thread(Runnable {
            for (index in 0 until values.size) {
                val value = values[index]
                writeData(mac, value)
                if (index < values.size - 1) {
                    try {
                        Thread.sleep(200)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }).start()
    }

    /**
     * Builds one packet from firmwareBytes with OtaCommandUtil. Its header packs the current
     * packetCount with index, and it is sent to the OTA write characteristic.
     */
    fun sendFirmwarePacket(path: String,mac: String, packetSize: Int, seq: Int, index: Int) {
        val packInfo: ByteArray = ByteUtils.packNibbles(packetCount, index)
        val writeBuffer =
            OtaCommandUtil.buildFirmwarePacket(
                path,
                packInfo,
                packetSize,
                seq,
                index,
                firmwareBytes
            )
        writeToCharacteristic(true, mac, writeBuffer)
    }

    /**
     * Sends the query command built by get0x20Cmd(0) on the OTA characteristic. The reply comes
     * back as operation "21" in the enableOtaNotify handler.
     */
    fun sendOtaQuery(mac: String) {
        val getcmd: ByteArray = OtaCommandUtil.get0x20Cmd(0)
        writeToCharacteristic( true,mac, getcmd)
    }
    /**
     * Clears the device state in this order before the client disconnects: notifications are
     * turned off, queued requests are cleared, then the GATT cache is refreshed.
     */
    private fun cleanupConnection(mac: String) {
        disableAllNotify(mac)
        bluetoothClient?.clearRequest(mac, 0)
        refreshGattCache(mac)
    }
    /**
     * Registered for each MAC by connect and unregistered by disconnect. It reacts only to
     * STATUS_CONNECTED and STATUS_DISCONNECTED.
     */
    private val connectStatusListener = object : BleConnectStatusListener() {
        override fun onConnectStatusChanged(mac: String, connectStatus: Int) {
            if (connectStatus == STATUS_CONNECTED) {
                Logger.info("$mac 设备已连接")
                // Only the main notify characteristic is turned on here. The OTA notifications
                // need a separate call to enableOtaNotify.
                enableNotify(mac)
                connectErrorCounts[mac] = 0
                for ((key, value) in callbackMap.entries) {
                    for (callback in value) {
                        callback.onConnect(mac)
                    }
                }

                // Callbacks hear about the MTU only when the request succeeds. A failed request is
                // logged and nothing more.
                bluetoothClient?.requestMtu(mac, MTU_SIZE, object : BleMtuResponse {
                    override fun onResponse(code: Int, data: Int?) {
                        Logger.info("mtu回调为 data: $data, code: $code")
                        if (code == GATT_SUCCESS) {
                            Logger.info("$mac 最终mtu为 $data")
                            for ((key, value) in callbackMap.entries) {
                                for (callback in value) {
                                    mac.let { callback.onMTUResultSuccess(it, code) }
                                }
                            }
                        }
                    }
                })
            } else if (connectStatus == STATUS_DISCONNECTED) {
                for ((key, value) in callbackMap.entries) {
                    for (callback in value) {
                        // The second argument is true only if disconnect() added this MAC and
                        // connect() has not run for it since.
                        mac.let { callback.onDisconnected(it, disconnectingMacs.contains(mac)) }
                    }
                }
                Logger.info("$mac 设备已断开")
                // Resets the shared packet counters, so a drop on any device breaks an upgrade
                // that is running on another.
                resetCounters()
                val errorCount = connectErrorCounts[mac] ?: 0
                val updatedCount = errorCount + 1
                connectErrorCounts[mac] = updatedCount
                dispatchEvent(mac, EVENT_DISCONNECTED)
                // Delayed check of the error count and connection state; the results are not used
                handler.postDelayed({
                    val count = connectErrorCounts[mac] ?: 0
                    bluetoothClient?.getConnectStatus(mac)
                }, 3000L)
            }
        }
    }

    fun disableNotify(mac: String) {
        bluetoothClient?.unnotify(mac, UUID.fromString(SERVICE_UUID),
            UUID.fromString(NOTIFY_CHAR_UUID),
            object : BleUnnotifyResponse {
                override fun onResponse(code: Int) {
                    Logger.info(TAG, "unNotify result, mac: $mac, code: $code")
                }
            })
    }
    fun disableOtaNotify(mac: String) {
        bluetoothClient?.unnotify(mac, UUID.fromString(SERVICE_UUID),
            UUID.fromString(OTA_NOTIFY_CHAR_UUID),
            object : BleUnnotifyResponse {
                override fun onResponse(code: Int) {
                    Logger.info("unNotify result, mac: $mac, code: $code")
                }
            })
    }
    /**
     * Each call first unsubscribes from OTA_NOTIFY_CHAR_UUID and then subscribes again. Replies
     * from the device drive the whole upgrade through the handler below.
     */
    fun enableOtaNotify(mac: String) {
        disableOtaNotify(mac)
        bluetoothClient?.notify(mac, UUID.fromString(SERVICE_UUID),
            UUID.fromString(OTA_NOTIFY_CHAR_UUID),
            object : BleNotifyResponse {
                override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                    Logger.info("BleNotifyResponse: $mac, ${String(value)}")
                    // notifyCount++ then reads the updated value, so 0 becomes 1 and 14 becomes
                    // 15. Once it is at 15 the next notification sets it to 0.
                    notifyCount = if (notifyCount < 15) {
                        notifyCount++
                        notifyCount
                    } else {
                        0
                    }

                    // A reply shorter than 4 bytes is not parsed and goes straight to listeners.
                    // Otherwise byte 1 is the operation and bytes 4 and onward are the result.
                    if (value.size < 4) {
                        dispatchEvent(mac, EVENT_DATA, value)
                        return
                    }
                    HexUtils.bytesToHex(value.copyOfRange(0,1))
                    val operation =HexUtils.bytesToHex(value.copyOfRange(1,2))
                    HexUtils.bytesToHex(value.copyOfRange(2,3))
                   HexUtils.bytesToHex(value.copyOfRange(3,4))
                    val result =value.copyOfRange(4,value.size)
                    // Version reply: result byte 0xFF means the device cannot be upgraded. Any
                    // other first byte means the bytes after it are read as a version.
                    if(operation == "21" && result.isNotEmpty()){

                        if(HexUtils.bytesToHex(result.copyOfRange(0,1)) == "FF"){
                            // 哪一台设备不支持升级
                            for ((key, value) in callbackMap.entries) {
                                for (callback in value) {
                                        callback.firmwareNotSupported(mac)
                                }
                            }
                        }else{
                            val version = ByteUtils.hexToVersion(
                                HexUtils.bytesToHex(
                                    result.copyOfRange(1, result.size)
                                )
                            )
                            for ((key, value) in callbackMap.entries) {
                                for (callback in value) {
                                        mac.let { callback.resultVersion(it, version) }
                                }
                            }
                        }
                    }else if(operation == "23" && result.isNotEmpty()){
                        val startResult = HexUtils.bytesToHex(result.copyOfRange(0,1)).toInt(16)
                        for ((key, value) in callbackMap.entries) {
                            for (callback in value) {
                                    callback.setAllowUpgrade(mac, startResult == 1)
                            }
                        }
                        if(startResult == 1){
                            val fwBytes = firmwareBytes
                            val fwDir = firmwareDir
                            // The packet count starts at result byte 4, so at least 5 result bytes
                            // are needed, and firmware must already be loaded. These early
                            // returns, like the unparsable count below, skip the EVENT_DATA
                            // dispatch at the end of the handler.
                            if (result.size <= 4 || fwBytes == null || fwDir == null) {
                                return
                            }
                            var dfuType = result.copyOfRange(2, 3)
                            var protocolVer =result.copyOfRange(1,4)
                            var packetNum = HexUtils.bytesToHex(result.copyOfRange(4,result.size), false).toIntOrNull(16) ?: return
                            packetCount = packetNum
                            // Sends the first window of packets without waiting for replies. The
                            // range is inclusive, and it stops once a packet would start beyond
                            // the file. E.g. a 300-byte file at 120 bytes per packet sends seq 0,
                            // 1 and 2 and stops at seq 3 (360 > 300), even if the count allows
                            // more.
                            for(seq in 0..packetNum){
                                    if (seq.toLong() * packetSize > fwBytes.size) {
                                        break
                                    }
                                    sendFirmwarePacket(fwDir.path, mac ,packetSize,seq,seq)

                            }


                        }else{
                            Log.d(TAG, "onNotify: 不支持固件升级>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
                        }
                    }else if(operation == "24" && result.isNotEmpty() && firmwareBytes != null && firmwareBytes!!.isNotEmpty() && firmwareDir != null){
                        var progressArr = result.copyOfRange(0,1)
                        var writeBytes =  ByteUtils.bytesToNibble(result.copyOfRange(1,result.size))
                        var lastProgress =ByteUtils.lowNibble(HexUtils.bytesToHex(progressArr))
                        var currentProgress = ByteUtils.hexHighNibble(HexUtils.bytesToHex(progressArr))

                        // Integer percent, rounded down. E.g. 2400 bytes written of 12000 gives
                        // 20, and nextSeq = 2400 / 120 = 20. Only an exact 100, when everything is
                        // written, sends the finish command.
                        var total = (writeBytes*100 / firmwareBytes!!.size)
                        var nextSeq = writeBytes / packetSize
                        for ((key, value) in callbackMap.entries) {
                            for (callback in value) {
                                    callback.setOTAProgress(mac, total, total == 100)
                            }
                        }
                        if(total == 100){
                            var buildStopCommand =OtaCommandUtil.buildFinishedCommand(firmwareBytes!!.size, notifyCount)
                            writeToCharacteristic(true,mac,buildStopCommand)
                            return
                        }else{



                            // When currentProgress is ahead of lastProgress, one packet is resent
                            // at nextSeq. Its index is lastProgress + 1, or 0 if nothing has been
                            // written yet.
                            if(lastProgress < currentProgress){
                                var endSeq =0
                                if (writeBytes!= 0){
                                    endSeq = lastProgress + 1
                                }
                                sendFirmwarePacket(firmwareDir!!.path, mac ,packetSize,nextSeq,endSeq)
                            }else{
                                if(writeBytes<firmwareBytes!!.size){

                                        // Shrinks packetCount to the last offset whose start still
                                        // fits in the file. E.g. nextSeq 20, size 2600 and
                                        // packetCount 5 give starts 2400, 2520 and 2640, and 2640
                                        // exceeds 2600, so packetCount becomes 1.
                                        for(integer in 0..packetCount){
                                            if((nextSeq+integer)*packetSize > firmwareBytes!!.size){
                                                packetCount = integer-1
                                                break
                                            }
                                        }
                                    // Sends the next window at seq nextSeq + integer, with index
                                    // integer, for offsets 0..packetCount. Continuing the example,
                                    // it sends seq 20 and 21 with indexes 0 and 1.
                                    for(integer in 0..packetCount){
                                        if ((nextSeq+integer)*packetSize > firmwareBytes!!.size){
                                            break
                                        }
                                        sendFirmwarePacket(firmwareDir!!.path, mac ,packetSize,nextSeq+integer,integer)
                                        if(integer == packetCount){
                                            break
                                        }
                                    }

                                }

                            }
                        }


                    }else if(operation == "26" && result.isNotEmpty()){
                        Log.d(TAG, "onNotify: 升级结果："+HexUtils.bytesToHex(result))

                        // The whole result is read as one base-16 number. Success needs that
                        // number to equal 1, and a result that cannot be parsed counts as failure.
                        val complete = HexUtils.bytesToHex(result).toIntOrNull(16)
                        for ((key, value) in callbackMap.entries) {
                            for (callback in value) {
                                mac.let { callback.firmwareUpdateResult(it,complete == 1) }
                            }
                        }
                    }
                    // Listeners get every OTA notification that reaches this point, whether or not
                    // it was parsed above.
                    dispatchEvent(mac, EVENT_DATA, value)
                }

                override fun onResponse(code: Int) {
                    if (code == GATT_SUCCESS) {
                        Logger.info("$mac, ota开启通知成功")
                    } else {
                        Logger.info("$mac, ota开启通知失败")
                    }
                }
            })
    }
    /**
     * Unsubscribes and then resubscribes the main notify characteristic. Each value goes to every
     * IOTACallback and then to the matching DeviceListeners. A successful subscription sends
     * EVENT_NOTIFY_READY.
     */
    fun enableNotify(mac: String) {
        disableNotify(mac)
        bluetoothClient?.notify(mac, UUID.fromString(SERVICE_UUID),
            UUID.fromString(NOTIFY_CHAR_UUID),
            object : BleNotifyResponse {
                override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                    Logger.info(
                        "BleNotifyResponse: $mac, ${String(value)}服务相同：" +
                                "${service.toString() == SERVICE_UUID && character.toString() == NOTIFY_CHAR_UUID}"
                    )
                    for ((key, callbacks) in callbackMap.entries) {
                        for (callback in callbacks) {
                                callback.onNotify(mac, service, character, value)
                        }
                    }
                    dispatchEvent(mac, EVENT_DATA, value)
                }

                override fun onResponse(code: Int) {
                    if (code == GATT_SUCCESS) {
                        Logger.info("$mac, 开启通知成功")
                        dispatchEvent(mac, EVENT_NOTIFY_READY)
                    } else {
                        Logger.info("$mac, 开启通知失败")
                    }
                }
            })
    }
    /**
     * Clears the disconnecting mark and registers the status listener before connecting, so the
     * connect transition is already observed. The response callback only logs; all other work
     * happens in connectStatusListener.
     */
    fun connect(mac: String) {
        disconnectingMacs.remove(mac)
        bluetoothClient?.registerConnectStatusListener(mac, connectStatusListener)
        bluetoothClient?.connect(mac, object : BleConnectResponse {
            override fun onResponse(code: Int, data: BleGattProfile?) {
                Logger.info("connectBluetooth $mac, $code")
                if (code == GATT_SUCCESS) {
                    Logger.info("连接蓝牙成功 $mac, $code")
                } else {
                    Logger.info("连接蓝牙失败 $mac, $code")
                }
            }
        })
    }
    fun setDeviceObserver(observer: IDeviceObserver) {
        this.observer = observer
    }

    fun clearObserver() {
        observer = null
    }

    /**
     * A MAC-bound listener with empty default handlers, so subclasses override only what they
     * need. dispatchEvent compares deviceMac to choose recipients.
     */
    open class DeviceListener(mac: String) : DeviceEventListener {
        var deviceMac: String = mac
        override fun onConnected(deviceMac: String) {}
        override fun onBleConnectFailed(deviceMac: String) {}
        override fun onNotifyReady(deviceMac: String) {}
        override fun onDataReceived(deviceMac: String, data: ByteArray) {}
        override fun onDisconnected(deviceMac: String) {}
    }

    interface WriteResultListener {
        fun onResult(result: Int)
    }

    fun addListener(listener: DeviceListener) {
        listeners.add(listener)
    }
    /**
     * Only listeners whose deviceMac is non-empty and equal to mac are called. For EVENT_DATA a
     * null value is sent as an empty array.
     */
    private fun dispatchEvent(mac: String, event: Int, value: ByteArray? = null) {
        listeners.forEach { listener ->
            if (!TextUtils.isEmpty(listener.deviceMac) && listener.deviceMac == mac) {
                when (event) {
                    EVENT_CONNECTED -> listener.onConnected(mac)
                    EVENT_CONNECT_FAILED -> listener.onBleConnectFailed(mac)
                    EVENT_DISCONNECTED -> listener.onDisconnected(mac)
                    EVENT_NOTIFY_READY -> listener.onNotifyReady(mac)
                    EVENT_DATA -> listener.onDataReceived(mac, value ?: byteArrayOf())
                }
            }
        }
    }
    fun resetCounters() {
        packetCount = 0
        notifyCount =0
    }
    /**
     * Reads the file at the given path into firmwareBytes and keeps the File for packet building.
     * It returns this so calls can be chained.
     */
    fun loadFirmware(externalFilesDir: String):BleOtaManager{
       firmwareDir = File(externalFilesDir)
       firmwareBytes = ByteUtils.readFile(firmwareDir)
        return this
    }
    fun getCallbacks(tag: String): MutableList<IOTACallback>? {
        return callbackMap[tag]
    }
    companion object {
        const val EVENT_CONNECTED = 1
        const val EVENT_CONNECT_FAILED = 2
        const val EVENT_DISCONNECTED = 3
        const val EVENT_NOTIFY_READY = 4
        const val EVENT_DATA = 5
        private val TAG = "BleManager"
        /**
         * Shared by the single instance. Every call on it uses a safe call, so before init those
         * calls do nothing and the write timeout still fires.
         */
        private var bluetoothClient: BluetoothClient? = null
        const val WRITE_RESULT_FAILED = 2
        const val WRITE_RESULT_TIMEOUT = 3
        const val INVALID_VALUE = -1
        private const val MTU_SIZE = 131
        private var initialized = false

        /**
         * Must run before getInstance. It creates the BLE client, sets up CynoroSmartActivator
         * with the same context, and marks the SDK initialized.
         */
        fun init(context: Context) {
            Log.e(TAG, "init>>>>>>>>>>>>>: $context")
            bluetoothClient = BluetoothClient(context)
            CynoroSmartActivator.getInstance(context)
            initialized = true
        }

        /**
         * Throws when init has not run. Otherwise it returns the one instance held in Holder,
         * created on first access.
         */
        fun getInstance(): BleOtaManager {
            if (!initialized) {
                throw Exception("SDK not init")
            }
            return Holder.manager
        }
        const val SERVICE_UUID = "0000FFB0-0000-1000-8000-00805f9b34fb"
        const val WRITE_NO_RSP_CHAR_UUID = "0000FFB1-0000-1000-8000-00805f9b34fb"
        const val NOTIFY_CHAR_UUID = "0000FFB2-0000-1000-8000-00805f9b34fb"
        const val CHAR_FFB3_UUID = "0000FFB3-0000-1000-8000-00805f9b34fb"
        const val WRITE_CHAR_UUID = "0000FFB4-0000-1000-8000-00805f9b34fb"
        const val OTA_NOTIFY_CHAR_UUID = "0000FFB5-0000-1000-8000-00805f9b34fb"
        const val OTA_ENABLED = 1
    }

    private object Holder {
        val manager = BleOtaManager()
    }
    fun disableAllNotify(mac: String) {
        disableNotify(mac)
        disableOtaNotify(mac)
    }
    /**
     * True only when the client reports status 1 or 2. A missing client gives null and so false.
     */
    fun isConnectedOrConnecting(mac: String): Boolean {
        val status = bluetoothClient?.getConnectStatus(mac)
        return status == 2 || status == 1
    }
    /**
     * True only for status 2, so a missing client gives false.
     */
    fun isConnected(mac: String): Boolean {
        val connectStatus = bluetoothClient?.getConnectStatus(mac)
        return connectStatus != null && 2 == connectStatus
    }
    /**
     * Returns the shared client, or a new one built from the context field. The new client is not
     * stored.
     */
    fun obtainClient(): BluetoothClient {
        return bluetoothClient ?: BluetoothClient(context)
    }
    /**
     * The command embeds the current notifyCount. Firmware is loaded before the write so the start
     * reply handler finds the bytes. Replies arrive only if enableOtaNotify is active for this
     * MAC.
     */
    fun startOtaUpgrade(mac: String, otaVersion:String, firmwarePath: String, upgradeMethod: Int) {
        var buildOtaCommand = OtaCommandUtil.buildOtaCommand(notifyCount, otaVersion, firmwarePath, upgradeMethod)
        loadFirmware(firmwarePath)
        writeToCharacteristic(true, mac, buildOtaCommand)
    }
    /**
     * isOtaUpgrade selects WRITE_CHAR_UUID, and otherwise WRITE_NO_RSP_CHAR_UUID; both go through
     * writeNoRsp. The writeTimeout flag is shared by the 10 s runnable and the response. Whichever
     * runs first sets it, so the listener gets only one of 1, WRITE_RESULT_FAILED or
     * WRITE_RESULT_TIMEOUT. The runnable is never removed and does nothing if the response came
     * first.
     */
    fun writeToCharacteristic(isOtaUpgrade: Boolean, mac: String, value: ByteArray, listener: WriteResultListener? = null) {
        var writeTimeout = false
        Logger.info("开始发送数据: mac: $mac, value: " + HexUtils.bytesToHex(value, true))
        handler.postDelayed({
            if (!writeTimeout) {
                Logger.info("$mac 写入超时, " + " value: " + HexUtils.bytesToHex(value, true))
                writeTimeout = true
                listener?.onResult(WRITE_RESULT_TIMEOUT)
            }
        }, 10000)
        val serviceUuid = UUID.fromString(SERVICE_UUID)
        val characteristicUuid = if (isOtaUpgrade) {
            UUID.fromString(WRITE_CHAR_UUID)
        } else {
            UUID.fromString(
                WRITE_NO_RSP_CHAR_UUID
            )
        }
        bluetoothClient?.writeNoRsp(mac, serviceUuid, characteristicUuid, value, object : BleWriteResponse {
            override fun onResponse(code: Int) {
                if (code == GATT_SUCCESS) {
                    if (!writeTimeout) {
                        writeTimeout = true
                        listener?.onResult(1)
                    }
                } else {
                    if (!writeTimeout) {
                        writeTimeout = true
                        listener?.onResult(WRITE_RESULT_FAILED)
                    }
                }
            }
        })
    }
    /**
     * The first callback for a tag creates its list. A callback already in the list (by equals) is
     * not added again.
     */
    fun addCallback(tag: String, listener: IOTACallback) {
        val cList = callbackMap[tag]
        if (cList.isNullOrEmpty()) {
            val arrayList = ArrayList<IOTACallback>()
            arrayList.add(listener)
            callbackMap[tag] = arrayList
        } else {
            val callbackList = callbackMap[tag]
            if (callbackList?.contains(listener) == false) {
                callbackList.add(listener)
                callbackMap[tag] = callbackList
            } else {
                return
            }
        }
    }
    fun removeCallback(tag: String, listener: IOTACallback) {
        callbackMap[tag]?.remove(listener)
    }
    fun removeCallbacks(tag: String) {
        callbackMap.remove(tag)
    }

    /**
     * An empty MAC is ignored. The MAC is marked as disconnecting before teardown. The status
     * listener is unregistered straight after the disconnect call, so callbacks are told directly
     * with the flag true.
     */
    fun disconnect(mac: String) {
        try {
            if (TextUtils.isEmpty(mac)) {
                return
            }
            disconnectingMacs.add(mac)
            cleanupConnection(mac)
            bluetoothClient?.disconnect(mac)
            bluetoothClient?.unregisterConnectStatusListener(mac, connectStatusListener)
            for ((key, value) in callbackMap.entries) {
                for (callback in value) {
                    callback.onDisconnected(mac, true)
                }
            }
        } catch (e: Exception) {
        }
    }
    fun isDisconnecting(mac: String): Boolean {
        return disconnectingMacs.contains(mac)
    }
    /**
     * Asks the client to refresh its GATT cache for this MAC. cleanupConnection calls it as the
     * last step before a disconnect.
     */
    fun refreshGattCache(mac: String) {
        bluetoothClient?.refreshCache(mac)
    }

    interface DeviceEventListener {
        fun onConnected(deviceMac: String)
        fun onBleConnectFailed(deviceMac: String)
        fun onDisconnected(deviceMac: String)
        fun onNotifyReady(deviceMac: String)
        fun onDataReceived(deviceMac: String, data: ByteArray)
    }
}
