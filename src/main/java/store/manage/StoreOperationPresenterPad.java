/*
 * Builds the store-management navigation list for the pad layout and trims it as shop data
 * arrives. loadData creates eleven NavigationItems, each with a path name, a localized title, a
 * red-dot flag from RedDotManager's current ids, and a target page. That page is either the shared
 * Flutter page or a native pad page, chosen per item. onCreate subscribes to three
 * ShopOperationDomain streams whose handlers remove the qualification, pickup or contract item.
 * onDestroy disposes those subscriptions. This class only removes items and never adds them back.
 */
package store.manage;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopPicGroup;
import com.garmetro.didi.global.merchant.business.feedback.helper.FeedbackHelper;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.DeliveryMethodPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.KStoreInfoPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.phone.KPhoneManageShowDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.PicManagePageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.qualification.KQualificationShowDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.remark.KRemarkSettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.serving.ServeMealPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.time.BusinessTimeShowPageDispatcher;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationPresenterPad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.FlutterNavigationPagePad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.NavigationItem;

import flutter2.FlutterIxdeRexChecker;

import logging.Logger2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import reddot.RedDotManager;

import util.CollectionUtils;

public class StoreOperationPresenterPad extends BaseNavigationPresenterPad {

    public static final String TAG4 = "StoreOperationPresenterPadTAG";

    /**
     * Logger under TAG4; each refresh handler logs the value it receives before deciding whether
     * to remove an item.
     */
    public final Logger2 logger9 = Logger2.getLogger(TAG4);

    /**
     * Owns the three subscriptions from subscribeToDomainChanges. Once onDestroy disposes it,
     * RxJava disposes anything added later at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds new items on every call; the returned list follows the add calls at the end, from
     * business hours to phone manager. The refresh handlers reuse three of the build methods below
     * when removing items.
     */
    @Override
    public List<NavigationItem> loadData() {
        List<NavigationItem> items = new ArrayList<>();

        NavigationItem businessTimeItem = new NavigationItem();
        // The path name "businessHour" and the red-dot id "businessHours" are separate strings;
        // neither is derived from the other.
        businessTimeItem.pathName = "businessHour";
        businessTimeItem.name = getContext().getString(R.string.merchant_store_manage_business_hours);
        // This is the domain's static check, not this class's red-dot lookup. Only the Flutter
        // branch attaches the scope context's bundle.
        if (ShopOperationDomain.isFeatureEnabled()) {
            businessTimeItem.pageClass = FlutterNavigationPagePad.class;
            businessTimeItem.bundle = getScopeContext().getBundle();
        } else {
            businessTimeItem.pageClass = BusinessTimeShowPageDispatcher.PadPage.class;
        }
        businessTimeItem.redDot = isFeatureEnabled("businessHours");
        businessTimeItem.redDotId = "businessHours";

        NavigationItem pickupItem = buildPickupItem();

        NavigationItem deliveryItem = buildDeliveryMethodItem();

        NavigationItem remarkItem = buildRemarkSettingItem();

        // 出餐时长
        NavigationItem pauseItem = buildMealTimeItem();

        // 图片管理
        NavigationItem serveItem = new NavigationItem();
        serveItem.pathName = "picManage";
        serveItem.name = getContext().getString(R.string.merchant_store_manage_pic_manage);
        // Same call that isFlutterRoute makes; the route minus its slash is also this item's
        // red-dot id.
        if (FlutterIxdeRexChecker.INSTANCE.shouldUseFlutterPage("/storeManageStorePic")) {
            serveItem.pageClass = FlutterNavigationPagePad.class;
        } else {
            serveItem.pageClass = PicManagePageDispatcher.PadPage.class;
        }
        serveItem.redDot = isFeatureEnabled("storeManageStorePic");
        serveItem.redDotId = "storeManageStorePic";

        NavigationItem promotionItem = buildPromotionItem();

        NavigationItem storeInfoItem = buildStoreInfoItem();

        NavigationItem shopContractDetailItem = buildContractItem();
        NavigationItem bizQualificationItem = buildQualificationItem();

        NavigationItem phoneItem = buildPhoneManagerItem();

        items.add(businessTimeItem);
        items.add(pickupItem);
        items.add(deliveryItem);
        items.add(remarkItem);
        items.add(pauseItem);
        items.add(serveItem);
        items.add(promotionItem);
        items.add(storeInfoItem);
        items.add(shopContractDetailItem);
        items.add(bizQualificationItem);
        items.add(phoneItem);

        return items;
    }

