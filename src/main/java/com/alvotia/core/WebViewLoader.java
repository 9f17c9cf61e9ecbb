/*
 * Decides when to load the web SDK page and schedules a LoadTask to do it. load requires the
 * remote flag, the refresh throttle and a non-debug build to agree. It records the load time
 * first, then hands the app id and device profile to the task on the sync executor. The task, and
 * through it PageFinishedClient, writes and reads the webView field on this object.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public class WebViewLoader implements Loadable {
    public static final String TAG = LogTags.tagFor(WebViewLoader.class);
    private static final boolean DEBUG = false;
    @VisibleForTesting
    public static final long DEFAULT_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(7);

    private final SessionProvider dataProvider;
    private final WebSdkStore storage;
    private final StateStore throttle;
    private final RemoteConfig config;
    private final Context context;

    @VisibleForTesting
    public WebView webView;

    public WebViewLoader(LoaderBuilder args) {
        this.dataProvider = args.dataProvider;
        this.storage = args.storage;
        this.throttle = args.throttle;
        this.config = args.config;
        this.context = args.context;
    }

    private boolean isEnabled() {
        // Defaults to false, so the feature stays off unless the remote config turns it on.
        return config.getBoolean(ConfigKeys.JS_SDK_ENABLED, false);
    }

    /**
     * Static accessor that lets LoadTask reach the private context.
     */
    public static Context context(WebViewLoader loader) {
        return loader.context;
    }

    private boolean shouldLoad() {
        Long lastLoad = storage.getLastLoadedTimestamp();
        long interval = config.getLong(ConfigKeys.JS_SDK_REFRESH_INTERVAL, DEFAULT_INTERVAL_MILLIS);
        // The first load always passes; after that the throttle decides from the last load time
        // and the interval.
        return lastLoad == null || throttle.isInRange(lastLoad, interval);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void load() {
        // Boolean.FALSE.equals also rejects a null result, so a build whose debug state is unknown
        // never loads.
        if (isEnabled() && shouldLoad() && Boolean.FALSE.equals(DebugUtils.isDebugBuild())) {
            // The timestamp is stored before the task runs, so a load that later fails still
            // counts toward the refresh interval.
            storage.setLastLoaded(throttle.getLastTime());
            DeviceProfile startState = dataProvider.getToken();

            String encodedAppId = startState.getAppId().replace("", "");

            TaskBuilder.newBuilder()
                    .setScheduler(ThreadPools.getSyncExecutor())
                    .addStep(new LoadTask(this, encodedAppId, startState))
                    .execute();
        }
    }

    public static class LoaderBuilder {
        private Context context;
        private SessionProvider dataProvider;
        private RemoteConfig config;
        private StateStore throttle;
        private WebSdkStore storage;

        public LoaderBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public LoaderBuilder setDataProvider(SessionProvider dataProvider) {
            this.dataProvider = dataProvider;
            return this;
        }

        public LoaderBuilder setConfig(RemoteConfig config) {
            this.config = config;
            return this;
        }

        public LoaderBuilder setThrottle(StateStore throttle) {
            this.throttle = throttle;
            return this;
        }

        public LoaderBuilder setStorage(WebSdkStore storage) {
            this.storage = storage;
            return this;
        }

        public WebViewLoader build() {
            return new WebViewLoader(this);
        }
    }
}
