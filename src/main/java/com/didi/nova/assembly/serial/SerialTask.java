package com.didi.nova.assembly.serial;

/**
 * A unit of work run by a {@link SerialTaskQueue}: onWorkThread on the queue's worker thread, then
 * onMainThread on the main thread unless the task was cancelled meanwhile.
 */
public abstract class SerialTask {

    volatile boolean canceled;

    public abstract void onWorkThread();

    public void onMainThread() {
    }

    public void onCancel() {
    }

    /**
     * Tasks of one category replace or discard each other according to the append mode.
     */
    public String getCategory() {
        return getClass().getName();
    }

    public boolean isCanceled() {
        return canceled;
    }
}
