/*
 * Reports whether a local port is free by binding a ServerSocket to it and closing it at once. A
 * BindException gives false, while any other IOException propagates to the caller.
 */
package com.alvotia.core;

import android.net.TrafficStats;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;

public class PortAvailabilityChecker implements IntPredicate {
    private static final int TRAFFIC_TAG = 44153805;

    @Override
    public boolean isAccepted(int port) throws IOException {
        // Locking on the class serializes checks from all instances, so two threads never probe at
        // the same moment.
        synchronized (PortAvailabilityChecker.class) {
            try {
                TrafficStats.setThreadStatsTag(TRAFFIC_TAG);
                new ServerSocket(port).close();
                return true;
            } catch (BindException e) {
                return false;
            }
        }
    }
}
