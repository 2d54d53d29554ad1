/*
 * Receives the product id and the device id, each in its own call.
 */
package cn.com.cynoro.networkconfig.callbacks

interface IDeviceObserver {

    fun productReceive(productId: String)

    fun deviceReceive(deviceId: String)
}
