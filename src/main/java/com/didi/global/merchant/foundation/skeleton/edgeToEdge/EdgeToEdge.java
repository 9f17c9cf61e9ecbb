package com.didi.global.merchant.foundation.skeleton.edgeToEdge;

import androidx.activity.ComponentActivity;

/**
 * Lets an activity draw behind the status and navigation bars, with the default bar styles.
 */
public final class EdgeToEdge {

    private EdgeToEdge() {
    }

    public static void enable(ComponentActivity activity) {
        androidx.activity.EdgeToEdge.enable(activity);
    }
}
