/*
 * Callback for a device token request, reporting either a token or a failure.
 */
package cn.com.cynoro.networkconfig.callbacks

import cn.com.cynoro.sdk.common.error.UAException

interface IDeviceTokenCallback {
    /**
     * 成功获取设备token时
     */
    fun onResult(token: String, error: UAException?)

    /**
     * 获取设备token失败时
     */
    fun onFail(error: UAException?)

}
