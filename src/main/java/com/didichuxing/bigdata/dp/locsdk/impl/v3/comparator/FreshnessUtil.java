package com.didichuxing.bigdata.dp.locsdk.impl.v3.comparator;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class FreshnessUtil {

    public static boolean isFresh(DIDILocation lst, long threshold) {
        if (lst == null) {
            return false;
        }

        // Fresh means an age from 0 to threshold inclusive. A timestamp ahead of the clock gives a
        // negative age and counts as stale.
        long diff = System.currentTimeMillis() - lst.getTime();
        return diff >= 0 && diff <= threshold;
    }
}
