/*
 * Lazily created singleton strategy that shows the config's local dialog and reads the version and
 * disclosed state from DisclosureSpUtils.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;

/**
 * 本地隐私披露判断的实现
 */
public class LocalDisclosureStrategy extends AudioController {

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    public static volatile LocalDisclosureStrategy INSTANCE;

    public static LocalDisclosureStrategy getInstance() {
        if (INSTANCE == null) {
            // 确保同一时间只有一个线程可以进入这里，避免创建多个实例
            synchronized (LocalDisclosureStrategy.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalDisclosureStrategy();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public PrivacyDisclosureBaseDialog createDialog() {
        // START_TYPE is inherited from AudioController; with DefaultDisclosureConfig each call
        // yields a new LocalDisclosureDialog.
        return START_TYPE.getLocalDialog();
    }

    @Override
    public int getVersion(Context context) {
        return DisclosureSpUtils.getVersion(context);
    }

    @Override
    public boolean isDisclosed(Context context, PrivacyType privacyType) {
        return DisclosureSpUtils.isDisclosed(context, privacyType);
    }

}
