/*
 * Implementers override only the events they use, and every call names the device by mac. onNotify
 * hands over the raw notified bytes together with their service and characteristic UUIDs.
 */
package cn.com.cynoro.networkconfig.callbacks

import java.util.UUID

/**
 * Lamp connection, data and OTA events. Every method has an empty default body.
 */
interface IOTACallback {

    fun onConnect(mac: String) {}

    fun onBleConnectFailed(mac: String) {}

    fun onDisconnected(mac: String, isManualDisconnect: Boolean) {}

    fun onCurrentDevice(mac: String, isConnectedSuccess: Boolean) {}

    fun onMTUResultSuccess(mac: String, code: Int) {}

    fun onNotify(mac: String, service: UUID, character: UUID, value: ByteArray) {}

    fun resultVersion(mac: String, version: String) {}

    fun firmwareNotSupported(mac: String) {}

    fun firmwareUpdateResult(mac: String, isUpdateComplete: Boolean) {}

    fun setOTAProgress(mac: String, progress: Int, isComplete: Boolean) {}

    fun setAllowUpgrade(mac: String, isAllowUpgrade: Boolean) {}
}
