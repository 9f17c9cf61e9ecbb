/*
 * Base listener for tasks bound to a module lifecycle; location errors are ignored unless a
 * subclass overrides the handler.
 */
package com.alvotia.core;

abstract public class BaseTask<T extends Describable> extends WeakEventListener<T> {

    public BaseTask(ModuleLifecycle context) {
        super(context);
    }

    @Override
    public void handleMessage(LocationError message) {
        // No-op by default.
    }

}
