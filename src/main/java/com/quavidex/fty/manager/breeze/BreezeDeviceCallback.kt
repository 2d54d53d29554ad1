/*
 * Base listener for BLE connection and OTA upgrade events, each reported with the device MAC
 * address. Every override only forwards to the IOTACallback default. onBleConnectFailed also logs
 * the failing MAC, so subclasses override just the events they need.
 */
package com.quavidex.fty.manager.breeze

import android.util.Log

import cn.com.cynoro.networkconfig.callbacks.IOTACallback

import java.util.UUID

/**
 * Declared open so callers can pass anonymous subclasses, as BreezeManager does for notifications;
 * any method left alone keeps the interface's default behaviour.
 */
open class BreezeDeviceCallback : IOTACallback {
    override fun onConnect(mac: String) {
        super.onConnect(mac)
    }

    override fun onBleConnectFailed(mac: String) {
        super.onBleConnectFailed(mac)
        Log.e(TAG, "集贤onBleConnectFailed--$mac")
    }

    override fun onDisconnected(mac: String, isManualDisconnect: Boolean) {
        super.onDisconnected(mac, isManualDisconnect)
    }

    override fun onCurrentDevice(mac: String, isConnectedSuccess: Boolean) {
        super.onCurrentDevice(mac, isConnectedSuccess)
    }

    override fun onMTUResultSuccess(mac: String, code: Int) {
        super.onMTUResultSuccess(mac, code)
    }

    override fun onNotify(mac: String, service: UUID, character: UUID, value: ByteArray) {
        super.onNotify(mac, service, character, value)
    }

    override fun resultVersion(mac: String, version: String) {
        super.resultVersion(mac, version)
    }

    override fun firmwareNotSupported(mac: String) {
        super.firmwareNotSupported(mac)
    }

    override fun firmwareUpdateResult(mac: String, isUpdateComplete: Boolean) {
        super.firmwareUpdateResult(mac, isUpdateComplete)
    }

    override fun setOTAProgress(mac: String, progress: Int, isComplete: Boolean) {
        super.setOTAProgress(mac, progress, isComplete)
    }

    override fun setAllowUpgrade(mac: String, isAllowUpgrade: Boolean) {
        super.setAllowUpgrade(mac, isAllowUpgrade)
    }

    companion object {
        /**
         * Log tag shared with BreezeManager, which logs decoded notification data under it.
         */
        const val TAG = "BreezeDeviceCallback"
    }
}
