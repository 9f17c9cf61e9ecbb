/*
 * Hosts a Flutter view in a FrameLayout, reading an engine id, initial route and optional extra
 * parameters from a Bundle and serving them to a NachoViewContainerDelegate through its Host
 * callbacks. The delegate and its view are set up during construction, so the engine is obtained
 * and started before the view is attached. Detaching from the window releases the delegate.
 */
package com.didi.flutter.nacho;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;

public class NachoContainerView extends FrameLayout implements NachoViewContainerDelegate.Host {

    public static final String KEY_ROUTE_PATH = "PARAM_KEY_ROUTE_PATH";

    public static final String KEY_ENGINE_ID = "PARAM_KEY_ENGINE_ID";

    public static final String KEY_EXTRA_PARAMS = "param_key_extra_params";

    public NachoViewContainerDelegate delegate;
    public BundleMapData extraParams;

    public String routePath;

    public String engineId;

    public NachoContainerView(@NonNull Context context, Bundle arguments) {
        super(context);
        readArguments(arguments);
    }

    @Nullable
    @Override
    public String getInitialRoute() {
        return routePath;
    }

    public final void readArguments(Bundle arguments) {
        // Missing keys fall back to "_NACHO_ENGINE" and an empty route; the empty string is
        // non-null, so the delegate sends it as the initial route instead of the root route.
        engineId = arguments.getString(KEY_ENGINE_ID, "_NACHO_ENGINE");
        routePath = arguments.getString(KEY_ROUTE_PATH, "");
        delegate = new NachoViewContainerDelegate(this);
        extraParams = (BundleMapData) arguments.getSerializable(KEY_EXTRA_PARAMS);
        // Must follow the assignments above, because createView reads engineId, routePath and
        // extraParams back through provideFlutterEngine, getInitialRoute and getExtParams while
        // sending onCreate.
        View flutterView = delegate.createView();
        addView(flutterView);
    }

    @Override
    public void onFlutterSurfaceViewCreated(@NonNull FlutterSurfaceView flutterSurfaceView) {
        // do nothing
    }

    @Override
    public void onFlutterTextureViewCreated(@NonNull FlutterTextureView flutterTextureView) {
        // do nothing

    }

    @Override
    public String getCurEngineId() {
        return engineId;
    }

    @Override
    public HashMap<String, String> getExtParams() {
        return extraParams != null ? extraParams.getMap() : null;
    }

    public NachoContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated from a layout, the view has no arguments, so every default applies.
        readArguments(new Bundle());
    }

    public NachoContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readArguments(new Bundle());
    }

    @Override
    @Nullable
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // Returns null when no engine is registered under engineId; the delegate then builds its
        // own engine and destroys it on release.
        return Nacho.getInstance().getEngine(engineId);
    }

    @NonNull
    @Override
    public String getDartEntrypointFunctionName() {
        return null;
    }

    @Override
    public RenderMode getRenderMode() {
        return RenderMode.surface;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (delegate != null) {
            delegate.release();
        }
    }

}
