/*
 * Holds one device's bind state with its device and product identifiers; the companion object
 * names three int values, 0 to 2, for bindState.
 */
package cn.com.cynoro.sdk.common.bean

data class DeviceBindStateBean(
    val bindState: Int,
    val deviceName: String,
    val deviceId: String,
    val productId: String,
    val productName: String,
    val productUrl: String
) {
    /**
     * Wraps each string field in single quotes and leaves bindState unquoted.
     */
    override fun toString(): String {
        return "DeviceBindStateBean(bindState=$bindState, deviceName='$deviceName', deviceId='$deviceId', productId='$productId', productName='$productName', productUrl='$productUrl')"
    }

    companion object {
        const val BIND_STATE_0 = 0

        const val BIND_STATE_1 = 1

        const val BIND_STATE_2 = 2
    }
}
