package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.h;
import com.didichuxing.apollo.sdk.j;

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
            j toggle =  com.didichuxing.apollo.sdk.a_2.o(eventId(), false);

            if (toggle!= null && toggle.allow()) {
                configObj.put("allow", 1);
                h experiment = toggle.getExperiment();
                if (experiment != null) {

                    configObj.put("sign_time_threshold", experiment.f("sign_time_threshold", Integer.valueOf(0)));
                    configObj.put("rate", experiment.c("rate", Double.valueOf(0.0)));
                }
            } else {
                configObj.put("allow", 0);
            }
            result = configObj.toString();
        } catch (Throwable ignored) {

        }
        return result;
    }
}
