/*
 * Failure callback for a transition-update task, forwarding the failure together with the
 * requested transitions to the manager's listener. It reads the manager's callback handler when
 * the failure arrives. If a handler is set, the work is posted to that thread as a
 * FailureRunnable3. Otherwise the manager's failure dispatch runs at once on the calling thread.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Set;

public class FailureListener implements OnFailureListener {
    public final ActivityTransitionManager manager;
    /**
     * The raw set is handed back unchanged to the listener's onFailure2.
     */
    public final Set transitions;

    public FailureListener(ActivityTransitionManager mgr, Set transitions) {
        this.manager = mgr;
        this.transitions = transitions;
    }

    @Override
    public void onFailure(@NonNull final Exception exception) {
        if (ActivityTransitionManager.getCallbackHandler(manager) != null) {
            ActivityTransitionManager.getCallbackHandler(manager).post(new FailureRunnable3(this, exception));
        } else {
            ActivityTransitionManager.dispatchFailure(manager, transitions, exception.getMessage());
        }

    }
}
