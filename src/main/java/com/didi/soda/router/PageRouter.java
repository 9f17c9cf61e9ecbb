/*
 * Keeps one process-wide table that maps route path strings to the classes that handle them. The
 * static block fills the table through registerPage when PageRouter is first initialized, so any
 * later getPageClass call sees every built-in entry. A lookup matches the whole key exactly and is
 * case-sensitive: there is no prefix matching and no fallback, and an unknown path yields null.
 * Both the map and registerPage are public, so other code can add routes or replace a built-in one
 * at runtime, and the last put for a key wins.
 */
package com.didi.soda.router;

import app.route3.ActivityRoute;
import app.route4.InterceptedPageRoute;
import app.promotion.PromotionEventRoute;
import app.route2.PickupRoute;
import com.garmetro.didi.global.merchant.business.account.shop.check.ManagerOpenCheckEntrancePage;
import com.garmetro.didi.global.merchant.business.account.shop.check.ShopOpenCheckPageDispatcher;
import com.garmetro.didi.global.merchant.business.account.shop.check.detail.ShopOpenCheckDeliveryPage;
import com.garmetro.didi.global.merchant.business.account.shop.contract.ShopContractPage;
import com.garmetro.didi.global.merchant.business.account.shop.infoconfirm.BusinessTimeAndPhoneConfirmPage;
import com.garmetro.didi.global.merchant.business.account.shop.multipleshop.MultipleShopPage;
import com.garmetro.didi.global.merchant.business.account.shop.newstore.NewStoreInfoDispatcher;
import com.garmetro.didi.global.merchant.business.account.shop.newstore.checklist.NewStoreCheckListPage;
import com.garmetro.didi.global.merchant.business.account.shop.ui.ShopSelectDispatcher;
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuidePage;
import com.garmetro.didi.global.merchant.business.home.ui.HomePage;
import com.garmetro.didi.global.merchant.business.home.ui.upload.RTBOCheckUploadPage;
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.DeliveryMethodPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.home.ShopOperationPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.KStoreInfoPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.KStoreCategoryDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.ShopInfoChooseImageRoute;
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.ShopInfoTaxInfoRoute;
import com.garmetro.didi.global.merchant.business.operation.ui.phone.KPhoneManageShowDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.PicManagePageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.PicManageEditPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.qualification.KQualificationShowDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.remark.KRemarkSettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.serving.ServeMealPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.time.BusinessTimeShowPageDispatcher;
import com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.OrderAfterSalePage;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderDetailDispatcher;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.ReplaceItemListPage;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.rules.ReplaceItemRulesPage;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.select.SelectReplaceItemListPage;
import com.garmetro.didi.global.merchant.business.order.ui.history.KOrderHistoryPageDispatcher;
import com.garmetro.didi.global.merchant.business.order.ui.history.app.search.OrderSearchPage;
import com.garmetro.didi.global.merchant.business.order.ui.refund.CustomerRefundPage;
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail.ActivityDetailPage;
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.ActivitySignUpPage;
import com.garmetro.didi.global.merchant.business.qr.BarCodeRouteInterceptor;
import com.garmetro.didi.global.merchant.business.settings.ui.about.kt.KAboutPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.account.kt.KAccountPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.cache.kt.KCachePageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.home.SettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.im.KIMSettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.language.kt.KLanguagePageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.PrinterSettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.choice.PrinterChoiceModelDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.receive.KOrderConfirmPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.tts.kt.KTtsSettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.version.VersionPageDispatcher;
import com.garmetro.didi.global.merchant.business.staff.ui.home.app.StaffManagePage;
import com.garmetro.didi.global.merchant.business.staff.ui.home.app.StaffSearchPage;
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewRoute;
import com.garmetro.didi.global.merchant.common.hybrid.MerchantPhotoTransferPage;
import com.garmetro.didi.global.merchant.common.hybrid.MerchantWebPage;
import com.garmetro.didi.global.merchant.flutter.MerchantFlutterPage;
import com.garmetro.didi.global.merchant.shop.search.ShopSearchPage;
import privacypolicy.PrivacyPolicyRoute;
import shopstatus.ShopStatusRoute;
import overview.OverviewRoute;
import route.LorraNoRoute;
import route.TrafficCardRoute;
import app.nav.floating.NonOpenPage;
import busymode.BusyModesPage;
import ongoingsearch.OrderOngoingSearchPage;
import contractdetail.ShopContractDetailPage;

