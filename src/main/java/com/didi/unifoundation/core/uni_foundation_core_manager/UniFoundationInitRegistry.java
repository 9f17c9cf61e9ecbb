package com.didi.unifoundation.core.uni_foundation_core_manager;

import app.uni.config.ConfigHandler;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * The messenger the foundation init channels were set up on and the handler that takes the
 * configs Dart sends through them.
 */
public final class UniFoundationInitRegistry {

    private static BinaryMessenger messenger;
    private static ConfigHandler configHandler;

    private UniFoundationInitRegistry() {
    }

    public static synchronized void setMessenger(BinaryMessenger binaryMessenger) {
        messenger = binaryMessenger;
    }

    public static synchronized void setConfigHandler(ConfigHandler handler) {
        configHandler = handler;
    }
}
