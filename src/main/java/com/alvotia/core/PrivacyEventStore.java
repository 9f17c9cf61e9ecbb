/*
 * Publishes a ConfigState snapshot of the ConsentStore on the event bus whenever it differs from
 * the last one persisted in the privacy preferences bucket. start subscribes to FlagValue and
 * NonNullWrapper events and queues one initial refresh. Every refresh rebuilds the state and
 * compares it with the stored JSON; on a change it stores the new state and a clock timestamp
 * before publishing. stop removes both subscriptions but does not cancel a refresh already queued.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import org.json.JSONObject;

public class PrivacyEventStore implements Lifecycle3 {

    private static final String tag = LogTags.tagFor(PrivacyEventStore.class);
    private final ConsentStore privacyConfig;
    private final StateStore clock;
    private final EventBus2 eventBus;
    private static final String eventName = "";

    @VisibleForTesting
    public static final String lastPrivacyEventKey = "last_privacy_event";
    @VisibleForTesting
    public static final String lastEventTimestampKey = "last_event_timestamp";
    @VisibleForTesting
    public TrackedEvent<FlagValue> privacyEventSubscription;
    @VisibleForTesting
    public TrackedEvent<NonNullWrapper> appStateSubscription;

    private PrivacyEventStore(Builder builder) {
        this.privacyConfig = builder.privacyConfig;
        this.clock = builder.clock;
        this.eventBus = builder.eventBus;
        this.privacyEventSubscription = new TrackedEvent<>(InitStages.SDK, eventName, new Handler2<FlagValue>() {
            @Override
            public void accept(FlagValue flagValue) {
                refreshPrivacyState();
            }
        });
        this.appStateSubscription = new TrackedEvent<>(InitStages.SDK, eventName, new Handler2<NonNullWrapper>() {
            @Override
            public void accept(NonNullWrapper appStatusChanged) {
                refreshPrivacyState();
            }
        });
    }

    /**
     * A second IllegalArgumentException is not caught and reaches the caller of prefs.
     */
    private LocalStorage.PrefsBucket prefs() {
        try {
            return (LocalStorage
                .getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.PRIVACY_BUCKET.getValue()));
        } catch (IllegalArgumentException e) {
            // the lookup is attempted a second time when the first one is rejected
            return (LocalStorage
                .getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.PRIVACY_BUCKET.getValue()));
        }
    }

    /**
     * Any failure to read or parse the stored JSON deletes the entry and returns null, so a
     * corrupt value is dropped instead of breaking later comparisons.
     */
    private ConfigState readLastPrivacyEvent() {
        try {
            return (new ProfileData(new JSONObject(prefs().getString(lastPrivacyEventKey)))).toProfileProto();
        } catch (Throwable e) {
            prefs().remove(lastPrivacyEventKey).commit();
            return null;
        }
    }

    private void refreshPrivacyState() {
        ConfigState privacyState = new ConfigState.Builder()
            .setToken(privacyConfig.getConsentStatus())
            .setVerified(privacyConfig.isExplicitConsent())
            .setDetails(privacyConfig.getConsentState())
            .setEnabled(privacyConfig.isEnabled())
            .setActive(privacyConfig.hasConsent())
            .build();

        // The state is written before publishing, so a refresh triggered while subscribers handle
        // this event compares against the new state and does not publish it again.
        if (hasChanged(privacyState)) {
            saveLastPrivacyEvent(privacyState);
            saveLastEventTimestamp(clock.getCount());
            eventBus.publish(privacyState);
        }
    }

    /**
     * A state that fails to serialize removes the stored entry rather than keeping the previous
     * state, so the next refresh is not compared with an outdated value.
     */
    private void saveLastPrivacyEvent(ConfigState state) {
        if (state != null) {
            try {
                String lastPrivacyEventJson = new ProfileData(state).toJson().toString();
                prefs().putString(lastPrivacyEventKey, lastPrivacyEventJson).commit();
            } catch (SerializationException ignored) {
                prefs().remove(lastPrivacyEventKey).commit();
            }
        }
    }

    /**
     * Stores clock.getCount() under lastEventTimestampKey; this class only writes the value and
     * never reads it.
     */
    private void saveLastEventTimestamp(long time) {
        prefs().putLong(lastEventTimestampKey, time).commit();
    }

    /**
     * Reads the stored state on every call; a null candidate never counts as changed.
     */
    private boolean hasChanged(ConfigState state) {
        ConfigState lastState = readLastPrivacyEvent();
        return (state != null && !state.equals(lastState));
    }

    /**
     * Subscriptions are added before the initial refresh is queued, so an event that arrives in
     * between also triggers a refresh; duplicate refreshes do not republish an unchanged state.
     */
    @Override
    public void start() {
        eventBus.subscribe(FlagValue.class, privacyEventSubscription);
        eventBus.subscribe(NonNullWrapper.class, appStateSubscription);
        eventBus.schedule(eventName, InitStages.SDK, new Runnable() {
            @Override
            public void run() {
                refreshPrivacyState();
            }
        });
    }

    @Override
    public void stop() {
        eventBus.unsubscribe(FlagValue.class, privacyEventSubscription);
        eventBus.unsubscribe(NonNullWrapper.class, appStateSubscription);
    }

    public static class Builder {
        private EventBus2 eventBus;
        private ConsentStore privacyConfig;
        private StateStore clock;

        public Builder withPrivacyConfig(ConsentStore privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public Builder withEventBus(EventBus2 eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder withClock(StateStore clock) {
            this.clock = clock;
            return this;
        }

        public PrivacyEventStore build() {
            return new PrivacyEventStore(this);
        }
    }
}
