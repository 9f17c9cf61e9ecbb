package com.didi.flutter.nacho;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * The container's plugin on an engine: tells Dart the lifecycle of each native container that shows
 * the engine (onCreate, onStart, onResume, onPause, onStop, onDestroy).
 */
public class NachoPlugin implements FlutterPlugin {

    public static final String CHANNEL = "com.didi.flutter.nacho";

    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel = null;
    }

    public void dispatchContainerEvent(String containerId, String action, String engineId,
                                       Map<String, String> args, HashMap<String, String> extParams) {
        if (channel == null) {
            return;
        }
        Map<String, Object> event = new HashMap<>();
        event.put("containerId", containerId);
        event.put("engineId", engineId);
        event.put("args", args);
        event.put("extParams", extParams);
        channel.invokeMethod(action, event);
    }
}
