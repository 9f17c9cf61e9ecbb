/*
 * Picks the two-letter country used for the privacy-policy page and builds that page's address
 * from it. getLegalCountry prefers the current shop's country code from the merchant repo. When
 * there is no shop, or the shop has no code, it falls back to the app locale's country, and then
 * to the device default locale. getLawPageUrl appends that country and a fixed numeric app id as
 * query parameters.
 */
package com.garmetro.didi.global.merchant.business.account.login;

import android.net.Uri;

import app.repo.RepoProvider;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;

import java.util.Locale;

/**
 * 按商家所在国家选择隐私协议地址；没有商家国家时按当前语言选择国家。
 */
public final class LegalHelper {
    private static final String TAG = "LegalHelper";

    /**
     * @return 商家国家二位编码。
     */
    public static String getLegalCountry() {
        Shop shop = RepoProvider.getMerchantRepo().getCurrentShop();
        // An empty code counts as missing, so a shop saved without a country also gets the
        // locale-based fallback.
        if (shop != null && !StringUtils.isEmpty(shop.getCountryCode())) {
            return shop.getCountryCode(); //商家所在国家
        }
        //按照当前语言选择国家
        Locale locale = MerchantLocale.getInstance().getAppLocale();
        if (locale == null) {
            // Covers the app locale not being set yet.
            locale = Locale.getDefault();
        }
        // Locale.getCountry returns an empty string when the locale has no country part, such as a
        // plain "es" locale, so the result can be empty.
        return locale.getCountry();
    }

    /**
     * 按商家所在的国家选择隐私协议地址。
     */
    public static String getLawPageUrl() {
        // appendQueryParameter encodes each value, so the country is passed as-is. The app id here
        // is the same number passed to LoginParams.Builder in LoginManager.
        return Uri.parse("https://common.legal.example/icmc/pmc/lawUrl")
                .buildUpon()
                .appendQueryParameter("location_country", getLegalCountry())
                .appendQueryParameter("appID", String.valueOf(50013))
                .build()
                .toString();
    }
}
