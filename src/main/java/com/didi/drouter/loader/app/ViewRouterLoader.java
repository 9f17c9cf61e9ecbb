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
        paths.put("diRouter#webview", MetaDetail.route(com.garmetro.didi.global.merchant.common.hybrid.MerchantWebPage.class));
        paths.put("flutter_container", MetaDetail.route(com.garmetro.didi.global.merchant.flutter.MerchantFlutterPage.class));
        paths.put("guideHelper", MetaDetail.route(com.garmetro.didi.global.merchant.business.common.ui.guide.GuidePage.class));
        paths.put("imagePreview", MetaDetail.route(com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewRoute.class));
        paths.put("lorraNo", MetaDetail.route(route.LorraNoRoute.class));
        paths.put("nonOpenPage", MetaDetail.route(app.nav.floating.NonOpenPage.class));
        paths.put("overview", MetaDetail.route(overview.OverviewRoute.class));
        paths.put("shopNewStore", MetaDetail.route(com.garmetro.didi.global.merchant.business.account.shop.newstore.NewStoreInfoDispatcher.class));
        paths.put("shopOpenCheckNotice", MetaDetail.route(com.garmetro.didi.global.merchant.business.account.shop.check.detail.ShopOpenCheckDeliveryPage.class));
        paths.put("trafficCard", MetaDetail.route(route.TrafficCardRoute.class));
    }
}
