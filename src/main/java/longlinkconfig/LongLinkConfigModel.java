package longlinkconfig;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The long-connection push settings that Dart sends: server address, role and app id.
 */
public class LongLinkConfigModel extends UniModel {
    public String ip;
    public long port;
    public long role;
    public String appId;

    public static LongLinkConfigModel fromMap(Map<String, Object> map) {
        LongLinkConfigModel model = new LongLinkConfigModel();
        model.ip = (String) map.get("ip");
        model.port = map.get("port") != null ? ((Number) map.get("port")).longValue() : 0L;
        model.role = map.get("role") != null ? ((Number) map.get("role")).longValue() : 0L;
        model.appId = (String) map.get("appId");
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("ip", ip);
        map.put("port", port);
        map.put("role", role);
        map.put("appId", appId);
        return map;
    }

    public String getIp() {
        return ip;
    }

    public long getPort() {
        return port;
    }

    public long getRole() {
        return role;
    }

    public String getAppId() {
        return appId;
    }
}
