package io.flutter.plugins;

import androidx.annotation.NonNull;

import com.didi.flutter.uni_apollo.ApolloPlugin;
import com.didi.flutter.uni_im.UniImPlugin;
import com.didi.flutter.uni_location.UniLocationPlugin;
import com.didi.flutter.uni_network.UniLongLinkPlugin;
import com.didi.flutter.uni_tts.UniTtsPlugin;
import com.garmetro.didi.global.merchant.flutter.plugin.EnvironmentPlugin;
import com.kt.didichuxing.didi_network.DidiNetworkPlugin;

import app.bridge.FlutterBridgePlugin;
import app.log.bridge.LoggerPlugin;
import app.sydato.DeviceInfoPlugin;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Adds the app's Flutter plugins to an engine; the engine attaches each one as it is added.
 */
public final class GeneratedPluginRegistrant {

    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new ApolloPlugin());
        flutterEngine.getPlugins().add(new UniImPlugin());
        flutterEngine.getPlugins().add(new UniLocationPlugin());
        flutterEngine.getPlugins().add(new LoggerPlugin());
        flutterEngine.getPlugins().add(new UniTtsPlugin());
        flutterEngine.getPlugins().add(new DeviceInfoPlugin());
        flutterEngine.getPlugins().add(new FlutterBridgePlugin());
        flutterEngine.getPlugins().add(new EnvironmentPlugin());
        flutterEngine.getPlugins().add(new DidiNetworkPlugin());
        flutterEngine.getPlugins().add(new UniLongLinkPlugin());
    }
}
