package com.didiglobal.privacy.disclosure;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The answers that reached the disclosure record through UploadUtils.
 */
public class UploadSpUtils {
    private static final String SP_NAME = "global_privacy_disclosure_upload";
    private static final String KEY_VERSION = "version";
    private static final String KEY_RESULT_PREFIX = "result_";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUploaded(Context context, AfterSalesInfoEntity entity) {
        sp(context).edit()
                .putInt(KEY_VERSION, entity.getVersion())
                .putBoolean(KEY_RESULT_PREFIX + entity.getTypeId(), entity.getResult() == 1)
                .apply();
    }

    public static int getVersion(Context context) {
        return sp(context).getInt(KEY_VERSION, 1);
    }

    public static boolean isDisclosed(Context context, PrivacyType privacyType) {
        if (context == null || privacyType == null) {
            return false;
        }
        return sp(context).getBoolean(KEY_RESULT_PREFIX + privacyType.getTypeId(), false);
    }
}
