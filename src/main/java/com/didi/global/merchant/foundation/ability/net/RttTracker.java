/*
 * Keeps a ring of the last 100 round-trip times and an estimate of server time in seconds. The
 * interceptor adds samples. Each successful result sets the server time to the reported seconds
 * plus half the average round trip, anchored to the local clock at that moment. getServerTime then
 * adds the local seconds elapsed since that anchor, and falls back to local time until a sync has
 * happened.
 */
package com.didi.global.merchant.foundation.ability.net;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

public class RttTracker {

    @VisibleForTesting
    public static final long[] rttSamples = new long[100];

    @VisibleForTesting
    public static int sampleIndex = 0;

    public static long serverTimeBase = 0;
    public static long serverTimeSyncMillis = System.currentTimeMillis();

    @VisibleForTesting
    public static void addSample(long roundTripMillis) {
        // sampleIndex keeps growing and the modulo wraps the writes; for example, the 101st sample
        // overwrites slot 0.
        rttSamples[sampleIndex++ % rttSamples.length] = roundTripMillis;
    }

    @VisibleForTesting
    public static long getAverageRtt() {
        // Averages the recorded slots, up to 100. With no
        // samples the result is 0.
        int count = Math.min(sampleIndex, rttSamples.length);
        if (count == 0) {
            return 0L;
        }
        long sum = 0L;
        for (int i = 0; i < count; i++) {
            sum += rttSamples[i];
        }
        //一次RPC请求包括请求和应答两个阶段，时延 = 总时延 / 2
        double avg = sum / count;
        // Example: samples of 300 and 500 average 400 ms, and shifting right once gives 200 ms one
        // way. setServerTime then adds 0 s, because toSeconds truncates.
        return ((long) avg) >> 1;
    }

    /**
     * 获取服务器时间戳
     *
     * @return 秒
     */
    public static long getServerTime() {
        // A base of 0 means no sync has happened yet.
        if (serverTimeBase == 0) {
            return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        }

        return serverTimeBase + TimeUnit.MILLISECONDS
                .toSeconds(System.currentTimeMillis() - serverTimeSyncMillis);
    }

    /**
     * 记录服务器时间
     *
     * @param serverTimeSec 服务器的时间戳，精度为秒
     */
    public static void setServerTime(long serverTimeSec) {
        // Adjust by the one-way time derived from the average round-trip time
        long oneWayTimeSec = TimeUnit.MILLISECONDS.toSeconds(getAverageRtt());
        serverTimeBase = serverTimeSec + oneWayTimeSec;
        serverTimeSyncMillis = System.currentTimeMillis();
    }

}
