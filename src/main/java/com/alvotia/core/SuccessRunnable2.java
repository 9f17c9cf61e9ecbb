package com.alvotia.core;

public class SuccessRunnable2 implements Runnable {
    public final EventResultCallback owner;
    public final DeviceRecord2 record;

    public SuccessRunnable2(EventResultCallback owner, DeviceRecord2 device) {
        this.owner = owner;
        this.record = device;
    }

    @Override
    public void run() {
        // Builds a new signal from the queued one, labelled with the record's token. The record
        // must be non-null.
        SignalData2 signal = owner.signal.toBuilder()
                .setLabel(record.getToken())
                .build();
        EventTracker2.sendEvent(owner.tracker, owner.eventName, signal);
    }
}
