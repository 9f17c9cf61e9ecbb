/*
 * Reads the remote toggle named by EVENT_ID and flattens it into a small JSON string, which
 * SafetyApollo saves and the ApolloConfig helpers later parse.
 */
package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

public class InitReportDelayConfig extends SafetyApollo.ApolloConfig {
    public static final String EVENT_ID = "wsg_init_report_delay_switcher";
	/**
	 * These keys are read from the experiment and reused as keys in the output JSON, so readers
	 * pass the same constants to ApolloGetToggleInfo.
	 */
	public static final String CONFIG_DELAY_KEY = "config_delay";
	public static final String INIT_DELAY_KEY = "init_delay";


    @Override
    public String eventId() {
        return EVENT_ID;
    }

    @Override
    public String readToggle() {
        String result = null;
        try {
            JSONObject configObj = new JSONObject();
            IToggle toggle =  com.didichuxing.apollo.sdk.ApolloToggles.get(eventId(), false);
            // A missing or closed toggle yields only allow 0, and an open toggle without an
            // experiment yields only allow 1. An open experiment with config_delay 2000 and no
            // init_delay gives allow 1, config_delay 2000 and init_delay 0.
            if (toggle != null && toggle.allow()) {
                configObj.put("allow", 1);
                IExperiment experiment = toggle.getExperiment();
                if (experiment != null) {
					configObj.put(CONFIG_DELAY_KEY, experiment.getInt(CONFIG_DELAY_KEY, Integer.valueOf(0)));
					configObj.put(INIT_DELAY_KEY, experiment.getInt(INIT_DELAY_KEY, Integer.valueOf(0)));
                }
            } else {
                configObj.put("allow", 0);
            }
            result = configObj.toString();
        } catch (Throwable ignored) {

        }
        // Stays null if building the JSON threw; scheduleSync treats that as empty and writes
        // nothing.
        return result;
    }
}
