// Stands in for the scanner SDK's decode analytics (events are counted locally, nothing is sent).
package com.didi.dqrutil.analysis;

import java.util.HashMap;
import java.util.Map;

public class AnalysisManager {

    private static boolean enabled;
    private static final Map<String, Integer> counts = new HashMap<>();

    public static synchronized void enable(boolean analysis) {
        enabled = analysis;
    }

    public static synchronized void trackEvent(String event) {
        if (enabled) {
            counts.put(event, counts.containsKey(event) ? counts.get(event) + 1 : 1);
        }
    }

    public static synchronized void onPause() {
        counts.clear();
    }
}
