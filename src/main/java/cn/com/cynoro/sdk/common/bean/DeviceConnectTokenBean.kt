/*
 * Carries a device connection token, which may be null.
 */
package cn.com.cynoro.sdk.common.bean

data class DeviceConnectTokenBean(val token: String?)
