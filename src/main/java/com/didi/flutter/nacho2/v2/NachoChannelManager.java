package com.didi.flutter.nacho2.v2;

import java.util.HashMap;
import java.util.Map;

import flutter.listener.FlutterPageListener;
import io.flutter.plugin.common.MethodChannel;

/**
 * Opens the container channel of an action's engine: Dart reports there the pages it opens and
 * closes, and they reach the action's router callback.
 */
public class NachoChannelManager {

    public static final String CHANNEL = NachoConstants.PACKAGE_NAME;

    @SuppressWarnings("unchecked")
    public static void setupChannels(final NachoAction action) {
        if (action.getEngine() == null) {
            return;
        }
        MethodChannel channel = new MethodChannel(action.getEngine().getDartExecutor().getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler((call, result) -> {
            FlutterPageListener listener = action.getRouterCallback();
            switch (call.method) {
                case "onPageOpen":
                    if (listener != null) {
                        Map<String, Object> params = call.argument("params");
                        listener.onPageOpen(call.argument("pageName"), call.argument("containerId"),
                                params == null ? null : new HashMap<>(params));
                    }
                    result.success(listener != null);
                    break;
                case "onPageClose":
                    if (listener != null) {
                        Map<String, Object> pageResult = call.argument("result");
                        listener.onPageClose(call.argument("pageName"), pageResult == null ? null : new HashMap<>(pageResult));
                    }
                    result.success(listener != null);
                    break;
                default:
                    result.notImplemented();
            }
        });
    }
}
