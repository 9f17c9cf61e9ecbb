/*
 * Snapshots the current experiment values of one config key into local storage. For each field
 * name in cfgTypes it reads an int or a string from the toggle's experiment. When the toggle is
 * missing, not allowed or throws, it falls back to 0 or an empty string. The resulting JSON is
 * saved through VendorConfigManager.saveConfig.
 */
package com.didi.security.external;

import java.util.Map;
import java.util.TimerTask;

import org.json.JSONObject;

public final class ConfigSaveTask extends TimerTask {
    public final VendorConfigManager manager;
    public final String configKey;
    /**
     * Maps field name to value class. Only Integer, int and String entries are read; fields of any
     * other class are left out of the JSON.
     */
    public final Map cfgTypes;

    public ConfigSaveTask(VendorConfigManager manager, Map clazzMap) {
        this.manager = manager;
        this.configKey = "wsg_vendor_sdk_config";
        this.cfgTypes = clazzMap;
    }

    @Override
    public final void run() {
        String key = configKey;
        VendorConfigManager mgr = manager;
        Map clazzMap = cfgTypes;

        JSONObject json = new JSONObject();
        String cacheKey = key;
        try {
            com.didichuxing.apollo.sdk.IToggle jConfig = mgr.getApolloConfig(cacheKey);
            for (Object item : clazzMap.keySet()) {
                String sItem = (String) item;
                Class clazz = (Class) clazzMap.get(sItem);
                if (clazz == Integer.class || clazz == int.class) {
                    int value = 0;
                    try {
                        if (jConfig != null && jConfig.allow()) {
                            com.didichuxing.apollo.sdk.IExperiment exp = jConfig.getExperiment();
                            if (exp != null) {
                                value = exp.getInt(sItem, 0);
                            }
                        }
                    } catch (Throwable t) {
                        t.getMessage();
                    }
                    json.put(sItem, value);
                } else if (clazz == String.class) {
                    String value = "";
                    try {
                        if (jConfig != null && jConfig.allow()) {
                            com.didichuxing.apollo.sdk.IExperiment exp = jConfig.getExperiment();
                            if (exp != null) {
                                value = exp.getString(sItem, "");
                            }
                        }
                    } catch (Throwable t) {
                        t.getMessage();
                    }
                    json.put(sItem, value);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        json.toString();
        // The JSON is empty only when cfgTypes has no readable entries or an exception escapes
        // before the first put. A disabled toggle therefore still saves defaults such as
        // {"alvotia_init":0}.
        if (json.length() > 0) {
            VendorConfigManager.saveConfig(manager, configKey, json.toString());
        }
    }
}
