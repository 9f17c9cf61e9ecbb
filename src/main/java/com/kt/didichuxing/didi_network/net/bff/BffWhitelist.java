/*
 * Decides whether a BFF id is whitelisted. The Apollo toggle "gd_bff_re" must be allowed and carry
 * an experiment whose "wl" parameter contains the id. An empty id, a disallowed toggle or a
 * missing experiment all give false.
 */
package com.kt.didichuxing.didi_network.net.bff;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloToggles;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public class BffWhitelist {
    public static final String EXPERIMENT = "gd_bff_re";

    public static boolean isWhitelisted(String bffId) {
        if (TextUtils.isEmpty(bffId)) {
            return false;
        }

        IToggle result = ApolloToggles.get(EXPERIMENT, false);
        if (!result.allow()) {
            return false;
        }

        IExperiment experiment = result.getExperiment();
        if (experiment == null) {
            return false;
        }

        String value = experiment.getParam("wl", "");
        // This is a plain substring test, so an id that appears inside a longer listed entry also
        // matches.
        if (!TextUtils.isEmpty(value) && value.contains(bffId)) {
            return true;
        }

        return false;
    }
}
