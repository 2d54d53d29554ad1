/*
 * Each failure pairs a distinct numeric code, 1 to 8 in declaration order, with a readable
 * message.
 */
package cn.com.cynoro.networkconfig.enums

/**
 * Why a provisioning run failed.
 */
enum class ConfigError(val code: Int, val msg: String) {
    SocketError(1, "Socket error"),
    TimeOut(2, "Configuration timed out"),
    SSIDEmpty(3, "Wi-Fi name is empty"),
    StartDuplicate(4, "Configuration already running"),
    BLEConnectFailed(5, "Bluetooth connection failed"),
    BLEDiscoverServiceFailed(6, "Bluetooth service not found"),
    BLEGetDeviceInfoFailed(7, "Device info not received"),
    WifiDataSendFailed(8, "Wi-Fi data not delivered")
}
