/*
 * Listener for configuration events. All three methods have empty default bodies, so implementers
 * override only what they need, such as the completion result.
 */
package cn.com.cynoro.networkconfig.callbacks

import cn.com.cynoro.networkconfig.activator.CynoroSmartActivator
import cn.com.cynoro.networkconfig.entity.DeviceInfo
import cn.com.cynoro.networkconfig.enums.ConfigError

interface OnConfigListener {

    fun onPermissionDenied() {}

    fun onWifiChanged(ssid: String) {}

    fun onConfigCompletion(
        activator: CynoroSmartActivator,
        isSuccess: Boolean,
        error: ConfigError?,
        deviceInfo: DeviceInfo?
    ) {
    }

}
