package com.didi.app.nova.skeleton.tools;

/**
 * Work that a scope cancels when it is destroyed.
 */
public interface Cancellable extends ScopeTask {

    @Override
    void cancel();
}
