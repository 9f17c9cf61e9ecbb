/*
 * Holds one shared BlankEventTracker, a BlankTracker created at class load, which getInstance
 * returns.
 */
package com.didiglobal.lambo;

import com.didiglobal.lambo.track.BlankEventTracker;
import com.didiglobal.lambo.track.BlankTracker;

public class LamboMetricsHolder {
    public static BlankEventTracker instance = new BlankTracker();

    public static BlankEventTracker getInstance() {
        return instance;
    }
}
