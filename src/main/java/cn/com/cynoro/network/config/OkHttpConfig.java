/*
 * Fluent wrapper over one OkHttpClient.Builder: each setter writes straight into it, and build()
 * turns its current state into a client.
 */
package cn.com.cynoro.network.config;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the SDK's OkHttpClient; timeouts are in seconds.
 */
public class OkHttpConfig {
    public static class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public Builder(Context context) {
        }

        public Builder setAddInterceptor(Interceptor[] interceptors) {
            // Interceptors are added in array order, which is the order they run; a second call
            // adds more rather than replacing them.
            for (Interceptor i : interceptors) builder.addInterceptor(i);
            return this;
        }

        public Builder setReadTimeout(long seconds) {
            // Seconds are converted here, and 0 means no timeout in OkHttp.
            builder.readTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder setWriteTimeout(long seconds) {
            builder.writeTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            builder.connectTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public OkHttpClient build() {
            return builder.build();
        }
    }
}
