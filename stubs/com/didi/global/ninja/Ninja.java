// Stand-in for the sharing SDK's feature registry: keeps the registered configs in memory.
package com.didi.global.ninja;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import config.NinjaConfig;

public class Ninja {

    private static volatile Ninja instance;

    private final Map<String, NinjaConfig> configs = new ConcurrentHashMap<>();

    public static Ninja getInstance(Context context) {
        if (instance == null) {
            synchronized (Ninja.class) {
                if (instance == null) {
                    instance = new Ninja();
                }
            }
        }
        return instance;
    }

    public void register(String name, NinjaConfig config) {
        configs.put(name, config);
    }

    public NinjaConfig getConfig(String name) {
        return configs.get(name);
    }
}
