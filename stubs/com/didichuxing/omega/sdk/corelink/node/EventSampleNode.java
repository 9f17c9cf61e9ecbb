// Stand-in for the analytics SDK's sampler: keeps an event with the given probability.
package com.didichuxing.omega.sdk.corelink.node;

import java.util.concurrent.ThreadLocalRandom;

public class EventSampleNode {

    public static boolean isSampled(String eventId, float sampleRate) {
        return ThreadLocalRandom.current().nextFloat() < sampleRate;
    }
}
