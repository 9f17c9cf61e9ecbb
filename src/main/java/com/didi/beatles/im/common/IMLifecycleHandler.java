package com.didi.beatles.im.common;

import android.app.Activity;

/**
 * Tells the chat page's dialogs whether its activity is still there to show them.
 */
public final class IMLifecycleHandler {

    private IMLifecycleHandler() {
    }

    public static Controller attach(Activity activity) {
        return new Controller(activity);
    }

    public static final class Controller {
        private final java.lang.ref.WeakReference<Activity> activity;

        Controller(Activity activity) {
            this.activity = new java.lang.ref.WeakReference<>(activity);
        }

        public boolean isAlive() {
            Activity a = activity.get();
            return a != null && !a.isFinishing() && !a.isDestroyed();
        }
    }
}
