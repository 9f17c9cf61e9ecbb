/*
 * Answers activity requests and keeps a persisted set of activity-transition items, both driven by
 * events on the module's bus. register subscribes three handlers: NamedEvent2 bundles become an
 * activity result or a transition event, ValueHolder4 queues a listener for the next result, and
 * Payload2 adds or removes transition items. Only one activity request runs at a time, guarded by
 * fetchInProgress and bounded by a timer, and every queued listener receives the result, a timeout
 * or a service error. Recent results come from lastResult, transition items are saved to
 * TransitionStore after each change, and onStop unsubscribes and resets the state.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.Bundle;

import com.alvotia.AlvotiaOptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ConsentSyncManager extends ModuleLifecycle {

    @VisibleForTesting
    public static final long syncIntervalMillis = TimeUnit.MINUTES.toMillis(5L);
    /**
     * Default for the feature flag when the remote setting is absent.
     */
    private static final boolean enabled = true;
    private static final String tag = com.alvotia.core.LogTags.tagFor(ConsentSyncManager.class);
    /**
     * A cached result is reused while clock.getCount() has advanced by no more than this since it
     * was recorded.
     */
    private static final long cacheWindowMillis = TimeUnit.MINUTES.toMillis(3L);

    /**
     * Default fetch timeout, overridable through the remote setting read in getTimeoutMillis.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(15L);

    @VisibleForTesting
    public TimedIdentifier lastResult;
    @VisibleForTesting
    public DelayedTrigger pendingTimer;
    @VisibleForTesting
    public boolean initialized;
    @VisibleForTesting
    public boolean fetchInProgress;
    @VisibleForTesting
    public Set<IntPair> persistedItems;
    @VisibleForTesting
    public Set<TaggedEventHandler<TimedIdentifier>> pendingCallbacks;
    @VisibleForTesting
    public Set<TaggedEventHandler<ShapeConfig>> pendingDataCallbacks;

    private final StateStore clock;
    private final RemoteConfig settings;
    @VisibleForTesting
    public TransitionStore store;
    @VisibleForTesting
    public ActivityTransitionManager requestController;
    @VisibleForTesting
    public ActivityRecognitionMapper parser;
    @VisibleForTesting
    public TaggedEventHandler<NamedEvent2> rlListener;
    @VisibleForTesting
    public TaggedEventHandler<ValueHolder4> z4Listener;
    @VisibleForTesting
    public TaggedEventHandler<Payload2> dListener;
    @VisibleForTesting
    public ActivityTransitionManager.Listener listener;

    private ConsentSyncManager(Builder builder) {
        super(builder.bus);
        AppContextHolder.init(builder.context);

        persistedItems = new HashSet<>();
        pendingCallbacks = new HashSet<>();
        pendingDataCallbacks = new HashSet<>();
        clock = builder.clock;
        settings = builder.settings;
        store = new TransitionStore(builder.context);
        requestController = new ActivityTransitionManager(builder.context);
        parser = new ActivityRecognitionMapper();
        // The bus handlers are built once here and subscribed in register, and each BaseTask is
        // bound to this module.
        rlListener = new TaggedEventHandler<>(new BaseTask<NamedEvent2>(this) {
            @Override
            public void handleEvent(NamedEvent2 event) {
                handleBundle(event.getName(), event.getExtras());
            }
        });
        z4Listener = new TaggedEventHandler<>(new BaseTask<ValueHolder4>(this) {
            @Override
            public void handleEvent(ValueHolder4 event) {
                enqueueRequest(event.getValue());
            }
        });
        // Any Payload2 type other than 1 or 2 is ignored by the switch.
        dListener = new TaggedEventHandler<>(new BaseTask<Payload2>(this) {
            @Override
            public void handleEvent(Payload2 event) {
                // Type 1 adds transition items, type 2 removes them
                switch (event.getType()) {
                    case 1:
                        addItems(event.getTags(), event.getPayload());
                        break;
                    case 2:
                        removeItems(event.getTags(), event.getPayload());
                        break;
                }
            }
        });
        // Callbacks from ActivityTransitionManager, attached in register. Each body runs through
        // runSafely.
        listener = new ActivityTransitionManager.Listener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onStopped() {
                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        // Data listeners are dropped without being notified.
                        pendingDataCallbacks.clear();
                    }
                });
            }

            @Override
            public void onFailure2(Set<IntPair> items) {
                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        LocationError error = LocationError.forServiceUnavailable(11);

                        // A copy is sent because the set is cleared right after. The failed items
                        // are then removed from the persisted set and the remainder saved.
                        sendMessageTo(error, new HashSet<>(pendingDataCallbacks));
                        pendingDataCallbacks.clear();
                        persistedItems.removeAll(items);
                        store.saveTransitions(persistedItems);
                    }
                });
            }

            @Override
            public void onError() {
                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        // clearPending also resets this flag, together with the timer and the
                        // queue.
                        fetchInProgress = false;

                        LocationError error = LocationError.forServiceUnavailable(11);

                        sendMessageTo(error, new HashSet<>(pendingCallbacks));
                        clearPending();
                    }
                });
            }


        };
    }

    private boolean isEligible() {
        // Combines the stored AlvotiaOptions with the remote settings, and is evaluated on every
        // call rather than cached.
        OptionsManager store = OptionsManager.getInstance(AppContextHolder.getAppContext());
        AlvotiaOptions options = store.getOptions();
        return BackgroundWakeup.isWakeupEnabled(options, settings);
    }

    private boolean isFeatureEnabled() {
        return settings.getBoolean(DecodedStrings.text130, enabled);
    }

    /**
     * Cancels the timeout, empties the queue and ends the fetch. It is called after every outcome
     * of an activity request.
     */
    private void clearPending() {
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }

        pendingCallbacks.clear();
        fetchInProgress = false;
    }

    private long getTimeoutMillis() {
        return settings.getLong(DecodedStrings.text131, timeoutMillis);
    }

    @Override
    public void onStart() {
        // Setting initialized here makes onPaused skip its one-time channel binding.
        if (isFeatureEnabled()) {
            initialized = true;
        }
    }

    @Override
    public void onStop() {
        // Undoes register: the timer, subscriptions and controller are stopped first, then queues,
        // cache and flags are reset. Persisted items are cleared in memory only, so the next
        // register reloads them from the store.
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }

        eventBus.unsubscribe(NamedEvent2.class, rlListener);
        eventBus.unsubscribe(ValueHolder4.class, z4Listener);
        eventBus.unsubscribe(Payload2.class, dListener);
        requestController.stop();
        persistedItems.clear();
        pendingDataCallbacks.clear();
        pendingCallbacks.clear();
        lastResult = null;
        fetchInProgress = false;
        initialized = false;
        unregister();
    }

    @Override
    public void register() {
        super.register();
        // Any channel under the module name is removed before the listener and subscriptions are
        // attached.
        eventBus.removeChannel(getModuleName());
        requestController.setListener(listener);
        eventBus.subscribe(NamedEvent2.class, rlListener);
        eventBus.subscribe(ValueHolder4.class, z4Listener);
        eventBus.subscribe(Payload2.class, dListener);
        // Replaces the in-memory set with the stored one, so items survive an onStop followed by a
        // new register.
        persistedItems = store.loadTransitions();

        if (isFeatureEnabled()) {
            // Deferred until active. It binds the controller's callbacks to the module channel
            // and, if options or settings make the module ineligible, cancels both activity and
            // transition updates.
            postWhenActive(new Runnable() {
                @Override
                public void run() {
                    requestController.setCallbackHandler(eventBus.getChannel(getModuleName()));

                    if (!isEligible()) {
                        requestController.removeUpdates();
                        requestController.removeTransitionUpdates();
                    }
                }
            });
        }
    }

    @Override
    public void onAbort() {
        // Stops activity updates and drops waiting listeners without notifying them.
        requestController.removeUpdates();
        clearPending();
    }

    @Override
    public void onPaused() {
        // One-time binding of the controller's callbacks to the module channel, unless onStart or
        // an earlier call already set initialized.
        if (!initialized && isFeatureEnabled()) {
            requestController.setCallbackHandler(eventBus.getChannel(getModuleName()));
            initialized = true;
        }
    }

    private void enqueueRequest(TaggedEventHandler<TimedIdentifier> listener) {
        // Example: with lastResult stored at count 1,000,000 and the clock at 1,100,000, the gap
        // of 100,000 is within 180,000. The listener then gets lastResult alone and is never
        // queued.
        long timestamp = clock.getCount();

        // A recent enough result is delivered directly
        if (lastResult != null && (timestamp - lastResult.getTimestamp()) <= cacheWindowMillis) {
            sendMessageTo(lastResult, Collections.singletonList(listener));
            return;
        }

        // Queued before the checks, so a refusal below reaches this listener together with any
        // already waiting.
        pendingCallbacks.add(listener);

        if (!isFeatureEnabled() || !isEligible()) {
            LocationError error = LocationError.forServiceUnavailable(11);

            sendMessageTo(error, new HashSet<>(pendingCallbacks));
            clearPending();
            return;
        }

        // Only a listener arriving with no fetch running starts a request; later ones wait for it.
        // The timeout timer is created only when the controller accepts the request.
        if (!fetchInProgress && requestController.requestActivityUpdates(syncIntervalMillis)) {
            fetchInProgress = true;
            TimedRunnable onTimeout = new TimedRunnable() {
                @Override
                public void execute() {
                    runSafely(new Runnable() {
                        @Override
                        public void run() {
                            requestController.removeUpdates();

                            LocationError error = LocationError.forTimeout(11);

                            sendMessageTo(error, new HashSet<>(pendingCallbacks));
                            clearPending();
                        }
                    });
                }
            };
            // The timer posts to the module channel, and its callback runs through runSafely.
            pendingTimer = new DelayedTrigger(eventBus.getChannel(getModuleName()),
                    onTimeout);
            pendingTimer.schedule(getTimeoutMillis());
        }
    }

    private void handleResult(@NonNull TypedCode activity) {
        // The timeout is cancelled first so it cannot fire after a result. The result is cached
        // with the current count and sent to a copy of the queue, then updates stop because one
        // result answers every waiter.
        if (pendingTimer != null) {
            pendingTimer.cancel();
        }

        lastResult = new TimedIdentifier(activity, clock.getCount());
        sendMessageTo(lastResult, new HashSet<>(pendingCallbacks));
        requestController.removeUpdates();
        clearPending();
    }

    private void removeItems(Set<IntPair> items,
                             @Nullable TaggedEventHandler<ShapeConfig> listener) {
        // With the feature on, the remaining items are requested again, or transition updates stop
        // when none remain. With it off, only the given listener is told, and all data listeners
        // and items are dropped and the empty set saved.
        if (isFeatureEnabled()) {
            persistedItems.removeAll(items);
            store.saveTransitions(persistedItems);

            if (persistedItems.isEmpty()) {
                requestController.removeTransitionUpdates();
            } else {
                requestController.requestActivityTransitionUpdates(persistedItems, parser);
            }
        } else {
            LocationError error = LocationError.forServiceUnavailable(11);

            sendMessageTo(error, new HashSet<>(Collections.singletonList(listener)));
            pendingDataCallbacks.clear();
            persistedItems.clear();
            store.saveTransitions(persistedItems);
        }

        // Runs in both branches, so the caller no longer counts as waiting for transition updates.
        if (listener != null) {
            pendingDataCallbacks.remove(listener);
        }
    }

    private void handleBundle(String action, Bundle payload) {
        // Activity results are parsed only while a fetch runs, so results arriving after a timeout
        // or error are ignored. Transition results are parsed with the clock and broadcast
        // whatever the fetch state.
        if (action.equals(Constants2.TransitionResult.getResultAction())) {
            if (fetchInProgress) {
                TypedCode result = parser.parseActivityResult(AppContextHolder.getAppContext(),
                        action, payload);

                if (result != null) {
                    handleResult(result);
                }
            }
        } else if (action.equals(Constants2.TransitionResult.getTransitionAction())) {
            ShapeConfig event = parser.parseTransitionResult(AppContextHolder.getAppContext(),
                    clock, action, payload);

            if (event != null) {
                sendEvent(event);
            }
        }
    }

    private void addItems(Set<IntPair> items,
                          @Nullable TaggedEventHandler<ShapeConfig> listener) {
        // Kept before the checks so this listener also receives the error sent to all data
        // listeners.
        if (listener != null) {
            pendingDataCallbacks.add(listener);
        }

        if (!isFeatureEnabled() || !isEligible()) {
            LocationError error = LocationError.forServiceUnavailable(11);

            sendMessageTo(error, new HashSet<>(pendingDataCallbacks));
            pendingDataCallbacks.clear();
            persistedItems.clear();
            store.saveTransitions(persistedItems);
            return;
        }

        // Items are merged into the persisted set, and duplicates collapse because it is a Set.
        persistedItems.addAll(items);
        store.saveTransitions(persistedItems);

        // The set is empty here only if nothing was stored and items was empty. A policy error
        // then goes out, and the listeners stay registered.
        if (!persistedItems.isEmpty()) {
            requestController.requestActivityTransitionUpdates(persistedItems, parser);
        } else {
            LocationError error = LocationError.forSystemPolicy(11);
            sendMessageTo(error, new HashSet<TaggedEventHandler>(pendingDataCallbacks));
        }
    }

    /**
     * The constructor takes context and bus. The manager reads settings and clock without null
     * checks, so both setters must be called before it runs.
     */
    public static class Builder {
        private final Context context;
        private final EventBus2 bus;
        private StateStore clock;
        private RemoteConfig settings;

        public Builder(Context context, EventBus2 bus) {
            this.context = context;
            this.bus = bus;
        }

        public Builder withSettings(RemoteConfig settings) {
            this.settings = settings;
            return this;
        }

        public Builder withClock(StateStore clock) {
            this.clock = clock;
            return this;
        }

        public ConsentSyncManager build() {
            return new ConsentSyncManager(this);
        }
    }
}
