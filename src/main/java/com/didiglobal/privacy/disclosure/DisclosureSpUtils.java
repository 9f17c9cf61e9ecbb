package com.didiglobal.privacy.disclosure;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local store of the disclosure answers, and of the answer waiting to be uploaded.
 */
public class DisclosureSpUtils {
    private static final String SP_NAME = "global_privacy_disclosure";
    private static final String KEY_VERSION = "version";
    private static final String KEY_RESULT_PREFIX = "result_";
    private static final String KEY_PENDING_PARAM = "pending_param";
    private static final String KEY_UPLOAD_PENDING = "upload_pending";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveDisclosureResult(Context context, PrivacyType privacyType, boolean agreed) {
        if (context == null || privacyType == null) {
            return;
        }
        sp(context).edit().putBoolean(KEY_RESULT_PREFIX + privacyType.getTypeId(), agreed).apply();
    }

    public static boolean isDisclosed(Context context, PrivacyType privacyType) {
        if (context == null || privacyType == null) {
            return false;
        }
        return sp(context).getBoolean(KEY_RESULT_PREFIX + privacyType.getTypeId(), false);
    }

    public static int getVersion(Context context) {
        return sp(context).getInt(KEY_VERSION, 1);
    }

    /**
     * Keeps the answer for a later upload and marks the upload pending.
     */
    public static void saveUploadParam(Context context, AfterSalesInfoEntity entity) {
        if (context == null || entity == null) {
            return;
        }
        sp(context).edit()
                .putString(KEY_PENDING_PARAM, entity.toJson())
                .putBoolean(KEY_UPLOAD_PENDING, true)
                .apply();
    }

    /**
     * The kept answer while an upload is pending, else null.
     */
    public static AfterSalesInfoEntity getPendingUpload(Context context) {
        SharedPreferences sp = sp(context);
        if (!sp.getBoolean(KEY_UPLOAD_PENDING, false)) {
            return null;
        }
        String json = sp.getString(KEY_PENDING_PARAM, null);
        return json == null ? null : AfterSalesInfoEntity.fromJson(json);
    }

    public static void setUploadPending(Context context, boolean pending) {
        sp(context).edit().putBoolean(KEY_UPLOAD_PENDING, pending).apply();
    }
}
