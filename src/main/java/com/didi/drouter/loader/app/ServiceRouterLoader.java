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
        put(services, com.didi.foundation.sdk.application.ApplicationListener.class, MetaDetail.service(com.didi.foundation.sdk.application.FoundationApplicationListener.class, "", 0));
        put(services, com.didi.foundation.sdk.push.PushService.class, MetaDetail.service(com.didi.foundation.sdk.push.PushServiceImpl.class, "", 0));
        put(services, com.didi.foundation.sdk.service.AccountServiceProvider.class, MetaDetail.service(com.didi.foundation.sdk.service.AccountServiceImpl.class, "", 0));
        put(services, com.didi.foundation.sdk.service.AppInfo.class, MetaDetail.service(com.didi.foundation.sdk.service.AppInfoImpl.class, "", 0));
        put(services, com.didi.foundation.sdk.service.DeviceInfo.class, MetaDetail.service(com.didi.foundation.sdk.service.DeviceInfoImpl.class, "", 0));
        put(services, com.didi.foundation.sdk.service.LocaleConfigProvider.class, MetaDetail.service(com.didi.global.merchant.foundation.ability.locale.MerchantLocaleConfigService.class, "", 0));
        put(services, com.didi.foundation.sdk.service.LocaleServiceProvider.class, MetaDetail.service(com.didi.foundation.sdk.service.LocaleServiceImpl.class, "", 0));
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
        put(services, com.didichuxing.foundation.rpc.RpcInterceptor.class, MetaDetail.service(com.didi.global.merchant.foundation.ability.net.MHttpLoggingInterceptorWrapper.class, "", 0));
        put(services, com.didichuxing.foundation.rpc.RpcInterceptor.class, MetaDetail.service(com.didi.global.merchant.foundation.ability.net.header.HttpHeaderInterceptor.class, "", 0));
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
