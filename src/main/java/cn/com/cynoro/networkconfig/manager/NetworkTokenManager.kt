/*
 * Runs the SDK's server calls through DeviceApi and keeps their results in SdkConfig. initSdk
 * stores the client credentials and, on success, the access token. fetchDeviceToken requests a
 * device connect token and stores that as well. pollBindState drives a one-second timer that
 * repeatedly queries a device's bind state with that token. The polling ends on binding, on a bind
 * failure, on any error response, or on timeout. All outcomes are reported through the passed
 * callbacks, and one shared instance is reached through getInstance.
 */
package cn.com.cynoro.networkconfig.manager

import android.util.Log
import cn.com.cynoro.network.CynoroNetClient
import cn.com.cynoro.network.interceptor.Transformer
import cn.com.cynoro.network.observer.CommonObserver
import cn.com.cynoro.networkconfig.callbacks.IDeviceTokenCallback
import cn.com.cynoro.networkconfig.callbacks.ISmartActivatorStepCallback
import cn.com.cynoro.networkconfig.enums.ConfigError
import cn.com.cynoro.networkconfig.enums.UAActivatorStep
import cn.com.cynoro.sdk.common.BaseResponse
import cn.com.cynoro.sdk.common.DeviceApi
import cn.com.cynoro.sdk.common.SdkNetwork.SdkConfig
import cn.com.cynoro.sdk.common.bean.DeviceBindStateBean
import cn.com.cynoro.sdk.common.bean.DeviceConnectTokenBean
import cn.com.cynoro.sdk.common.bean.GetTokenBean
import cn.com.cynoro.sdk.common.callback.ISmartInitCallback
import cn.com.cynoro.sdk.common.error.UAException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * A single instance is created lazily by the holder object.
 */
class NetworkTokenManager {
    private object TokenManagerHolder {
        val instance = NetworkTokenManager()
    }

    val tag: String = NetworkTokenManager::class.java.name
        get() = field

    companion object {
        fun getInstance(): NetworkTokenManager {
            return TokenManagerHolder.instance
        }
    }