import java.util.HashMap;

public class PageRouter {
    /**
     * Declared as Class<?>, so any class can be stored: page, dispatcher, route or interceptor
     * classes all sit side by side, and nothing ties a key to a type its class must implement.
     * This field is declared above the static block so that it is already non-null when the
     * block's registerPage calls run. If it were moved below the block, those calls would throw
     * NullPointerException during class initialization.
     */
    public static final HashMap<String, Class<?>> pageClasses = new HashMap<>();

    static {

        // Order matters only for repeated keys, where the later put replaces the earlier one.
        // Every key in this block is distinct, so reordering these calls changes no lookup.
        registerPage("shopSearch", ShopSearchPage.class);
        //活动类
        registerPage("activity", ActivityRoute.class);
        // activity, activitySignUp and activityDetail are three separate keys. A lookup of
        // activitySignUp never falls back to the shorter activity entry.
        registerPage("activitySignUp", ActivitySignUpPage.class);
        registerPage("activityDetail", ActivityDetailPage.class);

        // start storePage(店铺信息页)
        registerPage("storeManage", ShopOperationPageDispatcher.class);
        registerPage("shopContractDetail", ShopContractDetailPage.class);
        //  service mealTime
        registerPage("storeManageMealTime", ServeMealPageDispatcher.class);
        // marketing activity
        registerPage("promotionEventSetting", PromotionEventRoute.class);
        // pick up
        registerPage("pickup", PickupRoute.class);
        /** remarks */
        registerPage("remarkSetting", KRemarkSettingPageDispatcher.class);
        /** business time show */
        registerPage("businessHour", BusinessTimeShowPageDispatcher.class);
        // store manage
        registerPage("storeManageStoreInfo", KStoreInfoPageDispatcher.class);
        // storeManageStoreCategory resolves only on its full text. The storeManage key registered
        // above is a separate entry, not a prefix rule covering the storeManage... keys.
        registerPage("storeManageStoreCategory", KStoreCategoryDispatcher.class);
        registerPage("shopInfoChooseImage", ShopInfoChooseImageRoute.class);
        registerPage("shopInfoTaxInfo", ShopInfoTaxInfoRoute.class);
        // pic manage
        registerPage("storeManageStorePicEdit", PicManageEditPageDispatcher.class);
        registerPage("storeManageStorePic", PicManagePageDispatcher.class);
        //  phoneManager
        registerPage("phoneManager", KPhoneManageShowDispatcher.class);
        // delivery
        registerPage("storeManageDeliveryMethod", DeliveryMethodPageDispatcher.class);
        registerPage("storeManageBusinessQualification", KQualificationShowDispatcher.class);
        registerPage("privacyPolicy", PrivacyPolicyRoute.class);
        // order
        registerPage("orderDetail", OrderDetailDispatcher.class);
        // The _kt suffix is part of the key, so a lookup of plain orderSearch returns null.
        registerPage("orderSearch_kt", OrderSearchPage.class);
        registerPage("orderHistory", KOrderHistoryPageDispatcher.class);
        // Callers must pass the key, not a name taken from the class. Here processCustomerCancel
        // resolves to CustomerRefundPage, and processAfterSale resolves to OrderAfterSalePage.
        registerPage("processCustomerCancel", CustomerRefundPage.class);
        registerPage("processAfterSale", OrderAfterSalePage.class);
        // setting
        registerPage("systemSetting", SettingPageDispatcher.class);
        registerPage("systemSettingCache", KCachePageDispatcher.class);
        // printerModel and printer map to different dispatchers. Looking up printer returns
        // PrinterSettingPageDispatcher, even though printerModel begins with the same text.
        registerPage("printerModel", PrinterChoiceModelDispatcher.class);
        registerPage("printer", PrinterSettingPageDispatcher.class);
        registerPage("systemSettingLanguage", KLanguagePageDispatcher.class);
        // Watch the near-identical keys. systemSettingAboutInfo maps to KAboutPageDispatcher,
        // while systemSettingAbout, two lines below, maps to VersionPageDispatcher. A caller that
        // drops the Info suffix lands on a different page without any error.
        registerPage("systemSettingAboutInfo", KAboutPageDispatcher.class);
        registerPage("systemSettingOrderConfirmType", KOrderConfirmPageDispatcher.class);
        registerPage("systemSettingAbout", VersionPageDispatcher.class);
        registerPage("voiceReminder", KTtsSettingPageDispatcher.class);
        registerPage("imSetting", KIMSettingPageDispatcher.class);
        registerPage("accountManage", KAccountPageDispatcher.class);
        // main页
        registerPage("main", HomePage.class);

        // traffic card page
        registerPage("trafficCard", TrafficCardRoute.class);
        registerPage("lorraNo", LorraNoRoute.class);
        registerPage("guideHelper", GuidePage.class);

        // staff manager
        registerPage("staffManageSearch", StaffSearchPage.class);
        // staffManage and staffManageSearch resolve independently. Removing one leaves the other's
        // lookup unchanged.
        registerPage("staffManage", StaffManagePage.class);


        // app 端首页
        registerPage("shopSelection", ShopSelectDispatcher.class);
        //新店开业
        registerPage("shopNewStore", NewStoreInfoDispatcher.class);
        // shopNewStore and shopNewStoreCheckList are distinct exact keys, like the other longer
        // keys in this block that extend a shorter one.
        registerPage("shopNewStoreCheckList", NewStoreCheckListPage.class);
        //签署电子协议页
        registerPage("shopContract", ShopContractPage.class);
        // app 端多店切换页
        registerPage("storeMultiple", MultipleShopPage.class);
        //营业时间与电话信息确认
        registerPage("businessTimeAndPhoneConfirm", BusinessTimeAndPhoneConfirmPage.class);
        //门店开业监测 通知页
        registerPage("shopOpenCheckNotice", ShopOpenCheckDeliveryPage.class);
        registerPage("managerOpenCheckEntrance", ManagerOpenCheckEntrancePage.class);
        // shopOpenCheck, shopOpenCheckNotice and managerOpenCheckEntrance each need their exact
        // spelling. The shorter shopOpenCheck does not cover the notice page.
        registerPage("shopOpenCheck", ShopOpenCheckPageDispatcher.class);
        // overview
        registerPage("overview", OverviewRoute.class);
        //flutter 页面
        registerPage("flutter_container", MerchantFlutterPage.class);
        //图片预览页面
        registerPage("imagePreview", ImagePreviewRoute.class);
        // Keys may contain separators, such as the slash here and the hash in the webview entry
        // below. They are stored and compared as plain text, not split into segments, so the
        // caller must pass WebPage/Transfer_Page verbatim.
        registerPage("WebPage/Transfer_Page", MerchantPhotoTransferPage.class);
        // merchant webview
        registerPage("diRouter#webview", MerchantWebPage.class);
        //网关拦截
        registerPage("sobInterceptedPage", InterceptedPageRoute.class);
        //更换商品相关
        registerPage("replaceItem", ReplaceItemListPage.class);
        // replaceItem, replaceItemSelect and replaceItemRules map to three different page classes.
        // The shared prefix has no effect on lookup.
        registerPage("replaceItemSelect", SelectReplaceItemListPage.class);
        registerPage("replaceItemRules", ReplaceItemRulesPage.class);
        // 来临时补录页
        registerPage("rtboCheckUpload", RTBOCheckUploadPage.class);
        //shop status
        registerPage("shopStatusInfo", ShopStatusRoute.class);
        //商家非营业态
        registerPage("nonOpenPage", NonOpenPage.class);
        //商家繁忙态
        registerPage("busyModes",BusyModesPage.class);
        //在途订单查询
        registerPage("orderOngoingSearch", OrderOngoingSearchPage.class);
        //条形码扫描页面
        registerPage("barCodeScanPage", BarCodeRouteInterceptor.class);
    }

    /**
     * Returns the class registered under exactly this path, or null when there is none.
     * HashMap.get also returns null when a null class was stored, so callers cannot tell that case
     * from an unknown path. Example: getPageClass("main") gives HomePage.class, while
     * getPageClass("Main") gives null.
     */
    public static final Class getPageClass(String path) {
        return pageClasses.get(path);
    }

    /**
     * Adds a mapping, or replaces an existing one, with no warning. For example,
     * registerPage("main", X.class) called after startup makes every later getPageClass("main")
     * return X.class instead of HomePage.class. HashMap also accepts a null path or a null class
     * here without throwing.
     */
    public static final void registerPage(String path, Class pageClass) {
        pageClasses.put(path, pageClass);
    }
}
