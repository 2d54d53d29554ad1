/*
 * Callback for a configuration run: onResult reports each numeric step with an optional error,
 * onFail reports a failure and onComplete reports the bind state.
 */
package cn.com.cynoro.networkconfig.callbacks

import cn.com.cynoro.sdk.common.bean.DeviceBindStateBean
import cn.com.cynoro.sdk.common.error.UAException

interface ISmartActivatorStepCallback {
    /**
     * 根据不同的返回值step判断当前所处状态
     */
    fun onResult(step: Int, error: UAException?)

    /**
     * 配网失败的回调
     */
    fun onFail(error: UAException?)

    /**
     * 配网完成后的回调
     */
    fun onComplete(bean: DeviceBindStateBean)
}
