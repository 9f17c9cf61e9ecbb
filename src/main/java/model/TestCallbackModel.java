package model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * An event of a test callback: the callback's name and what happened to it ("add", "notify").
 */
public class TestCallbackModel extends UniModel {
    public String callbackName;
    public String eventType;

    public static TestCallbackModel fromMap(Map<String, Object> map) {
        TestCallbackModel model = new TestCallbackModel();
        model.callbackName = (String) map.get("callbackName");
        model.eventType = (String) map.get("eventType");
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("callbackName", callbackName);
        map.put("eventType", eventType);
        return map;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
