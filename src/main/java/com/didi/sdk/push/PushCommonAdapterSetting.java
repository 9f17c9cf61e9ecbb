/*
 * Supplies the push connection settings as a JSON string through the ISetting service-provider
 * registration. It builds one connection entry with a fixed name, protocol version, JNI flag,
 * priority, TLS flag and port. Timing and routing values come from the parameters of an Apollo
 * experiment, each call passing its own default. The entry is wrapped in an array under key "l".
 * Any JSONException yields an empty string instead of JSON.
 */
package com.didi.sdk.push;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Experiment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import spi.ServiceProvider;

@ServiceProvider(ISetting.class)
public class PushCommonAdapterSetting implements ISetting {
    private static final String APOLLO_NAME = "common_push_conf";

    private static JSONObject addPushV4() {
        try {
            // The toggle is looked up again on every getSettings call, so a changed experiment is
            // picked up the next time settings are requested.
            Experiment experiment = Apollo.getToggle("push_sdk_common_push_versison").getExperiment();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "push_new_v2");
            jsonObject.put("type", PushItem.LoadType.LOAD_FROM_NAME);
            jsonObject.put("ver", "4");
            jsonObject.put("supportJni2", true);
            jsonObject.put("priority", 3);
            jsonObject.put("tls", true);
            jsonObject.put("port", 25641);
            jsonObject.put("writeBufCheckRepeat", experiment.getParam("wb_chk_rep", 5000));
            jsonObject.put("writeTimeout", experiment.getParam("w_timeout", 10000));
            jsonObject.put("routeType", experiment.getParam("route_type", 1));
            jsonObject.put("heartBeatInterval", experiment.getParam("hb_intvl", 5));
            jsonObject.put("heartBeatRetryInterval", experiment.getParam("hb_r_intvl", 5));
            jsonObject.put("confVersion", experiment.getParam("conf_ver", 0));
            return jsonObject;
        } catch (JSONException e) {
        }
        // Reached only when a put throws. createProtoJson then returns "".
        return null;
    }

    private static String createProtoJson() {
        JSONObject pushV4Info = addPushV4();
        if (pushV4Info == null) {
            return "";
        }

        try {
            JSONArray array = new JSONArray();
            array.put(pushV4Info);

            JSONObject root = new JSONObject();
            // The result has the shape {"l":[{"name":"push_new_v2",...}]}.
            root.put("l", array);

            return root.toString();
        } catch (JSONException e) {
            return "";
        }
    }


    @Override
    public String getSettings() {
        // Logs every call that goes through this adapter.
        PushLog.d("push-debug", "使用了Common adapter逻辑");
        return createProtoJson();
    }
}