    /**
     * Remark setting opens the Flutter page when the "/remarkSetting" route check passes, else the
     * native pad page; its path name, red-dot id and route share one name.
     */
    public final NavigationItem buildRemarkSettingItem() {
        NavigationItem remarkItem = new NavigationItem();
        remarkItem.pathName = "remarkSetting";
        remarkItem.name = getContext().getString(R.string.merchant_store_manage_remark_setting);
        remarkItem.redDot = isFeatureEnabled("remarkSetting");
        remarkItem.redDotId = "remarkSetting";
        if (isFlutterRoute("/remarkSetting")) {
            remarkItem.pageClass = FlutterNavigationPagePad.class;
        } else {
            remarkItem.pageClass = KRemarkSettingPageDispatcher.PadPage.class;
        }
        return remarkItem;
    }

    /**
     * Contract detail always targets the Flutter page. refreshContract rebuilds this item to
     * remove it, so field changes here also change what it passes to removeItem.
     */
    public final NavigationItem buildContractItem() {
        NavigationItem shopContractDetailItem = new NavigationItem();
        shopContractDetailItem.pathName = "shopContractDetail";
        shopContractDetailItem.name = getContext().getString(R.string.FoodB_merchants02_Xffx_BSWB);
        shopContractDetailItem.pageClass = FlutterNavigationPagePad.class;
        shopContractDetailItem.redDot = isFeatureEnabled("shopContractDetail");
        shopContractDetailItem.redDotId = "shopContractDetail";
        return shopContractDetailItem;
    }

    /**
     * Uses the path name "storeInfo", but the red-dot id and route are "storeManageStoreInfo".
     */
    public final NavigationItem buildStoreInfoItem() {
        NavigationItem storeInfoItem = new NavigationItem();
        storeInfoItem.pathName = "storeInfo";
        storeInfoItem.name = getContext().getString(R.string.merchant_store_manage_info);
        storeInfoItem.redDot = isFeatureEnabled("storeManageStoreInfo");
        storeInfoItem.redDotId = "storeManageStoreInfo";
        if (isFlutterRoute("/storeManageStoreInfo")) {
            storeInfoItem.pageClass = FlutterNavigationPagePad.class;
        } else {
            storeInfoItem.pageClass = KStoreInfoPageDispatcher.PadPage.class;
        }
        return storeInfoItem;
    }

    /**
     * Routes are written with a leading slash, unlike red-dot ids; true makes the caller choose
     * FlutterNavigationPagePad.
     */
    public final boolean isFlutterRoute(String routerName) {
        return FlutterIxdeRexChecker.INSTANCE.shouldUseFlutterPage(routerName);
    }

    /**
     * If the "/phoneManager" route check fails, the item falls back to the native phone display
     * page.
     */
    public final NavigationItem buildPhoneManagerItem() {
        NavigationItem phoneItem = new NavigationItem();
        phoneItem.pathName = "phoneManager";
        phoneItem.name = getContext().getString(R.string.FoodB_WhatsappBind_FgsN_TMOF);
        phoneItem.redDot = isFeatureEnabled("phoneManager");
        phoneItem.redDotId = "phoneManager";
        if (isFlutterRoute("/phoneManager")) {
            phoneItem.pageClass = FlutterNavigationPagePad.class;
        } else {
            phoneItem.pageClass = KPhoneManageShowDispatcher.PadPage.class;
        }
        return phoneItem;
    }

    /**
     * Path name "mealTime"; the route and red-dot id both use "storeManageMealTime".
     */
    public final NavigationItem buildMealTimeItem() {
        NavigationItem pauseItem = new NavigationItem();
        pauseItem.pathName = "mealTime";
        pauseItem.name = getContext().getString(R.string.FoodB_MultiPreaTime_Preparation_Time_hIZT);
        if (isFlutterRoute("/storeManageMealTime")) {
            pauseItem.pageClass = FlutterNavigationPagePad.class;
        } else {
            pauseItem.pageClass = ServeMealPageDispatcher.PadPage.class;
        }
        pauseItem.redDot = isFeatureEnabled("storeManageMealTime");
        pauseItem.redDotId = "storeManageMealTime";
        return pauseItem;
    }

    /**
     * Always opens the Flutter page; refreshPickup rebuilds this item to remove it when the domain
     * reports false.
     */
    public final NavigationItem buildPickupItem() {
        NavigationItem pickupItem = new NavigationItem();
        pickupItem.pathName = "pickup";
        pickupItem.name = getContext().getString(R.string.FoodB_Selfsigning_rhkU_OVBq);
        pickupItem.pageClass = FlutterNavigationPagePad.class;
        pickupItem.redDot = isFeatureEnabled("pickup");
        pickupItem.redDotId = "pickup";
        return pickupItem;
    }

