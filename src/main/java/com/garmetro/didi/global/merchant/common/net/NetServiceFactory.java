/*
 * Creates typed RPC clients for the app's back-end services by passing a service interface and a
 * base URL to RpcServiceManager through the shared create method. Most getters use BASE_URL, which
 * comes from EnvironmentRepo. getDeeplinkService and getPushTicketApi use fixed host literals
 * instead. Callers pick a getter and use the returned interface.
 */
package com.garmetro.didi.global.merchant.common.net;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.net.RpcServiceManager;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.foundation.rpc.RpcService;
import com.garmetro.didi.global.merchant.business.account.shop.ShopService;
import com.garmetro.didi.global.merchant.business.common.CommonRpcService;
import com.garmetro.didi.global.merchant.business.dishes.DishesService;
import com.garmetro.didi.global.merchant.business.order.OrderService;
import com.garmetro.didi.global.merchant.business.statistics.StatisticsApi;
import com.garmetro.didi.global.merchant.common.push.net.PushApi;
import com.garmetro.didi.global.merchant.common.push.net.PushTicketApi;

import account.AccountService2;
import app.rpc.TdAlertService;
import net.quanerel.DeeplinkService;
import merchant.marketing.api.MarketingRpcService;
import merchant.net.api.FeedbackApi;

public class NetServiceFactory {
    /**
     * Being static final, this is read from EnvironmentRepo once, when the class is first
     * initialized, so a later change in that repo does not reach any getter here.
     */
    public static final String BASE_URL = RepoFactory.get(EnvironmentRepo.class).getBaseUrl();

    /**
     * Read once at class initialization, the same way as BASE_URL.
     */
    public static final String H5_BASE_URL = RepoFactory.get(EnvironmentRepo.class).getH5BaseUrl();

    /**
     * Every getter routes through here, so the choice of RpcServiceManager as the source of
     * clients lives in one place.
     */
    public static <T extends RpcService> T create(Class<T> serviceClass, String baseUrl) {
        return RpcServiceManager.getService(serviceClass, baseUrl);
    }

    public static AccountService2 getAccountService() {
        return create(AccountService2.class, BASE_URL);
    }

    public static TdAlertService getTdAlertService() {
        return create(TdAlertService.class, BASE_URL);
    }

    public static CommonRpcService getCommonRpcService() {
        return create(CommonRpcService.class, BASE_URL);
    }

    public static StatisticsApi getStatisticsApi() {
        return create(StatisticsApi.class, BASE_URL);
    }

    public static OrderService getOrderService() {
        return create(OrderService.class, BASE_URL);
    }

    /**
     * Takes the same class and URL as getShopService, so the two can be used interchangeably.
     */
    public static ShopService obtainShopService() {
        return create(ShopService.class, BASE_URL);
    }

    public static ShopService getShopService() {
        return create(ShopService.class, BASE_URL);
    }

    public static MarketingRpcService getMarketingRpcService() {
        return create(MarketingRpcService.class, BASE_URL);
    }

    public static DeeplinkService getDeeplinkService() {
        // Uses a fixed host instead of BASE_URL, so this client does not follow the environment
        // chosen in EnvironmentRepo.
        return create(DeeplinkService.class, "https://ads.merchant.example/ads/himalayas");
    }

    public static PushApi getPushApi() {
        return create(PushApi.class, BASE_URL);
    }

    public static FeedbackApi getFeedbackApi() {
        return create(FeedbackApi.class, BASE_URL);
    }

    public static PushTicketApi getPushTicketApi() {
        // Also uses a fixed host, independent of BASE_URL.
        return create(PushTicketApi.class, "https://epassport.merchant.example");
    }

    /**
     * Takes the same arguments as getMarketingRpcService.
     */
    public static MarketingRpcService getApiService() {
        return create(MarketingRpcService.class, BASE_URL);
    }

    /**
     * Returns a DishesService client against BASE_URL.
     */
    public static DishesService getLnService() {
        return create(DishesService.class, BASE_URL);
    }
}
