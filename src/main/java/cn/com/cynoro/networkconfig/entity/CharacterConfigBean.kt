package cn.com.cynoro.networkconfig.entity

/**
 *
 * des: 自定义 BLE设备配网的UUID类
 *
 */
data class CharacterConfigBean(
    var serviceUUID: String? = null,
    var writeUUID: String? = null,
    var notifyUUID: String? = null,
    //用于固件升级
    var otaWriteUUID: String? = null,
    var otaNotifyUUID: String? = null,
)
