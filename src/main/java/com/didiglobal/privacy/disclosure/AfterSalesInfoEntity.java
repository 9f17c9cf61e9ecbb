package com.didiglobal.privacy.disclosure;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One disclosure answer as it is reported: app, privacy type, disclosure version, time in
 * seconds, and result (1 agreed, 2 refused).
 */
public class AfterSalesInfoEntity {
    private int appId;
    private String typeId;
    private int version;
    private long time;
    private int result;

    public AfterSalesInfoEntity(int appId, String typeId, int version) {
        this.appId = appId;
        this.typeId = typeId;
        this.version = version;
    }

    public int getAppId() {
        return appId;
    }

    public String getTypeId() {
        return typeId;
    }

    public int getVersion() {
        return version;
    }

    public long getTime() {
        return time;
    }

    public AfterSalesInfoEntity setTime(long time) {
        this.time = time;
        return this;
    }

    public int getResult() {
        return result;
    }

    public AfterSalesInfoEntity setResult(int result) {
        this.result = result;
        return this;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", appId);
            json.put("typeId", typeId);
            json.put("version", version);
            json.put("time", time);
            json.put("result", result);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public static AfterSalesInfoEntity fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            AfterSalesInfoEntity entity = new AfterSalesInfoEntity(json.optInt("appId"),
                    json.optString("typeId"), json.optInt("version"));
            return entity.setTime(json.optLong("time")).setResult(json.optInt("result"));
        } catch (JSONException e) {
            return null;
        }
    }
}
