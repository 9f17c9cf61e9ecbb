package omega.bridge;

import java.util.Map;

/**
 * The tracking calls that Flutter sends over the OmegaService channels.
 */
public interface OmegaApi {
    void trackEvent(String eventName, Map<String, Object> trackParams);

    void trackError(String errorName, String moduleName, String errorType, String errorMessage, Map<String, Object> errorParams);

    void trackEventByBusinessId(String businessId, String eventName, Map<String, Object> trackParams);

    void trackErrorByBusinessId(String businessId, String errorName, String moduleName, String errorType, String errorMessage, Map<String, Object> errorParams);

    void recordGlobalAttr(String key, String value);

    void removeGlobalAttr(String key);

    void openAnalyticsDebugEnable(boolean enable);

    void openOmegaEventEnable(boolean enable);
}
