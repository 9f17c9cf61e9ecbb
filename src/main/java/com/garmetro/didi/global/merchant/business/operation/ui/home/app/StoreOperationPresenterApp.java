/*
 * Feeds the store-operation view from ShopOperationDomain streams and the shop-operation
 * repository, and starts a load through the store plugin. onCreate subscribes to four sources
 * first and then calls load. Each stream result is turned into display text or a flag and pushed
 * to the view. Loading ends through either callback, which hides the spinner and shows the
 * "bizSettings" guide. onDestroy disposes every subscription.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.home.app;

import android.text.TextUtils;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopPicGroup;
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity;
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper;
import com.garmetro.didi.global.merchant.business.feedback.helper.FeedbackHelper;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;

import app.repo.RepoProvider;

import logging.Logger2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class StoreOperationPresenterApp extends StoreOperationContractApp.Presenter {

    public static final String TAG = "StoreOperationPresenterAppTAG";
    public Logger2 logger = Logger2.getLogger(TAG);

    /**
     * Holds the four subscriptions made in onCreate so onDestroy can cancel them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void onCreate() {
        super.onCreate();
        // Delivery method, qualification, contact and meal-time updates each go to one refresh
        // method. Phone items are formatted into strings before refreshContactInfo sees them.
        disposables.addAll(ShopOperationDomain.observeSortIndex().subscribe(this::refreshDeliverMethod),
                ShopOperationDomain.observeShopTags().subscribe(this::refreshQualification),
                ShopOperationDomain.observePhoneItems().map(StoreOperationPresenterApp::formatPhoneList).subscribe(this::refreshContactInfo),
                RepoProvider.getShopOperationRepo().getShopSettingInfo().subscribe(this::refreshMealTime));

        // load runs after the subscriptions exist, so updates produced by the load reach the
        // refresh methods.
        load();
        FeedbackHelper.Companion.getInstance().showSatisfactionIfNeeded(getContext(), getScopeContext(), getLogicView().getFeedbackController(), "storeManage");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the stream callbacks from calling the logic view after the page is gone.
        if (disposables != null) {
            disposables.dispose();
        }
    }


    @Override
    public void load() {
        // The spinner stays up until onLoadDone or onLoadFailed calls finishLoading.
        getLogicView().showLoading();
        ShopOperationDomain.dispatchToStorePlugin(getScopeContext(),
                this::onLoadDone,
                this::onLoadFailed);
    }

    /**
     * The failure message is ignored, and failure ends loading the same way as success. The
     * isDestroyed check skips view calls when the result arrives after the page is destroyed.
     */
    public final void onLoadFailed(String message) {
        if (isDestroyed()) {
            return;
        }
        finishLoading();
    }

    public final void onLoadDone() {
        if (isDestroyed()) {
            return;
        }
        finishLoading();
    }

    public final void refreshMealTime(ShopSettingInfoEntity shopSettingInfoEntity) throws Exception {
        // Beta counts only when the beta button is shown and beta mode is on. In that case the
        // view gets null, and the text is only logged.
        boolean isBeta = shopSettingInfoEntity.isShowBetaButton() && shopSettingInfoEntity.isBetaMode();
        String meal = shopSettingInfoEntity.getProduceTimeText(getContext());
        if (isBeta) {
            // in beta mode the meal time is hidden
            logger.info("refreshMealTime:" + meal);
            getLogicView().showMealTime(null);
        } else {
            getLogicView().showMealTime(meal);
        }
    }

    /**
     * Shared by both load callbacks, so the guide is attempted whether the load succeeded or not.
     */
    public final void finishLoading() {
        getLogicView().hideLoading();
        GuideHelper.INSTANCE.showGuide("bizSettings", false);
    }

    public final void refreshQualification(List<ShopPicGroup> picGroups) {
        logger.info("refreshQualification " + picGroups);
        // Reports no data if the list is empty, the first group has no pics, or its first pic is
        // empty. Only the first group and its first pic are checked; a null list would throw.
        if (picGroups.isEmpty() || picGroups.get(0).pics.isEmpty() || picGroups.get(0).pics.get(0).isEmpty()) {
            getLogicView().showQualification(false);
        } else {
            getLogicView().showQualification(true);
        }
    }

    public final void refreshContactInfo(List<String> contactList) {
        logger.info("refreshContactInfo " + contactList);
        // Joins the numbers with a fixed separator, so an empty list shows empty text.
        String join = TextUtils.join("、", contactList);
        getLogicView().showContactInfo(join);
    }

    /**
     * Concatenates callingCode and phone with nothing between them; for example, callingCode "86"
     * and phone "1000" give "861000". One string is produced per item, in input order.
     */
    public static List formatPhoneList(List allPhoneList) throws Exception {
        List formattedList = new ArrayList();
        for (ShopPhoneItemEntity phoneItemEntity : (List<ShopPhoneItemEntity>) allPhoneList) {
            StringBuilder phoneNumber = new StringBuilder();
            phoneNumber.append(phoneItemEntity.callingCode);
            phoneNumber.append(phoneItemEntity.phone);
            formattedList.add(phoneNumber.toString());
        }
        return formattedList;
    }

    public final void refreshDeliverMethod(int sortIndex) {
        logger.info("refreshDeliverMethod " + sortIndex);
        // sort index 2 means the merchant delivers by itself
        boolean isDelivery = 2 == sortIndex;

        // Any sortIndex other than 2, including 0 or negative values, falls back to the platform
        // delivery text.
        String deliveryStr = isDelivery
                ? getContext().getString(R.string.merchant_common_deliver_type_self)
                : getContext().getString(R.string.merchant_common_deliver_type_platform);

        getLogicView().showDeliveryMethod(deliveryStr);
    }
}
