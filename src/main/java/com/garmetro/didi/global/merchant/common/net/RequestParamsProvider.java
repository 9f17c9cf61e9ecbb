/*
 * Supplies the common request parameters as a map on each call. It starts from a static map built
 * once at class load and adds values read at call time from locale, device, login state, the
 * merchant repo and the last known location. Merchant, shop and contractor keys appear only when
 * the repo has them. getExtraParams builds a separate two-entry map from the device and app
 * ParamPair objects.
 */
package com.garmetro.didi.global.merchant.common.net;

import android.os.Build;
import android.text.TextUtils;

import com.didi.foundation.sdk.location.LocationService;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.ability.net.RttTracker;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.json2.JsonParser2;
import app.repo.RepoProvider;
import util.CollectionUtils;
import httpparams.AppParamPair;
import httpparams.DeviceParamPair;
import httpparams.ParamPair;
import spi.ServiceProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Supplies the common query parameters and headers for requests through ParametersService.
 */
@ServiceProvider(CommonParamsProvider.class)
public class RequestParamsProvider implements CommonParamsProvider {

    /**
     * Filled once in the static block below, so device values such as model and IMEI, and the
     * test-environment choice, are fixed for the life of the process. getParams copies it rather
     * than writing to it.
     */
    public static Map<String, String> COMMON_PARAMS = new HashMap<>();

    static {
        // These literals are sent as written; changing one changes every request.
        COMMON_PARAMS.put("appVersion", "1.4.52");
        COMMON_PARAMS.put("versionCode", String.valueOf(2026060106));
        COMMON_PARAMS.put("clientType", "3");
        COMMON_PARAMS.put("bizId", "393");
        COMMON_PARAMS.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        COMMON_PARAMS.put("osType", "2");
        COMMON_PARAMS.put("deviceType", DeviceUtils.getModel());
        COMMON_PARAMS.put("deviceId", DeviceUtils.getImei());
        COMMON_PARAMS.put("channel", "mexicoApp");
        COMMON_PARAMS.put("imei", DeviceUtils.getImei());
        // Both helpers run during static initialization, so their result reflects the environment
        // at class load.
        COMMON_PARAMS.put("originType", getOriginType());
        COMMON_PARAMS.put("businessType", "3");
        COMMON_PARAMS.put("brand", "2");
        COMMON_PARAMS.put("terminalType", getTerminalType());
        COMMON_PARAMS.put("passportAppId", String.valueOf(50013));
        COMMON_PARAMS.put("appEnvType", AppUtils.getAppName());

    }
    public static String getOriginType() {
        // Gives "2" in a test environment and "1" otherwise; getTerminalType gives "3" or "1" the
        // same way.
        return AppUtils.isTestEnvironment() ? "2" : "1";
    }

    public static String getTerminalType() {
        return AppUtils.isTestEnvironment() ? "3" : "1";
    }

    @Override
    public Map<String, String> getParams() {
        // Copying keeps the per-call values below from being written into the shared
        // COMMON_PARAMS.
        Map<String, String> params = new HashMap<>(COMMON_PARAMS);
        // 动态参数
        params.put("lang", MerchantLocale.getInstance().getLanguage());
        params.put("locale", MerchantLocale.getInstance().getLocaleCode());
        params.put("wifiName", DeviceUtils.getWifiSsid());
        params.put("wifiMac", DeviceUtils.getMacSerialNo());
        params.put("networkType", SystemUtil.getNetworkType());
        params.put("uid", MerchantLoginService.getInstance().getUid());
        // Uses the server-adjusted time from RttTracker rather than the device clock.
        params.put("timestamp", String.valueOf(RttTracker.getServerTime()));

        Merchant merchant = RepoFactory.get(MerchantRepo.class).getCurrentMerchant();
        // Shop keys are nested under the merchant check, so a current shop with no current
        // merchant sends no shop keys.
        if (merchant != null) {
            Shop shop = RepoFactory.get(MerchantRepo.class).getCurrentShop();
            if (shop != null) {
                // A city id of 0 is still sent, as "0". trackInvalidShop then reports it.
                params.put("cityId", String.valueOf(shop.getCityIdAsLong()));
                params.put("shopId", shop.getShopId());
                params.put("countryCode", shop.getCountryCode());
                params.put("countyId", shop.countyId);
                params.put("countyGroupId", shop.countyGroupId);

                // Runs on every getParams call, so an invalid shop produces a tracking event for
                // every request built.
                trackInvalidShop(shop);
            }
            params.put("phone", merchant.getPhone());
            params.put("token", merchant.getToken());
        }
        // The contractor is checked independently of the merchant, so contractorId can be sent
        // without phone or token.
        Contractor contractor = RepoFactory.get(MerchantRepo.class).getCurrentContractor();
        if (contractor != null) {
            params.put("contractorId", contractor.getContractorId());
        }

        // The key is always present. Its value is "" unless auto-print is ready and the repo has
        // shop ids.
        params.put("shopIdList", getShopIdList());

        DIDILocation location = LocationService.getInstance().getLastKnownLocation();
        // lat and lng are omitted entirely when no location is known.
        if (location != null) {
            params.put("lat", String.valueOf(location.getLatitude()));
            params.put("lng", String.valueOf(location.getLongitude()));
        }
        return params;
    }

    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> paramsHeader = new HashMap<>();
        ParamPair deviceParamPair = new DeviceParamPair();
        ParamPair appParamPair = new AppParamPair();
        // Each pair supplies its own key, so the header map holds exactly these two entries unless
        // the keys coincide.
        paramsHeader.put(deviceParamPair.getKey(), deviceParamPair.getValue());
        paramsHeader.put(appParamPair.getKey(), appParamPair.getValue());
        return paramsHeader;
    }

    public final String getShopIdList() {
        if (SettingsDomain.isAutoPrintReady()) {
            List<String> shopIds = RepoProvider.getMerchantRepo().getShopIds();
            if (!CollectionUtils.isEmpty(shopIds)) {
                // Serializes the id list as a JSON array, for example ids 12 and 34 become
                // ["12","34"].
                return JsonParser2.toJson(shopIds);
            }
        }
        return "";
    }

    public final void trackInvalidShop(Shop shop) {
        if (shop == null) {
            return;
        }
        // The two checks are independent, so a shop with city id 0 and an empty or null country
        // code produces two separate events.
        if (shop.getCityIdAsLong() == 0) {
            MerchantTrackHelper.trackBizError("state", "city_id_invalid", "", "");
        }
        if (TextUtils.isEmpty(shop.getCountryCode())) {
            MerchantTrackHelper.trackBizError("state", "country_code_invalid", "", "");
        }
    }
}
