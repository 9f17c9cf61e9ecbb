/*
 * Wraps an activity recognition client so callers can start and stop periodic activity detection
 * and activity transition updates, with every outcome reported to one Listener. setCallbackHandler
 * must run first. It computes the enabled flag and, when enabled, builds the two pending intents
 * and the client. Until then every request reports "not enabled" and every removal does nothing.
 * Task outcomes are posted to the callback handler thread when one is set; otherwise they run
 * inline in the task callback. Transition failures go through FailureListener, which reaches back
 * into this class through the two static accessors.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Set;

public class ActivityTransitionManager {
    /**
     * Optional thread for listener callbacks; it is read when each task finishes, so a handler set
     * after a request still applies to that request's outcome.
     */
    private BackgroundThread callbackHandler;
    private ActivityRecognitionClient client;
    private PendingIntent detectionIntent;
    /**
     * Cached result of isEnabled, recomputed only in setCallbackHandler; false until that method
     * has run.
     */
    private boolean enabled;
    /**
     * May be null, in which case every notification is dropped.
     */
    private Listener listener;
    private PendingIntent transitionIntent;
    private static final String TAG = LogTags.tagFor(ActivityTransitionManager.class);

    /**
     * onStarted serves both request kinds, so a listener cannot tell from it which request
     * succeeded.
     */
    public interface Listener {
        void onFailure2(Set<IntPair> transitions);

        void onError();

        void onStarted();

        void onStopped();
    }

    /**
     * Only initialises the shared application context; the client and intents are not built here.
     */
    public ActivityTransitionManager(Context context) {
        AppContextHolder.init(context);
    }

    /**
     * Static accessor so FailureListener can read the private handler field.
     */
    public static BackgroundThread getCallbackHandler(ActivityTransitionManager manager) {
        return manager.callbackHandler;
    }

    /**
     * Lets FailureListener reach the private notifyFailure; the raw set is passed through as is.
     */
    public static void dispatchFailure(ActivityTransitionManager manager, Set transitions, String errorMessage) {
        manager.notifyFailure(transitions, errorMessage);
    }

    /**
     * Re-runs setup with no handler, so enabled, intents and client are refreshed and later
     * callbacks run inline.
     */
    @VisibleForTesting
    public void resetCallbackHandler() {
        this.setCallbackHandler(null);
    }

    public void setCallbackHandler(@Nullable BackgroundThread callbackHandler) {
        this.callbackHandler = callbackHandler;
        // When this is false, any client and intents from an earlier call stay in the fields, but
        // requests and removals still refuse because they test enabled first.
        this.enabled = this.isEnabled();
        if (this.enabled) {
            this.detectionIntent =
                    LocationIntentFactory.createActivityRecognitionPendingIntent(AppContextHolder.getAppContext());
            this.transitionIntent =
                    LocationIntentFactory.createActivityTransitionPendingIntent(AppContextHolder.getAppContext());
            this.client = new ActivityRecognitionClient(AppContextHolder.getAppContext());
        }

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Stops only periodic activity updates; transition updates are stopped separately by
     * removeTransitionUpdates.
     */
    public void stop() {
        this.removeUpdates();
    }

    /**
     * Returns true once the task is registered, before its outcome is known; the outcome arrives
     * later as onStarted or onError. Returns false after a synchronous onError when not enabled or
     * when no task comes back.
     */
    @SuppressLint("MissingPermission")
    public boolean requestActivityUpdates(long detectionIntervalInMillis) {
        String errorMessage;
        if (this.enabled && this.client != null) {
            Task<Void> task = this.client.startActivityUpdates(detectionIntervalInMillis, this.detectionIntent);

            // A null task is reported as a compatibility error.
            if (task != null) {
                task.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (callbackHandler != null) {
                            callbackHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyStarted();
                                }
                            });
                        } else {
                            notifyStarted();
                        }

                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull final Exception e) {
                        if (callbackHandler != null) {
                            callbackHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyError(e.getMessage());
                                }
                            });
                        } else {
                            notifyError(e.getMessage());
                        }

                    }
                });
                return true;
            }

            errorMessage = "compatibility error";
        } else {
            errorMessage = "not enabled";
        }

        // This path calls the listener directly on the caller's thread, not through the callback
        // handler.
        this.notifyError(errorMessage);
        return false;
    }

    @SuppressLint("MissingPermission")
    public void removeUpdates() {
        if (this.enabled && this.client != null) {
            this.client.stopActivityUpdates(this.detectionIntent);
        }

    }

    @SuppressLint("MissingPermission")
    public void removeTransitionUpdates() {
        if (this.enabled && this.client != null) {
            this.client.stopActivityTransitionUpdates(this.transitionIntent);
        }

    }

    /**
     * Maps the IntPair set to ActivityTransition entries and registers them on transitionIntent.
     * Every failure, synchronous or asynchronous, goes to onFailure2 with the original set, so the
     * listener learns which transitions were not registered.
     */
    @SuppressLint("MissingPermission")
    public void requestActivityTransitionUpdates(final Set<IntPair> activityTransitions, @NonNull ActivityRecognitionMapper mapper) {
        String errorMessage;
        if (this.enabled && this.client != null) {
            List<ActivityTransition> transitions = mapper.buildActivityTransitions(activityTransitions);
            ActivityTransitionRequest request = new ActivityTransitionRequest(transitions);
            Task<Void> task = this.client.startActivityTransitionUpdates(request, this.transitionIntent);

            if (task != null) {
                task.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if (callbackHandler != null) {
                            callbackHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyStarted();
                                }
                            });
                        } else {
                            notifyStarted();
                        }

                    }
                }).addOnFailureListener(new FailureListener(this, activityTransitions));
                return;
            }

            errorMessage = "compatibility error";
        } else {
            errorMessage = "not enabled";
        }

        // Synchronous failure, delivered on the caller's thread.
        this.notifyFailure(activityTransitions, errorMessage);
    }

    private void notifyStarted() {
        if (this.listener != null) {
            this.listener.onStarted();
        }

    }

    private void notifyStopped() {
        if (this.listener != null) {
            this.listener.onStopped();
        }

    }

    private void notifyError(String error) {
        if (this.listener != null) {
            this.listener.onError();
        }

    }

    private void notifyFailure(Set<IntPair> transitions, String errorMessage) {
        if (this.listener != null) {
            this.listener.onFailure2(transitions);
        }

    }

    /**
     * Both the Play services capability check and the runtime toggle must pass; the toggle is read
     * only when the first check succeeds.
     */
    private boolean isEnabled() {
        return PlayServices.hasActivityTransition(AppContextHolder.getAppContext()) && this.isSupported();
    }

    private boolean isSupported() {
        return ServiceLocator.getToggle().isEnabled();
    }
}
