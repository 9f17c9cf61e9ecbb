package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;

public class CallStatePermissionStore {

  private static final String CALL_STATE_PERMISSION_KEY = "call_state_permission";

  public CallStatePermissionStore(Context context) {
    AppContextHolder.init(context);
  }

  private LocalStorage.PrefsBucket prefs() {
    return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.CALL_STATE.getBucket());
  }

  @Nullable
  public Boolean getCallStatePermission() {
    try {
      return prefs().contains(CALL_STATE_PERMISSION_KEY)
          ? prefs().getBoolean(CALL_STATE_PERMISSION_KEY) : null;
    } catch (IllegalArgumentException ex) {
      prefs().remove(CALL_STATE_PERMISSION_KEY).commit();
    }
    return null;
  }

  public void setCallStatePermission(boolean granted) {
    prefs().putBoolean(CALL_STATE_PERMISSION_KEY, granted).commit();
  }
}
