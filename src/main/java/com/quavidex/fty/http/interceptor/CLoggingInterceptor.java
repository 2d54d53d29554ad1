/*
 * Logs each HTTP call through an OkHttp interceptor when the level is BODY: first the method, URL
 * and request body, then the response code, URL and response body.
 */
package com.quavidex.fty.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its answer; BODY adds the bodies.
 */
public class CLoggingInterceptor implements Interceptor {
    private static final String TAG = "CLogging";
    private Level level = Level.NONE;

    public enum Level {
        NONE, BODY
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At the default NONE, the request passes through with nothing logged.
        if (level == Level.NONE) return chain.proceed(request);
        String body = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is written into a Buffer so it can be read as UTF-8 text.
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url() + " " + body);
        Response response = chain.proceed(request);
        // peekBody copies at most 1 MiB and leaves the response body unread for the caller.
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " " + response.peekBody(1024 * 1024).string());
        return response;
    }
}
