/*
 * Disclosure dialog that reports the user's result by uploading the entity through UploadUtils
 * instead of saving it only on the device.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;

/**
 * 需要上传的隐私披露UI
 */
public class UploadDisclosureDialog extends PrivacyDisclosureBaseDialog {

    @Override
    public void reportResult(Context context, AfterSalesInfoEntity entity) {
        UploadUtils.upload(context, entity);
    }
}
