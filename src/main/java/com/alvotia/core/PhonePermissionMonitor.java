/*
 * Watches for IdValue events and, after each one, checks whether READ_PHONE_STATE is granted. When
 * the answer differs from the stored one, it resets the ScheduledTaskSet. execute subscribes the
 * listener built in the constructor. The listener posts a check 500 ms later on the event bus
 * channel named after this class. checkPermission compares the answer with the
 * CallStatePermissionStore and updates it. Without a call to execute, no check ever runs.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public class PhonePermissionMonitor implements Task4 {

    private static final String TAG = LogTags.tagFor(PhonePermissionMonitor.class);
    public static final String CLASS_NAME = PhonePermissionMonitor.class.getName();

    private final EventBus2 eventBus;
    private final ScheduledTaskSet notifier;
    /**
     * Built in the constructor with NORMAL severity and tagged with CLASS_NAME; public so tests
     * can drive it directly.
     */
    @VisibleForTesting public TrackedEvent<IdValue> listener;
    private final CallStatePermissionStore stateStore;
    private final PermissionChecker permissionChecker;

    private PhonePermissionMonitor(PhonePermissionMonitor.Builder builder) {
        AppContextHolder.init(Builder.getContext(builder));
        eventBus = Builder.getEventBus(builder);
        notifier = Builder.getNotifier(builder);
        stateStore = Builder.getStateStore(builder);
        permissionChecker = Builder.getPermissionChecker(builder);
        listener = new TrackedEvent<>(Severity.NORMAL,
                CLASS_NAME,
                new Handler2<IdValue>() {
                    @Override
                    public void accept(IdValue value) {
                        // The check is posted to the class's own channel with a 500 ms delay
                        // instead of running inside the handler.
                        eventBus.getChannel(CLASS_NAME).postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        checkPermission();
                                    }
                                }, 500, TimeUnit.MILLISECONDS);
                    }
                });
    }

    /**
     * The stored value is a Boolean that may be null before any check. Because
     * Boolean.valueOf(x).equals(null) is false, a null stored value always leads to storing the
     * result and resetting the notifier.
     */
    private void checkPermission() {
        Boolean lastPermission = stateStore.getCallStatePermission();
        boolean newPermission = permissionChecker.hasPermission("android.permission.READ_PHONE_STATE");

        // Example: stored true and now false, so store false and reset. Stored false and now
        // false, so nothing happens.
        if (!Boolean.valueOf(newPermission).equals(lastPermission)) {
            stateStore.setCallStatePermission(newPermission);
            notifier.reset();
        }
    }

    /**
     * Only registers the listener. The first check happens 500 ms after the next IdValue event.
     */
    @Override
    public void execute() {
        eventBus.subscribe(IdValue.class, listener);
    }

    /**
     * All five fields come from setters, and build checks none of them.
     */
    public static class Builder {
        private Context context;
        private EventBus2 eventBus;
        private ScheduledTaskSet notifier;
        private CallStatePermissionStore stateStore;
        private PermissionChecker permissionChecker;

        public static CallStatePermissionStore getStateStore(PhonePermissionMonitor.Builder builder) {
            return builder.stateStore;
        }

        public static ScheduledTaskSet getNotifier(PhonePermissionMonitor.Builder builder) {
            return builder.notifier;
        }

        public static Context getContext(PhonePermissionMonitor.Builder builder) {
            return builder.context;
        }

        public static EventBus2 getEventBus(PhonePermissionMonitor.Builder builder) {
            return builder.eventBus;
        }

        public static PermissionChecker getPermissionChecker(PhonePermissionMonitor.Builder builder) {
            return builder.permissionChecker;
        }

        public PhonePermissionMonitor.Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public PhonePermissionMonitor.Builder setPermissionChecker(PermissionChecker permissionChecker) {
            this.permissionChecker = permissionChecker;
            return this;
        }

        public PhonePermissionMonitor.Builder setEventBus(EventBus2 eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public PhonePermissionMonitor.Builder setStateStore(CallStatePermissionStore stateStore) {
            this.stateStore = stateStore;
            return this;
        }

        public PhonePermissionMonitor.Builder setNotifier(ScheduledTaskSet notifier) {
            this.notifier = notifier;
            return this;
        }

        public PhonePermissionMonitor build() {
            return new PhonePermissionMonitor(this);
        }
    }
}
