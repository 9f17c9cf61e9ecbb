/*
 * Declares the two halves of the home tip area: a view that adds or removes one light notification
 * model at a time, and a presenter whose initErrors starts error and pending-order tracking.
 */
package com.garmetro.didi.global.merchant.business.home.ui.tip;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfModel;

public interface HomeTipContract {

    abstract class View extends MerchantPage<Presenter> {

        public abstract void showNotification(LightNtfModel model);

        public abstract void removeNotification(LightNtfModel model);
    }

    abstract class Presenter extends HostPagePresenter<View> {

        public abstract void initErrors();
    }
}
