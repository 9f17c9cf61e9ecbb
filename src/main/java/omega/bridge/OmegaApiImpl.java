package omega.bridge;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Flutter's tracking calls, sent to the analytics SDK. The global attributes go with every event
 * and error tracked here; while the event switch is off nothing is tracked. The debug switch is
 * only kept, as the SDK has none.
 */
public class OmegaApiImpl implements OmegaApi {
    private final Map<String, Object> globalAttrs = new HashMap<>();
    private boolean analyticsDebug;
    private boolean eventEnabled = true;

    @Override
    public void trackEvent(String eventName, Map<String, Object> trackParams) {
        if (eventEnabled) {
            Omega.trackEvent(eventName, withGlobalAttrs(trackParams));
        }
    }

    @Override
    public void trackError(String errorName, String moduleName, String errorType, String errorMessage, Map<String, Object> errorParams) {
        if (eventEnabled) {
            Omega.trackError(moduleName, errorName, errorMessage, errorType, withGlobalAttrs(errorParams));
        }
    }

    @Override
    public void trackEventByBusinessId(String businessId, String eventName, Map<String, Object> trackParams) {
        trackEvent(eventName, withBusinessId(businessId, trackParams));
    }

    @Override
    public void trackErrorByBusinessId(String businessId, String errorName, String moduleName, String errorType, String errorMessage, Map<String, Object> errorParams) {
        trackError(errorName, moduleName, errorType, errorMessage, withBusinessId(businessId, errorParams));
    }

    @Override
    public void recordGlobalAttr(String key, String value) {
        globalAttrs.put(key, value);
    }

    @Override
    public void removeGlobalAttr(String key) {
        globalAttrs.remove(key);
    }

    @Override
    public void openAnalyticsDebugEnable(boolean enable) {
        analyticsDebug = enable;
    }

    @Override
    public void openOmegaEventEnable(boolean enable) {
        eventEnabled = enable;
    }

    private Map<String, Object> withGlobalAttrs(Map<String, Object> params) {
        Map<String, Object> attrs = new HashMap<>(globalAttrs);
        attrs.putAll(params);
        return attrs;
    }

    private static Map<String, Object> withBusinessId(String businessId, Map<String, Object> params) {
        Map<String, Object> attrs = new HashMap<>(params);
        attrs.put("businessId", businessId);
        return attrs;
    }
}
