package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public class DrmDeviceInfo implements StateProvider {

    @VisibleForTesting
    public static final String DRM_PREFS_NAME = "com.alvotia.core.core.device.info.drm";
    private static final String LOG_TAG = LogTags.tagFor(DrmDeviceInfo.class);
    private static final boolean ENABLED_FLAG = true;
    private static final boolean ENABLED = ENABLED_FLAG;
    @VisibleForTesting
    public static final String EMPTY_VALUE_KEY = "";
    public static final String EMPTY_KEY = "";
    private final Fetcher provider;
    private final RemoteConfig featureFlags;
    private final CrashHandler appState;

    private LocalStorage.PrefsBucket getPrefs() {
        try {
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DRM_PREFS_NAME);
        } catch (IllegalArgumentException e) {
            // retry the lookup once
            return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DRM_PREFS_NAME);
        }
    }

    private StringPair5 readDrmInfo() {
        String decryptedKey = getPrefs().getString(EMPTY_KEY);
        String decryptedValue = getPrefs().getString(EMPTY_VALUE_KEY);

        if (decryptedKey == null && decryptedValue == null) {
            return null;
        }

        return new StringPair5(decryptedKey, decryptedValue);
    }

    @Override
    @Nullable
    public StringPair5 getState() {
        boolean enabled = ENABLED && (featureFlags.getBoolean(DecodedStrings.drmInfoEnabled, true));
        if (!enabled) {
            return null;
        } else {
            String appStateMessage = appState.getMessage();
            if ("FOREGROUND".equals(appStateMessage)) {
                StringPair5 providerDrmInfo = provider.fetch(featureFlags.getBoolean(DecodedStrings.drmFetchFlag, true));
                writeDrmInfo(providerDrmInfo);
                return providerDrmInfo;
            } else {
                return readDrmInfo();
            }
        }
    }

    private void writeDrmInfo(@Nullable StringPair5 drmInfo) {
        String drmInfoKey = (drmInfo != null ? drmInfo.getKey() : null);
        String drmInfoValue = (drmInfo != null ? drmInfo.getValue() : null);

        getPrefs()
                .putString(EMPTY_KEY, drmInfoKey)
                .putString(EMPTY_VALUE_KEY, drmInfoValue)
                .commit();
    }

    public static class Builder {

        private Context context;
        private RemoteConfig featureFlags;
        private CrashHandler appState;
        private Fetcher provider;

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static RemoteConfig getFeatureFlags(Builder builder) {
            return builder.featureFlags;
        }

        public static CrashHandler getAppState(Builder builder) {
            return builder.appState;
        }

        public static Fetcher getProvider(Builder builder) {
            return builder.provider;
        }

        public Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFeatureFlags(RemoteConfig featureFlags) {
            this.featureFlags = featureFlags;
            return this;
        }

        public Builder setProvider(Fetcher provider) {
            this.provider = provider;
            return this;
        }

        public Builder setAppState(CrashHandler appState) {
            this.appState = appState;
            return this;
        }

        public DrmDeviceInfo build() {
            return new DrmDeviceInfo(this);
        }
    }

    private DrmDeviceInfo(Builder builder) {
        AppContextHolder.init(Builder.getContext(builder));
        this.provider = Builder.getProvider(builder);
        this.featureFlags = Builder.getFeatureFlags(builder);
        this.appState = Builder.getAppState(builder);
    }

}
