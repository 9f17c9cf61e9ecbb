/*
 * Builds a NachoAction from its builder in a fixed order. It fills in a unique id and an engine id
 * when they are blank, creates a Flutter engine in the mode the action asks for, and stores the
 * engine on the action. Only then does it set up channels and register callbacks.
 * buildDefaultAction follows the same path with the shared default engine id and records the
 * result as the single main action.
 */
package com.didi.flutter.nacho2.v2;

import android.content.Context;
import android.text.TextUtils;

import io.flutter.embedding.engine.FlutterEngine;
import flutter.listener.FlutterEngineListener;

public class NachoActionLauncher {

    public static NachoAction buildAction(NachoAction.Builder builder) {
        NachoAction action = builder.build();
        // With an empty id and currentTimeMillis of 1234, the id becomes "io.flutter1234", so two
        // builds in the same millisecond share an id.
        if (TextUtils.isEmpty(action.getUniqueId())) {
            String unionId = NachoConstants.PREFIX_FLUTTER + System.currentTimeMillis();
            action.setUniqueId(unionId);
        }
        String engineId = action.getEngineId();
        if (TextUtils.isEmpty(engineId)) {
            engineId = NachoConstants.DEFAULT_ENTRYPOINT;
            action.setEngineId(NachoConstants.DEFAULT_ENTRYPOINT);
        }

        Context context = action.getContext();
        final FlutterEngineListener listener = action.getEngineListener();
        FlutterEngine engine;
        // Standard mode hands the listener to the creator, while any other mode notifies it here
        // right after creation.
        if (action.getEngineCreateMode() == NachoEngineCreator.EngineCreateMode.Standard) {
            engine = NachoEngineCreator.createStandardEngine(context, engineId, action.getDartEntrypoint(), action.getInitialRoute(), listener, action.getEngineOptions());
        } else {
            engine = NachoEngineCreator.createEngine(context, engineId, action.getDartEntrypoint(), action.getInitialRoute(), action.getEngineOptions());
            if (listener != null) {
                listener.onEngineCreated(engine);
            }
        }
        action.setEngine(engine);
        NachoChannelManager.setupChannels(action);
        CallbackUtils.registerCallbacks(action);
        return action;
    }

    public static NachoAction buildDefaultAction(NachoAction.Builder builder) {
        // Overrides any engine id set on the builder, and a second call still builds an engine
        // before initMainAction throws.
        builder.engineId(NachoConstants.defaultEngineId);
        NachoAction action = buildAction(builder);
        NachoMainActionHolder.initMainAction(action);
        return action;
    }
}