    ////////////////////////////// sdkinit ////////////////////////////////////////////
    fun initSdk(cynoroClientId: String,
                cynoroAppSecurity: String,
                callback: ISmartInitCallback) {
        // The credentials are written to SdkConfig before the request is created. They stay set
        // even if the token request then fails.
        SdkConfig.clientId = cynoroClientId
        SdkConfig.appSecurity = cynoroAppSecurity
        val api = CynoroNetClient.createApi(DeviceApi::class.java)
        api.getAccessToken()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : CommonObserver<BaseResponse<GetTokenBean>?>() {
                override fun onSuccess(response: BaseResponse<GetTokenBean>?) {
                    Log.d(tag, "onResponse: ")
                    // A non-zero code returns the server code, or -1 if the response is null, and
                    // leaves the stored token unchanged. A transport error yields code -1.
                    if (response?.code == 0) {
                        // A code of 0 with no data still counts as success: it stores an empty
                        // string and reports a null error.
                        SdkConfig.accessToken = response.data?.access_token ?: ""
                        callback.onResult(null)
                    } else {
                        callback.onResult(UAException(response?.code
                            ?: -1, "SDK init fail by:" + (response?.message ?: "service error")))
                    }
                }

                // Transport failures arrive here as a message string, not a response.
                override fun onError(s: String?) {
                    callback.onResult(UAException(-1, "SDK init fail by:$s"))
                }

            })


    }

    /**
     * There are three outcomes over two callback methods. Success gives onResult(token, null), a
     * server error code gives onResult("", exception), and a transport error gives onFail.
     */
    fun fetchDeviceToken(callback: IDeviceTokenCallback) {
        val api = CynoroNetClient.createApi(DeviceApi::class.java)
        api.generateConnectToken()
            .compose(Transformer.switchSchedulers())
            .subscribe(object : CommonObserver<BaseResponse<DeviceConnectTokenBean>?>() {
                override fun onSuccess(response: BaseResponse<DeviceConnectTokenBean>?) {
                    Log.d(tag, "onResponse: ")
                    if (response?.code == 0) {
                        // The same token, or "" when data is missing, is both stored in SdkConfig
                        // and handed to the callback.
                        SdkConfig.deviceToken = response.data?.token ?: ""
                        callback.onResult(
                            response.data?.token ?: ""
                            , null)
                    } else {
                        callback.onResult(
                            ""
                            , UAException(response?.code
                            ?: -1, "get device token by:" + (response?.message ?: "service error")))
                    }
                }

                override fun onError(s: String?) {
                    callback.onFail(UAException(-1, "get device token by:$s"))
                }
            })
    }

    //轮询设备绑定信息
    fun pollBindState(deviceConnectToken: String, bindTimeout: Int, callback: ISmartActivatorStepCallback) {

        // Set in onSubscribe and captured by the tick handler and the nested response handlers, so
        // any of them can stop the timer.
        var pollingDispose: Disposable? = null
        // The first query fires immediately, then one fires every 1000 ms until the subscription
        // is disposed or bindTimeout (ms, 0 for none) has passed. Each tick starts a new request
        // without waiting for the previous one; answers that arrive after polling ended are dropped.
        val pollingInterval = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS) // 间隔1S，一直无限轮询
        pollingInterval.compose(Transformer.switchSchedulers())
            .subscribe(object : CommonObserver<Any?>() {
                override fun onSubscribe(d: Disposable) {
                    pollingDispose = d
                }

                override fun onSuccess(aLong: Any?) {
                    // aLong is the tick index 0, 1, 2…, so aLong * 1000 is the elapsed time in ms.
                    // With bindTimeout 1500, ticks 0 and 1 query, and tick 2 (2000 ≥ 1500) reports
                    // the timeout without querying.
                    if (bindTimeout > 0 && (aLong as Long) * 1000L >= bindTimeout) {
                        pollingDispose?.dispose()
                        callback.onResult(UAActivatorStep.UAActivatorStepTimeOut.step,
                            UAException(ConfigError.TimeOut.code, ConfigError.TimeOut.msg))
                        return
                    }
                    Log.d(tag, "执行定时任务查询设备注册状态 ")
                    // The bind-state query sends the connect token under the key "token".
                    val params: MutableMap<String, String> = LinkedHashMap()
                    params["token"] = deviceConnectToken
                    CynoroNetClient.createApi(DeviceApi::class.java)
                        .queryDeviceBindState(params)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(object : CommonObserver<BaseResponse<DeviceBindStateBean>?>() {
                            override fun onSuccess(response: BaseResponse<DeviceBindStateBean>?) {
                                if (pollingDispose?.isDisposed == true) return
                                Log.d(tag, "onResponse: ")
                                if (response?.code == 0) {
                                    // The timer is stopped before the callback for both final
                                    // states: bindState 1 completes with the data, and 2 fails
                                    // with the response code and message. Any other value, such as
                                    // 0, keeps polling.
                                    if (response.data?.bindState == 1 || response.data?.bindState == 2) {
                                        pollingDispose?.dispose()
                                    }
                                    if (response.data?.bindState == 1) {
                                        callback.onComplete(response.data!!)
                                    } else if (response.data?.bindState == 2) {
                                        callback.onFail(
                                            UAException(
                                                response.code ?: -1, response.message ?: ""))
                                    }
                                } else {
                                    // A non-zero response code ends the polling at once instead of
                                    // retrying on the next tick.
                                    pollingDispose?.dispose()
                                    callback.onFail(UAException(
                                        response?.code ?: -1, response?.message ?: ""))
                                }
                            }

                            // A transport error on any single query also ends the polling. The
                            // first error to arrive is the one reported.
                            override fun onError(s: String?) {
                                if (pollingDispose?.isDisposed == true) return
                                pollingDispose?.dispose()
                                callback.onFail(UAException(-1, "get device token by:$s"))
                            }
                        })
                }

                // Errors from the interval stream itself are ignored.
                override fun onError(errorMsg: String?) {
                }

            })
    }
}
