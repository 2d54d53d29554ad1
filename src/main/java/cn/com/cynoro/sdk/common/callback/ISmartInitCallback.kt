/*
 * Reports an init result to onResult as a nullable UAException.
 */
package cn.com.cynoro.sdk.common.callback

import cn.com.cynoro.sdk.common.error.UAException

interface ISmartInitCallback {
    fun onResult(result: UAException?)
}
