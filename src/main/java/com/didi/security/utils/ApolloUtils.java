package com.didi.security.utils;

import com.didichuxing.apollo.sdk.ApolloToggles;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloUtils {

    /**
     * The int parameter of a toggle's experiment; the default when the toggle is off or has no such parameter.
     */
    public static int getInt(String toggleName, String key, int defaultValue) {
        try {
            IToggle toggle = ApolloToggles.get(toggleName, false);
            if (toggle != null && toggle.allow()) {
                IExperiment experiment = toggle.getExperiment();
                if (experiment != null) {
                    return experiment.getInt(key, defaultValue);
                }
            }
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }
}
