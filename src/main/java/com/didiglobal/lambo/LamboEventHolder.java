/*
 * Holds one shared FlowEventTracker, a FlowTracker created at class load, which getInstance
 * returns.
 */
package com.didiglobal.lambo;

import com.didiglobal.lambo.track.FlowEventTracker;
import com.didiglobal.lambo.track.FlowTracker;

public class LamboEventHolder {
    public static FlowEventTracker instance = new FlowTracker();

    public static FlowEventTracker getInstance() {
        return instance;
    }
}
