/*
 * Carries a push message as a type code, a data string and a sequence id, converting to and from a
 * string-keyed map. fromMap fills absent or null entries with defaults, 0 for the type and empty
 * strings for the text fields.
 */
package session;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class PushMessage extends UniModel {
    public long messageType;
    public String data;
    public String seqId;

    public static PushMessage fromMap(Map<String, Object> map) {
        PushMessage instance = new PushMessage();
        // Any Number is accepted: an Integer 3 becomes 3L; a non-number value throws
        // ClassCastException.
        instance.messageType = map.containsKey("messageType") && map.get("messageType") != null ? ((Number) map.get("messageType")).longValue() : (long) 0;
        // Values must already be Strings; any other type throws ClassCastException.
        instance.data = map.containsKey("data") && map.get("data") != null ? (String) map.get("data") : "";
        instance.seqId = map.containsKey("seqId") && map.get("seqId") != null ? (String) map.get("seqId") : "";
        return instance;
    }

    @Override
    public Map<String, Object> toMap() {
        // All three keys are always written, even when a setter has stored null.
        HashMap<String, Object> data = new HashMap<>();
        data.put("messageType", messageType);
        data.put("data", this.data);
        data.put("seqId", seqId);
        return data;
    }


    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getMessageType() {
        return this.messageType;
    }

    public void setMessageType(long messageType) {
        this.messageType = messageType;
    }

    public String getSeqId() {
        return this.seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

}
