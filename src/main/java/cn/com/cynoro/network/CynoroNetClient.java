/*
 * Process-wide holder that builds one Retrofit lazily from the settings the fluent setters store,
 * then creates services from it. Set the base URL and OkHttpClient before the first createApi,
 * because the Retrofit builder needs both. Setters called after a build only take effect once
 * config() drops the cached Retrofit.
 */
package cn.com.cynoro.network;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds the SDK's Retrofit: configured once through config(), then createApi builds the services.
 */
public class CynoroNetClient {
    private static final CynoroNetClient INSTANCE = new CynoroNetClient();
    private Context context;
    private CallAdapter.Factory[] callAdapterFactories = new CallAdapter.Factory[0];
    private Converter.Factory[] converterFactories = new Converter.Factory[0];
    private String baseUrl;
    private OkHttpClient okClient;
    private Retrofit retrofit;

    public static CynoroNetClient getInstance() {
        return INSTANCE;
    }

    public CynoroNetClient init(Context context) {
        this.context = context;
        return this;
    }

    public CynoroNetClient config() {
        // This only clears the cache; the next createApi rebuilds from the current fields.
        retrofit = null;
        return this;
    }

    public CynoroNetClient setCallAdapterFactory(CallAdapter.Factory[] factories) {
        callAdapterFactories = factories;
        return this;
    }

    public CynoroNetClient setConverterFactory(Converter.Factory[] factories) {
        converterFactories = factories;
        return this;
    }

    public CynoroNetClient setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public CynoroNetClient setOkClient(OkHttpClient okClient) {
        this.okClient = okClient;
        return this;
    }

    public static <T> T createApi(Class<T> service) {
        return INSTANCE.retrofit().create(service);
    }

    /**
     * Synchronized, so concurrent first calls build a single Retrofit.
     */
    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(okClient);
            // Factories are added in array order, which is the order Retrofit consults them; the
            // empty defaults add none.
            for (CallAdapter.Factory f : callAdapterFactories) builder.addCallAdapterFactory(f);
            for (Converter.Factory f : converterFactories) builder.addConverterFactory(f);
            retrofit = builder.build();
        }
        return retrofit;
    }
}
