/*
 * Holds a return code and a sub code and converts them to and from a string-keyed map, with
 * missing or null entries read as 0.
 */
package session;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class ReturnStatus extends UniModel {
    public long returnCode;
    public long subCode;

    public static ReturnStatus fromMap(Map<String, Object> map) {
        ReturnStatus instance = new ReturnStatus();
        // Through Number, an Integer 200 and a Long 200 both give 200L; a String value throws
        // ClassCastException.
        instance.returnCode = map.containsKey("returnCode") && map.get("returnCode") != null ? ((Number) map.get("returnCode")).longValue() : (long) 0;
        instance.subCode = map.containsKey("subCode") && map.get("subCode") != null ? ((Number) map.get("subCode")).longValue() : (long) 0;
        return instance;
    }

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> data = new HashMap<>();
        // Both keys are written as boxed Long values.
        data.put("returnCode", returnCode);
        data.put("subCode", subCode);
        return data;
    }


    public long getReturnCode() {
        return this.returnCode;
    }

    public void setReturnCode(long returnCode) {
        this.returnCode = returnCode;
    }

    public long getSubCode() {
        return this.subCode;
    }

    public void setSubCode(long subCode) {
        this.subCode = subCode;
    }

}
