/*
 * Decides, when the module starts, whether a value falls inside any blackout window and posts the
 * answer as a RiskLevel event. register builds a JitteredScheduler from a set of IntPair2 values
 * read from storage, with BLACKOUT_TIMES as the fallback. onStart, only when powerState is
 * enabled, widens each scheduled time into a window and tests settings.getCount() against those
 * windows. register must run before onStart, because evaluator is only created there.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Reports whether the current time falls inside a blackout window built around the configured
 * times.
 */
public class BlackoutWindowTask extends ModuleLifecycle {

    private static final String TAG = LogTags.tagFor(BlackoutWindowTask.class);

    /**
     * Fallback set passed to storage.getIntPairSet when register builds the scheduler.
     */
    private static final Set<IntPair2> BLACKOUT_TIMES = new HashSet<>(Arrays.asList(
            new IntPair2(12, 0),
            new IntPair2(12, 30),
            new IntPair2(13, 0)
    ));

    /**
     * Margin placed both after each scheduled time and before the blackout span; 15 minutes is
     * 900000 ms.
     */
    @VisibleForTesting public static final long PADDING_MILLIS = TimeUnit.MINUTES.toMillis(15);

    /**
     * Extra span placed before the leading padding, so each window is 60 minutes (3600000 ms) wide
     * in total.
     */
    @VisibleForTesting public static final long BLACKOUT_MILLIS = TimeUnit.MINUTES.toMillis(30);

    private final RemoteConfig storage;
    private final StateStore settings;
    private final ConsentStore powerState;
    /**
     * Null until register runs; public so tests can replace it.
     */
    @VisibleForTesting public JitteredScheduler evaluator;

    /**
     * Also initializes AppContextHolder with the builder's context as a side effect of
     * construction.
     */
    private BlackoutWindowTask(BlackoutWindowTask.Builder builder) {
        super(Builder.getDispatcher(builder));
        AppContextHolder.init(Builder.getContext(builder));
        settings = Builder.getSettings(builder);
        powerState = Builder.getPowerState(builder);
        storage = Builder.getStorage(builder);
    }

    private String formatTime(long millis) {
        return new Date(millis).toString();
    }

    @NonNull
    private ScanConfig loadPreferences() {
        ScanConfig prefs = TrackedStateRecord.fromConfig(storage);

        // Falls back to a default ScanConfig when none could be read
        return prefs == null ? new ScanConfig() : prefs;
    }

    /**
     * Sends whether the current time is inside one of the blackout windows.
     */
    private void reportBlackoutStatus() {
        // Uses settings.getCount() as the instant to test and maps the result to OPTION_ON (1) or
        // OPTION_OFF (0) for the RiskLevel.
        boolean inBlackout = isInBlackout(toBlackoutWindows(evaluator.getScheduledTimes()),
                settings.getCount());
        sendEvent(new RiskLevel(inBlackout ? ScanFlagValues.OPTION_ON : ScanFlagValues.OPTION_OFF));
    }

    @Override
    public void onStart() {
        // Nothing is posted while powerState is disabled, so listeners hear no status at all in
        // that case.
        if (powerState.isEnabled()) {
            reportBlackoutStatus();
        }
    }

    @Override
    public void onAbort() {
        // no-op
    }

    @Override
    public void onStop() {
        // Unregisters the module on stop; evaluator keeps whatever value it last had.
        unregister();
    }

    @Override
    public void register() {
        super.register();
        loadPreferences();
        // Rebuilt on every register, so a changed times set in storage takes effect the next time
        // the module registers.
        this.evaluator = new JitteredScheduler.ScheduleBuilder()
                .setTimes(storage.getIntPairSet(DecodedStrings.blackoutTimesKey, BLACKOUT_TIMES))
                .setClock(settings)
                .build();
    }

    // Each window starts PADDING_MILLIS + BLACKOUT_MILLIS before a time and ends PADDING_MILLIS after it
    private Set<LongRange2> toBlackoutWindows(Set<Long> times) {
        // Example: a scheduled time of 10000000 gives the window 10000000 - 900000 - 1800000 =
        // 7300000 up to 10000000 + 900000 = 10900000.
        Set<LongRange2> blackoutWindows = new HashSet<>();
        for (long time : times) {
            blackoutWindows.add(new LongRange2(time - PADDING_MILLIS - BLACKOUT_MILLIS,
                    time + PADDING_MILLIS));
        }
        return blackoutWindows;
    }

    /**
     * Returns at the first window that contains the time. An empty set gives false.
     */
    private boolean isInBlackout(Set<LongRange2> windows, long time) {
        for (LongRange2 window : windows) {
            if (window.contains(time)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Context and dispatcher are fixed by the constructor. The three stores come from setters, and
     * build does not check them.
     */
    public static class Builder {

        private final Context context;
        private final EventBus2 dispatcher;
        private ConsentStore powerState;
        private StateStore settings;
        private RemoteConfig storage;

        public Builder(Context context, EventBus2 dispatcher) {
            this.context = context;
            this.dispatcher = dispatcher;
        }

        public static ConsentStore getPowerState(BlackoutWindowTask.Builder builder) {
            return builder.powerState;
        }

        public static StateStore getSettings(BlackoutWindowTask.Builder builder) {
            return builder.settings;
        }

        public static Context getContext(BlackoutWindowTask.Builder builder) {
            return builder.context;
        }

        public static RemoteConfig getStorage(BlackoutWindowTask.Builder builder) {
            return builder.storage;
        }

        public BlackoutWindowTask.Builder setStorage(RemoteConfig storage) {
            this.storage = storage;
            return this;
        }

        public BlackoutWindowTask.Builder setPowerState(ConsentStore powerState) {
            this.powerState = powerState;
            return this;
        }

        public BlackoutWindowTask.Builder setSettings(StateStore settings) {
            this.settings = settings;
            return this;
        }

        public BlackoutWindowTask build() {
            return new BlackoutWindowTask(this);
        }

        public static EventBus2 getDispatcher(BlackoutWindowTask.Builder builder) {
            return builder.dispatcher;
        }
    }
}
