package com.didi.flutter.nacho;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.didi.flutter.nacho2.v2.NachoAction;
import com.didi.flutter.nacho2.v2.NachoConstants;
import com.didi.flutter.nacho2.v2.NachoEngineCreator;
import com.didi.flutter.nacho2.v2.NachoMainActionHolder;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry of the Flutter container: the router of the Flutter pages, the container's logger, and
 * the state of the opened pages.
 */
public final class Nacho {

    private static final Nacho INSTANCE = new Nacho();

    private static final NachoRouterRegistry ROUTER = new Router();

    private static final NachoLogger LOGGER = new NachoLogger();

    private int openedPages;

    private boolean hostActivityRetained;

    private Builder config;

    public static Nacho getInstance() {
        return INSTANCE;
    }

    public static NachoRouterRegistry getRouter() {
        return ROUTER;
    }

    public static NachoLogger getLogger() {
        return LOGGER;
    }

    /**
     * Starts the container's setup for the app; init() of the returned builder keeps it.
     */
    public static Builder builder(Application app) {
        return new Builder(app);
    }

    /**
     * The plugin of the running passport engine: no engine runs in this container, so none.
     */
    public Plugin getPassportPlugin() {
        return null;
    }

    public interface Plugin {
        /** Tells the engine that the app's locale changed. */
        void notifyLocaleChanged();
    }

    /**
     * The engine of the main action once it exists, else the default engine id.
     */
    public String currentEngineId() {
        NachoAction action = NachoMainActionHolder.getMainAction();
        if (action != null && !TextUtils.isEmpty(action.getEngineId())) {
            return action.getEngineId();
        }
        return NachoConstants.defaultEngineId;
    }

    /**
     * The engine started under the id, or null when none was.
     */
    public FlutterEngine getEngine(String engineId) {
        return NachoEngineCreator.getEngine(engineId);
    }

    /**
     * The engine's plugin of the class; the container's own plugins are added to the engine on
     * first use.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends FlutterPlugin> T getPlugin(FlutterEngine engine, Class<T> pluginClass) {
        FlutterPlugin plugin = engine.getPlugins().get(pluginClass);
        if (plugin == null) {
            try {
                plugin = pluginClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + pluginClass.getName(), e);
            }
            engine.getPlugins().add(plugin);
        }
        return (T) plugin;
    }

    /**
     * The setup kept by Builder.init(), or null before it.
     */
    public Builder getConfig() {
        return config;
    }

    public synchronized void notifyPageOpened() {
        openedPages++;
    }

    /**
     * Whether closing a Flutter page keeps the native activity that hosted it.
     */
    public synchronized boolean isHostActivityRetained() {
        return hostActivityRetained;
    }

    public static final class NachoLogger {
        private static final String TAG = "Nacho";

        public void verbose(String tag, String msg) {
            Log.v(tag, String.valueOf(msg));
        }

        public void info(String msg) {
            Log.i(TAG, String.valueOf(msg));
        }

        public void info(String tag, String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void error(String tag, String msg) {
            Log.e(tag, String.valueOf(msg));
        }

        public void error(String tag, String msg, Map<String, Object> params) {
            Log.e(tag, msg + " " + params);
        }
    }

    /**
     * Keeps the routes by name; a url goes to the route named by its path.
     */
    private static final class Router implements NachoRouterRegistry {
        private final Map<String, RouteCallback> routes = new LinkedHashMap<>();

        @Override
        public synchronized NachoRouterRegistry register(RouteCallback callback) {
            routes.put(callback.getName(), callback);
            return this;
        }

        @Override
        public boolean open(Context context, String url) {
            return open(context, url, null);
        }

        @Override
        public boolean open(Context context, String url, HashMap<String, Object> params) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String path = Uri.parse(url).getPath();
            RouteCallback callback;
            synchronized (this) {
                callback = routes.get(path);
            }
            if (callback == null) {
                LOGGER.info("no route for " + url);
                return false;
            }
            callback.navigate(context, callback.getName(), url, params);
            return true;
        }

        @Override
        public synchronized Map<String, RouteCallback> getRegisteredRouters() {
            return Collections.unmodifiableMap(new LinkedHashMap<>(routes));
        }
    }

    public enum LaunchMode {
        Requirement
    }

    public static final class Builder {
        final Application app;
        LaunchMode launchMode;
        final java.util.List<EngineOption> engineOptions = new java.util.ArrayList<>();
        Default.DefaultNativeInfoFetcher nativeInfoFetcher;
        Default.DefaultRouter router;
        int errorDetectFeatures;

        Builder(Application app) {
            this.app = app;
        }

        public Builder setLaunchMode(LaunchMode launchMode) {
            this.launchMode = launchMode;
            return this;
        }

        public Builder addEngineOption(EngineOption option) {
            engineOptions.add(option);
            return this;
        }

        public Builder nativeInfoFetcher(Default.DefaultNativeInfoFetcher fetcher) {
            this.nativeInfoFetcher = fetcher;
            return this;
        }

        public Builder router(Default.DefaultRouter router) {
            this.router = router;
            return this;
        }

        /**
         * The container checks NachoContainerErrorDetector runs, as a mask of its flags; the app
         * sets none.
         */
        public int getErrorDetectFeatures() {
            return errorDetectFeatures;
        }

        public void init() {
            INSTANCE.config = this;
        }
    }
}
