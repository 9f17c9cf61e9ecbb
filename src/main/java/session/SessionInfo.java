/*
 * Holds session details, namely phone, token, role, server ip and port, coordinates, city id, flow
 * tag and app id, and converts them to and from a string-keyed map. fromMap replaces any absent or
 * null entry with a default: an empty string for text fields and 0 for numeric ones. toMap writes
 * all ten keys back, so a map produced by toMap read by fromMap gives back the same values when no
 * field holds null.
 */
package session;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class SessionInfo extends UniModel {
    public String phone;
    public String token;
    public long role;
    public String ip;
    public long port;
    public double latitude;
    public double longitude;
    public long cityId;
    public long flowTag;
    public String appId;

    public static SessionInfo fromMap(Map<String, Object> map) {
        SessionInfo instance = new SessionInfo();
        // String fields require an actual String value; any other type throws ClassCastException.
        instance.phone = map.containsKey("phone") && map.get("phone") != null ? (String) map.get("phone") : "";
        instance.token = map.containsKey("token") && map.get("token") != null ? (String) map.get("token") : "";
        // Integer fields go through Number, so an Integer 2 or a Long 2 both become 2L.
        instance.role = map.containsKey("role") && map.get("role") != null ? ((Number) map.get("role")).longValue() : (long) 0;
        instance.ip = map.containsKey("ip") && map.get("ip") != null ? (String) map.get("ip") : "";
        instance.port = map.containsKey("port") && map.get("port") != null ? ((Number) map.get("port")).longValue() : (long) 0;
        // Unlike the long fields, this cast unboxes directly and needs a Double; an Integer or
        // Long value throws ClassCastException, so 30 must arrive as 30.0.
        instance.latitude = map.containsKey("latitude") && map.get("latitude") != null ? (double) map.get("latitude") : (double) 0;
        instance.longitude = map.containsKey("longitude") && map.get("longitude") != null ? (double) map.get("longitude") : (double) 0;
        instance.cityId = map.containsKey("cityId") && map.get("cityId") != null ? ((Number) map.get("cityId")).longValue() : (long) 0;
        instance.flowTag = map.containsKey("flowTag") && map.get("flowTag") != null ? ((Number) map.get("flowTag")).longValue() : (long) 0;
        instance.appId = map.containsKey("appId") && map.get("appId") != null ? (String) map.get("appId") : "";
        return instance;
    }

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> data = new HashMap<>();
        // Fields keep whatever setters stored, so null strings are written as null values rather
        // than empty strings.
        data.put("phone", phone);
        data.put("token", token);
        data.put("role", role);
        data.put("ip", ip);
        data.put("port", port);
        data.put("latitude", latitude);
        data.put("longitude", longitude);
        data.put("cityId", cityId);
        data.put("flowTag", flowTag);
        data.put("appId", appId);
        return data;
    }


    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getCityId() {
        return this.cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getFlowTag() {
        return this.flowTag;
    }

    public void setFlowTag(long flowTag) {
        this.flowTag = flowTag;
    }

    public String getIp() {
        return this.ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getPort() {
        return this.port;
    }

    public void setPort(long port) {
        this.port = port;
    }

    public long getRole() {
        return this.role;
    }

    public void setRole(long role) {
        this.role = role;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
