/*
 * Base for configs whose values come from experiment toggles under one shared key; constructing
 * one asks VendorConfigManager to schedule a save of the given fields.
 */
package com.didi.security.external;

import java.util.HashMap;

public abstract class ExperimentConfig {
    public String configKey;

    public ExperimentConfig(HashMap<String, Class> fieldTypes) {
        configKey = "wsg_vendor_sdk_config";
        // Runs during construction, before subclass fields are set; scheduleSave does nothing
        // unless VendorConfigManager.init has already been called.
        VendorConfigManager.getInstance().scheduleSave(fieldTypes);
    }

    public final boolean isAllowed() {
        boolean allowed = false;
        try {
            allowed = com.didichuxing.apollo.sdk.ApolloToggles.get(configKey, false).allow();
        } catch (Throwable t) {
            t.getMessage();
        }
        return allowed;
    }

    /**
     * Returns defaultVal unless the toggle exists, is allowed and has an experiment. Errors from
     * the toggle library are swallowed, so callers always get a value.
     */
    public final int getInt(String field, int defaultVal) {
        try {
            com.didichuxing.apollo.sdk.IToggle toggle = VendorConfigManager.getInstance().getApolloConfig(configKey);
            if (toggle != null) {
                try {
                    if (toggle.allow()) {
                        com.didichuxing.apollo.sdk.IExperiment experiment = toggle.getExperiment();
                        if (experiment != null) {
                            defaultVal = experiment.getInt(field, defaultVal);
                        }
                    }
                } catch (Throwable t) {
                    t.getMessage();
                }
            }
        } catch (Throwable t) {
            t.getMessage();
        }
        return defaultVal;
    }
}
