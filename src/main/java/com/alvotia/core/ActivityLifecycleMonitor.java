/*
 * Receives Android activity lifecycle callbacks for the whole application and forwards each one,
 * on a background thread, to registered listeners. Every callback posts a Runnable that wraps the
 * activity in an ActivityKey tagged with a stage code (0 created, 1 started, 2 resumed, 3 paused,
 * 4 stopped, 5 save state, 6 destroyed). The Runnable stores that key in a ten-entry history, then
 * calls the matching Listener method on each listener. getInstance supplies the shared object, and
 * register must be called with a Context to start the thread and hook into the Application.
 * Listeners added with replay first receive the stored history.
 */
package com.alvotia.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = LogTags.tagFor(ActivityLifecycleMonitor.class);
    /**
     * Size bound of the recentEvents history; recordEvent drops the oldest key once this many are
     * stored.
     */
    private static final int MAX_RECENT_EVENTS = 10;

    @VisibleForTesting
    public static AtomicReference<ActivityLifecycleMonitor> INSTANCE = new AtomicReference<>();

    /**
     * Flips to true on the first register call, so the thread is started and the callbacks are
     * registered at most once.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);

    private final BackgroundThread thread;

    @VisibleForTesting
    public List<Listener> listeners = new ArrayList<>();

    /**
     * Oldest-first history of the last MAX_RECENT_EVENTS keys, appended by recordEvent and read by
     * replayEvents.
     */
    private final Queue<ActivityKey> recentEvents = new LinkedList<>();

    private ActivityLifecycleMonitor() {
        // Handler given to the background thread; it only logs a warning carrying the error's
        // localized message.
        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                LogTags.traceWarning(getTag(), "ApplicationLifecycleMonitor not working. Error: " + e.getLocalizedMessage());
            }
        };

        this.thread = new BackgroundThread("LifecycleThread", handler);
    }

    public static String getTag() {
        return TAG;
    }

    public static ActivityLifecycleMonitor getInstance() {

        // Fast path: return the existing monitor without building a new one.
        ActivityLifecycleMonitor temp = INSTANCE.get();

        if (temp == null) {
            // When two callers race, each may build a monitor, but only the first compareAndSet
            // stores it; re-reading INSTANCE makes every caller return that stored object.
            INSTANCE.compareAndSet(null, new ActivityLifecycleMonitor());
            temp = INSTANCE.get();
        }

        return temp;
    }

    @VisibleForTesting
    public BackgroundThread getThread() {
        return this.thread;
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, Bundle savedInstanceState) {
        this.thread.post(new Runnable() {
            @Override
            public void run() {
                // Stage code 0 marks a create event; replayEvents maps it back to
                // onActivityCreated2.
                ActivityKey key = new ActivityKey(activity, 0);
                // Recorded before dispatch, so the history holds this event even if a listener
                // throws.
                recordEvent(key);
                for (Listener listener : listeners) {
                    listener.onActivityCreated2(key);
                }
            }
        });
    }

    @Override
    public void onActivityDestroyed(@NonNull final Activity activity) {

        this.thread.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Code 6 marks destroy; each lifecycle callback follows the same
                        // record-then-notify steps with its own code.
                        ActivityKey key = new ActivityKey(activity, 6);
                        recordEvent(key);
                        for (Listener listener : listeners) {
                            listener.onActivityDestroyed2(key);
                        }
                    }
                }
        );
    }

    @Override
    public void onActivityPaused(@NonNull final Activity activity) {
        this.thread.post(
                new Runnable() {
                    @Override
                    public void run() {
                        ActivityKey key = new ActivityKey(activity, 3);
                        recordEvent(key);
                        for (Listener listener : listeners) {
                            listener.onActivityPaused2(key);
                        }
                    }
                }
        );
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
        this.thread.post(
                new Runnable() {
                    @Override
                    public void run() {
                        ActivityKey key = new ActivityKey(activity, 2);
                        recordEvent(key);
                        for (Listener listener : listeners) {
                            listener.onActivityResumed2(key);
                        }
                    }
                }
        );
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull Bundle outState) {
        this.thread.post(
                new Runnable() {
                    @Override
                    public void run() {
                        ActivityKey key = new ActivityKey(activity, 5);
                        recordEvent(key);
                        for (Listener listener : listeners) {
                            listener.onActivitySaveInstanceState2(key);
                        }
                    }
                }
        );
    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
        this.thread.post(
                new Runnable() {
                    @Override
                    public void run() {
                        ActivityKey key = new ActivityKey(activity, 1);
                        recordEvent(key);
                        for (Listener listener : listeners) {
                            listener.onActivityStarted2(key);
                        }
                    }
                }
        );
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity) {
        this.thread.post(
                new Runnable() {
                    @Override
                    public void run() {
                        ActivityKey key = new ActivityKey(activity, 4);
                        recordEvent(key);
                        for (Listener listener : listeners) {
                            listener.onActivityStopped2(key);
                        }
                    }
                }
        );
    }

    public void register(Context context) {
        // Returns at once on every call after the first, whatever Context it is given.
        if (!registered.compareAndSet(false, true)) return;

        // The thread is started before the callbacks are registered, so events arriving afterward
        // post to a started thread.
        this.thread.start();

        // Uses the application context. If that is not an Application, nothing is registered, yet
        // the flag stays true, so a later call cannot retry.
        context = context.getApplicationContext();
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(INSTANCE.get());
        }
    }

    /**
     * Removal is posted rather than done here, so it changes listeners on the background thread,
     * as dispatch and addListener do.
     */
    public void unregister(final Listener listener) {
        this.thread.post(new Runnable() {
            @Override
            public void run() {
                listeners.remove(listener);
            }
        });
    }

    /**
     * Walks the history oldest to newest and calls the Listener method matching each key's stage
     * code; codes outside 0 to 6 match no case and are skipped. Example: history [0, 1, 2] gives
     * onActivityCreated2, onActivityStarted2, onActivityResumed2 in that order.
     */
    private void replayEvents(Listener listener) {
        for (ActivityKey key : recentEvents) {
            switch (key.getWindowId()) {
                case 0:
                    listener.onActivityCreated2(key);
                    break;
                case 1:
                    listener.onActivityStarted2(key);
                    break;
                case 2:
                    listener.onActivityResumed2(key);
                    break;
                case 3:
                    listener.onActivityPaused2(key);
                    break;
                case 4:
                    listener.onActivityStopped2(key);
                    break;
                case 5:
                    listener.onActivitySaveInstanceState2(key);
                    break;
                case 6:
                    listener.onActivityDestroyed2(key);
                    break;
            }
        }
    }

    public void addListener(final Listener listener, final boolean replay) {
        this.thread.post(new Runnable() {
            @Override
            public void run() {
                // A null listener is ignored, so nothing is replayed or added.
                if (listener != null) {
                    // Replay comes before the add in the same Runnable, so the listener gets the
                    // past events before it joins the list for new ones.
                    if (replay) {
                        replayEvents(listener);
                    }

                    listeners.add(listener);
                }
            }
        });
    }

    private void recordEvent(ActivityKey key) {
        // Keeps the queue at ten: with ten keys stored, adding an eleventh first polls the oldest,
        // leaving ten.
        if (recentEvents.size() >= MAX_RECENT_EVENTS) recentEvents.poll();
        recentEvents.offer(key);
    }

    /**
     * Callbacks a listener implements; each receives the ActivityKey built for that stage, from
     * live dispatch or from replay.
     */
    public interface Listener {
        void onActivityStopped2(ActivityKey key);

        void onActivitySaveInstanceState2(ActivityKey key);

        void onActivityPaused2(ActivityKey key);

        void onActivityResumed2(ActivityKey key);

        void onActivityCreated2(ActivityKey key);

        void onActivityStarted2(ActivityKey key);

        void onActivityDestroyed2(ActivityKey key);
    }

}
