/*
 * A WeakEventListener over TimedItems2 that forwards handleEvent to handleResult and handleMessage
 * to handleRecord. Subclasses supply those two abstract methods, given the lifecycle passed to the
 * superclass.
 */
package com.alvotia.core;

public abstract class TypedHandler extends WeakEventListener<TimedItems2> {
    public TypedHandler(ModuleLifecycle lifecycle) {
        super(lifecycle);
    }

    public abstract void handleRecord(LocationError error);

    public abstract void handleResult(TimedItems2 result);

    @Override
    public void handleEvent(TimedItems2 result) {
        this.handleResult(result);
    }

    @Override
    public void handleMessage(LocationError error) {
        this.handleRecord(error);
    }
}
