/*
 * Receives the outcome of a queued event and hands it back to the tracker's executor. It schedules
 * FailureRunnable2 on onComplete and SuccessRunnable2 with the returned DeviceRecord2 on onResult.
 * The public fields let those runnables read the tracker, signal and event name.
 */
package com.alvotia.core;

public class EventResultCallback implements ResultListener5 {
    public final EventTracker2 tracker;
    public final SignalData2 signal;
    public final String eventName;

    public EventResultCallback(EventTracker2 tracker, SignalData2 signal, String eventName) {
        this.tracker = tracker;
        this.signal = signal;
        this.eventName = eventName;
    }

    @Override
    public void onComplete() {
        EventTracker2.getExecutor(tracker).schedule(EventTracker2.getTag(), Severity.DEFAULT, new FailureRunnable2(this));
    }

    @Override
    public void onResult(DeviceRecord2 device) {
        EventTracker2.getExecutor(tracker).schedule(EventTracker2.getTag(), Severity.DEFAULT, new SuccessRunnable2(this, device));

    }
}
