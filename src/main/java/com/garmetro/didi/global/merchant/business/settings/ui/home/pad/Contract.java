/*
 * Declares the paired presenter and view contracts for a pad settings home page, and each abstract
 * type takes the other as its generic parameter. The presenter takes user actions on printing,
 * voice prompts, locale, volume, copies, order receiving and app upgrade, and it exposes the
 * current SettingConfig. The view shows loading, whether a new version exists, the TTS state built
 * from that config, and one of three printer states.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.home.pad;

import androidx.annotation.IntRange;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;

import java.util.Locale;

public interface Contract {

    abstract class AbsSettingPresenter extends HostPagePresenter<AbsSettingView> {

        public abstract void onCloseClicked();

        public abstract void setAutoPrintEnable(boolean enable);

        public abstract void setPrinterEnable(boolean enable);

        public abstract void seekPrinterDevice();

        public abstract void printTestReceipt();

        public abstract void changeVoicePrompt(boolean isOpen);

        /**
         * The IntRange annotation allows -1 or any non-negative ttsTime, but it is only checked by
         * lint, so nothing rejects other values at runtime.
         */
        public abstract void updateShopTtsConf(String shopId, @IntRange(from = -1) int ttsTime);

        public abstract void changeLocale(Locale locale);

        public abstract void changeVolume(int progress);

        public abstract void changeCopies(int copies);

        public abstract void changeOrderReceivingPattern(int type);

        /**
         * This is the only member that returns data to the view; every other presenter method
         * reports a user action.
         */
        public abstract SettingConfig getSettingConfig();

        public abstract void installGuide();

        public abstract void upgrade();
    }

    /**
     * A class declared inside an interface is implicitly public and static, so pages extend it
     * without any outer instance.
     */
    public abstract class AbsSettingView extends MerchantPage<AbsSettingPresenter> {
        public abstract void showLoading();

        public abstract void hideLoading();

        public abstract void needUpdateNewVersion(boolean updateNew, String versionName);

        public abstract void setTtsUIStatus(SettingConfig settingConfig);

        public abstract void updatePrinterStateBluetoothDisable();

        public abstract void updatePrinterStateConnected(String deviceName);

        public abstract void updatePrinterStateUnConnect();
    }

}
