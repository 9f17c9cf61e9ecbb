/*
 * Drives a Flutter engine and FlutterView on behalf of a Host, and reports each container
 * lifecycle step to the NachoPlugin on that engine under a per-instance containerId. createView
 * must run first: it obtains the engine and sends onCreate, attaches the view, runs the Dart
 * entrypoint and sends onStart, then resumes and sends onResume. release reverses this with
 * onPause, onStop and onDestroy, after which host is null and every further call throws. An engine
 * supplied by the Host is left running; only an engine this class created is destroyed.
 */
package com.didi.flutter.nacho;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.FlutterInjector;
import io.flutter.Log;
import io.flutter.embedding.android.FlutterEngineProvider;
import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;
import java.util.Map;

public class NachoViewContainerDelegate {

    public static final String TAG = "NachoViewContainerDelegate";

    public static final String DEFAULT_ENTRYPOINT = "main";
    public static final String ROOT_ROUTE = "/";

    /**
     * Generated once when the class loads, so every FlutterView from any delegate gets this same
     * id.
     */
    public static final int CONTAINER_VIEW_ID = View.generateViewId();

    public Host host;
    public FlutterEngine engine;
    /**
     * True only when setupEngine built the engine itself; destroy uses it to avoid destroying an
     * engine supplied by the Host.
     */
    private boolean isEngineOwned;
    public FlutterView flutterView;
    public String containerId;

    public NachoViewContainerDelegate(Host host) {
        this.host = host;
        // Combines uptime in milliseconds with the hex identity hash, e.g. uptime 5000 and hash
        // 255 give "5000@ff".
        containerId = SystemClock.uptimeMillis() + "@" + Integer.toHexString(hashCode());
    }

    public View createView() {
        ensureEngine();
        View flutterView = createFlutterView();
        start();
        resume();
        return flutterView;
    }

    public void release() {
        pause();
        stop();
        destroy();
    }

    public final void sendLifecycleEvent(String action) {
        NachoPlugin plugin = Nacho.getInstance().getPlugin(engine, NachoPlugin.class);
        // Requires a live engine carrying a NachoPlugin, so it must run before destroy clears
        // engine.
        plugin.dispatchContainerEvent(containerId, action, host.getCurEngineId(), null, null);
    }

    /**
     * Executes Dart entrypoint.
     */
    public final void executeDartEntrypoint2() {
        // If the engine is already running Dart, as a provided engine may be, neither the initial
        // route nor the entrypoint is sent again.
        if (engine.getDartExecutor().isExecutingDart()) {
            return;
        }

        String initialRoute = host.getInitialRoute();

        if (initialRoute == null) {
            initialRoute = null;
        }
        if (initialRoute == null) {
            initialRoute = ROOT_ROUTE;
        }

        Log.v(TAG, "Executing Dart entrypoint: " + host.getDartEntrypointFunctionName()
                + ", and sending initial route: " + initialRoute);
        // The navigation channel gets the route before the entrypoint runs, so the Dart side sees
        // it at startup.
        engine.getNavigationChannel().setInitialRoute(initialRoute);

        String appBundlePathOverride = FlutterInjector.instance().flutterLoader().findAppBundlePath();

        String functionName = host.getDartEntrypointFunctionName();
        // A null or empty function name falls back to "main".
        if (TextUtils.isEmpty(functionName)) {
            functionName = DEFAULT_ENTRYPOINT;
        }

        DartExecutor.DartEntrypoint entrypoint = new DartExecutor.DartEntrypoint(
                appBundlePathOverride,
                functionName);

        engine.getDartExecutor().executeDartEntrypoint(entrypoint);
    }

    public final void checkNotDestroyed() {
        // host is nulled only by destroy, so this guards every use after release.
        if (host == null) {
            throw new IllegalStateException("Cannot execute method on a destroyed NachoViewContainerDelegate.");
        }
    }

    public void ensureEngine() {
        checkNotDestroyed();
        if (engine == null) {
            setupEngine();
        }
        // onCreate is sent whether the engine was just built or already present.
        sendCreateEvent();
    }

