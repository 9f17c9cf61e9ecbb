package com.didi.flutter.nacho2.v2;

import android.content.Context;

import flutter.listener.FlutterEngineListener;
import flutter.listener.FlutterPageListener;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * One Flutter engine to launch and what comes with it: its id, Dart entry point, first route,
 * VM options, the listener told when it is created or destroyed, and the listener of page events.
 */
public class NachoAction {

    private final Context context;
    private String uniqueId;
    private String engineId;
    private final String dartEntrypoint;
    private final String initialRoute;
    private final String[] engineOptions;
    private final FlutterEngineListener engineListener;
    private final NachoEngineCreator.EngineCreateMode engineCreateMode;
    private FlutterEngine engine;
    private FlutterPageListener routerCallback;

    private NachoAction(Builder builder) {
        this.context = builder.context;
        this.uniqueId = builder.uniqueId;
        this.engineId = builder.engineId;
        this.dartEntrypoint = builder.dartEntrypoint;
        this.initialRoute = builder.initialRoute;
        this.engineOptions = builder.engineOptions;
        this.engineListener = builder.engineListener;
        this.engineCreateMode = builder.engineCreateMode;
    }

    public Context getContext() {
        return context;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getEngineId() {
        return engineId;
    }

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }

    public String getDartEntrypoint() {
        return dartEntrypoint;
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    public String[] getEngineOptions() {
        return engineOptions;
    }

    public FlutterEngineListener getEngineListener() {
        return engineListener;
    }

    public NachoEngineCreator.EngineCreateMode getEngineCreateMode() {
        return engineCreateMode;
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public void setEngine(FlutterEngine engine) {
        this.engine = engine;
    }

    public FlutterPageListener getRouterCallback() {
        return routerCallback;
    }

    public void setRouterCallback(FlutterPageListener routerCallback) {
        this.routerCallback = routerCallback;
    }

    public static class Builder {
        private final Context context;
        private String uniqueId;
        private String engineId;
        private String dartEntrypoint = NachoConstants.DEFAULT_ENTRYPOINT;
        private String initialRoute = "/";
        private String[] engineOptions;
        private FlutterEngineListener engineListener;
        private NachoEngineCreator.EngineCreateMode engineCreateMode = NachoEngineCreator.EngineCreateMode.Standard;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder engineId(String engineId) {
            this.engineId = engineId;
            return this;
        }

        public Builder engineCallback(FlutterEngineListener listener) {
            this.engineListener = listener;
            return this;
        }

        public NachoAction build() {
            return new NachoAction(this);
        }
    }
}
