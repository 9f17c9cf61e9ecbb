/*
 * Disclosure dialog that keeps the user's result only on the device and saves the entity through
 * DisclosureSpUtils instead of uploading it.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;

/**
 * 不需要上传的隐私披露UI
 */
public class LocalDisclosureDialog extends PrivacyDisclosureBaseDialog {

    @Override
    public void reportResult(Context context, AfterSalesInfoEntity entity) {
        DisclosureSpUtils.saveUploadParam(context, entity);
    }
}
