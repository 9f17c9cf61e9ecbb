package com.didi.app.nova.skeleton;

/**
 * The lifecycle states a scope host passes through, in order.
 */
public enum ScopeState {
    CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED;

    public void notify(IScopeLifecycle observer, ScopeHost host) {
        switch (this) {
            case CREATED:
                observer.onCreate(host);
                break;
            case STARTED:
                observer.onStart(host);
                break;
            case RESUMED:
                observer.onResume(host);
                break;
            case PAUSED:
                observer.onPause(host);
                break;
            case STOPPED:
                observer.onStop(host);
                break;
            default:
                observer.onDestroy(host);
                break;
        }
    }
}
