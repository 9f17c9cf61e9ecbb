package com.didichuxing.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The upgrade SDK's saved state: the last answer of the upgrade server and the dialog history.
 */
public class UpgradeSp {
    private static final String SP_NAME = "upgrade_sdk";
    private static final String KEY_VERSION_CODE = "key_version_code";
    private static final String KEY_DOWNLOAD_URL = "key_download_url";
    private static final String KEY_SHOW_DIALOG_TIME = "key_show_dialog_time";
    private static final String KEY_CHECK_MODE = "key_check_mode";

    public static final UpgradeSp instance = new UpgradeSp();

    private SharedPreferences sp;

    public static UpgradeSp getInstance() {
        return instance;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void saveVersionCode(int versionCode) {
        sp.edit().putInt(KEY_VERSION_CODE, versionCode).apply();
    }

    public void saveDownloadUrl(String url) {
        sp.edit().putString(KEY_DOWNLOAD_URL, url).apply();
    }

    public void saveUpdateType(int updateType) {
        sp.edit().putInt(UpgradePrefKeys.updateTypeKey, updateType).apply();
    }

    public void saveVersionId(int versionId) {
        sp.edit().putInt(UpgradePrefKeys.versionIdKey, versionId).apply();
    }

    public int getVersionId() {
        return sp.getInt(UpgradePrefKeys.versionIdKey, 0);
    }

    public void saveTaskId(int taskId) {
        sp.edit().putInt(UpgradePrefKeys.taskIdKey, taskId).apply();
    }

    public int getTaskId() {
        return sp.getInt(UpgradePrefKeys.taskIdKey, 0);
    }

    public void saveJoinPlan(int joinPlan) {
        sp.edit().putInt(UpgradePrefKeys.hasJoinedPlanKey, joinPlan).apply();
    }

    public void setShowDialogTime(long time) {
        sp.edit().putLong(KEY_SHOW_DIALOG_TIME, time).apply();
    }

    public void saveCheckMode(int mode) {
        sp.edit().putInt(KEY_CHECK_MODE, mode).apply();
    }

    /**
     * 1: show the dialog only when the store has the update too.
     */
    public int getCheckMode() {
        return sp.getInt(KEY_CHECK_MODE, 0);
    }
}
