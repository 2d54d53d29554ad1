/*
 * Lazily created singleton that builds one OkHttpClient and one RequestServices; initRetrofit must
 * run before any request method, since they all use mRequestService. Each request method builds a
 * JSON body, runs the call on the io scheduler and delivers on the main thread through a
 * BaseObserver. That observer adds its Disposable to mDisposable on subscribe and removes it on
 * completion; a failure code is ignored except in getAppVersion, which logs it.
 */
package com.quavidex.fty.http;

import android.util.Log;

import com.quavidex.fty.LightLifeApplication;
import com.quavidex.fty.bean.AppVersion;
import com.quavidex.fty.http.interceptor.CLoggingInterceptor;
import com.quavidex.fty.listener.HttpCallback;
import com.quavidex.fty.utils.UniqueIDUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpReqManager {

    private static HttpReqManager mIntance;

    private OkHttpClient mClient;
    private RequestServices mRequestService;
    protected CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Created on first call and returned thereafter.
     */
    public static HttpReqManager getInstance(){
        if (mIntance == null)
            mIntance = new HttpReqManager();
        return mIntance;
    }

    public void initRetrofit(){
        // 10-second connect and read timeouts apply to every request.
        OkHttpClient.Builder builder =  new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        // Setting "fty.http.base" (e.g. http://127.0.0.1:8080/) sends every request, absolute URLs too, to that host.
        String base = System.getProperty("fty.http.base");
        if (base != null) {
            // Only scheme, host and port are swapped; path and query stay, and the same base also
            // becomes Retrofit's base URL below. HttpUrl.get throws if the value is not a valid
            // URL.
            HttpUrl host = HttpUrl.get(base);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(host.scheme()).host(host.host()).port(host.port()).build()).build()));
        }
        // Added after the rewrite, so logged requests show the rewritten URL; BODY level logs
        // headers and bodies.
        CLoggingInterceptor interceptor = new CLoggingInterceptor();
        interceptor.setLevel(CLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);
        mClient = builder.build();

        // Retrofit rejects a base URL that does not end in '/', because the relative paths in
        // RequestServices resolve against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base != null ? base : HttpUrls.HOST_URL_BASE_FIR)
                .client(mClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mRequestService = retrofit.create(RequestServices.class);

    }

    public OkHttpClient getClient(){
        return mClient;
    }

    public RequestServices getRequestService(){
        return mRequestService;
    }

    public CompositeDisposable getDisposable(){
        return mDisposable;
    }

    //上报手机用户
    public void sendUserDeviceId(){
        JsonObject object = new JsonObject();
        // userType 0 with the device's unique ID as userUUID.
        object.addProperty("userType", 0);
        object.addProperty("userUUID",UniqueIDUtils.getUniqueID(LightLifeApplication.getInstance()));


        mRequestService.addUserDevice(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onComplete() {
                        // CompositeDisposable.remove also disposes the subscription.
                        mDisposable.remove(getmD());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        Log.d("sendUserDeviceId",object.toString());
                    }

                    @Override
                    public void onFailure(int errNo, String err) {

                    }
                });
    }

    // 发送用户使用app时间
    public void sendAppUseTime(int type){
        JsonObject object = new JsonObject();
        object.addProperty("deviceType", type);
        object.addProperty("userUUID",UniqueIDUtils.getUniqueID(LightLifeApplication.getInstance()));
        mRequestService.addAppTime(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onComplete() {
                        mDisposable.remove(getmD());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        Log.d("sendAppUseTime",object.toString());
                    }

                    @Override
                    public void onFailure(int errNo, String err) {

                    }
                });
    }

    //添加设备
    public void addDevice(String chip,String mac,String type){
        JsonObject object = new JsonObject();
        object.addProperty("deviceType", type);
        object.addProperty("deviceChip", chip);
        // Colons are stripped, so "AA:BB:CC:DD:EE:FF" is sent as "AABBCCDDEEFF".
        object.addProperty("deviceMAC", mac.replace(":", ""));
        // deviceUUID is always the fixed text "NOUUID".
        object.addProperty("deviceUUID", "NOUUID");
        object.addProperty("userUUID",UniqueIDUtils.getUniqueID(LightLifeApplication.getInstance()));

        mRequestService.addDevice(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onComplete() {
                        mDisposable.remove(getmD());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        Log.d("addDevice",object.toString());
                    }

                    @Override
                    public void onFailure(int errNo, String err) {

                    }
                });
    }

    //添加设备使用时长
    public void addDeviceTime(int type,String mac){
        JsonObject object = new JsonObject();
        object.addProperty("deviceType",type);
        object.addProperty("deviceMAC", mac.replace(":", ""));
        object.addProperty("userUUID",UniqueIDUtils.getUniqueID(LightLifeApplication.getInstance()));
        mRequestService.addDeviceTime(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onComplete() {
                        mDisposable.remove(getmD());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        Log.d("addDeviceTime",object.toString());
                    }

                    @Override
                    public void onFailure(int errNo, String err) {

                    }
                });
    }

    //获取版本号
    public void getAppVersion(String appVersion, final HttpCallback<AppVersion> callback){
        JsonObject object = new JsonObject();
        object.addProperty("appVersion", appVersion);
        // appType is fixed at 0 alongside the caller's version string.
        object.addProperty("appType",0);

        mRequestService.getAppVersion(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AppVersion>() {
                    @Override
                    public void onComplete() {
                        mDisposable.remove(getmD());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(AppVersion appVersion) {
                        // The callback runs only for code 1; other codes are logged and the
                        // callback is never called.
                        callback.callback(appVersion);
                        Log.e("getAppVersion",appVersion.toString());
                    }

                    @Override
                    public void onFailure(int errNo, String err) {
                        Log.e("getAppVersion error",err);
                    }
                });
    }

}
