/*
 * Tracks the lifecycle of one ApiRequest. State moves to RUNNING, FINISHED or CANCELED under the
 * object's lock, and CANCELED is never overwritten. Cancelling also cancels the attached handler
 * and HTTP request.
 */
package com.alvotia.core;

public final class RequestTask<T> {

    private final ApiRequest<T> task;
    private AbstractHttpRequest future;
    private TaskBuilder cancelHandler;
    /**
     * Starts null, which isActive treats as active.
     */
    private TaskState state;

    public RequestTask(ApiRequest<T> task) {
        this.task = task;
    }

    public synchronized void markRunning() {
        if (state != TaskState.CANCELED) {
            state = TaskState.RUNNING;
        }
    }

    public AbstractHttpRequest getFuture() {
        return future;
    }

    public ApiRequest<T> getTask() {
        return task;
    }

    /**
     * Sets CANCELED even when already finished, cancels the handler and request, then wakes any
     * thread waiting on this object's monitor.
     */
    public void cancel() {
        synchronized (this) {
            state = TaskState.CANCELED;
            final TaskBuilder handler = this.cancelHandler;
            if (handler != null) {
                handler.cancel();
            }
            if (future != null) {
                future.cancel();
            }
            synchronized (this) {
                notifyAll();
            }
        }
    }

    /**
     * Check and finish happen under one lock, so when two threads race only one gets true.
     */
    public synchronized boolean finishIfActive() {
        boolean active = isActive();
        if (active) {
            markFinished();
        }

        return active;
    }

    /**
     * Cancels an attached request that has not finished, even when the task was already canceled.
     */
    public synchronized void markFinished() {
        if (state != TaskState.CANCELED) {
            state = TaskState.FINISHED;
        }

        if (future != null && !future.isFinished()) {
            // stop the future if it has not finished yet
            future.cancel();
        }
    }

    public synchronized boolean isActive() {
        return state != TaskState.CANCELED && state != TaskState.FINISHED;
    }

    public void setCancelHandler(TaskBuilder handler) {
        this.cancelHandler = handler;
    }

    public synchronized void setFuture(AbstractHttpRequest future) {
        this.future = future;
    }
}
