/*
 * Gives the app its current environment: hosts, URLs, push socket address and flags. The value is
 * cached in mEnvironment and persisted through the nested EnvironmentStorage. On first use,
 * getEnvironment builds the ONLINE environment from EnvironmentUrls and writes it to storage. It
 * rebuilds it whenever the cached copy is missing or lacks webPreloadHost. Most getters read one
 * field of that object, and many thin aliases forward to getType, isRelease, getBaseUrl or
 * getH5BaseUrl. System properties can redirect the API base URL and the push socket. The save
 * methods persist a given environment; two of them then show a toast and schedule an app restart.
 */
package com.didi.global.merchant.foundation.ability.env;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.foundation.sdk.storage.BaseStorage;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.interconfig.BaseConfigService;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didichuxing.apollo.sdk.IToggle;

import service.ServiceLocator;

public class EnvironmentRepo extends Repo<Environment> {
    /**
     * Null until the first getEnvironment call, which fills it and keeps it for the rest of the
     * process.
     */
    public Environment mEnvironment;

    public static void restartApp(Context context) {
        AppUtils.restartApp(context);
    }

    /**
     * Created lazily by getStorage, or earlier by initStorage.
     */
    public EnvironmentStorage mStorage;

    public String getWebPreloadHost() {
        return getEnvironment().webPreloadHost;
    }

    /**
     * A null context leaves mStorage untouched; any other context only triggers creation and is
     * not used further.
     */
    public void initStorage(Context context) {
        if (context == null) {
            return;
        }

        mStorage = new EnvironmentStorage();
    }

    public boolean isAudioEnabled() {
        return getEnvironment().isAudioEnable;
    }

    /**
     * Returns true unconditionally. As a result isOffline is false, isRelease is true and isDebug
     * is false.
     */
    public boolean isOnlineEnvironment() {
        return true;
    }

    public boolean isOffline() {
        return !isOnlineEnvironment();
    }

    /**
     * 设置环境
     *
     * @param environment 环境参数
     */
    public void saveEnvironment(Environment environment) {
        // Writes only to storage; mEnvironment is not changed here.
        getStorage().setData(environment);
    }

    /**
     * System property that points the push socket at another address (host:port), e.g. a server on
     * this machine. When it is empty the environment's push host and port are used.
     */
    public static final String PUSH_HOST_PROPERTY = "merchant.push.host";

    @NonNull
    public String getLiveConnectionPort() {
        // The port is the text after the last colon, so "a:b:1234" gives "1234". With no colon,
        // lastIndexOf returns -1 and the whole value comes back.
        String address = System.getProperty(PUSH_HOST_PROPERTY);
        return StringUtils.isEmpty(address) ? getEnvironment().liveConnectionPort : address.substring(address.lastIndexOf(':') + 1);
    }

    @NonNull
    public String getApiHost() {
        return getEnvironment().apiHost;
    }

    /**
     * 渠道 = channel
     *
     * @return String
     */
    public String getChannel() {
        return BaseConfigService.getInstance().getChannel();
    }

    /**
     * 构建号
     *
     * @return String build number
     */
    public String getBuildNumber() {
        return BaseConfigService.getInstance().getBuildNumber();
    }

    public String getType() {
        return getEnvironment().type;
    }

    public String getManagerUrl() {
        return getEnvironment().managerUrl;
    }

    /**
     * 获取环境
     */
    @NonNull
    public Environment getEnvironment() {
        // Since isOnlineEnvironment returns true, the first branch runs. It builds and persists
        // the ONLINE environment only while mEnvironment is null.
        if (isOnlineEnvironment()) {
            // 如果没有缓存，就创建并进行缓存
            if (mEnvironment == null) {
                // 创建当前环境
                mEnvironment = createEnvironment(MerchantEnvironmentType.ONLINE);
                // 缓存当前环境
                getStorage().setData(mEnvironment);
            }
        } else {
            // 获取缓存的环境
            mEnvironment = getStorage().getData();
        }
        // A missing environment, or one whose webPreloadHost is empty, is replaced by a fresh
        // ONLINE one and persisted, so the @NonNull result is never null.
        if (mEnvironment == null || StringUtils.isEmpty(mEnvironment.webPreloadHost)) {
            mEnvironment = createEnvironment(MerchantEnvironmentType.ONLINE);
            getStorage().setData(mEnvironment);
        }
        return mEnvironment;
    }

