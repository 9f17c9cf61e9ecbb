/*
 * Builds URLs for hybrid web pages and opens them through the app router or an external intent.
 * commonParams gathers session, locale and current-shop values into a fresh map. buildUrl layers
 * caller parameters over that map and appends the result to a base URL. openOrderHelper and
 * openHomeHelper each pick a portal token, build the URL, log it without its query and route to
 * it. openPage chooses between in-app routing and an external URL depending on the environment.
 */
package app.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.IntentUtils;
import com.didi.soda.router.Router2;
import com.didi.soda.web.tools.UrlUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopDetail;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.util.BrandNameUtil;

import app.format.LocaleFormats;
import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public class MerchantHelper {

    public static final String TAG = "MerchantHelper";

    /**
     * Sent as portalToken by openHomeHelper; ORDER_PAGE_TOKEN plays the same role for
     * openOrderHelper.
     */
    public static final String SIDE_BAR_TOKEN = "D_B_Menu_side_bar_1700769332726";

    // 订单详情聚合页token
    public static final String ORDER_PAGE_TOKEN = "D_B_Order_history_details_pages_aggregated__1700769196279";

    /**
     * 公共参数
     */
    public static Map<String, String> commonParams() {
        // A new map is built on each call, so callers may add or overwrite entries without
        // affecting later calls.
        Map<String, String> params = new HashMap<>();
        params.put("appversion", "1.4.52");
        params.put("token", MerchantLoginService.getInstance().getToken());
        params.put("lang", MerchantLocale.getInstance().getLanguage());
        params.put("utcOffSet", String.valueOf(LocaleFormats.getDefaultOffsetMinutes()));
        params.put("soda_type", "b");
        params.put("app_platform", "4");

        // 0.1 获取当前门店信息
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        // Shop fields are added only when a current shop exists; with no shop the keys cityId,
        // shopid and location_country are absent rather than empty.
        if (shop != null) {
            params.put("cityId", String.valueOf(shop.getCityIdAsLong()));
            params.put("shopid", shop.getShopId());
            params.put("location_country", shop.getCountryCode());
        }

        // 0.2 获取经纬度
        ShopDetail shopDetail = RepoFactory.getRepo(MerchantRepo.class).getCurrentContractorDetail();
        // lat and lng are likewise left out when there is no contractor detail.
        if (shopDetail != null) {
            params.put("lat", String.valueOf(shopDetail.lat));
            params.put("lng", String.valueOf(shopDetail.lng));
        }
        return params;
    }

    public static String buildUrl(String url, Map<String, String> paramMap) {
        Uri uri = Uri.parse(url);

        Map<String, String> params = commonParams();
        if (paramMap != null) {
            // Caller entries are put after the common ones, so the caller wins on a shared key.
            // For example, openOrderHelper passes shopid and cityId, which replace the current
            // shop's values.
            params.putAll(paramMap);
        }
        Uri newUri = UrlUtils.appendParams(uri, params);
        return newUri.toString();
    }

    /**
     * 调起 订单helper
     */
    public static void openOrderHelper(String orderId, String shopId, String cityId) {
        // 订单详情
        Map<String, String> params = new HashMap<>();
        params.put("portalToken", ORDER_PAGE_TOKEN);
        params.put("orderId", orderId);
        params.put("shopid", shopId);
        params.put("cityId", cityId);

        // 获取 hybrid 服务地址
        EnvironmentRepo repo = RepoFactory.getRepo(EnvironmentRepo.class);
        // The page path is appended directly to the environment's hybrid base URL.
        String hybridUrl = repo.getHybridBaseUrl();

        // 组装 url
        String fullUrl = buildUrl(hybridUrl + "/home-page.html", params);

        // 日志中不输出含 token 的参数
        Logger2.log(TAG, "openHelperForOrder url " + Uri.parse(fullUrl).buildUpon().clearQuery().build());
        Router2.getInstance().path(fullUrl).open();
    }

    /**
     * 调起首页helper
     */
    public static void openHomeHelper(String baseUrl) {
        // 首页
        Map<String, String> params = new HashMap<>();
        params.put("portalToken", SIDE_BAR_TOKEN);
        String fullUrl = buildUrl(baseUrl, params);

        // 日志中不输出含 token 的参数
        Logger2.log(TAG, "openHelperHome url " + Uri.parse(fullUrl).buildUpon().clearQuery().build());
        Router2.getInstance().path(fullUrl).open();
    }

    public static void openPage(Context context, String url) {
        // A null context or empty URL is ignored without any feedback.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // In a test environment the raw URL goes to the in-app router. Otherwise the locale
        // placeholder is replaced and the URL goes to IntentUtils with a toast text formatted with
        // the brand name.
        if (AppUtils.isTestEnvironment()) {
            Router2.getInstance().path(url).open();
        } else {
            String toast = context.getString(R.string.FoodB_Button_lMty_vokc, BrandNameUtil.getFormattedFoodBrandName(context));
            IntentUtils.openUrl(context, MerchantLocale.replaceLocalePlaceholder(url),
                    true, toast);
        }
    }
}
