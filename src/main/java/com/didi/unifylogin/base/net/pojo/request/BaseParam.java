package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The fields every passport request carries; subclasses add their own. prepare() stamps the values
 * that belong to the moment of sending.
 */
public class BaseParam implements Serializable {
    public int scene;
    @SerializedName("app_version")
    public String appVersion;
    public String lang;
    @SerializedName("os_version")
    public String osVersion;
    public String model;
    public long timestamp;

    public BaseParam(Context context, int scene) {
        this.scene = scene;
        this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        this.model = Build.MODEL;
        try {
            this.appVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            this.appVersion = "";
        }
    }

    public void prepare() {
        lang = Locale.getDefault().toLanguageTag();
        timestamp = System.currentTimeMillis();
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        JsonElement json = new Gson().toJsonTree(this);
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            for (String key : object.keySet()) {
                JsonElement value = object.get(key);
                map.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return map;
    }
}
