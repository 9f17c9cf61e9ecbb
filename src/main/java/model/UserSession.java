/*
 * User session model holding phone, email, token, uid, role and a string map named extent, which
 * round-trips through a string-keyed map for the UniModel layer. fromMap turns missing or null
 * strings into empty strings, a missing role into 0 and a missing extent into a new empty map, so
 * no field is null right after fromMap. toMap puts all six fields back under the same keys.
 */
package model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class UserSession extends UniModel {
    public String email;
    public Map<String,String> extent;
    public String phone;
    public long role;
    public String token;
    public String uid;

    public static UserSession fromMap(Map<String,Object> map) {
        UserSession inst = new UserSession();
        // A value under one of these four keys that is not a String throws ClassCastException.
        inst.phone = ((map.containsKey("phone") && map.get("phone") != null) ? (String)map.get("phone") : "");
        inst.email = ((map.containsKey("email") && map.get("email") != null) ? (String)map.get("email") : "");
        inst.token = ((map.containsKey("token") && map.get("token") != null) ? (String)map.get("token") : "");
        inst.uid = ((map.containsKey("uid") && map.get("uid") != null) ? (String)map.get("uid") : "");

        Object role = map.get("role");
        if(role!= null) {
            // Role may arrive as any Number, so an Integer 3 becomes 3L. Any other type throws
            // ClassCastException.
            inst.role = ((Number)map.get("role")).longValue();
        } else {
            inst.role = 0L;
        }

        Object extent = map.get("extent");
        if(extent!= null) {
            // The incoming map object is kept through a raw cast. Its entries are not checked to
            // be strings, and later changes to that map show through extent.
            inst.extent = (Map)map.get("extent");
        } else {
            inst.extent =  new HashMap();
        }

        return inst;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", this.phone);
        map.put("email", this.email);
        map.put("token", this.token);
        map.put("uid", this.uid);
        map.put("role", this.role);
        // The same extent map object goes out, so editing it through the returned map also edits
        // this session.
        map.put("extent", this.extent);
        return map;
    }

    public String getEmail() {
        return email;
    }

    public Map<String, String> getExtent() {
        return extent;
    }

    public String getPhone() {
        return phone;
    }

    public long getRole() {
        return role;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtent(Map<String, String> extent) {
        this.extent = extent;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRole(long role) {
        this.role = role;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
