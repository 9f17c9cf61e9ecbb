/*
 * Builds the JSON for toggle "wsg_time_sign". When the toggle is open it holds allow 1 plus the
 * experiment's sign_time_threshold and rate; otherwise it holds allow 0. SafetyApollo saves it and
 * parses it on later launches.
 */
package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

public class TimeSignConfig extends SafetyApollo.ApolloConfig {

    @Override
    public String eventId() {
        return "wsg_time_sign";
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

                    configObj.put("sign_time_threshold", experiment.getInt("sign_time_threshold", Integer.valueOf(0)));
                    // The rate stays fractional in the JSON, so reading it with the int getter of
                    // ApolloConfig truncates it, for example 0.3 becomes 0, while the String
                    // getter returns "0.3".
                    configObj.put("rate", experiment.getValue("rate", Double.valueOf(0.0)));
                }
            } else {
                configObj.put("allow", 0);
            }
            result = configObj.toString();
        } catch (Throwable ignored) {

        }
        // Null when anything threw, which makes scheduleSync skip the write.
        return result;
    }
}