    public View createFlutterView() {
        checkNotDestroyed();
        if (host.getRenderMode() == RenderMode.surface) {
            FlutterSurfaceView flutterSurfaceView =
                    new FlutterSurfaceView(host.getContext(), true);
            host.onFlutterSurfaceViewCreated(flutterSurfaceView);
            flutterView = new FlutterView(host.getContext(), flutterSurfaceView);
        } else {
            FlutterTextureView flutterTextureView =
                    new FlutterTextureView(host.getContext());
            flutterTextureView.setOpaque(false);
            host.onFlutterTextureViewCreated(flutterTextureView);
            flutterView = new FlutterView(host.getContext(), flutterTextureView);
        }
        // Binding to the engine requires ensureEngine to have run first; otherwise engine is null.
        flutterView.attachToFlutterEngine(engine);
        flutterView.setId(CONTAINER_VIEW_ID);
        return flutterView;
    }

    public void destroy() {
        checkNotDestroyed();
        // onDestroy goes out first because it needs engine, which is cleared below.
        sendLifecycleEvent("onDestroy");

        flutterView.detachFromFlutterEngine();
        engine.getLifecycleChannel().appIsDetached();
        if (isEngineOwned) {
            engine.destroy();
            isEngineOwned = false;
        }
        flutterView = null;
        engine = null;
        host = null;
    }

    public void pause() {
        checkNotDestroyed();
        engine.getLifecycleChannel().appIsInactive();
        sendLifecycleEvent("onPause");
    }

    public void resume() {
        checkNotDestroyed();
        engine.getLifecycleChannel().appIsResumed();
        sendLifecycleEvent("onResume");
    }


    public void start() {
        checkNotDestroyed();
        executeDartEntrypoint2();
        sendLifecycleEvent("onStart");
    }

    public void stop() {
        checkNotDestroyed();
        engine.getLifecycleChannel().appIsPaused();
        sendLifecycleEvent("onStop");
    }

    public final void sendCreateEvent() {
        Map<String, String> args = new HashMap<>();
        args.put("initial_route", host.getInitialRoute());
        NachoPlugin plugin = Nacho.getInstance().getPlugin(engine, NachoPlugin.class);
        plugin.dispatchContainerEvent(
                containerId,
                "onCreate",
                host.getCurEngineId(),
                args,
                host.getExtParams()
        );
    }

    public final void setupEngine() {
        Log.v(TAG, "Setting up FlutterEngine.");

        // Use the engine provided by the host, if any.
        engine = host.provideFlutterEngine(host.getContext());
        if (engine != null) {
            return;
        }

        // Otherwise create a new FlutterEngine.
        Log.v(
                TAG,
                "No preferred FlutterEngine was provided. Creating a new FlutterEngine for"
                        + " this FlutterFragment.");
        // Built with no Dart VM arguments and automatic plugin registration off.
        engine = new FlutterEngine(host.getContext(), new String[0], false, false);
        isEngineOwned = true;
    }

    /**
     * Host of a {@code NachoViewContainerDelegate}; supplies its context, engine and route settings.
     */
    public interface Host extends FlutterEngineProvider {

        /**
         * Callback called when the {@link FlutterView}'s underlying {@link
         * FlutterSurfaceView} is created.
         *
         * @param flutterSurfaceView the created surface view
         */
        void onFlutterSurfaceViewCreated(@NonNull FlutterSurfaceView flutterSurfaceView);

        /**
         * Callback called when the {@link FlutterView}'s underlying {@link FlutterTextureView} is
         * created.
         *
         * @param flutterTextureView the created texture view
         */
        void onFlutterTextureViewCreated(@NonNull FlutterTextureView flutterTextureView);

        /**
         * Chooses between the surface-backed and texture-backed view in createFlutterView.
         */
        RenderMode getRenderMode();

        /**
         * Passed with every container event to tell which engine the container uses.
         */
        String getCurEngineId();

        @NonNull
        String getDartEntrypointFunctionName();

        /**
         * Sent with onCreate as extra parameters; may be null.
         */
        HashMap<String, String> getExtParams();

        @Nullable
        String getInitialRoute();

        Context getContext();
    }
}
