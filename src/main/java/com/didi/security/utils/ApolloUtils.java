package com.didi.security.utils;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.h;
import com.didichuxing.apollo.sdk.j;

public class ApolloUtils {

    /**
     * The int parameter of a toggle's experiment; the default when the toggle is off or has no such parameter.
     */
    public static int getInt(String toggleName, String key, int defaultValue) {
        try {
            j toggle = a_2.o(toggleName, false);
            if (toggle != null && toggle.allow()) {
                h experiment = toggle.getExperiment();
                if (experiment != null) {
                    return experiment.f(key, defaultValue);
                }
            }
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }
}
