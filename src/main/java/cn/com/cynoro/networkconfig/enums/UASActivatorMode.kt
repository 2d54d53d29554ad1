package cn.com.cynoro.networkconfig.enums

/**
 * Provisioning mode: Airkiss broadcast, device hotspot, or Bluetooth.
 */
enum class UASActivatorMode {
    UASActivatorModeBroadcast, UASActivatorModeHotspot, UASActivatorModeBLE
}
