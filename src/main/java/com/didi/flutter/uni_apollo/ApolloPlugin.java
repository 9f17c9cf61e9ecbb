/*
 * Flutter plugin entry point. On engine attach it keeps the application context in a static field,
 * registers the Apollo init and update listeners with the foundation config storage, and wires
 * every Apollo channel to a new ApolloServiceImpl. Detaching removes both listeners by SDK type.
 */
package com.didi.flutter.uni_apollo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.flutter.uni_apollo.config.ApolloInitEventListener;
import com.didi.flutter.uni_apollo.config.ApolloUpdateConfigListener;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ApolloPlugin implements FlutterPlugin {

    public static Context appContext;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // Obtain the FlutterEngine from the FlutterPluginBinding
        FlutterEngine flutterEngine = binding.getFlutterEngine();
        // DartExecutor is the engine's BinaryMessenger, so channels created on it talk to this
        // engine's Dart code.
        DartExecutor dartExecutor = flutterEngine.getDartExecutor();
        // Static, so each attach overwrites it, and all code reading ApolloPlugin.appContext sees
        // the latest value.
        appContext = binding.getApplicationContext();
        ApolloInitEventListener initEventlistener = new ApolloInitEventListener();
        ApolloUpdateConfigListener updateConfigListener = new ApolloUpdateConfigListener();
        UniFoundationConfigStorage.getInstance().registerInitListener(SDKType.Apollo, initEventlistener);
        UniFoundationConfigStorage.getInstance().registerUpdateListener(SDKType.Apollo, updateConfigListener);
        ApolloChannelHandlers.registerChannels(dartExecutor, new ApolloServiceImpl());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Handle the teardown of any plugin-specific state here

        UniFoundationConfigStorage.getInstance().unregisterInitListener(SDKType.Apollo);
        UniFoundationConfigStorage.getInstance().unregisterUpdateListener(SDKType.Apollo);
    }

}
