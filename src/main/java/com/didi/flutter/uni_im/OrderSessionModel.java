/*
 * Pairs an order id with a session id and converts the pair to and from a string-keyed map under
 * the keys orderId and sessionId.
 */
package com.didi.flutter.uni_im;

import com.didi.flutter.uni_im.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class OrderSessionModel extends UniModel {
    public String orderId;
    public String sessionId;

    public static OrderSessionModel fromMap(Map<String, Object> map) {
        OrderSessionModel model = new OrderSessionModel();
        // A missing key or null value becomes an empty string, while a present non-String value
        // makes the cast throw ClassCastException.
        model.orderId = map.containsKey("orderId") && map.get("orderId") != null ? (String) map.get("orderId") : "";
        model.sessionId = map.containsKey("sessionId") && map.get("sessionId") != null ? (String) map.get("sessionId") : "";
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        // Null fields are written as null values, which fromMap turns back into empty strings.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        map.put("sessionId", sessionId);
        return (Map)map;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
