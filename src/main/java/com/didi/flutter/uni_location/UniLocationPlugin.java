/*
 * Flutter plugin entry point for location. On attach it stores the application context, registers
 * init and update config listeners for the location SDK type and binds the service channels to a
 * new service instance. On detach it unregisters both listeners.
 */
package com.didi.flutter.uni_location;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.flutter.uni_location.config.LocationInitEventListener;
import com.didi.flutter.uni_location.config.LocationUpdateConfigListener;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class UniLocationPlugin implements FlutterPlugin{

    public static Context appContext;

    public static final com.didi.sdk.logging.SdkLogger LOG = com.didi.sdk.logging.SdkLoggerFactory.getLogger("UniPushPlugin");

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding){
        LOG.error("UniLocationPlugin onAttachedToEngine");
        // Stored statically because the service implementation reads it on every call; it must be
        // set before the channels can deliver messages.
        UniLocationPlugin.appContext = binding.getApplicationContext();
        DartExecutor dartExecutor = binding.getFlutterEngine().getDartExecutor();

        UniFoundationConfigStorage.getInstance().registerInitListener(SDKType.Location, new LocationInitEventListener());
        UniFoundationConfigStorage.getInstance().registerUpdateListener(SDKType.Location, new LocationUpdateConfigListener());
        // The DartExecutor serves as the binary messenger, so the channels talk to this engine's
        // Dart code.
        LocationChannelHandler.registerChannels(dartExecutor, new UniLocationServiceImpl());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding){
        LOG.error("UniLocationPlugin onDetachedFromEngine");
        UniFoundationConfigStorage.getInstance().unregisterInitListener(SDKType.Location);
        UniFoundationConfigStorage.getInstance().unregisterUpdateListener(SDKType.Location);
    }
}
