/*
 * Retrofit interface; each method returns an Observable of the parsed reply. Relative POST paths
 * resolve against the base URL set in HttpReqManager, while getAppVersion names a full URL.
 */
package com.quavidex.fty.http;

import com.quavidex.fty.bean.AppVersion;
import com.quavidex.fty.bean.OTABean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RequestServices {

    @POST
    Observable<BaseData<OTABean>> checkOta(@Url String url, @Body JsonObject body);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFileWithUrl(@Url String url);

    /**
     * 提交用户ID
     */
    @POST("phoneuser/addUser")
    Observable<BaseData<Object>> addUserDevice(@Body JsonObject body);

    /**
     * 删除设备
     */
    @POST("device/deleteDevice")
    Observable<BaseData<Object>> delDevice(@Body JsonObject body);

    /**
     * 增加app使用时长
     */
    @POST("phonetime/addAppTime")
    Observable<BaseData<Object>> addAppTime (@Body JsonObject body);

    /**
     * 添加设备
     */
    @POST("device/addDevice")
    Observable<BaseData<Object>> addDevice (@Body JsonObject body);

    /**
     * 添加设备使用时长
     */
    @POST("devicetime/addDeviceTime")
    Observable<BaseData<Object>> addDeviceTime (@Body JsonObject body);

    /**
     *  获取最新的APP 版本信息
     */
    @POST("https://update.api.example/version/getAppVersion")
    Observable<BaseData<AppVersion>> getAppVersion(@Body JsonObject body);

}
