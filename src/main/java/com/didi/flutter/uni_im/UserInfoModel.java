/*
 * Describes a user (uid, a role number, a business id number and the driver flag) and converts it
 * to and from a string-keyed map whose keys equal the field names.
 */
package com.didi.flutter.uni_im;

import com.didi.flutter.uni_im.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class UserInfoModel extends UniModel {
    /** 用户ID */
    public String uid;
    /** 用户角色 */
    public long role;
    /** im业务身份 */
    public long businessId;
    /** 是否车主身份 */
    public boolean isDriver;

    public static UserInfoModel fromMap(Map<String, Object> map) {
        UserInfoModel model = new UserInfoModel();
        // A missing or null uid becomes an empty string. role and businessId take any Number, so
        // Integer 2 becomes 2L, and they default to 0L. isDriver must be a Boolean and defaults to
        // false. A present value of the wrong type makes its cast throw ClassCastException.
        model.uid = map.containsKey("uid") && map.get("uid") != null ? (String) map.get("uid") : "";
        model.role = (((map).containsKey("role") ?map.get("role") : 0L) != null) ? ((Number)((map).containsKey("role") ? map.get("role") : 0L)).longValue() : 0L;
        model.businessId = (((map).containsKey("businessId") ?map.get("businessId") : 0L) != null) ? ((Number)((map).containsKey("businessId") ? map.get("businessId") : 0L)).longValue() : 0L;
        model.isDriver = (((map).containsKey("isDriver") ?map.get("isDriver") : false) != null) ? ((Boolean)((map).containsKey("isDriver") ? map.get("isDriver") : false)).booleanValue() : false;
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("role", role);
        map.put("businessId", businessId);
        // Primitive fields are boxed here, so role and businessId go out as Long even if they came
        // in as Integer.
        map.put("isDriver", isDriver);
        return (Map)map;
    }

    public long getBusinessId() {
        return businessId;
    }

    public boolean isDriver() {
        return isDriver;
    }

    public long getRole() {
        return role;
    }

    public String getUid() {
        return uid;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public void setIsDriver(boolean aDriver) {
        isDriver = aDriver;
    }

    public void setRole(long role) {
        this.role = role;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
