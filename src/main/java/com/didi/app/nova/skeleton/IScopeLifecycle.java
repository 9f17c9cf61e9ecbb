package com.didi.app.nova.skeleton;

public interface IScopeLifecycle {

    enum PageStatus {
        Create, Start, Resume, Pause, Stop, Destroy
    }

    void onCreate(ScopeHost host);

    void onStart(ScopeHost host);

    void onResume(ScopeHost host);

    void onPause(ScopeHost host);

    void onStop(ScopeHost host);

    void onDestroy(ScopeHost host);
}
