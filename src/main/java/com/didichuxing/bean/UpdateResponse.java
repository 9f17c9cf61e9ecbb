package com.didichuxing.bean;

import org.json.JSONObject;

/**
 * The upgrade server's answer to an update check.
 */
public class UpdateResponse {
    public int errNum;
    public String errMsg;
    public String version;
    public int versionCode;
    public int versionId;
    public int taskId;
    public int updateType;
    public boolean isForce;
    public boolean needUpdate;
    public String updateTitle;
    public String updateDesc;
    public String updateBtn;
    public String ignoreBtn;
    public String apkUrl;
    public String updateUrl;
    public int checkMode;

    public static UpdateResponse parse(String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
        UpdateResponse response = new UpdateResponse();
        response.errNum = json.optInt("errno", -1);
        response.errMsg = json.optString("errmsg");
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return response;
        }
        response.version = data.optString("version");
        response.versionCode = data.optInt("versionCode");
        response.versionId = data.optInt("versionId");
        response.taskId = data.optInt("taskId");
        response.updateType = data.optInt("updateType");
        response.isForce = data.optBoolean("isForce");
        response.needUpdate = data.optBoolean("needUpdate");
        response.updateTitle = data.optString("updateTitle");
        response.updateDesc = data.optString("updateDesc");
        response.updateBtn = data.optString("updateBtn");
        response.ignoreBtn = data.optString("ignoreBtn");
        response.apkUrl = data.optString("apkUrl");
        response.updateUrl = data.optString("updateUrl");
        response.checkMode = data.optInt("checkMode");
        return response;
    }
}