    /**
     * Path name "deliveryMethod"; the route and red-dot id use "storeManageDeliveryMethod".
     */
    public final NavigationItem buildDeliveryMethodItem() {
        NavigationItem deliveryItem = new NavigationItem();
        deliveryItem.pathName = "deliveryMethod";
        deliveryItem.name = getContext().getString(R.string.FoodB_DeliverySettings_YDBH_euaZ);
        deliveryItem.redDot = isFeatureEnabled("storeManageDeliveryMethod");
        deliveryItem.redDotId = "storeManageDeliveryMethod";
        if (isFlutterRoute("/storeManageDeliveryMethod")) {
            deliveryItem.pageClass = FlutterNavigationPagePad.class;
        } else {
            deliveryItem.pageClass = DeliveryMethodPageDispatcher.PadPage.class;
        }
        return deliveryItem;
    }

    /**
     * Always opens the native pad page without a route check; refreshQualification rebuilds this
     * item for removal.
     */
    public final NavigationItem buildQualificationItem() {
        NavigationItem bizQualificationItem = new NavigationItem();
        bizQualificationItem.name = getContext().getString(R.string.merchant_store_manage_business_qualification);
        bizQualificationItem.pathName = "businessQualification";
        bizQualificationItem.pageClass = KQualificationShowDispatcher.PadPage.class;
        bizQualificationItem.redDot = isFeatureEnabled("storeManageBusinessQualification");
        bizQualificationItem.redDotId = "storeManageBusinessQualification";
        return bizQualificationItem;
    }

    /**
     * Always opens the Flutter page; its red-dot id "platformActivity" shares no text with its
     * path name.
     */
    public final NavigationItem buildPromotionItem() {
        NavigationItem promotionItem = new NavigationItem();
        promotionItem.pathName = "promotionEventSetting";
        promotionItem.name = getContext().getString(R.string.FoodB_switch_DIjf_Uilo);
        promotionItem.pageClass = FlutterNavigationPagePad.class;
        promotionItem.redDot = isFeatureEnabled("platformActivity");
        promotionItem.redDotId = "platformActivity";
        return promotionItem;
    }

    /**
     * Checks red dots rather than feature flags: it returns true only when RedDotManager's current
     * ids contain the exact string. With ids ["pickup"], "pickup" gives true and "phoneManager"
     * gives false. An empty list gives false for every id.
     */
    public final boolean isFeatureEnabled(String featureName) {
        List<String> activeFeatures = RedDotManager.INSTANCE.getRedDotIds();
        if (CollectionUtils.isEmpty(activeFeatures)) {
            return false;
        }
        return activeFeatures.contains(featureName);
    }

    /**
     * The subscriptions are made before dispatchToStorePlugin, so any stream emission caused by
     * that call already reaches the handlers. The satisfaction prompt check runs last, with the
     * key "storeManage".
     */
    @Override
    public void onCreate() {
        super.onCreate();
        subscribeToDomainChanges();
        ShopOperationDomain.dispatchToStorePlugin(getScopeContext(), null, null);
        FeedbackHelper.Companion.getInstance().showSatisfactionIfNeeded(
                getContext(),
                getScopeContext(),
                getLogicView().getFeedbackController(),
                "storeManage"
        );
    }

    /**
     * super.onDestroy runs first, then all three subscriptions are disposed, so the handlers get
     * no further emissions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Shop tags go to refreshQualification, the produce-time flag to refreshPickup and the
     * detail-configured flag to refreshContract. Calling this twice would run each handler twice
     * per emission.
     */
    public final void subscribeToDomainChanges() {
        disposables.addAll(
                ShopOperationDomain.observeShopTags()
                        .subscribe(this::refreshQualification),
                ShopOperationDomain.observeProduceTimeEnabled()
                        .subscribe(this::refreshPickup),
                ShopOperationDomain.observeDetailConfigured()
                        .subscribe(this::refreshContract)
        );
    }

    /**
     * Removes the item when there is no first picture: an empty list, a first group with no pics,
     * or an empty first pic entry. The || order lets each get(0) run only after index 0 has been
     * shown to exist. For example, [] removes the item.
     */
    private void refreshQualification(List<ShopPicGroup> e) {
        logger9.info("refreshQualification " + e);
        if (e.isEmpty()
                || e.get(0).pics.isEmpty()
                || e.get(0).pics.get(0).isEmpty()
        ) {
            // removeItem receives a newly built item, not the instance that loadData returned.
            getLogicView().removeItem(buildQualificationItem());
        }
    }

    /**
     * false removes the pickup item; true leaves the list unchanged, so an item removed earlier
     * stays removed.
     */
    public final void refreshPickup(boolean e) {
        logger9.info("refreshPickup " + e);
        if (!e) {
            getLogicView().removeItem(buildPickupItem());
        }
    }

    /**
     * Same rule for the contract item: false removes it, and true does nothing.
     */
    public final void refreshContract(boolean e) {
        logger9.info("refreshContract " + e);
        if (!e) {
            getLogicView().removeItem(buildContractItem());
        }
    }

}
