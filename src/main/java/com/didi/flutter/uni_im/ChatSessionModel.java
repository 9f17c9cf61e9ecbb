/*
 * Holds the parameters of one chat session (both users' ids, names and avatars, the order, secret,
 * scene key, floating bar id, extra payloads and the driver flag) and converts them to and from a
 * string-keyed map. fromMap builds a model from such a map and fills every gap with a default:
 * empty strings for text and false for the flag. toMap writes every field back under the same key.
 * A map written by toMap therefore reads back into equal fields, except that null strings come
 * back as empty strings.
 */
package com.didi.flutter.uni_im;

import com.didi.flutter.uni_im.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class ChatSessionModel extends UniModel {
    /** 会话id */
    public String sessionId;
    /** im连接秘钥 */
    public String imSecret;
    /** 当前用户id */
    public String userId;
    /** 我的头像Url */
    public String userAvatarUrl;
    /** 用户名 */
    public String userName;
    /** 当前会话用户id */
    public String peerUserId;
    /** 对方用户名 */
    public String peerUserName;
    /** 对方头像Url */
    public String peerAvatarUrl;
    /** 当前会话用户im用户id */
    public String peerBusinessId;
    /** 订单id */
    public String orderId;
    /** 额外的扩展信息 */
    public String extraInfo;
    /** 短消息场景key */
    public String shortMessageSceneKey;
    /** 控制是司机还是乘客的会话 */
    public boolean isDriver;
    /** 悬浮条id */
    public String floatingBarId;
    /** 扩展字段 */
    public String extendPayLoad;

    /**
     * Each string field is read the same way. A missing key or a null value yields an empty
     * string, so the string fields are never null right after this call. A present value must be a
     * String, because the cast throws ClassCastException for any other type, for example a number
     * sent for orderId.
     */
    public static ChatSessionModel fromMap(Map<String, Object> map) {
        ChatSessionModel model = new ChatSessionModel();
        model.sessionId = map.containsKey("sessionId") && map.get("sessionId") != null ? (String) map.get("sessionId") : "";
        model.imSecret = map.containsKey("imSecret") && map.get("imSecret") != null ? (String) map.get("imSecret") : "";
        model.userId = map.containsKey("userId") && map.get("userId") != null ? (String) map.get("userId") : "";
        model.userAvatarUrl = map.containsKey("userAvatarUrl") && map.get("userAvatarUrl") != null ? (String) map.get("userAvatarUrl") : "";
        model.userName = map.containsKey("userName") && map.get("userName") != null ? (String) map.get("userName") : "";
        model.peerUserId = map.containsKey("peerUserId") && map.get("peerUserId") != null ? (String) map.get("peerUserId") : "";
        model.peerUserName = map.containsKey("peerUserName") && map.get("peerUserName") != null ? (String) map.get("peerUserName") : "";
        model.peerAvatarUrl = map.containsKey("peerAvatarUrl") && map.get("peerAvatarUrl") != null ? (String) map.get("peerAvatarUrl") : "";
        model.peerBusinessId = map.containsKey("peerBusinessId") && map.get("peerBusinessId") != null ? (String) map.get("peerBusinessId") : "";
        model.orderId = map.containsKey("orderId") && map.get("orderId") != null ? (String) map.get("orderId") : "";
        model.extraInfo = map.containsKey("extraInfo") && map.get("extraInfo") != null ? (String) map.get("extraInfo") : "";
        model.shortMessageSceneKey = map.containsKey("shortMessageSceneKey") && map.get("shortMessageSceneKey") != null ? (String) map.get("shortMessageSceneKey") : "";
        // The flag follows its own pattern. A missing key falls back to false and a present null
        // also gives false. A present value must be a Boolean or the cast throws
        // ClassCastException. For example, {"isDriver": true} gives true and an empty map gives
        // false.
        model.isDriver = (((map).containsKey("isDriver") ?map.get("isDriver") : false) != null) ? ((Boolean)((map).containsKey("isDriver") ? map.get("isDriver") : false)).booleanValue() : false;
        model.floatingBarId = map.containsKey("floatingBarId") && map.get("floatingBarId") != null ? (String) map.get("floatingBarId") : "";
        model.extendPayLoad = map.containsKey("extendPayLoad") && map.get("extendPayLoad") != null ? (String) map.get("extendPayLoad") : "";
        return model;
    }

    /**
     * These setters, like the getters further down, only write or read the public fields with no
     * checks. A setter can therefore store null, even though fromMap never produces null strings.
     */
    public void setPeerUserId(String peerUserId) {
        this.peerUserId = peerUserId;
    }

    public void setPeerUserName(String peerUserName) {
        this.peerUserName = peerUserName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShortMessageSceneKey(String shortMessageSceneKey) {
        this.shortMessageSceneKey = shortMessageSceneKey;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Writes all fifteen fields under exactly the keys fromMap reads, so the key strings in both
     * methods must change together. Null string fields are stored as null values, which HashMap
     * accepts, and isDriver is boxed to a Boolean.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sessionId", sessionId);
        map.put("imSecret", imSecret);
        map.put("userId", userId);
        map.put("userAvatarUrl", userAvatarUrl);
        map.put("userName", userName);
        map.put("peerUserId", peerUserId);
        map.put("peerUserName", peerUserName);
        map.put("peerAvatarUrl", peerAvatarUrl);
        map.put("peerBusinessId", peerBusinessId);
        map.put("orderId", orderId);
        map.put("extraInfo", extraInfo);
        map.put("shortMessageSceneKey", shortMessageSceneKey);
        map.put("isDriver", isDriver);
        map.put("floatingBarId", floatingBarId);
        map.put("extendPayLoad", extendPayLoad);
        // The raw cast only satisfies the declared return type; the same HashMap built above is
        // returned.
        return (Map)map;
    }

    public String getExtendPayLoad() {
        return extendPayLoad;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getFloatingBarId() {
        return floatingBarId;
    }

    public String getImSecret() {
        return imSecret;
    }

    public boolean isDriver() {
        return isDriver;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPeerAvatarUrl() {
        return peerAvatarUrl;
    }

    public String getPeerBusinessId() {
        return peerBusinessId;
    }

    public String getPeerUserId() {
        return peerUserId;
    }

    public String getPeerUserName() {
        return peerUserName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getShortMessageSceneKey() {
        return shortMessageSceneKey;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setExtendPayLoad(String extendPayLoad) {
        this.extendPayLoad = extendPayLoad;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFloatingBarId(String floatingBarId) {
        this.floatingBarId = floatingBarId;
    }

    public void setImSecret(String imSecret) {
        this.imSecret = imSecret;
    }

    public void setIsDriver(boolean aDriver) {
        isDriver = aDriver;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPeerAvatarUrl(String peerAvatarUrl) {
        this.peerAvatarUrl = peerAvatarUrl;
    }

    public void setPeerBusinessId(String peerBusinessId) {
        this.peerBusinessId = peerBusinessId;
    }
}
