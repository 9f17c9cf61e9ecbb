/*
 * Lazily created singleton strategy that shows the config's upload dialog and reads the version
 * and disclosed state from UploadSpUtils. It can also write a type's entity through UploadSpUtils
 * and send a result left pending in DisclosureSpUtils.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;

/**
 * 上传隐私披露权限判断的实现
 */
public class UploadDisclosureStrategy extends AudioController {

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    public static volatile UploadDisclosureStrategy INSTANCE;

    public static UploadDisclosureStrategy getInstance() {
        if (INSTANCE == null) {
            // 确保同一时间只有一个线程可以进入这里，避免创建多个实例
            synchronized (UploadDisclosureStrategy.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UploadDisclosureStrategy();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public PrivacyDisclosureBaseDialog createDialog() {
        return START_TYPE.getUploadDialog();
    }

    @Override
    public int getVersion(Context context) {
        return UploadSpUtils.getVersion(context);
    }

    @Override
    public boolean isDisclosed(Context context, PrivacyType privacyType) {
        return UploadSpUtils.isDisclosed(context, privacyType);
    }

    /**
     * Builds an entity from the config's app id, the type id and the UploadSpUtils version and
     * passes it to UploadSpUtils.saveUploaded; START_TYPE has to be set before this is called.
     */
    public void resetDisclosure(Context context, PrivacyType privacyType) {
        UploadSpUtils.saveUploaded(context,
                new AfterSalesInfoEntity(START_TYPE.getAppId(), privacyType.getTypeId(), getVersion(context)));
    }

    /**
     * 上传暂存的上报数据，并清除待上传标记
     */
    public void flushPendingUpload(Context context) {
        AfterSalesInfoEntity pendingUploadEntity = DisclosureSpUtils.getPendingUpload(context);
        if (pendingUploadEntity != null) {
            UploadUtils.upload(context, pendingUploadEntity);
        }
        // Runs whether or not a pending entity was found, so the pending flag always ends false
        // after this call.
        DisclosureSpUtils.setUploadPending(context, false);
    }
}
