/*
 * Pairs the store-operation view and presenter so each is typed against the other. The presenter
 * calls load to fetch data, and the view receives display calls for the qualification, contact,
 * delivery and meal-time rows plus a loading indicator.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.home.app;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;

public interface StoreOperationContractApp {

    abstract class View extends MerchantPage<StoreOperationContractApp.Presenter> {

        /**
         * hasData decides whether the qualification row is shown or hidden.
         */
        public abstract void showQualification(boolean hasData);

        /**
         * Receives the already joined contact text; the parameter name is shared with
         * showDeliveryMethod.
         */
        public abstract void showContactInfo(String deliveryStr);

        public abstract void showDeliveryMethod(String deliveryStr);

        public abstract void showMealTime(String mealTime);

        public abstract void showLoading();

        public abstract void hideLoading();

    }

    abstract class Presenter extends HostPagePresenter<StoreOperationContractApp.View> {

        public abstract void load();
    }

}
