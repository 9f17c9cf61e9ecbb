package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Reports whether uploads of EventType.WATCHED_KEY have succeeded. It gives listeners the clock
 * time recorded at the first upload result that included that key.
 */
public class DelayedUploader implements Provider {
    private static final String TAG = "y0";
    private final Toggle toggle;
    private final StateStore clock;
    @VisibleForTesting public final TrackedEvent<CountSummary> uploadChannel;
    /**
     * 10 seconds, that is 10,000 ms. Used when the remote config has no timeout value.
     */
    @VisibleForTesting public final static long DEFAULT_DELAY_MS = TimeUnit.SECONDS.toMillis(10);
    @VisibleForTesting public final List<ValueCallback2> pendingListeners = new ArrayList<ValueCallback2>();
    @VisibleForTesting public Long lastTime;
    private final RemoteConfig remoteConfig;

    private final EventBus2 eventBus;

    public DelayedUploader(EventBus2 bus, Toggle toggle, StateStore clock, RemoteConfig remoteConfig) {
        eventBus = bus;
        this.toggle = toggle;
        this.clock = clock;
        this.remoteConfig = remoteConfig;
        uploadChannel = new TrackedEvent<CountSummary>(InitStages.SDK, TAG, new Handler2<CountSummary>() {
            @Override
            public void accept(CountSummary input) {
                handleUploadResult(input);
            }
        });
    }

    @Override
    public OptionalBoolean fetch() {
        return new OptionalBoolean(toggle.get());
    }

    /**
     * Removes the channel before subscribing again, so repeated resets leave one subscription
     * rather than several.
     */
    @Override
    public void reset() {
        eventBus.removeChannel(TAG);
        eventBus.subscribe(CountSummary.class, uploadChannel);
    }

    /**
     * The work is scheduled on the bus under the same tag as the upload handling, instead of being
     * run on the caller's thread.
     */
    @Override
    public void setListener(final ValueCallback2 listener) {
        eventBus.schedule(TAG, InitStages.SDK, new Runnable() {
            @Override
            public void run() {
                // Once a time is known, new listeners are answered at once.
                if (lastTime != null) {
                    listener.onValue(lastTime);
                } else {
                    pendingListeners.add(listener);
                    // Answers a still waiting listener with the current value once the delay is over
                    eventBus.getChannel(TAG).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The contains check keeps a listener from being answered twice. If
                            // handleUploadResult already answered and cleared it, the timeout does
                            // nothing. Otherwise the listener gets lastTime, which may still be
                            // null.
                            if (pendingListeners.contains(listener)) {
                                pendingListeners.remove(listener);
                                listener.onValue(lastTime);
                            }
                        }
                    }, remoteConfig.getLong(ConfigKeys.PENDING_LISTENER_TIMEOUT, DEFAULT_DELAY_MS), TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    /**
     * Ignores results that list the watched key in neither map. The time is recorded only at the
     * first relevant result and is never replaced afterwards.
     */
    private void handleUploadResult(CountSummary result) {
        Set<String> uploadSuccesses = result.getSuccessCounts().keySet();
        Set<String> uploadFailures = result.getFailureCounts().keySet();
        boolean hasSuccess = uploadSuccesses.contains(EventType.WATCHED_KEY);
        boolean hasError = uploadFailures.contains(EventType.WATCHED_KEY);
        if (!hasSuccess && !hasError) {
            return;
        }
        // Pending listeners are answered once and the list is then cleared, so their timeouts find
        // nothing left to do.
        if (lastTime == null) {
            lastTime = clock.getLastTime();
            for (ValueCallback2 listener: pendingListeners) {
                listener.onValue(lastTime);
            }
            pendingListeners.clear();
        }
        // The toggle is written only while it reads false, so once true it never goes back to
        // false here. For example, a success and then a failure leave it true. A failure while it
        // is false writes false again.
        if (!fetch().booleanValue()) {
            toggle.set(hasSuccess);
        }
    }
}
