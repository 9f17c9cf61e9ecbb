/*
 * Holds one shared FusionEventTracker, a FusionTracker created at class load, which getInstance
 * returns.
 */
package com.didiglobal.lambo;

import com.didiglobal.lambo.track.FusionEventTracker;
import com.didiglobal.lambo.track.FusionTracker;

public class LamboReporterHolder {
    public static FusionEventTracker instance = new FusionTracker();

    public static FusionEventTracker getInstance() {
        return instance;
    }
}
