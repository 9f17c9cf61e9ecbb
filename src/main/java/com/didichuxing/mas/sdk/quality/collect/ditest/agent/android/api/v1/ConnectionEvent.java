package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.api.v1;

/**
 * One network connection: where it went and when it started and ended, in milliseconds.
 */
public class ConnectionEvent {
    public String host;
    public int port;
    public long startTime;
    public long endTime;
    public Throwable error;

    public ConnectionEvent(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
