/*
 * Carries a selector action as a numeric type plus a list of strings, converted from and back to a
 * string-keyed map.
 */
package selector;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectorAction extends UniModel {
    public long actionType;

    public List<String> data;

    public static SelectorAction fromMap(Map<String, Object> msg) {
        SelectorAction model = new SelectorAction();
        // Any Number is accepted and narrowed with longValue, so 2.0 becomes 2. A missing or null
        // key gives 0.
        model.actionType = msg.containsKey("actionType") && msg.get("actionType") != null ? ((Number) msg.get("actionType")).longValue() : 0;
        // The cast is unchecked, so element types are not verified here. A missing or null key
        // gives a fresh empty list.
        model.data = msg.containsKey("data") && msg.get("data") != null ? (List<String>) msg.get("data") : new ArrayList<>();
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("actionType", this.actionType);
        // The list instance itself is put in the map, not a copy.
        map.put("data", this.data);
        return map;
    }

    public long getActionType() {
        return actionType;
    }

    public List<String> getData() {
        return data;
    }

    public void setActionType(long actionType) {
        this.actionType = actionType;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
