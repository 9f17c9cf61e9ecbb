package com.didi.foundation.sdk.push;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import spi.ServiceProvider;

/**
 * Keeps the push configuration and listeners and hands every delivered payload to them. The
 * device has no push channel here, so the type stays 0 until a channel delivers through
 * {@link #deliver(int, String)}.
 */
@ServiceProvider(PushService.class)
public class PushServiceImpl extends PushService {

    private final List<PushMessageListener> listeners = new CopyOnWriteArrayList<>();
    private PushConfig config;
    private CallbackUtils params;
    private PushLogListener logListener;
    private int pushType;
    private boolean started;

    private final PushProvider provider = new PushProvider() {
        @Override
        public int getPushType() {
            return pushType;
        }

        @Override
        public void registerListener(PushMessageListener listener) {
            PushServiceImpl.this.registerListener(listener);
        }

        @Override
        public void unregisterListener(PushMessageListener listener) {
            PushServiceImpl.this.unregisterListener(listener);
        }
    };

    @Override
    public void init(Context context, PushConfig config, PushLogListener logListener) {
        this.config = config;
        this.logListener = logListener;
        log("init long connection push, uid " + (config == null ? null : config.getUid()));
    }

    @Override
    public void init(Context context, CallbackUtils params, PushLogListener logListener) {
        this.params = params;
        this.logListener = logListener;
        log("init out push, user " + (params == null ? null : params.getUserId()));
    }

    @Override
    public void start(Context context, PushConfig config) {
        if (config != null) {
            this.config = config;
        }
        started = this.config != null;
        log("start " + started);
    }

    @Override
    public void uploadPushParam(Context context, CallbackUtils params) {
        this.params = params;
    }

    @Override
    public void addListener(PushMessageListener listener) {
        registerListener(listener);
    }

    @Override
    public void removeListener(PushMessageListener listener) {
        unregisterListener(listener);
    }

    @Override
    public void registerMessageListener(PushMessageListener listener) {
        registerListener(listener);
    }

    @Override
    public void unregisterMessageListener(PushMessageListener listener) {
        unregisterListener(listener);
    }

    public void registerListener(PushMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(PushMessageListener listener) {
        listeners.remove(listener);
    }

    @Override
    public long getPushType() {
        return pushType;
    }

    @Override
    public PushProvider asProvider() {
        return provider;
    }

    public boolean isStarted() {
        return started;
    }

    public PushConfig getConfig() {
        return config;
    }

    public CallbackUtils getParams() {
        return params;
    }

    /**
     * A message arriving on channel type pushType; every listener gets the payload.
     */
    public void deliver(int pushType, String payload) {
        this.pushType = pushType;
        for (PushMessageListener listener : listeners) {
            listener.onMessageReceived(payload);
        }
    }

    @Override
    public void release() {
        started = false;
        config = null;
        log("release");
    }

    private void log(String msg) {
        PushLogListener current = logListener;
        if (current != null) {
            current.onLog(msg);
        }
    }
}
