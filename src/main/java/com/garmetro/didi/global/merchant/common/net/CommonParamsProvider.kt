/*
 * Builds one JSON string of common request parameters and exposes it through ServiceConfig, which
 * is registered with the @ServiceProvider annotation. isEnabled turns it on for the brand check
 * only, and getName builds a fresh map on every call. Fixed values, server time and locale are
 * always written. Merchant and shop fields are added only when those records exist, and
 * coordinates only when a last location is cached. A key is left out, not written empty, when its
 * source is missing.
 */
package com.garmetro.didi.global.merchant.common.net

import com.didi.foundation.sdk.location.LocationService
import com.didi.foundation.sdk.service.ServiceConfig
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale
import com.didi.global.merchant.foundation.ability.net.RttTracker
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.unifylogin.api.LoginConfig2
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import app.json2.JsonParser2
import app.repo.RepoProvider
import spi.ServiceProvider

/**
*   通用参数生成器
 */
@ServiceProvider(ServiceConfig::class)
class CommonParamsProvider : ServiceConfig {

    /**
     * The provider is active only when AppUtils.isDidiBrand() returns true.
     */
    override fun isEnabled(): Boolean {
        return AppUtils.isDidiBrand()
    }

    /**
     * The returned value is JSON text of the map, not a plain name, and it is rebuilt on each
     * call.
     */
    override fun getName(): String? {
        val params = mutableMapOf<String, String>()
        params["productId"] = "3"
        // The timestamp comes from RttTracker's server time, not the device clock.
        params["timestamp"] = RttTracker.getServerTime().toString()
        params["appVersion"] = "1.4.52"
        params["channel"] = "mexicoApp"
        params["dataType"] = "2"
        params["lang"] = MerchantLocale.getInstance().language
        params["locale"] = MerchantLocale.getInstance().localeCode
        // With no merchant repo or no current merchant, none of the countryCode, locationCityid,
        // shopId, token or callingCode keys are written.
        val merchant = RepoProvider.getMerchantRepo()?.getCurrentMerchant()
        merchant?.let {
            // The shop fields also need a current shop from a separate MerchantRepo lookup. token
            // and callingCode are written even when there is no shop.
            val shop = RepoFactory.getRepo(MerchantRepo::class.java).getCurrentShop()
            shop?.let {
                params["countryCode"] = shop.countryCode
                params["locationCityid"] = shop.getCityIdAsLong().toString()
                params["shopId"] = shop.shopId
            }
            params["token"] = it.getToken()
            params["callingCode"] = LoginConfig2.getInstance().getCountryCode()
        }
        // lat and lng are added together, or neither is added when no last location is cached.
        val location = LocationService.getInstance().getLastLocation()
        if (location != null) {
            params["lat"] = location.latitude.toString()
            params["lng"] = location.longitude.toString()
        }

        return JsonParser2.toJson(params)
    }

}
