/*
 * Tracks whether an activity is in the foreground and reports it to a single Listener. Lifecycle
 * callbacks post work to a background thread, which updates currentActivity and recomputes state.
 * A change of state schedules a MSG_CHECK message on MonitorHandler, which then calls onActive or
 * onInactive. Going inactive is reported after a two-second delay, and a flip back before the
 * message fires cancels it, so brief gaps between activities produce no callbacks. It also
 * forwards uncaught exceptions to an optional default handler.
 */
package com.alvotia.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public class AppActionMonitor implements ActivityLifecycleMonitor.Listener, Thread.UncaughtExceptionHandler {

    private static final String TAG = LogTags.tagFor(AppActionMonitor.class);

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    private static final int MSG_CHECK = 1;
    /**
     * Name that matches any paused activity: if currentActivity holds it, any pause clears it.
     */
    @VisibleForTesting
    public static final String UNKNOWN_ACTIVITY = "com.alvotia.core.UnknownActivityName";
    /**
     * Delay before an inactive transition is reported.
     */
    private static final long DELAY_MS = TimeUnit.SECONDS.toMillis(2);

    private final ActivityLifecycleMonitor lifecycleTracker;
    private final BackgroundThread workerThread;
    private final MonitorHandler handler;

    private Thread.UncaughtExceptionHandler defaultHandler;

    @VisibleForTesting
    public Listener listener;
    @VisibleForTesting
    public int state = STATE_OFF;

    @VisibleForTesting
    public String currentActivity;

    public interface Listener {

        void onActive();

        void onInactive();

        void onActivity(String currentActivity);

        void onIdle();
    }

    public class MonitorHandler extends Handler {

        private MonitorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK:
                    Listener activeListener = AppActionMonitor.this.listener;
                    if (activeListener != null) {
                        if (AppActionMonitor.this.state == STATE_ON) {
                            activeListener.onActive();
                        } else {
                            activeListener.onInactive();
                        }
                    }
                    break;

                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Stores the exception handler and registers this monitor with the lifecycle tracker, so it
     * receives activity callbacks.
     */
    public void setUncaughtHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
        this.lifecycleTracker.addListener(this, true);
    }

    /**
     * Reports the current state to the new listener at once, so it need not wait for the next
     * change. A null argument throws NullPointerException here; use clearListener to detach.
     */
    public void setListener(Listener listener) {
        this.listener = listener;

        if (this.state == STATE_ON) {
            listener.onActive();
        } else {
            listener.onInactive();
        }
    }

    public void clearListener() {
        this.listener = null;
    }

    public AppActionMonitor() {
        this.workerThread = new BackgroundThread("App Action Monitor", this.defaultHandler);
        this.workerThread.start();
        this.handler = new MonitorHandler(this.workerThread.getLooper());
        this.lifecycleTracker = ActivityLifecycleMonitor.getInstance();
    }

    public void start() {
        this.lifecycleTracker.unregister(this);
        this.workerThread.stop();
    }

    /**
     * Called only when state changes. A pending MSG_CHECK means the state flipped back before
     * delivery, so the two changes cancel out and the message is removed. Otherwise ON is sent at
     * once and OFF after DELAY_MS. For example, a pause at 0 ms and a resume at 500 ms remove the
     * delayed OFF check, and the listener hears nothing.
     */
    private void scheduleUpdate() {
        if (this.handler.hasMessages(MSG_CHECK)) {
            this.handler.removeMessages(MSG_CHECK);
        } else {
            if (this.state == STATE_ON) {
                this.handler.sendEmptyMessage(MSG_CHECK);
            } else {
                this.handler.sendEmptyMessageDelayed(MSG_CHECK, DELAY_MS);
            }
        }
    }

    /**
     * State is ON exactly when currentActivity is non-null. A call that leaves state unchanged
     * schedules nothing.
     */
    private void refreshState() {
        int oldState = this.state;

        this.state = this.currentActivity != null ? STATE_ON : STATE_OFF;

        if (this.state != oldState) {
            this.scheduleUpdate();
        }
    }

    public static void applyState(AppActionMonitor self) {
        self.refreshState();
    }

    /**
     * Without a default handler the exception goes no further than this method.
     */
    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable exception) {
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, exception);
        }
    }

    @Override
    public void onActivityCreated2(ActivityKey activityKey) {
        // not used
    }

    @Override
    public void onActivityStarted2(ActivityKey activityKey) {
        // not used
    }

    /**
     * The listener hears the new activity name before currentActivity and state are updated.
     */
    @Override
    public void onActivityResumed2(final ActivityKey activityKey) {
        this.workerThread.post(new Runnable() {

            @Override
            public void run() {
                Listener activeListener = AppActionMonitor.this.listener;
                if (activeListener != null) {
                    activeListener.onActivity(activityKey.getActivityName());
                }

                AppActionMonitor.this.currentActivity = activityKey.getActivityName();

                AppActionMonitor.applyState(AppActionMonitor.this);
            }
        });
    }

    @Override
    public void onActivityPaused2(final ActivityKey activityKey) {
        this.workerThread.post(new Runnable() {

            @Override
            public void run() {
                Listener activeListener = AppActionMonitor.this.listener;
                if (activeListener != null) {
                    activeListener.onIdle();
                }

                // Clears only when the paused activity is the tracked one, or when the tracked
                // name is UNKNOWN_ACTIVITY. For example, resuming B and then pausing A leaves B
                // tracked and state ON.
                if (AppActionMonitor.this.currentActivity != null) {
                    if (AppActionMonitor.this.currentActivity.equals(activityKey.getActivityName()) ||
                        AppActionMonitor.this.currentActivity.equals(UNKNOWN_ACTIVITY)) {
                        AppActionMonitor.this.currentActivity = null;
                    }
                }

                AppActionMonitor.applyState(AppActionMonitor.this);
            }
        });
    }

    @Override
    public void onActivityStopped2(ActivityKey activityKey) {
        // not used
    }

    @Override
    public void onActivitySaveInstanceState2(ActivityKey activityKey) {
        // not used
    }

    @Override
    public void onActivityDestroyed2(ActivityKey activityKey) {
        // not used
    }
}
