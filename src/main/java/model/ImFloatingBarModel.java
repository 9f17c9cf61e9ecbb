package model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The order behind the IM floating bar: sub-order id, IM and user ids, and the push payload.
 */
public class ImFloatingBarModel extends UniModel {
    public String soid;
    public long imId;
    public long uid;
    public String payLoad;

    public static ImFloatingBarModel fromMap(Map<String, Object> map) {
        ImFloatingBarModel model = new ImFloatingBarModel();
        model.soid = (String) map.get("soid");
        model.imId = map.get("imId") != null ? ((Number) map.get("imId")).longValue() : 0L;
        model.uid = map.get("uid") != null ? ((Number) map.get("uid")).longValue() : 0L;
        model.payLoad = (String) map.get("payLoad");
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("soid", soid);
        map.put("imId", imId);
        map.put("uid", uid);
        map.put("payLoad", payLoad);
        return map;
    }
}
