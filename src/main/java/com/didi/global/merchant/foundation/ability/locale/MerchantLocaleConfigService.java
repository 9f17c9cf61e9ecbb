/*
 * Supplies the locale SDK's LocaleConfig and is registered as the LocaleConfigProvider service.
 * getLocaleConfig wires method references into the config. Local config comes from a bundled JSON
 * asset, remote config comes from a string cached in memory and SharedPreferences, and an
 * initializer registers Apollo listeners. When Apollo reports a state change or a loaded cache,
 * the founding config value is copied into cachedConfig and prefs, so the remote provider returns
 * the latest non-empty value. cachedConfig and prefs are shared between these paths and guarded by
 * the instance lock in getPrefs, loadCachedConfig and saveApolloLocaleConfig.
 */
package com.didi.global.merchant.foundation.ability.locale;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.foundation.sdk.service.LocaleConfig;
import com.didi.foundation.sdk.service.LocaleConfigProvider;
import com.didi.foundation.sdk.utils.ConfigUtils;
import com.didi.foundation.sdk.utils.FileUtils2;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.interconfig.BaseConfigService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import app.json2.JsonParser2;

import spi.ServiceProvider;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.net.RequestParamsHandler;
import com.didichuxing.apollo.sdk.net.RequestParams;

@ServiceProvider(LocaleConfigProvider.class)
public class MerchantLocaleConfigService implements LocaleConfigProvider {

    public static final String TAG = "MerchantLocaleTAG";
    public static final String CONFIG_FILE = "merchant_lang_config.json";
    public static final String FOUNDING_CONFIG_NAME = "sailing_rlab_founding_configuration";
    public static final String BUSINESS_ID_PARAM = "rlab_business_id";
    public static final String PREFS_NAME = "merchant_apollo_locale_config";
    public static final String KEY = "key";
    public static final String OMEGA_MODULE = "locale-sdk";
    public SharedPreferences prefs;
    public String cachedConfig;



    /**
     * Each call builds a new LocaleConfig, so the ChannelSwitch choice and the environment check
     * are evaluated again every time.
     */
    @Override
    public LocaleConfig getLocaleConfig() {
        LocaleConfig config = new LocaleConfig();
        // ChannelSwitch picks one of the two functions for the build channel. Its Object result is
        // cast to Boolean and becomes followSystem.
        config.followSystem = (Boolean) ChannelSwitch.selectByChannel99(null, MerchantLocaleConfigService::alwaysTrue, MerchantLocaleConfigService::alwaysFalse);
        // Debug mode is on whenever the environment repo reports a non-online environment.
        config.debug = !RepoFactory.getRepo(EnvironmentRepo.class).isOnline();
        config.localConfigProvider = this::loadLangConfig;
        config.remoteConfigInitializer = this::registerApolloCallbacks;
        config.remoteConfigProvider = this::loadCachedConfigMap;
        config.errorTracker = MerchantLocaleConfigService::trackLocaleError;
        return config;
    }

    public static Boolean alwaysTrue(Object value) { return true; }

    public static Boolean alwaysFalse(Object value) {
        return false;
    }

    public final Map<String, Object> parseConfigMap(String config) {
        // Parses into a raw HashMap type. If the parser yields null, the empty map is returned, so
        // callers get a map rather than null.
        Map<String, Object> resultMap = new HashMap<>();
        Map parsedMap =
                JsonParser2.fromJson(config, resultMap.getClass());
        return parsedMap != null ? parsedMap : resultMap;
    }

    public final synchronized SharedPreferences getPrefs(Context context) {
        // Lazily created under the instance lock; the Context from the first call decides which
        // preferences are used from then on.
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public final Map loadLangConfig(Context context) {
        return parseConfigMap(FileUtils2.INSTANCE.readAssetText(context, CONFIG_FILE));
    }

    public final void onApolloConfigChanged(Context context) {
        saveApolloLocaleConfig(context);
    }

    public final void onApolloConfigUpdated(Context context) {
        saveApolloLocaleConfig(context);
    }

    public final void registerApolloCallbacks(Context context) {
        // The handler puts the app key under rlab_business_id into the RequestParams that Apollo
        // passes to it.
        Apollo.setRequestParamsHandler(new RequestParamsHandler() {
            @Override
            public void handleRequestParams(RequestParams params) {
                params.put(BUSINESS_ID_PARAM, BaseConfigService.getInstance().getAppKey());
            }
        });
        // Both listeners run the same save, so either a state change or a cache load refreshes the
        // stored config.
        Apollo.addStateChangeListener(() -> onApolloConfigChanged(context));
        Apollo.addCacheLoadedListener(() -> onApolloConfigUpdated(context));
    }

    public final Map loadCachedConfigMap(Context context) {
        return parseConfigMap(loadCachedConfig(context));
    }

    public final String getFoundingConfigValue() {
        return ConfigUtils.getConfigValue(FOUNDING_CONFIG_NAME);
    }

    public final synchronized String loadCachedConfig(Context context) {
        // Reads memory first and falls back to prefs. An empty stored value leaves cachedConfig as
        // it was, so the result can still be null or empty before Apollo has saved anything.
        if (StringUtils.isEmpty(cachedConfig)) {
            String value = getPrefs(context).getString(KEY, "");
            new StringBuilder().append("sp ").append(value);
            if (!StringUtils.isEmpty(value)) {
                cachedConfig = value;
            }
        }
        return cachedConfig;
    }

    public final synchronized void saveApolloLocaleConfig(Context context) {
        String value = getFoundingConfigValue();
        // Empty values are skipped, so a stored config is never cleared by an empty remote value.
        if (StringUtils.isEmpty(value)) {
            return;
        }
        // An unchanged value returns early, so preferences are not rewritten; apply() then writes
        // the new value asynchronously.
        if (value.equals(cachedConfig)) {
            return;
        }

        cachedConfig = value;
        new StringBuilder().append("saveApolloLocaleConfig ").append(cachedConfig);
        getPrefs(context).edit().putString(KEY, cachedConfig).apply();
    }

    public static void trackLocaleError(String errorCode, String extraInfo) {
        // Reports under the "locale-sdk" module, with an empty string and null for the other two
        // Omega arguments.
        Omega.trackError(OMEGA_MODULE, errorCode, "", extraInfo, null);
    }
}
