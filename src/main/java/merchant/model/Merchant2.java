/*
 * Merchant account model converted to and from a flat map with keys phone, email, token, uid and
 * role. Missing or null strings become "" and a missing role becomes 0. toMap writes all five
 * keys, so a round trip keeps every field except that nulls turn into "".
 */
package merchant.model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class Merchant2 extends UniModel {
    public String email;
    public String phone;
    public long role;
    public String token;
    public String uid;

    public static Merchant2 fromMap(Map<String, Object> map) {
        Merchant2 result = new Merchant2();
        result.phone = (String) (map.containsKey("phone") && map.get("phone") != null ? map.get("phone") : "");
        result.email = (String) (map.containsKey("email") && map.get("email") != null ? map.get("email") : "");
        result.token = (String) (map.containsKey("token") && map.get("token") != null ? map.get("token") : "");
        result.uid = (String) (map.containsKey("uid") && map.get("uid") != null ? map.get("uid") : "");
        // role accepts any Number and keeps its integer part, so 2.0 gives 2. Every string key
        // must hold a String, or the cast throws ClassCastException.
        result.role = (long) (map.containsKey("role") && map.get("role") != null ? ((Number) map.get("role")).longValue() : 0);
        return result;
    }

    @Override
    public Map<String, Object> toMap() {
        // Writes every key even when a setter stored null, and role is boxed as Long.
        Map<String, Object> map = new HashMap();
        map.put("phone", this.phone);
        map.put("email", this.email);
        map.put("token", this.token);
        map.put("uid", this.uid);
        map.put("role", this.role);
        return map;
    }


    public String getEmail() {
        return email;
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
