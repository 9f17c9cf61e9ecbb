package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoStore {

  @VisibleForTesting public static final String DB_NAME = "com.alvotia.core.core.device.info.app.AppInfoDb";
  private static final String CURRENT_APP_INFO_KEY = "curr_app_info";

  @SuppressWarnings("WeakerAccess")
  public AppInfoStore(Context context) {
    AppContextHolder.init(context);
  }

  private LocalStorage.PrefsBucket prefs() {
    try {
      return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DB_NAME);
    } catch (IllegalArgumentException e) {
      // Retry once if opening the store fails.
      return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DB_NAME);
    }
  }

  @Nullable
  public TrackingRecord2 getCurrentAppInfo() {
    try {
      String appInfo = prefs().getString(CURRENT_APP_INFO_KEY);
      if (appInfo != null) {
        return new SessionRecord2(new JSONObject(appInfo)).toSession();
      }
    } catch (SerializationException | JSONException e) {
      prefs().remove(CURRENT_APP_INFO_KEY).commit();
    }
    return null;
  }

  public void setCurrentAppInfo(TrackingRecord2 appInfo) {
    try {
      String appInfoStr = new SessionRecord2(appInfo).toJson().toString();
      prefs().putString(CURRENT_APP_INFO_KEY, appInfoStr).commit();
    } catch (SerializationException e) {
      prefs().remove(CURRENT_APP_INFO_KEY).commit();
    }
  }
}
