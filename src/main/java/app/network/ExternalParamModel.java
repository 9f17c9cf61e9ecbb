package app.network;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Request flags that the network SDK adds to its calls: app state and flow tag.
 */
public class ExternalParamModel extends UniModel {
    public long appState;
    public long flowTag;

    public static ExternalParamModel fromMap(Map<String, Object> map) {
        ExternalParamModel model = new ExternalParamModel();
        model.appState = map.get("appState") != null ? ((Number) map.get("appState")).longValue() : 0L;
        model.flowTag = map.get("flowTag") != null ? ((Number) map.get("flowTag")).longValue() : 0L;
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("appState", appState);
        map.put("flowTag", flowTag);
        return map;
    }

    public long getAppState() {
        return appState;
    }

    public long getFlowTag() {
        return flowTag;
    }
}
