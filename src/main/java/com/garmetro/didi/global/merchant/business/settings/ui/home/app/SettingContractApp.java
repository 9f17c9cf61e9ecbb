/*
 * Defines the settings screen's MVP pair. The abstract View is a page that the presenter drives
 * with display calls, and the abstract Presenter loads data and manages red-dot markers identified
 * by string keys.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.home.app;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;

import java.util.List;

public interface SettingContractApp {

    abstract class View extends MerchantPage<Presenter> {

        public abstract void showVoiceReminder(boolean enable);

        public abstract void showPrint(boolean isSupport, boolean isOpen, String deviceName);

        public abstract void showReceiverType(String text);

        public abstract void showIMStatus(boolean isOpen);

        public abstract void updateTvPrintVisible(boolean visible);

        public abstract void showLanguage(String language);

        public abstract void showAccountNumber(String accountNumber);

        public abstract void showVersion(String version);

        /**
         * 关于红点
         */
        public abstract void initRedPoint(List<String> redPointList);

        /**
         * Called with a single marker key once clearing it has succeeded, so only that one dot is
         * removed.
         */
        public abstract void hideRedPoint(String string);

        public abstract void showLoading();

        public abstract void hideLoading();

    }

    abstract class Presenter extends HostPagePresenter<View> {

        /**
         * Starts a settings fetch; the presenter shows loading first and calls hideLoading when
         * the fetch succeeds or fails.
         */
        public abstract void loadData();

        /**
         * 去除小红点
         * @param string 标识
         */
        public abstract void cleanRedPoint(String string);

        /**
         * 判讨是不是需要显示小红点
         * @param string 标识
         */
        public abstract boolean isShowRedPoint(String string);
    }
}
