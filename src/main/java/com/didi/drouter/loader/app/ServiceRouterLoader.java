package com.didi.drouter.loader.app;

import com.didi.drouter.meta.MetaDetail;
import com.didi.drouter.store.AbsRouterLoader;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The providers of each service (generated from @ServiceProvider).
 */
public class ServiceRouterLoader extends AbsRouterLoader {

    @Override
    @SuppressWarnings("unchecked")
    public void load(Map<?, ?> data) {
        Map<Class<?>, Set<MetaDetail>> services = (Map<Class<?>, Set<MetaDetail>>) data;
        put(services, app.framework.IdentityInfo.class, MetaDetail.service(com.didi.foundation.sdk.location.LocationSdkImpl.class, "", 0));
        put(services, app.framework.SensorReader.class, MetaDetail.service(com.didi.foundation.sdk.location.LocationSdkImpl.class, "", 0));
        put(services, app.lanvidex.PkgConfigProvider.class, MetaDetail.service(com.didi.global.merchant.foundation.ability.hybrid.MerchantPkgDownloadProviderImpl.class, "", 0));
        put(services, app.service.BundleProvider.class, MetaDetail.service(app.services.UserInfoBundleProvider.class, "", 0));
        put(services, app.service.LocationService2.class, MetaDetail.service(app.services.LocationServiceImpl.class, "", 0));
        put(services, com.didi.beatles.im.protocol.other.IMFloatBarTopService.class, MetaDetail.service(app.im.floatbar.FloatBarPlugin.class, "merchant_global", 0));
        put(services, com.didi.foundation.sdk.application.ApplicationListener.class, MetaDetail.service(com.didi.foundation.sdk.application.FoundationApplicationListener.class, "", 0));
        put(services, com.didi.foundation.sdk.application.ApplicationListener.class, MetaDetail.service(com.garmetro.didi.global.merchant.common.application.MerchantGlobalApplicationLifecycle.class, "", 0));
        put(services, com.didi.foundation.sdk.im.IMContextProvider.class, MetaDetail.service(com.garmetro.didi.global.merchant.common.im.MerchantImContext.class, "", 0));
        put(services, com.didi.foundation.sdk.liveconnection.LiveConnectionManager.class, MetaDetail.service(com.didi.foundation.sdk.liveconnection.LiveConnectionServiceImpl.class, "", 0));
        put(services, com.didi.foundation.sdk.login.LoginConfigService.class, MetaDetail.service(com.garmetro.didi.global.merchant.business.account.login.LoginSdkConfigProvider.class, "", 0));
        put(services, com.didi.foundation.sdk.login.LoginService.class, MetaDetail.service(com.didi.foundation.sdk.login.LoginServiceImpl.class, "", 0));
        put(services, com.didi.foundation.sdk.push.PushService.class, MetaDetail.service(com.didi.foundation.sdk.push.PushServiceImpl.class, "", 0));
        put(services, com.didi.foundation.sdk.service.AccountServiceProvider.class, MetaDetail.service(com.didi.foundation.sdk.service.AccountServiceImpl.class, "", 0));
        put(services, com.didi.foundation.sdk.service.AppInfo.class, MetaDetail.service(com.didi.foundation.sdk.service.AppInfoImpl.class, "", 0));
        put(services, com.didi.foundation.sdk.service.DeviceInfo.class, MetaDetail.service(com.didi.foundation.sdk.service.DeviceInfoImpl.class, "", 0));
        put(services, com.didi.foundation.sdk.service.LocaleConfigProvider.class, MetaDetail.service(com.didi.global.merchant.foundation.ability.locale.MerchantLocaleConfigService.class, "", 0));
        put(services, com.didi.foundation.sdk.service.LocaleFormatter.class, MetaDetail.service(com.didi.foundation.sdk.service.LocaleServiceImpl2.class, "", 0));
        put(services, com.didi.foundation.sdk.service.LocaleServiceProvider.class, MetaDetail.service(com.didi.foundation.sdk.service.LocaleServiceImpl.class, "", 0));
        put(services, com.didi.foundation.sdk.service.ServiceConfig.class, MetaDetail.service(com.garmetro.didi.global.merchant.common.net.CommonParamsProvider.class, "", 0));
        put(services, com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider.class, MetaDetail.service(com.garmetro.didi.global.merchant.common.net.RequestParamsProvider.class, "", 0));
        put(services, com.didi.global.merchant.foundation.interconfig.ConfigProvider.class, MetaDetail.service(app.info.AppInfo.class, "", 0));
        put(services, com.didi.global.merchant.foundation.interconfig.LoginService2.class, MetaDetail.service(com.garmetro.didi.global.merchant.business.account.login.LoginInterconfig.class, "", 0));
        put(services, com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarApi.class, MetaDetail.service(app.titlebar.DefaultTitleBar.class, "appDefault", 0));
        put(services, com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarApi.class, MetaDetail.service(app.titlebar.PadTitleBar.class, "padDefault", 0));
        put(services, com.didi.global.merchant.foundation.spi.PageTrackListener.class, MetaDetail.service(track.MerchantTrackService.class, "", 0));
        put(services, com.didi.global.merchant.foundation.upgrade.UpgradeProvider.class, MetaDetail.service(upgrade.UpgradeSdkAdapter.class, "", 0));
        put(services, com.didi.sdk.push.ISetting.class, MetaDetail.service(com.didi.sdk.push.PushCommonAdapterSetting.class, "", 0));
        put(services, com.didi.unifylogin.api.LoginAction.class, MetaDetail.service(com.didi.unifylogin.api.LoginActionApi.class, "", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.AbsoluteLayoutHandler.class, "AbsoluteLayout", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.AbsoluteLayoutParamsHandler.class, "AbsoluteLayout.LayoutParams", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.AppCompatTextViewHandler.class, "AppCompatTextView", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.ConstraintLayoutHandler.class, "ConstraintLayout", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.ConstraintLayoutParamsHandler.class, "ConstraintLayout.LayoutParams", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.CoordinatorLayoutHandler.class, "CoordinatorLayout", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.CoordinatorLayoutParamsHandler.class, "CoordinatorLayout.LayoutParams", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.FrameLayoutHandler.class, "FrameLayout", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.FrameLayoutParamsHandler.class, "FrameLayout.LayoutParams", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.GridLayoutHandler.class, "GridLayout", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.GridLayoutParamsHandler.class, "GridLayout.LayoutParams", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.LinearLayoutHandler.class, "LinearLayout", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.LinearLayoutParamsHandler.class, "LinearLayout.LayoutParams", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.MarginLayoutParamsDrtl.class, "ViewGroup.MarginLayoutParams", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.RecyclerViewDrtl.class, "RecyclerView", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.RelativeLayoutDrtl.class, "RelativeLayout", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.RelativeLayoutParamsDrtl.class, "RelativeLayout.LayoutParams", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.TextViewDrtl.class, "TextView", 0));
        put(services, com.didichuxing.drtl.auto.IDrtl.class, MetaDetail.service(drtl.layout.ViewDrtl.class, "View", 0));
        put(services, com.didichuxing.foundation.rpc.RpcInterceptor.class, MetaDetail.service(com.didi.beatles.im.access.IMNetAddHeaderTokenInterceptor.class, "", 0));
        put(services, com.didichuxing.foundation.rpc.RpcInterceptor.class, MetaDetail.service(com.didi.global.merchant.foundation.ability.net.MHttpLoggingInterceptorWrapper.class, "", 0));
        put(services, com.didichuxing.foundation.rpc.RpcInterceptor.class, MetaDetail.service(com.didi.global.merchant.foundation.ability.net.header.HttpHeaderInterceptor.class, "", 0));
        put(services, com.didichuxing.foundation.rpc.RpcInterceptor.class, MetaDetail.service(com.didi.security.external.intecepter.ONENetWSGVendorInteceptor.class, "", 0));
        put(services, com.didichuxing.foundation.rpc.RpcInterceptor.class, MetaDetail.service(com.garmetro.didi.global.merchant.common.net.apimonitor.interceptor.ApiDataMonitorInterceptor.class, "", 0));
        put(services, com.didichuxing.swarm.toolkit.LanguageService.class, MetaDetail.service(app.services.LanguageServiceImpl.class, "", 0));
        put(services, com.garmetro.didi.global.merchant.business.order.action.OrderActionProvider.class, MetaDetail.service(com.garmetro.didi.global.merchant.order.action.OrderActionImplApp.class, "", 0));
        put(services, okhttp3.Interceptor.class, MetaDetail.service(com.didi.beatles.im.access.IMNetAddHeaderTokenInterceptorRabbit.class, "", 0));
        put(services, okhttp3.Interceptor.class, MetaDetail.service(com.didi.security.external.intecepter.ONENetWSGVendorInteceptorRabbit.class, "", 0));
        put(services, web.bridge.WebCallback.class, MetaDetail.service(app.bench.order.DailyOrdersHandler.class, "", 0));
        put(services, web.bridge.WebCallback.class, MetaDetail.service(app.bench.order.NewOrdersHandler.class, "", 0));
    }

    private static void put(Map<Class<?>, Set<MetaDetail>> services, Class<?> service, MetaDetail detail) {
        Set<MetaDetail> details = services.get(service);
        if (details == null) {
            details = new LinkedHashSet<>();
            services.put(service, details);
        }
        details.add(detail);
    }
}
