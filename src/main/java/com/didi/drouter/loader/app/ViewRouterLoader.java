package com.didi.drouter.loader.app;

import com.didi.drouter.meta.MetaDetail;
import com.didi.drouter.store.AbsRouterLoader;

import java.util.Map;

/**
 * The pages and routes of the app by route key (generated from @PageRoute and @Route).
 */
public class ViewRouterLoader extends AbsRouterLoader {

    @Override
    @SuppressWarnings("unchecked")
    public void load(Map<?, ?> data) {
        Map<String, MetaDetail> paths = (Map<String, MetaDetail>) data;
        paths.put("SubPage", MetaDetail.route(com.didi.soda.router.SubPage.class));
        paths.put("accountManage", MetaDetail.route(com.garmetro.didi.global.merchant.business.settings.ui.account.kt.KAccountPageDispatcher.class));
        paths.put("activity", MetaDetail.route(app.route3.ActivityRoute.class));
        paths.put("activityDetail", MetaDetail.route(com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail.ActivityDetailPage.class));
        paths.put("activitySignUp", MetaDetail.route(com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.ActivitySignUpPage.class));
        paths.put("barCodeScanPage", MetaDetail.route(com.garmetro.didi.global.merchant.business.qr.BarCodeRouteInterceptor.class));
        paths.put("businessHour", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.time.BusinessTimeShowPageDispatcher.class));
        paths.put("businessTimeAndPhoneConfirm", MetaDetail.route(com.garmetro.didi.global.merchant.business.account.shop.infoconfirm.BusinessTimeAndPhoneConfirmPage.class));
        paths.put("busyModes", MetaDetail.route(busymode.BusyModesPage.class));
        paths.put("diRouter#webview", MetaDetail.route(com.garmetro.didi.global.merchant.common.hybrid.MerchantWebPage.class));
        paths.put("flutter_container", MetaDetail.route(com.garmetro.didi.global.merchant.flutter.MerchantFlutterPage.class));
        paths.put("guideHelper", MetaDetail.route(com.garmetro.didi.global.merchant.business.common.ui.guide.GuidePage.class));
        paths.put("imSetting", MetaDetail.route(com.garmetro.didi.global.merchant.business.settings.ui.im.KIMSettingPageDispatcher.class));
        paths.put("imagePreview", MetaDetail.route(com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewRoute.class));
        paths.put("lorraNo", MetaDetail.route(route.LorraNoRoute.class));
        paths.put("main", MetaDetail.route(com.garmetro.didi.global.merchant.business.home.ui.HomePage.class));
        paths.put("managerOpenCheckEntrance", MetaDetail.route(com.garmetro.didi.global.merchant.business.account.shop.check.ManagerOpenCheckEntrancePage.class));
        paths.put("nonOpenPage", MetaDetail.route(app.nav.floating.NonOpenPage.class));
        paths.put("orderDetail", MetaDetail.route(com.garmetro.didi.global.merchant.business.order.ui.detail.OrderDetailDispatcher.class));
        paths.put("orderHistory", MetaDetail.route(com.garmetro.didi.global.merchant.business.order.ui.history.KOrderHistoryPageDispatcher.class));
        paths.put("orderOngoingSearch", MetaDetail.route(ongoingsearch.OrderOngoingSearchPage.class));
        paths.put("orderSearch_kt", MetaDetail.route(com.garmetro.didi.global.merchant.business.order.ui.history.app.search.OrderSearchPage.class));
        paths.put("overview", MetaDetail.route(overview.OverviewRoute.class));
        paths.put("phoneManager", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.phone.KPhoneManageShowDispatcher.class));
        paths.put("pickup", MetaDetail.route(app.route2.PickupRoute.class));
        paths.put("printer", MetaDetail.route(com.garmetro.didi.global.merchant.business.settings.ui.printer.PrinterSettingPageDispatcher.class));
        paths.put("printerModel", MetaDetail.route(com.garmetro.didi.global.merchant.business.settings.ui.printer.choice.PrinterChoiceModelDispatcher.class));
        paths.put("privacyPolicy", MetaDetail.route(privacypolicy.PrivacyPolicyRoute.class));
        paths.put("processAfterSale", MetaDetail.route(com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.OrderAfterSalePage.class));
        paths.put("processCustomerCancel", MetaDetail.route(com.garmetro.didi.global.merchant.business.order.ui.refund.CustomerRefundPage.class));
        paths.put("promotionEventSetting", MetaDetail.route(app.promotion.PromotionEventRoute.class));
        paths.put("remarkSetting", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.remark.KRemarkSettingPageDispatcher.class));
        paths.put("replaceItem", MetaDetail.route(com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.ReplaceItemListPage.class));
        paths.put("replaceItemRules", MetaDetail.route(com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.rules.ReplaceItemRulesPage.class));
        paths.put("replaceItemSelect", MetaDetail.route(com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.select.SelectReplaceItemListPage.class));
        paths.put("rtboCheckUpload", MetaDetail.route(com.garmetro.didi.global.merchant.business.home.ui.upload.RTBOCheckUploadPage.class));
        paths.put("shopContract", MetaDetail.route(com.garmetro.didi.global.merchant.business.account.shop.contract.ShopContractPage.class));
        paths.put("shopContractDetail", MetaDetail.route(contractdetail.ShopContractDetailPage.class));
        paths.put("shopInfoChooseImage", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.ShopInfoChooseImageRoute.class));
        paths.put("shopInfoTaxInfo", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.ShopInfoTaxInfoRoute.class));
        paths.put("shopNewStore", MetaDetail.route(com.garmetro.didi.global.merchant.business.account.shop.newstore.NewStoreInfoDispatcher.class));
        paths.put("shopNewStoreCheckList", MetaDetail.route(com.garmetro.didi.global.merchant.business.account.shop.newstore.checklist.NewStoreCheckListPage.class));
        paths.put("shopOpenCheck", MetaDetail.route(com.garmetro.didi.global.merchant.business.account.shop.check.ShopOpenCheckPageDispatcher.class));
        paths.put("shopOpenCheckNotice", MetaDetail.route(com.garmetro.didi.global.merchant.business.account.shop.check.detail.ShopOpenCheckDeliveryPage.class));
        paths.put("shopSearch", MetaDetail.route(com.garmetro.didi.global.merchant.shop.search.ShopSearchPage.class));
        paths.put("shopSelection", MetaDetail.route(com.garmetro.didi.global.merchant.business.account.shop.ui.ShopSelectDispatcher.class));
        paths.put("shopStatusInfo", MetaDetail.route(shopstatus.ShopStatusRoute.class));
        paths.put("sobInterceptedPage", MetaDetail.route(app.route4.InterceptedPageRoute.class));
        paths.put("staffManage", MetaDetail.route(com.garmetro.didi.global.merchant.business.staff.ui.home.app.StaffManagePage.class));
        paths.put("staffManageSearch", MetaDetail.route(com.garmetro.didi.global.merchant.business.staff.ui.home.app.StaffSearchPage.class));
        paths.put("storeManage", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.home.ShopOperationPageDispatcher.class));
        paths.put("storeManageBusinessQualification", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.qualification.KQualificationShowDispatcher.class));
        paths.put("storeManageDeliveryMethod", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.delivery.DeliveryMethodPageDispatcher.class));
        paths.put("storeManageMealTime", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.serving.ServeMealPageDispatcher.class));
        paths.put("storeManageStoreCategory", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.KStoreCategoryDispatcher.class));
        paths.put("storeManageStoreInfo", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.info.kt.KStoreInfoPageDispatcher.class));
        paths.put("storeManageStorePic", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.PicManagePageDispatcher.class));
        paths.put("storeManageStorePicEdit", MetaDetail.route(com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.PicManageEditPageDispatcher.class));
        paths.put("storeMultiple", MetaDetail.route(com.garmetro.didi.global.merchant.business.account.shop.multipleshop.MultipleShopPage.class));
        paths.put("systemSetting", MetaDetail.route(com.garmetro.didi.global.merchant.business.settings.ui.home.SettingPageDispatcher.class));
        paths.put("systemSettingAbout", MetaDetail.route(com.garmetro.didi.global.merchant.business.settings.ui.version.VersionPageDispatcher.class));
        paths.put("systemSettingAboutInfo", MetaDetail.route(com.garmetro.didi.global.merchant.business.settings.ui.about.kt.KAboutPageDispatcher.class));
        paths.put("systemSettingCache", MetaDetail.route(com.garmetro.didi.global.merchant.business.settings.ui.cache.kt.KCachePageDispatcher.class));
        paths.put("systemSettingLanguage", MetaDetail.route(com.garmetro.didi.global.merchant.business.settings.ui.language.kt.KLanguagePageDispatcher.class));
        paths.put("systemSettingOrderConfirmType", MetaDetail.route(com.garmetro.didi.global.merchant.business.settings.ui.receive.KOrderConfirmPageDispatcher.class));
        paths.put("trafficCard", MetaDetail.route(route.TrafficCardRoute.class));
        paths.put("voiceReminder", MetaDetail.route(com.garmetro.didi.global.merchant.business.settings.ui.tts.kt.KTtsSettingPageDispatcher.class));
    }
}
