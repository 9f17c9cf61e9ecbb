// Stand-in for the Flutter engine: one Dart executor (the messenger) and its plugin registry, with no Dart runtime behind it.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.LocalizationChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {

    private final Context applicationContext;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;
    private final LocalizationChannel localizationChannel = new LocalizationChannel();
    private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel(dartExecutor);
    private final TextInputChannel textInputChannel = new TextInputChannel(dartExecutor);
    private final List<EngineLifecycleListener> lifecycleListeners = new ArrayList<>();

    public interface EngineLifecycleListener {
        void onPreEngineRestart();

        void onEngineWillDestroy();
    }

    public FlutterEngine(Context context) {
        this(context, null, true, true);
    }

    public FlutterEngine(Context context, String[] dartVmArgs, boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.plugins = new PluginRegistry(this);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public LocalizationChannel getLocalizationChannel() {
        return localizationChannel;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public TextInputChannel getTextInputChannel() {
        return textInputChannel;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public void addEngineLifecycleListener(EngineLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeEngineLifecycleListener(EngineLifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void destroy() {
        for (EngineLifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onEngineWillDestroy();
        }
        plugins.removeAll();
    }
}
