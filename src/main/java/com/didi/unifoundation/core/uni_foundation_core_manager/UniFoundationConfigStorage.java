package com.didi.unifoundation.core.uni_foundation_core_manager;

import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;
import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.EnumMap;
import java.util.Map;

import app.uni.ResultCallback;
import app.uni.UniModelFilter;
import app.uni.config.CommonConfigModel;
import app.uni.config.FoundationConfigModel;

/**
 * The SDK configurations that Dart sends. Each SDK plugin registers an init listener, which
 * receives its SDK's config when one is stored, and an update listener, which receives every
 * new foundation config; the unregister methods remove them.
 */
public class UniFoundationConfigStorage {

    private static final UniFoundationConfigStorage INSTANCE = new UniFoundationConfigStorage();

    private final Map<SDKType, UniModelFilter> initListeners = new EnumMap<>(SDKType.class);
    private final Map<SDKType, ResultCallback> updateListeners = new EnumMap<>(SDKType.class);
    private final Map<SDKType, UniModel> configs = new EnumMap<>(SDKType.class);
    private CommonConfigModel commonConfig;
    private FoundationConfigModel foundationConfig;

    public static UniFoundationConfigStorage getInstance() {
        return INSTANCE;
    }

    public void registerInitListener(SDKType type, UniModelFilter initListener) {
        UniModel config;
        synchronized (this) {
            initListeners.put(type, initListener);
            config = configs.get(type);
        }
        if (config != null) {
            initListener.accept(type, config);
        }
    }

    public synchronized void registerUpdateListener(SDKType type, ResultCallback updateListener) {
        updateListeners.put(type, updateListener);
    }

    public synchronized void unregisterInitListener(SDKType type) {
        initListeners.remove(type);
    }

    public synchronized void unregisterUpdateListener(SDKType type) {
        updateListeners.remove(type);
    }

    public synchronized CommonConfigModel getCommonConfig() {
        return commonConfig;
    }

    public synchronized void setCommonConfig(CommonConfigModel config) {
        commonConfig = config;
    }

    public void setFoundationConfig(FoundationConfigModel config) {
        ResultCallback[] listeners;
        synchronized (this) {
            foundationConfig = config;
            if (config != null && config.getCommonConfig() != null) {
                commonConfig = config.getCommonConfig();
            }
            listeners = updateListeners.values().toArray(new ResultCallback[0]);
        }
        for (ResultCallback listener : listeners) {
            listener.onResult(config);
        }
    }

    public void putConfig(SDKType type, UniModel config) {
        UniModelFilter listener;
        synchronized (this) {
            configs.put(type, config);
            listener = initListeners.get(type);
        }
        if (listener != null) {
            listener.accept(type, config);
        }
    }

    public void setConfig(SDKType type, UniModel config) {
        putConfig(type, config);
    }
}
