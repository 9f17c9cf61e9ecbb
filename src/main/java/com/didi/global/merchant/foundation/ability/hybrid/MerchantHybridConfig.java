/*
 * Supplies the hybrid web container's business settings by overriding SodaBusinessAgent hooks.
 * These cover URL and locale host whitelists, offline-package switches, and device, version,
 * location and locale data. Each whitelist is the superclass list with HybridRepo's matching list
 * appended, and the lists gate both the ${locale} substitution in addCommonQuery and isTrustedUrl.
 * The offline hooks read the same Apollo toggle as HybridRepo's offline methods on every call.
 * Outside release environments, isWhiteUrl and isTrustedUrl accept every URL.
 */
package com.didi.global.merchant.foundation.ability.hybrid;

import android.content.Context;
import android.text.TextUtils;

import com.didi.foundation.sdk.location.LocationService;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.constant.Constants;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils;
import com.didi.sdk.util.VersionUtils;
import com.didi.soda.web.SodaBusinessAgent;
import com.didi.soda.web.tools.UrlUtils;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;

import java.util.List;

public class MerchantHybridConfig extends SodaBusinessAgent {
    /**
     * The repo is fetched once, when the object is built. Its isRelease result decides whether the
     * URL checks below apply.
     */
    public EnvironmentRepo environmentRepo = RepoFactory.getRepo(EnvironmentRepo.class);

    public MerchantHybridConfig(Context context) {
        super(context);
    }

    @Override
    public String addCommonQuery(String url) {
        // Only a non-empty, whitelisted http or https URL can change, and only by having each
        // ${locale} replaced with the locale code. For example, "?lang=${locale}" with code X
        // becomes "?lang=X" when the host is also on the locale whitelist. Every other URL is
        // returned unchanged, and no query is appended.
        if (!TextUtils.isEmpty(url) && UrlUtils.matchHost(url, this.getUrlWhiteList())) {
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                return url;
            }
            if (url.contains("${locale}") && UrlUtils.matchHost(url, this.getLocaleWhiteList())) {
                url = url.replace("${locale}", getLocale(url));
            }
            return url;
        }
        return url;
    }

    @Override
    public List<String> getExtraList() {
        return null;
    }

    @Override
    public String getBusinessName() {
        return "Soda.Merchant";
    }

    @Override
    public List<String> getUrlWhiteList() {
        // HybridRepo's hosts are added into the list the superclass returns, not into a new list.
        List<String> raw = super.getUrlWhiteList();
        HybridRepo repo = RepoFactory.getRepo(HybridRepo.class);
        // 合并所有白名单
        raw.addAll(repo.getWhiteList());
        return raw;
    }

    @Override
    public String getBundleBlackList() {
        // When the toggle is on, this returns its black_url param even if that param is empty.
        // Otherwise it uses the superclass default.
        Toggle op = Apollo.getToggle(Constants.ApolloToggle.TOGGLE_OFFLINE_PKG, false);
        if (op != null && op.allow()) {
            Experiment experiment = op.getExperiment();
            if (experiment != null) {
                String blackUrl = experiment.getStringParam("black_url", "");
                return blackUrl;
            }
        }
        return super.getBundleBlackList();
    }

    @Override
    public String getDeviceId() {
        return DeviceUtils.getDeviceId();
    }

    @Override
    public boolean isOfflineOpen() {
        // A toggle that is present decides the answer outright. The superclass default applies
        // only when getToggle returns null.
        Toggle op = Apollo.getToggle(Constants.ApolloToggle.TOGGLE_OFFLINE_PKG, false);
        if (op != null) {
            return op.allow();
        }
        return super.isOfflineOpen();
    }

    @Override
    public boolean isWhiteUrl(Context context, String s) {
        // Only release builds defer to the superclass check. Every other environment treats any
        // URL as whitelisted.
        if (environmentRepo.isRelease()) {
            return super.isWhiteUrl(context, s);
        }
        return true;
    }

    @Override
    public String getAppVersion() {
        return VersionUtils.getAppVersion();
    }

    @Override
    public double getLatitude() {
        return LocationService.getInstance().getLatitude();
    }

    @Override
    public String getLocale(String url) {
        return MerchantLocale.getInstance().getLocaleCode();
    }

    @Override
    public double getLongitude() {
        return LocationService.getInstance().getLongitude();
    }

    @Override
    public String getMapType() {
        return "soso";
    }

    @Override
    public List<String> getLocaleWhiteList() {
        // As in getUrlWhiteList, HybridRepo's locale hosts are added into the list the superclass
        // returns.
        List<String> raw = super.getLocaleWhiteList();
        HybridRepo repo = RepoFactory.getRepo(HybridRepo.class);
        // 合并所有白名单
        raw.addAll(repo.getLocaleHostList());
        return raw;
    }

    @Override
    public boolean isTrustedUrl(String s) {
        if (environmentRepo.isRelease()) {
            // In release, a URL is trusted only if it is non-empty and its host is on
            // getUrlWhiteList. In other environments, even an empty URL is trusted.
            return !TextUtils.isEmpty(s) && UrlUtils.matchHost(s, this.getUrlWhiteList());
        }
        return true;
    }

    @Override
    public boolean shouldIntercept(Context context, String s) {
        // Every URL is offered for interception, whatever the context.
        return true;
    }

    @Override
    public boolean isDeviceSupported() {
        // Support is the inverse of the restricted-device check made on the agent's appContext.
        return !AppUtils.isRestrictedDevice(appContext);
    }
}
