package com.didi.app.nova.skeleton.conductor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Swaps the view of the leaving controller for the view of the entering one inside a container.
 */
public abstract class ControllerChangeHandler {

    public interface ControllerChangeCompletedListener {
        void onChangeCompleted();
    }

    public boolean prepared;

    public abstract void performChange(@NonNull ViewGroup container, @Nullable View from, @Nullable View to,
                                       boolean isPush, @NonNull ControllerChangeCompletedListener changeListener);

    /**
     * Whether the view of the controller below stays out of the container after a push.
     */
    public boolean removesFromViewOnPush() {
        return true;
    }

    public void prepare() {
        prepared = true;
    }

    @NonNull
    public ControllerChangeHandler copy() {
        try {
            return getClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException("A change handler needs a public no-arg constructor: " + getClass(), e);
        }
    }
}
