package com.didiglobal.privacy.disclosure;

import android.content.Context;

/**
 * Reports a disclosure answer. No disclosure record server runs here: the answer is written to
 * the record that UploadSpUtils reads.
 */
public class UploadUtils {

    public static void upload(Context context, AfterSalesInfoEntity entity) {
        if (context == null || entity == null) {
            return;
        }
        UploadSpUtils.saveUploaded(context, entity);
    }
}
