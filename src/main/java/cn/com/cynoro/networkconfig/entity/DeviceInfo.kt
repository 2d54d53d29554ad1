package cn.com.cynoro.networkconfig.entity

/**
 * The device a provisioning run reached.
 */
data class DeviceInfo(val productId: String, val deviceId: String)
