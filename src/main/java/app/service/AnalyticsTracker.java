/*
 * Records analytics events by key, optionally with a label and a map of attributes.
 */
package app.service;

import java.util.Map;

public interface AnalyticsTracker {
    void trackEvent(String key);
    void trackEvent(String key, String label);
    void trackEvent(String key, String label, Map<String, Object> attributes);
}
