package com.didi.flutter.nacho2.v2;

import android.content.Context;

import flutter.listener.FlutterEngineListener;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the engines, one per engine id; asking again for an id gives the engine made first.
 */
public class NachoEngineCreator {

    public static final String APP_BUNDLE_PATH = "flutter_assets";

    /**
     * Standard: the listener configures the engine (plugins, channels) before Dart starts.
     * Direct: Dart starts at once, and the caller reports the creation.
     */
    public enum EngineCreateMode {
        Standard,
        Direct
    }

    private static final Map<String, FlutterEngine> ENGINES = new HashMap<>();

    public static synchronized FlutterEngine getEngine(String engineId) {
        return ENGINES.get(engineId);
    }

    public static synchronized FlutterEngine createStandardEngine(Context context, String engineId, String dartEntrypoint,
                                                                  String initialRoute, FlutterEngineListener listener, String[] options) {
        FlutterEngine engine = ENGINES.get(engineId);
        if (engine != null) {
            return engine;
        }
        engine = new FlutterEngine(context, options, false, false);
        ENGINES.put(engineId, engine);
        if (listener != null) {
            listener.onEngineCreated(engine);
        }
        if (initialRoute != null) {
            engine.getNavigationChannel().setInitialRoute(initialRoute);
        }
        engine.getDartExecutor().executeDartEntrypoint(new DartExecutor.DartEntrypoint(APP_BUNDLE_PATH, dartEntrypoint));
        return engine;
    }

    public static synchronized FlutterEngine createEngine(Context context, String engineId, String dartEntrypoint,
                                                          String initialRoute, String[] options) {
        FlutterEngine engine = ENGINES.get(engineId);
        if (engine != null) {
            return engine;
        }
        engine = new FlutterEngine(context, options, false, false);
        ENGINES.put(engineId, engine);
        if (initialRoute != null) {
            engine.getNavigationChannel().setInitialRoute(initialRoute);
        }
        engine.getDartExecutor().executeDartEntrypoint(new DartExecutor.DartEntrypoint(APP_BUNDLE_PATH, dartEntrypoint));
        return engine;
    }
}
