package com.didi.app.nova.skeleton;

/**
 * Something that owns a scope and reports its lifecycle to IScopeLifecycle observers.
 */
public interface ScopeHost {

    boolean isDestroyed();
}
