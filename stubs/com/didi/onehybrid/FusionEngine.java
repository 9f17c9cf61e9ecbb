// Stand-in for the hybrid web container SDK's engine: its start settings and the JS modules exported to pages; no offline bundles are fetched.
package com.didi.onehybrid;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FusionEngine {

    private static final Map<String, Class<?>> MODULES = new LinkedHashMap<>();
    private static Application application;
    private static FusionInitConfig config;
    private static int openedPages;
    private static MMKV globalKV;

    /** Starts the container with the app's settings. */
    public static void init(Application app, FusionInitConfig initConfig) {
        application = app;
        config = initConfig;
    }

    /** Exports a module class to the pages' JS under the given name. */
    public static synchronized void exportModule(String name, Class<?> moduleClass) {
        MODULES.put(name, moduleClass);
    }

    public static synchronized Map<String, Class<?>> getExportModules() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(MODULES));
    }

    /** Drops the modules' page state: a page set starts afresh. */
    public static synchronized void resetPageState() {
        openedPages = 0;
    }

    public static synchronized void onPageCreate() {
        openedPages++;
    }

    public static BusinessAgent getBusinessAgent() {
        return config == null ? null : config.businessAgent;
    }

    public static FusionInitConfig getInitConfig() {
        return config;
    }

    public static Application getApplication() {
        return application;
    }

    /** The store pages keep their local storage in, shared by all pages of the app. */
    public static synchronized MMKV getGlobalKV() {
        if (globalKV == null) {
            MMKV.initialize(application);
            globalKV = MMKV.mmkvWithID("fusion_global_kv");
        }
        return globalKV;
    }
}
