/*
 * Wraps a single host string and converts it to and from a one-entry map under the key host.
 */
package bridge.push;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class PushAckModel extends UniModel {

    public String host;

    public static PushAckModel fromMap(Map<String, Object> map) {
        PushAckModel model = new PushAckModel();
        // An absent or null host becomes the empty string, so getHost returns non-null after
        // fromMap.
        model.host = (String) ((map.containsKey("host") && map.get("host") != null) ? map.get("host")  : "");
        return model;
    }
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> plainMap = new HashMap<>();
        plainMap.put("host", this.host);

        return plainMap;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
