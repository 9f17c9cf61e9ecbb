package com.garmetro.didi.global.merchant.business.settings.ui.version;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;

/**
 * Contract for the about-version page. The presenter switches loading on and off around
 * checkVersion; the view only renders.
 */
public interface VersionContract {
    abstract class View extends MerchantPage<Presenter> {
        /**
         * Render version data to the interface
         *
         * @param version current version
         */
        public abstract void showVersion(String version);

        /**
         * Show the loading state on the check update button.
         */
        public abstract void showLoading();

        /**
         * Hide the loading state on the check update button.
         */
        public abstract void hideLoading();
    }

    abstract class Presenter extends HostPagePresenter<View> {
        /**
         * If there is a new version, upgrade popup will be shown
         */
        public abstract void checkVersion();
    }
}
