package com.didi.foundation.sdk.push;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The app's push service: the registered provider, or the built-in one. It carries both the
 * long-connection push (PushConfig) and the out-of-app push (CallbackUtils).
 */
public abstract class PushService {

    private static PushService sInstance;

    public static synchronized PushService getInstance() {
        if (sInstance == null) {
            PushService service = ServiceLoader.load(PushService.class).get();
            sInstance = service != null ? service : new PushServiceImpl();
        }
        return sInstance;
    }

    public static PushProvider getProvider() {
        return getInstance().asProvider();
    }

    public abstract PushProvider asProvider();

    /**
     * The channel of the last delivered message, 0 while there is none.
     */
    public abstract long getPushType();

    public abstract void init(Context context, PushConfig config, PushLogListener logListener);

    public abstract void init(Context context, CallbackUtils params, PushLogListener logListener);

    public abstract void start(Context context, PushConfig config);

    public abstract void uploadPushParam(Context context, CallbackUtils params);

    public abstract void addListener(PushMessageListener listener);

    public abstract void removeListener(PushMessageListener listener);

    public abstract void registerMessageListener(PushMessageListener listener);

    public abstract void unregisterMessageListener(PushMessageListener listener);

    public abstract void release();
}
