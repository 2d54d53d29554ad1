/*
 * Declares the device-service HTTP endpoints for Retrofit, each returning an RxJava Observable
 * that emits the reply wrapped in BaseResponse. The POST calls that take a string map send it as
 * the request body, and RequestSignInterceptor signs them from that body.
 */
package cn.com.cynoro.sdk.common

import cn.com.cynoro.sdk.common.bean.DeviceBindStateBean
import cn.com.cynoro.sdk.common.bean.DeviceConnectTokenBean
import cn.com.cynoro.sdk.common.bean.GetTokenBean
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface DeviceApi {
    @GET("/v1.0/accessToken")
    fun getAccessToken(): Observable<BaseResponse<GetTokenBean>>

    /**
     * This is the only endpoint that declares a JSON content type explicitly, even though it sends
     * no body.
     */
    @Headers("Content-Type: application/json")
    @POST("/v1.0/device/generateDeviceConnectToken")
    fun generateConnectToken(): Observable<BaseResponse<DeviceConnectTokenBean>>

    /**
     * The map becomes the request body, so the interceptor reads it back from the body, not the
     * URL, when it signs the request.
     */
    @POST("/v1.0/device/queryDeviceDetails")
    fun queryDeviceDetails(@Body params: MutableMap<String, String>): Observable<BaseResponse<JSONObject>>

    @POST("/v1.0/device/queryDeviceBindState")
    fun queryDeviceBindState(@Body params: MutableMap<String, String>): Observable<BaseResponse<DeviceBindStateBean>>

    @POST("/v1.0/device/properties")
    fun postDeviceProperties(@Body params: MutableMap<String, String>): Observable<BaseResponse<JSONObject>>
}
