package com.didi.security.wireless.apollo;

import com.didichuxing.apollo.sdk.h;
import com.didichuxing.apollo.sdk.j;

import org.json.JSONObject;

public class InitReportDelayConfig extends SafetyApollo.ApolloConfig {
    public static final String EVENT_ID = "wsg_init_report_delay_switcher";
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
            j toggle =  com.didichuxing.apollo.sdk.a_2.o(eventId(), false);
            if (toggle != null && toggle.allow()) {
                configObj.put("allow", 1);
                h experiment = toggle.getExperiment();
                if (experiment != null) {
					configObj.put(CONFIG_DELAY_KEY, experiment.f(CONFIG_DELAY_KEY, Integer.valueOf(0)));
					configObj.put(INIT_DELAY_KEY, experiment.f(INIT_DELAY_KEY, Integer.valueOf(0)));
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
