/*
 * Carries one chat message (a numeric session id, a message id, the content and a numeric
 * attribute) and converts it to and from a string-keyed map. Not every key matches its field name:
 * batchId travels as "batcheid" and messageAttr as "mattr". Both fromMap and toMap use these same
 * keys, so a map from toMap reads back into equal fields, except that a null batchId or content
 * becomes an empty string.
 */
package com.didi.flutter.uni_im;

import com.didi.flutter.uni_im.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class MessageModel extends UniModel {
    /** 会话id。 */
    public long sessionId;
    /** 消息id。 */
    public String batchId;
    /** 消息内容。 */
    public String content;
    /** 消息属性。 */
    public long messageAttr;

    public static MessageModel fromMap(Map<String, Object> map) {
        MessageModel model = new MessageModel();
        // Numeric fields accept any Number, so an Integer 7 in the map becomes 7L. A missing key
        // or null value gives 0L, and a value of another type throws ClassCastException.
        model.sessionId = (((map).containsKey("sessionId") ?map.get("sessionId") : 0L) != null) ? ((Number)((map).containsKey("sessionId") ?map.get("sessionId") : 0L)).longValue() : 0L;
        model.batchId = map.containsKey("batcheid") && map.get("batcheid") != null ? (String) map.get("batcheid") : "";
        model.content = map.containsKey("content") && map.get("content") != null ? (String) map.get("content") : "";
        model.messageAttr = (((map).containsKey("mattr") ?map.get("mattr") : 0L) != null) ? ((Number)((map).containsKey("mattr") ?map.get("mattr") : 0L)).longValue() : 0L;
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sessionId", sessionId);
        map.put("batcheid", batchId);
        map.put("content", content);
        map.put("mattr", messageAttr);
        return (Map)map;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getContent() {
        return content;
    }

    public long getMessageAttr() {
        return messageAttr;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageAttr(long messageAttr) {
        this.messageAttr = messageAttr;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
