package com.alvotia.core;

public class FailureRunnable3 implements Runnable {
    public final FailureListener listener;
    public final Exception exception;

    public FailureRunnable3(FailureListener listener, Exception exception) {
        this.listener = listener;
        this.exception = exception;
    }

    @Override
    public void run() {
        FailureListener e = this.listener;
        ActivityTransitionManager.dispatchFailure(e.manager, e.transitions, this.exception.getMessage());
    }
}
