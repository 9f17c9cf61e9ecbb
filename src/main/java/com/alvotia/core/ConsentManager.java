/*
 * Keeps the SDK's consent state: a per-SDK consent mapping plus an explicit flag, a remote flag
 * and an enabled flag. A single consent boolean is derived from the mapping and the first two
 * flags. Each mutator computes that boolean before and after its change and publishes a FlagValue
 * on the event bus only when the value flips. applyConsent also writes the mapping to the options
 * store and publishes the new mapping when it differs from the old one. Once subscribe has run,
 * each NoOpMarker event rereads the explicit flag and the allowed-SDK set from settings.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.alvotia.ConsentState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ConsentManager implements ConsentStore {

    /**
     * Static and shared by all instances. Used as the default allowed set whenever settings lack
     * the key.
     */
    public static final Set<String> trackedSdks = new HashSet<>();

    /**
     * Default for the explicit flag when settings lack the key. It is read at construction and
     * again on every NoOpMarker event, so changing it affects only later reads.
     */
    public static boolean defaultConsent;

    /**
     * Starts as the builder's initial mapping, which is null unless set. Methods that call
     * isNotGranted or hasGranted on it need setInitialConsent or setConsent to have supplied one
     * first.
     */
    private final AtomicReference<ConsentTypeMapper> currentConsent;

    private final AtomicBoolean explicitConsent;

    private final AtomicBoolean sdkEnabled;

    private final AtomicBoolean remoteConsent;

    /**
     * Reassigned from settings each time the subscription handler runs.
     */
    private Set<String> allowedSdks;

    private final RemoteConfig settings;

    private final OptionsManager consentStore;

    private final EventBus2 eventBus;

    @VisibleForTesting
    public TrackedEvent<NoOpMarker> consentSubscription;

    private ConsentManager(Builder builder) {
        settings = builder.getSettings();
        currentConsent = new AtomicReference<>(builder.getInitialConsent());
        explicitConsent = new AtomicBoolean(settings.getBoolean(DecodedStrings.EXPLICIT_CONSENT_KEY, defaultConsent));
        sdkEnabled = new AtomicBoolean(builder.getSdkEnabled());
        remoteConsent = new AtomicBoolean(builder.getRemoteConsent());
        eventBus = builder.getEventBus();
        allowedSdks = settings.getStringSet(DecodedStrings.ALLOWED_SDKS_KEY, trackedSdks);
        consentStore = builder.getConsentStore();
        // The handler goes through setExplicitConsent with tracking on. A settings change that
        // flips the derived consent therefore publishes a FlagValue.
        consentSubscription = new TrackedEvent<>(InitStages.MAIN, ConsentStore.class.getName(), new Handler2<NoOpMarker>() {
            @Override
            public void accept(NoOpMarker o) {
                setExplicitConsent(settings.getBoolean(DecodedStrings.EXPLICIT_CONSENT_KEY, defaultConsent));
                allowedSdks = settings.getStringSet(DecodedStrings.ALLOWED_SDKS_KEY, trackedSdks);
            }
        });
    }

    /**
     * Used only by getConsentStatus. It is true when the enabled flag is set and the current
     * mapping reports undefined.
     */
    private Boolean isFullyConsented() {
        return isEnabled() && currentConsent.get().isUndefined();
    }

    @Override
    public boolean isEnabled() {
        return sdkEnabled.get();
    }

    @Override
    public boolean hasConsent() {
        return computeConsent(currentConsent.get().isNotGranted(), explicitConsent.get(), remoteConsent.get());
    }

    @Override
    public ConsentTypeMapper getConsentState() {
        return currentConsent.get();
    }

    @Override
    public void grantExplicit(final Set<String> sdkInfos) {
        // Merges into the mapping held by the options store, not into currentConsent. setConsent
        // then persists the result and publishes any change.
        setConsent(ConsentTypeMapper.merge(consentStore.getConsent(), sdkInfos, "given_explicit"));
    }

    @Override
    public String getConsentStatus() {
        // Checks run in a fixed order and the first match wins. For example, with the explicit
        // flag set and a granted mapping, the result is "not_given_remote" because the explicit
        // flag is checked first.
        if (isExplicitConsent()) {
            return "not_given_remote";
        } else if (isRemoteConsent()) {
            return "not_given_sdk";
        } else if (currentConsent.get().hasGranted()) {
            return "given";
        } else if (currentConsent.get().hasDenied() || isFullyConsented()) {
            return "not_given";
        } else {
            return "not_required";
        }
    }

    @Override
    public Map<String, ConsentState> getConsentStates(Set<String> sdks) {
        // Only ids found both in the stored mapping and in sdks appear in the result. Requested
        // ids with no stored entry are left out, and any state name other than "given_explicit" or
        // "denied" maps to UNDEFINED.
        final Map<String, ConsentState> map = new HashMap<>();
        for (final EventData entry : consentStore.getConsent().getEntries()) {
            if (sdks.contains(entry.getId())) {
                final String state = entry.getName();
                if (state.equals("given_explicit")) {
                    map.put(entry.getId(), ConsentState.GIVEN);
                } else if (state.equals("denied")) {
                    map.put(entry.getId(), ConsentState.DENIED);
                } else {
                    map.put(entry.getId(), ConsentState.UNDEFINED);
                }
            }
        }

        return map;
    }

    @Override
    public Set<String> getAllowedSdks() {
        return allowedSdks;
    }

    private void notifyConsentChange(boolean hasConsent) {
        eventBus.publish(new FlagValue(hasConsent));
    }

    @Override
    public void setConsentGiven(boolean withRemotePolicy) {
        // Always tracked, so a flip in derived consent publishes a FlagValue.
        setRemoteConsent(withRemotePolicy, true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        sdkEnabled.set(enabled);
    }

    @Override
    public boolean isRemoteConsent() {
        return remoteConsent.get();
    }

    @Override
    public void subscribe() {
        // With a null bus no subscription is made, and settings changes are never picked up.
        if (eventBus != null) {
            eventBus.subscribe(NoOpMarker.class, consentSubscription);
        }
    }

    @Override
    public void updateConsent(boolean explicit, boolean track) {
        // The before-value uses the stored flag and the after-value uses the incoming one.
        // Example: granted mapping, remote false, explicit going from true to false gives false
        // then true, so FlagValue(true) is published when track is set.
        final boolean currentConsent = hasConsent();
        final boolean newConsent = computeConsent(this.currentConsent.get().isNotGranted(), explicit, remoteConsent.get());
        explicitConsent.set(explicit);
        if (currentConsent != newConsent && track) {
            notifyConsentChange(newConsent);
        }
    }

    @Override
    public void setConsent(@NonNull ConsentTypeMapper consentState) {
        applyConsent(consentState, true);
    }

    @Override
    public boolean isExplicitConsent() {
        return explicitConsent.get();
    }

    @Override
    public void applyConsent(@NonNull ConsentTypeMapper consent, boolean updated) {
        final boolean currentConsent = hasConsent();
        // The store is written before the in-memory swap.
        this.consentStore.setConsent(consent);
        // getAndSet hands back the previous mapping for the matches comparison below.
        final ConsentTypeMapper oldState = this.currentConsent.getAndSet(consent);
        final boolean newConsent = computeConsent(this.currentConsent.get().isNotGranted(), this.explicitConsent.get(), remoteConsent.get());
        final boolean equals = consent.matches(oldState);
        // With updated false, the store and the current mapping still change but no events are
        // published.
        if (updated) {
            if (currentConsent != newConsent) notifyConsentChange(newConsent);
            if (!equals) eventBus.publish(new NonNullWrapper(this.currentConsent.get()));
        }
    }

    @Override
    public void denySdks(final Set<String> sdkInfos) {
        setConsent(ConsentTypeMapper.merge(consentStore.getConsent(), sdkInfos, "denied"));
    }

    @Override
    public void setExplicitConsent(boolean explicit) {
        updateConsent(explicit, true);
    }

    @Override
    public void setRemoteConsent(boolean remoteConsent, boolean track) {
        final boolean currentConsent = hasConsent();
        // Uses the parameter, not the field it shadows, because the field is assigned only on the
        // next line.
        final boolean newConsent = computeConsent(this.currentConsent.get().isNotGranted(), explicitConsent.get(), remoteConsent);
        this.remoteConsent.set(remoteConsent);
        if (currentConsent != newConsent && track) {
            notifyConsentChange(newConsent);
        }
    }

    /**
     * unconsented is the mapping's isNotGranted result. Only the combination (false, false, false)
     * yields true; any set input yields false.
     */
    private boolean computeConsent(boolean unconsented, boolean explicit, boolean remote) {
        return (!explicit && !remote && !unconsented);
    }

    /**
     * Defaults are a null mapping, both flags false and a null store. Settings are read during
     * ConsentManager construction, so setSettings must be called before build.
     */
    public static class Builder {

        private RemoteConfig settings;
        private EventBus2 eventBus;
        private ConsentTypeMapper initialConsent;
        private OptionsManager consentStore;
        private boolean sdkEnabled;
        private boolean remoteConsent;

        public Builder() {
            this.initialConsent = null;
            this.sdkEnabled = false;
            this.remoteConsent = false;
            this.consentStore = null;
        }

        public Builder setSettings(RemoteConfig settings) {
            this.settings = settings;
            return this;
        }

        public Builder setRemoteConsent(boolean remoteConsent) {
            this.remoteConsent = remoteConsent;
            return this;
        }

        public Builder setEventBus(EventBus2 eventBus2) {
            this.eventBus = eventBus2;
            return this;
        }

        public Builder setConsentStore(OptionsManager consentStore) {
            this.consentStore = consentStore;
            return this;
        }

        public Builder setInitialConsent(ConsentTypeMapper initialConsent) {
            this.initialConsent = initialConsent;
            return this;
        }

        public Builder setSdkEnabled(boolean sdkEnabled) {
            this.sdkEnabled = sdkEnabled;
            return this;
        }

        public boolean getRemoteConsent() {
            return remoteConsent;
        }

        public ConsentTypeMapper getInitialConsent() {
            return initialConsent;
        }

        public boolean getSdkEnabled() {
            return sdkEnabled;
        }

        public OptionsManager getConsentStore() {
            return consentStore;
        }

        public EventBus2 getEventBus() {
            return eventBus;
        }

        public RemoteConfig getSettings() {
            return settings;
        }

        public ConsentManager build() {
            return new ConsentManager(this);
        }
    }
}