    /**
     * 设置并保存环境
     * 然后2s重启
     */
    public void saveAndRestartDelayed2s(Environment environment) {
        // Persists the environment, shows a toast, logs out, then restarts after 2000 ms. new
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread.
        getStorage().setData(environment);
        Context context = ServiceLocator.getService(Application.class);
        ToastHelper.show(context, "设置成功，2s 后自动重启");
        MerchantLoginService.getInstance().logout();
        // 延迟两秒自动重启
        new Handler().postDelayed(() -> restartApp(context), 2000);
    }

    /**
     * 设置并保存环境
     * 然后5s重启
     */
    public void saveAndRestartDelayed5s(Environment environment) {
        // Same as the 2 s variant, but it does not log out and waits 5000 ms before the restart.
        getStorage().setData(environment);
        Context context = ServiceLocator.getService(Application.class);
        ToastHelper.show(context, "设置成功，5s 后自动重启");
        // 延迟五秒自动重启
        new Handler().postDelayed(() -> restartAppDelayed(context), 5000);
    }

    public static void restartAppDelayed(Context context) {
        AppUtils.restartApp(context);
    }

    public String getH5Host() {
        return getEnvironment().h5Host;
    }

    public String getHelpHost() {
        return getEnvironment().helpHost;
    }

    @NonNull
    public String getLiveConnectionIp() {
        String address = System.getProperty(PUSH_HOST_PROPERTY);
        // The IP is the text before the last colon, so "a:b:1234" gives "a:b".
        return StringUtils.isEmpty(address) ? getEnvironment().liveConnectionIp : address.substring(0, address.lastIndexOf(':'));
    }

    public String getMerchantOnBoardContinueUrl() {
        return MerchantLocale.replaceLocalePlaceholder(getEnvironment().merchantOnboardContinueUrl);
    }

    public String getMerchantOnBoardUrl() {
        // In Brazil, when the feature toggle allows it and its experiment gives a non-empty
        // sob_url, that URL is used with a channel parameter. For example, sob_url "X" on a phone
        // becomes "X?channel=BAPP", and "X?channel=BPAD" on a pad. In every other case the method
        // falls back to the environment's URL. Both paths have their locale placeholder replaced.
        if (AppUtils.isBrazil() && isOnlineEnvironment()) {
            IToggle apolloResult = com.didichuxing.apollo.sdk.ApolloToggles.get("B_Android_merchant_sob_url_br", false);
            if (apolloResult != null && apolloResult.allow()) {
                String url = apolloResult.getExperiment().getString("sob_url", "");
                if (!TextUtils.isEmpty(url)) {
                    return MerchantLocale.replaceLocalePlaceholder(url + "?channel=" + (AppUtils.isPad() ? "BPAD" : "BAPP"));
                }
            }
        }
        return MerchantLocale.replaceLocalePlaceholder(getEnvironment().merchantOnboardUrl);
    }

    /**
     * Returns the input unchanged when the URL or the current H5 host is empty. Otherwise it swaps
     * in the current host for ONLINE_H5_HOST, or else for PRE_H5_HOST. Both constants include the
     * literal ${locale}, so only URLs whose placeholder has not been replaced yet will match.
     */
    public String replaceH5Host(String url) {
        if (StringUtils.isEmpty(url)) return url;
        String currentWebHost = getH5Host();
        if (StringUtils.isEmpty(currentWebHost)) return url;
        if (url.contains(EnvironmentUrls.ONLINE_H5_HOST)) {
            return url.replace(EnvironmentUrls.ONLINE_H5_HOST, currentWebHost);
        } else if (url.contains(EnvironmentUrls.PRE_H5_HOST)) {
            return url.replace(EnvironmentUrls.PRE_H5_HOST, currentWebHost);
        } else {
            return url;
        }
    }

    @NonNull
    public String getPushUrl() {
        return getEnvironment().pushUrl;
    }

    public boolean isRequestTagEnabled() {
        return getEnvironment().isRequestTagEnabled;
    }

    public boolean isPassportDebug() {
        return getEnvironment().isPassportDebug;
    }

    @NonNull
    public final EnvironmentStorage getStorage() {
        if (mStorage == null) {
            mStorage = new EnvironmentStorage();
        }

        return mStorage;
    }

