/*
 * Builds the JSON for toggle "wsg_time_wsgenv". An open toggle gives allow 1 plus a keyword, two
 * integer thresholds, a field name and a rate; a closed or missing toggle gives allow 0.
 */
package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

public class TimeWsgenvConfig extends SafetyApollo.ApolloConfig {

    @Override
    public String eventId() {
        return "wsg_time_wsgenv";
    }

    @Override
    public String readToggle() {
        String result = null;
        try {
            JSONObject configObj = new JSONObject();
            IToggle toggle =  com.didichuxing.apollo.sdk.ApolloToggles.get(eventId(), false);
            if (toggle!= null && toggle.allow()) {
                configObj.put("allow", 1);
                IExperiment experiment = toggle.getExperiment();
                if (experiment != null) {
                    // Every key is written with its default when the experiment lacks it, so
                    // readers get these defaults rather than their own fallback. An experiment
                    // holding only rate 0.1 yields event_type_keyword "", both thresholds 0, field
                    // "" and rate 0.1.
                    configObj.put("event_type_keyword", experiment.getString("event_type_keyword", ""));
                    configObj.put("wsgenv_time_threshold", experiment.getInt("wsgenv_time_threshold", Integer.valueOf(0)));
                    configObj.put("field_time_threshold", experiment.getInt("field_time_threshold", Integer.valueOf(0)));
                    configObj.put("field", experiment.getString("field", ""));
                    configObj.put("rate", experiment.getValue("rate", Double.valueOf(0.0)));
                }
            } else {
                configObj.put("allow", 0);
            }
            result = configObj.toString();
        } catch (Throwable ignored) {

        }
        // Null on any exception; scheduleSync then writes nothing.
        return result;
    }
}
