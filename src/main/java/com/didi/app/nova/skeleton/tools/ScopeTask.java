package com.didi.app.nova.skeleton.tools;

/**
 * Work handed to a scope's dispatcher; the scope cancels it when it is destroyed.
 */
public interface ScopeTask {

    void cancel();
}
