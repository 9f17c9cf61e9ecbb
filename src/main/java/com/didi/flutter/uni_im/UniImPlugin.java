/*
 * Connects the IM feature to a Flutter engine. On attach it keeps the application context in a
 * static field and registers init and update listeners for SDKType.IM with the shared config
 * storage. It then registers the IM channels backed by UniImServiceImpl and attaches
 * UniBasicImPlugin to the engine's binary messenger. On detach it removes both listeners.
 */
package com.didi.flutter.uni_im;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.flutter.uni_im.config.ImInitEventHandler;
import com.didi.flutter.uni_im.config.ImUpdateConfigHandler;
import com.didi.sdk.logging.SdkLoggerFactory;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * UniImPlugin
 */
public class UniImPlugin implements FlutterPlugin {

    public final com.didi.sdk.logging.SdkLogger logger = SdkLoggerFactory.getLogger("UniImPlugin");

    public static Context appContext;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        logger.error("UniImPlugin onAttachedToEngine");
        DartExecutor binaryMessenger = flutterPluginBinding.getFlutterEngine().getDartExecutor();
        // Set before UniImServiceImpl is built so that the same context is passed to it. Nothing
        // here clears it, so it stays set after detach.
        appContext = flutterPluginBinding.getApplicationContext();

        ImInitEventHandler uniEventHandler = new ImInitEventHandler();
        ImUpdateConfigHandler updateConfigHandler = new ImUpdateConfigHandler();
        UniFoundationConfigStorage.getInstance().registerInitListener(SDKType.IM, uniEventHandler);
        UniFoundationConfigStorage.getInstance().registerUpdateListener(SDKType.IM, updateConfigHandler);

        UniBasicImChannels.registerChannels(binaryMessenger, new UniImServiceImpl(appContext));
        new UniBasicImPlugin().attach(binaryMessenger.getBinaryMessenger());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        logger.error("UniImPlugin onDetachedFromEngine");
        UniFoundationConfigStorage.getInstance().unregisterInitListener(SDKType.IM);
        UniFoundationConfigStorage.getInstance().unregisterUpdateListener(SDKType.IM);
    }
}