    /**
     * 创建环境
     */
    public Environment createEnvironment(String type) {
        //配置并返回环境
        Environment environment = new Environment();
        //当前环境type
        environment.type = MerchantEnvironmentType.ONLINE;

        environment.apiHost = EnvironmentUrls.ONLINE_API_HOST;
        environment.h5Host = EnvironmentUrls.ONLINE_H5_HOST;
        environment.liveConnectionIp = EnvironmentUrls.ONLINE_PUSH_HOST;
        environment.liveConnectionPort = EnvironmentUrls.ONLINE_PUSH_PORT;
        environment.pushUrl = EnvironmentUrls.ONLINE_CID_URL;
        environment.helpHost = EnvironmentUrls.ONLINE_HELP_HOST;
        // The share host is non-empty, so an environment built here always passes getEnvironment's
        // webPreloadHost check.
        environment.webPreloadHost = EnvironmentUrls.ONLINE_SHARE_HOST;
        environment.isPassportDebug = false;
        environment.isOnline = true;
        environment.isAudioEnable = true;
        environment.isRequestTagEnabled = false;
        environment.managerUrl = EnvironmentUrls.ONLINE_MANAGER_URL;
        environment.merchantOnboardUrl = EnvironmentUrls.ONLINE_STORE_URL;
        environment.merchantOnboardContinueUrl = EnvironmentUrls.ONLINE_SOB_LOGIN_URL;
        return environment;
    }

    /**
     * System property that points the API at another host, e.g. a server on this machine. When it
     * is empty the environment's apiHost is used.
     */
    public static final String API_HOST_PROPERTY = "merchant.api.host";

    public void init(Context context) {
        initStorage(context);
    }

    public String getBaseUrl() {
        // A non-empty merchant.api.host system property takes the place of apiHost.
        String host = System.getProperty(API_HOST_PROPERTY);
        return StringUtils.isEmpty(host) ? getApiHost() : host;
    }

    public String getH5BaseUrl() {
        // Replaces the locale placeholder in the H5 host; getWebBaseUrl and getHybridBaseUrl
        // return this same value.
        return MerchantLocale.replaceLocalePlaceholder(getH5Host());
    }

    public String getWebBaseUrl() {
        return getH5BaseUrl();
    }

    public String getHybridBaseUrl() {
        return getH5BaseUrl();
    }

    /**
     * Builds a new environment on every call; the result is neither cached nor stored.
     */
    public Environment getEnvironment(String type) {
        return createEnvironment(type);
    }

    public Environment getCurrentEnvironment() {
        return getEnvironment();
    }

    public String getCurrentEnvType() {
        return getType();
    }

    public String getCurrentEnvName() {
        return getType();
    }

    public String getEnvType() {
        return getType();
    }

    public String getEnvName() {
        return getType();
    }

    public String getEnvDesc() {
        return getBaseUrl();
    }

    public String getEnvDetail() {
        return getEnvDesc();
    }

    /**
     * Reads the stored isOnline flag, which is separate from isOnlineEnvironment.
     */
    public boolean isOnline() {
        return getEnvironment().isOnline;
    }

    public boolean isRelease() {
        return isOnlineEnvironment();
    }

    public boolean isReleaseEnv() {
        return isRelease();
    }

    public boolean isReleaseEnvironment() {
        return isRelease();
    }

    public boolean isDebug() {
        return !isRelease();
    }

    public boolean isDebugEnv() {
        return isDebug();
    }

    public boolean isDebugEnabled() {
        return isDebug();
    }

    public boolean isTestEnv() {
        return isDebug();
    }

    /**
     * The switch entry shows only in debug builds.
     */
    public boolean isEnvSwitchEnabled() {
        return BaseConfigService.getInstance().isDebug();
    }

    public boolean isEnvSwitchVisible() {
        return isEnvSwitchEnabled();
    }

    /**
     * Follows isPassportDebug, which createEnvironment sets to false.
     */
    public boolean useDebugCustomBaseUrl() {
        return isPassportDebug();
    }

    public String convertUrl(String url) {
        return replaceH5Host(url);
    }

    public String getPushEnv() {
        return getType();
    }

    public String getLiveConnectionEnv() {
        return getType();
    }

    public long getCityId() {
        return MerchantLoginService.getInstance().getCityId();
    }

    public String getAppKey() {
        return BaseConfigService.getInstance().getAppKey();
    }

    public String getAppName() {
        return AppUtils.getAppName();
    }

    public EnvConfig getEnvConfig() {
        // Takes a snapshot of the type and the release flag at the time of the call.
        return new EnvConfig(getType(), isRelease());
    }

    public static class EnvConfig {
        public final String type;
        public final boolean isRelease;

        public EnvConfig(String type, boolean isRelease) {
            this.type = type;
            this.isRelease = isRelease;
        }
    }

    /**
     * An inner class storing one Environment under the key "cache.environment" through
     * BaseStorage.
     */
    public class EnvironmentStorage extends BaseStorage<Environment> {
        private static final String TAG = "EnvironmentStorage";

        public EnvironmentStorage() {
            super("cache.environment", Environment.class, false);
        }
    }
}
