package com.alvotia.core;

public class FailureRunnable2 implements Runnable {
    public final EventResultCallback owner;

    public FailureRunnable2(EventResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Sends the signal exactly as it was queued, with no label.
        EventTracker2.sendEvent(owner.tracker, owner.eventName, owner.signal);
    }
}
