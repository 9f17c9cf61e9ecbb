/*
 * Records phone call-state transitions on a dedicated background thread, publishing each recorded
 * state to the event bus and appending it to an in-memory history. reset registers the call-state
 * callback with the phone state monitor, but only when a boolean setting is true. The callback
 * posts every raw state to the same executor, so the last-state reference and the history are
 * written only from that thread. getEntries returns a copy of the history trimmed to a size read
 * from settings. Instances come only from the Builder, and construction starts the executor
 * thread.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class CallStateManager implements ScheduledTaskSet {

    private static final int DEFAULT_HISTORY_SIZE = 10;
    private static final String TAG = LogTags.tagFor(ScheduledTaskSet.class);
    private static final boolean LOG_ENABLED = false;

    /**
     * Last state seen by the callback, whether or not it was recorded. It is null until the first
     * callback runs, which makes the first state always count as a change. getPriority returns it.
     */
    private final AtomicReference<Integer> lastCallState = new AtomicReference<>();
    /**
     * Copy-on-write, so getEntries can copy it from any thread while the executor appends. This
     * class only adds to it; trimming happens when it is read.
     */
    private final CopyOnWriteArrayList<SignalRecord3> callHistory = new CopyOnWriteArrayList<>();
    private final PhoneStateMonitor phoneStateMonitor;
    private final StateStore clock;
    private final EventBus2 eventBus;
    private final RemoteConfig settings;
    private final CrashHandler networkInfo;
    private BackgroundThread executor;

    private CallStateManager(Builder builder) {
        phoneStateMonitor = builder.phoneStateMonitor;
        clock = builder.clock;
        eventBus = builder.eventBus;
        settings = builder.settings;
        networkInfo = builder.networkInfo;

        // All posted work runs on this thread. An uncaught exception from a posted task is
        // reported to the error logger under the EVENTS init stage.
        executor = new BackgroundThread("Call State Manager", new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                ErrorLogger logger = ServiceLocator4.getErrorLogger();
                logger.log(InitStages.EVENTS.getName(), e, InitStages.EVENTS);
            }
        });
        // Started here, so work posted by reset or the callback can run as soon as the object
        // exists.
        executor.start();
    }

    @Override
    public Integer getPriority() {
        return lastCallState.get();
    }

    @Override
    public void reset() {
        // Without this setting the callback is never registered, so no events are published and
        // the history stays empty. Registration itself runs on the executor thread.
        if (settings.getBoolean("", false)) {
            executor.post(new Runnable() {
                @Override
                public void run() {
                    phoneStateMonitor.register(callStateListener);
                }
            });
        }
    }

    @Override
    public List<SignalRecord3> getEntries() {
        // Example with the default limit of 10 and 14 stored entries: subList(4, 14) returns the
        // newest 10. A limit of 0 gives subList(size, size), which is empty. The sublist is a view
        // over the local copy, so later appends do not change it.
        int numberOfCalls = settings.getInt("", DEFAULT_HISTORY_SIZE);
        List<SignalRecord3> callHistory = new ArrayList<>(this.callHistory);

        if(callHistory.size() <= numberOfCalls) {
            return callHistory;
        } else {
            return callHistory.subList(callHistory.size() - numberOfCalls, callHistory.size());
        }
    }

    /**
     * Examples: 0 to 1 is not recorded, 1 to 2 and 2 to 0 are recorded, and 2 to 2 is recorded
     * because either side being 2 is enough.
     */
    private boolean isCallStateChange(Integer lastCallState, int newCallState) {
        if (lastCallState == null) return true;
        // only changes into or out of state 2 are recorded
        boolean callStateChange = (lastCallState.intValue() == 2 || newCallState == 2);
        return callStateChange;
    }

    @VisibleForTesting
    public final PhoneStateMonitor.CallStateCallback callStateListener = new PhoneStateMonitor.CallStateCallback() {
        @Override
        public void onCallStateChanged(final int state) {
            // The monitor may call this on any thread. Posting makes the read of the last state,
            // the check and the update run in order on the executor.
            executor.post(new Runnable() {
                @Override
                public void run() {
                    if (isCallStateChange(lastCallState.get(), state)) {
                        eventBus.publish(new IntWrapper(state));
                        // Each record stores the state with the clock count and networkInfo
                        // message as read when the task runs, not when the callback fired.
                        callHistory.add(new SignalRecord3(state, clock.getCount(), networkInfo.getMessage()));
                    }
                    // Updated even when nothing was recorded, so the next comparison always uses
                    // the state that came just before it.
                    lastCallState.set(state);
                }
            });

        }
    };

    /**
     * Unset fields stay null, and build passes them on without any check.
     */
    public static class Builder {
        private RemoteConfig settings;
        private EventBus2 eventBus;
        private PhoneStateMonitor phoneStateMonitor;
        private StateStore clock;
        private CrashHandler networkInfo;

        public Builder setSettings(RemoteConfig settings) {
            this.settings = settings;
            return this;
        }

        public Builder setEventBus(EventBus2 eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setClock(StateStore clock) {
            this.clock = clock;
            return this;
        }

        public Builder setNetworkInfo(CrashHandler networkInfo) {
            this.networkInfo = networkInfo;
            return this;
        }

        public Builder setPhoneStateMonitor(PhoneStateMonitor phoneStateMonitor) {
            this.phoneStateMonitor = phoneStateMonitor;
            return this;
        }

        public CallStateManager build() {
            return new CallStateManager(this);
        }
    }
}
