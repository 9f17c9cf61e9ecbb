/*
 * Common tracking contract with four families of overloads: error, normal, warning and Omega, each
 * with optional summary and parameter arguments. In BaseTracker the shorter overloads fill the
 * missing arguments with null.
 */
package com.didiglobal.lambo.track;

import java.util.Map;

public interface Tracker2 {

    void trackError(String eventName);

    void trackError(String eventName, String summary);

    void trackError(String eventName, String summary, Map<String, Object> params);

    void trackError(String eventName, Map<String, Object> params);

    void trackNormal(String eventName);

    void trackNormal(String eventName, String summary);

    void trackNormal(String eventName, String summary, Map<String, Object> params);

    void trackNormal(String eventName, Map<String, Object> params);

    /**
     * Unlike the other families, these take a second identifier that names the Omega event.
     */
    void trackOmega(String eventName, String omegaEventId);

    void trackOmega(String eventName, String omegaEventId, String summary);

    void trackOmega(String eventName, String omegaEventId, String summary, Map<String, Object> params);

    void trackOmega(String eventName, String omegaEventId, Map<String, Object> params);

    void trackWarning(String eventName);

    void trackWarning(String eventName, String summary);

    void trackWarning(String eventName, String summary, Map<String, Object> params);

    void trackWarning(String eventName, Map<String, Object> params);

}
