package com.alvotia.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class CollectionToggle implements LocalSwitch {

    private static final boolean DEFAULT_LOCAL = true;
    private static final boolean DEFAULT_REMOTE = true;

    private AtomicReference<Boolean> localOverride;
    private AtomicBoolean remoteEnabled;
    private AtomicBoolean defaultEnabled;

    private static final String TAG = LogTags.tagFor(CollectionToggle.class);

    private CollectionToggle(CollectionToggleBuilder builder) {
        defaultEnabled = new AtomicBoolean(
                CollectionToggleBuilder.getDefaultEnabled(builder) != null
                        ? CollectionToggleBuilder.getDefaultEnabled(builder)
                        : DEFAULT_REMOTE
        );

        localOverride = new AtomicReference<>(CollectionToggleBuilder.getLocalOverride(builder));

        remoteEnabled = new AtomicBoolean(
                CollectionToggleBuilder.getRemoteEnabled(builder) != null
                        ? CollectionToggleBuilder.getRemoteEnabled(builder)
                        : DEFAULT_REMOTE);
    }

    private void syncLocationCollection() {
        if (!ServiceLocator.getLocationChecks().isActive() || !isEnabled()) {
            ServiceLocator.getDispatcher3().start();
        } else {
            EventSink2 eventSink2 = ServiceLocator.getDispatcher3();
            eventSink2.flush();
            eventSink2.stop("location_collection_enabled");
        }
    }

    @Override
    public String getReason() {
        if (!isSupported()) {
            return getRemoteOverride() != null
                    ? "locally_disabled_at_runtime"
                    : "locally_disabled_by_default";
        } else if (!isLocallyEnabled()) {
            return "remotely_disabled";
        }

        return "enabled";
    }

    @Override
    public boolean isEnabled() {
        return isSupported() && isLocallyEnabled();
    }

    @Override
    public void setLocallyEnabled(boolean enabled) {
        localOverride.set(enabled);
        syncLocationCollection();
    }

    @Override
    public Boolean getRemoteOverride() {
        return localOverride.get();
    }

    @Override
    public void setRemotelyEnabled(boolean enabled) {
        this.remoteEnabled.set(enabled);
        syncLocationCollection();
    }

    @Override
    public boolean isSupported() {
        Boolean override = getRemoteOverride();
        return override != null ? override : isRemotelyEnabled();
    }

    @Override
    public boolean isLocallyEnabled() {
        return remoteEnabled.get();
    }

    @Override
    public boolean isRemotelyEnabled() {
        return defaultEnabled.get();
    }

    public static class CollectionToggleBuilder {

        private Boolean remoteEnabled;

        private Boolean localOverride;

        private Boolean defaultEnabled;

        public CollectionToggleBuilder setRemoteEnabled(Boolean remoteEnabled) {
            this.remoteEnabled = remoteEnabled;
            return this;
        }

        public CollectionToggleBuilder setLocalOverride(Boolean localOverride) {
            this.localOverride = localOverride;
            return this;
        }

        public CollectionToggleBuilder setDefaultEnabled(Boolean defaultEnabled) {
            this.defaultEnabled = defaultEnabled;
            return this;
        }

        public static Boolean getRemoteEnabled(CollectionToggleBuilder collectionToggleBuilder) {
            return collectionToggleBuilder.remoteEnabled;
        }

        public static Boolean getLocalOverride(CollectionToggleBuilder collectionToggleBuilder) {
            return collectionToggleBuilder.localOverride;
        }

        public CollectionToggle build() {
            return new CollectionToggle(this);
        }

        public static Boolean getDefaultEnabled(CollectionToggleBuilder collectionToggleBuilder) {
            return collectionToggleBuilder.defaultEnabled;
        }
    }
}
