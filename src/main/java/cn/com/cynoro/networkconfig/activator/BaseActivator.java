package cn.com.cynoro.networkconfig.activator;

import android.content.Context;

import cn.com.cynoro.networkconfig.enums.ConfigError;

abstract class BaseActivator {
    protected Listener listener;
    protected Context context;
    static final int STATE_IDLE = 0;
    static final int STATE_RUNNING = 1;
    static final int STATE_STOPPED = 2;
    static final int STATE_SUCCESS = 3;
    static final int STATE_TIMEOUT = 4;

    public BaseActivator(Listener listener) {
        this.listener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public BaseActivator(Context context) {
        this.context = context;
    }

    /**
     * Start network configuration
     *
     * @param ssid     wifi ssid to send
     * @param password wifi password to send
     * @param token    token sent to the device once it has reported itself
     * @param timeout  the max configuration timeout
     */
    public abstract void start2(String ssid, String password, String token, int timeout);

    /**
     * Stop network configuration
     */
    public abstract void stop();

    interface Listener {
        void onError(ConfigError error);

        void onDeviceFound(String productid, String mac);
    }
}
