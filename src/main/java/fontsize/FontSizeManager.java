/*
 * Reads a remote feature toggle under one fixed key to decide whether font-size scaling is on. It
 * also parses the toggle experiment's "scale_config" JSON parameter with Gson into a
 * FontSizeConfig. A lazily created singleton holds the last result in two public fields, and its
 * constructor calls refresh once, so a later refresh call is needed to pick up changed toggle
 * values. The static loadFontSizeConfig repeats the parse without touching any state.
 * getDefaultConfig supplies a built-in table parsed from a fixed string.
 */
package fontsize;

import android.text.TextUtils;

import com.didi.global.globalone.font.size_adapter.model.FontSizeConfig;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class FontSizeManager {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built object.
     */
    public static volatile FontSizeManager instance;
    /**
     * Stays null until a non-empty parameter parses. A later empty parameter or syntax error
     * leaves the previous value in place.
     */
    public FontSizeConfig config;
    public boolean enabled;

    public FontSizeManager() {
        refresh();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public FontSizeConfig getConfig() {
        return config;
    }

    public static boolean isToggleEnabled() {
        IToggle toggle = com.didichuxing.apollo.sdk.ApolloToggles.get("ibt_passenger_globalone_fontsize_toggle");
        // A missing toggle counts as off rather than throwing.
        return (toggle != null) && toggle.allow();
    }

    public static boolean isSupported() {
        return true;
    }

    public static FontSizeManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (FontSizeManager.class) {
                if (instance == null) {
                    instance = new FontSizeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites enabled on every call. It replaces config only when the experiment exists and its
     * parameter is non-empty. A JSON syntax error is printed and swallowed, so the old config
     * survives.
     */
    public final void refresh() {

        IToggle toggle = com.didichuxing.apollo.sdk.ApolloToggles.get("ibt_passenger_globalone_fontsize_toggle");
        this.enabled = (toggle != null) && toggle.allow();
        if (toggle != null && toggle.getExperiment() != null) {
            IExperiment experiment = toggle.getExperiment();
            String configString = experiment.getParam("scale_config", "");
            if (!TextUtils.isEmpty(configString)) {
                Gson gson = new Gson();
                try {
                    config = gson.fromJson(configString, FontSizeConfig.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Has no side effects and returns null when the toggle, the experiment or the parameter is
     * missing, or when the JSON is malformed.
     */
    public static FontSizeConfig loadFontSizeConfig() {
        IToggle toggle = com.didichuxing.apollo.sdk.ApolloToggles.get("ibt_passenger_globalone_fontsize_toggle");
        if (toggle == null) {
            return null;
        }

        IExperiment experiment = toggle.getExperiment();
        if (experiment == null) {
            return null;
        }

        String configString = experiment.getParam("scale_config", "");
        if (TextUtils.isEmpty(configString)) {
            return null;
        }

        Gson gson = new Gson();
        try {
            return gson.fromJson(configString, FontSizeConfig.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The string is fixed, so no syntax error is caught here. It holds four entries with types -1
     * to 2, each giving scale bounds and a diffSize.
     */
    public static FontSizeConfig getDefaultConfig() {
        String defaultConfig = "{" +
                "\"list\": [" +
                "{\"type\": -1,\"fontScaleMax\": 1,\"equalMax\": 0,\"diffSize\": -2}," +
                "{\"type\": 0,\"fontScaleMin\": 1,\"fontScaleMax\": 1,\"equalMin\": 1,\"equalMax\": 1,\"diffSize\": 0}," +
                "{\"type\": 1,\"fontScaleMin\": 1,\"fontScaleMax\": 1.6,\"equalMin\": 0,\"equalMax\": 0,\"diffSize\": 4}," +
                "{\"type\": 2,\"fontScaleMin\": 1.6,\"equalMin\": 1,\"diffSize\": 10}" +
                "]}";
        Gson gson = new Gson();
        return gson.fromJson(defaultConfig, FontSizeConfig.class);
    }
}
