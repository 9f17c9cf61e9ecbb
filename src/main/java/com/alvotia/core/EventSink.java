package com.alvotia.core;

public interface EventSink {

    void schedule(String deviceType, ResultListener5 dataCollectedCallback, long timeout);

    void flushPending();
}
