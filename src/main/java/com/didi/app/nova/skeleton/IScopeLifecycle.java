package com.didi.app.nova.skeleton;

public interface IScopeLifecycle {

    void onCreate(ScopeHost host);

    void onStart(ScopeHost host);

    void onResume(ScopeHost host);

    void onPause(ScopeHost host);

    void onStop(ScopeHost host);

    void onDestroy(ScopeHost host);
}
