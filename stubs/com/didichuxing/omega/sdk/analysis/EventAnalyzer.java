// Stand-in for the analytics SDK's live event analysis: the host runs none.
package com.didichuxing.omega.sdk.analysis;

import com.didichuxing.omega.sdk.common.record.Event;

public class EventAnalyzer {

    public static void analyze(Event event) {
    }
}
