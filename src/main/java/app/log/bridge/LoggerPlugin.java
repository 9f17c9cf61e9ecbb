/*
 * Flutter plugin entry point that wires the logging bridge to an engine. On attach it keeps the
 * application context in a static field, registers init and update listeners for the Logger SDK
 * type with the config storage singleton, and calls LoggerChannel.setup with a LogForwarder so
 * Dart log calls reach the SDK logger. On detach it unregisters both listeners and calls setup
 * again with null, leaving the channels answering with null replies.
 */
package app.log.bridge;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.flutter.uni_logger.config.LoggerInitEventListener;
import com.didi.flutter.uni_logger.config.LoggerUpdateConfigListener;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class LoggerPlugin implements FlutterPlugin {

    public static Context appContext;

    public static final com.didi.sdk.logging.SdkLogger logger = com.didi.sdk.logging.SdkLoggerFactory.getLogger("UniPushPlugin");

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        logger.error("UniLoggerPlugin onAttachedToEngine");

        DartExecutor dartExecutor = binding.getFlutterEngine().getDartExecutor();
        // Static, overwritten on each attach and not cleared on detach.
        appContext = binding.getApplicationContext();

        LoggerInitEventListener initEventListener = new LoggerInitEventListener();
        LoggerUpdateConfigListener updateConfigListener = new LoggerUpdateConfigListener();
        UniFoundationConfigStorage.getInstance()
            .registerInitListener(SDKType.Logger, initEventListener);
        UniFoundationConfigStorage.getInstance()
            .registerUpdateListener(SDKType.Logger, updateConfigListener);

        LoggerChannel.setup(dartExecutor, new LogForwarder());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        logger.error("UniLoggerPlugin onDetachedFromEngine");

        UniFoundationConfigStorage.getInstance()
            .unregisterInitListener(SDKType.Logger);
        UniFoundationConfigStorage.getInstance()
            .unregisterUpdateListener(SDKType.Logger);

        LoggerChannel.setup(binding.getFlutterEngine().getDartExecutor(), null);
    }

}
