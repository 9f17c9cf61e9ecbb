package com.didi.flutter.nacho2.v2;

import flutter.listener.FlutterEngineListener;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Ties the action's engine listener to the engine's end, so it hears when the engine goes away.
 */
public class CallbackUtils {

    public static void registerCallbacks(NachoAction action) {
        final FlutterEngine engine = action.getEngine();
        final FlutterEngineListener listener = action.getEngineListener();
        if (engine == null || listener == null) {
            return;
        }
        engine.addEngineLifecycleListener(new FlutterEngine.EngineLifecycleListener() {
            @Override
            public void onPreEngineRestart() {
            }

            @Override
            public void onEngineWillDestroy() {
                listener.onEngineDestroyed();
            }
        });
    }
}
