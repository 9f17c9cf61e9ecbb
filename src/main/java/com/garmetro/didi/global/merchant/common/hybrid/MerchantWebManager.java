/*
 * Sets up the hybrid web layer and builds what is needed to open merchant web pages. init
 * configures SodaWebBuilder with the global and local JS bridges, business config, progress colour
 * and extra attributes, and sends the builder's logs to MWebLogger. It then adds ttf to the
 * handled resource extensions and starts the offline-package download manager. buildWebBundle
 * turns a URL and title into a WebConfig inside a Bundle, and openWebPage starts MerchantWebPage
 * through WrapperActivity. A single shared instance owns an HtmlStorage.
 */
package com.garmetro.didi.global.merchant.common.hybrid;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.hybrid.HybridRepo;
import com.didi.global.merchant.foundation.ability.hybrid.MerchantHybridConfig;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.go_design.R;
import com.didi.onehybrid.resource.FusionResourceManager;
import com.didi.soda.web.config.WebConfig;
import com.didi.soda.web.SodaWebBuilder;
import com.didi.soda.web.tools.LogUtil;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.didichuxing.pkg.download.error.SDKInitException;
import com.garmetro.didi.global.merchant.common.activity.WrapperActivity;
import bundle.BundleBuilder;
import service.ServiceLocator;

public class MerchantWebManager {

    public static final String MODULE_NAME = "Merchant";

    public static final String KEY_URL = "url";

    public static final String KEY_TITLE = "title";

    /**
     * Each instance creates its own HtmlStorage, and getInstance always returns the same instance,
     * so callers share one store.
     */
    public HtmlStorage htmlStorage;

    public static final String TAG = "MerchantWebManagerTAG";

    public static MWebLogger logger = MWebLogger.Companion.getLogger(TAG);

    public static final int READ_TIMEOUT = 120000;

    public MerchantWebManager() {
        htmlStorage = new HtmlStorage();
    }

    /**
     * The instance is created when InnerHolder is first loaded, on the first getInstance call.
     * Class initialisation in the JVM makes this creation happen only once, even across threads.
     */
    public static final class InnerHolder {
        private InnerHolder() {
        }

        private static final MerchantWebManager INSTANCE = new MerchantWebManager();

        public static MerchantWebManager getInstance() {
            return INSTANCE;
        }
    }

    public static MWebLogger getLogger() {
        return logger;
    }

    public static MerchantWebManager getInstance() {
        return InnerHolder.getInstance();
    }

    /**
     * Each builder log level is forwarded to the matching MWebLogger method, with erro going to
     * error. The builder is started before the extra resource extension and the download manager
     * are set up.
     */
    public static void init(Application application) {
        SodaWebBuilder.init(application)
                          .setGlobalJsBridge2(MerchantGlobalJsBridge.class)
                          .addHybridModule(MODULE_NAME, MerchantLocalJsBridge.class)
                          .setBusinessAgent(new MerchantHybridConfig(application))
                          .setProgressBarColor(ResourcesCompat.getColor(application.getResources(), R.color.go_alias_color_background_brand, null))
                          .addExtraAttr2("read_timeout", READ_TIMEOUT)
                          .addExtraAttr2("cache_html", Boolean.TRUE)
                          .setLogInterface(new LogUtil.LogInterface() {

                              @Override
                              public void debug(String s) {
                                  getLogger().debug(s);
                              }

                              @Override
                              public void erro(String s) {
                                  getLogger().error(s);
                              }

                              @Override
                              public void info(String s) {
                                  getLogger().info(s);
                              }

                          })
                          .setAppDebug(false)
                          .start();
        // Adds ttf to FusionResourceManager's resource extensions.
        FusionResourceManager.RESOURCE_EXTENSIONS.add("ttf");
        // A failed DownloadMgr init is logged and not rethrown, so startup continues without the
        // offline package module.
        try {
            DownloadMgr.INSTANCE.init(true);
        } catch (SDKInitException e) {
            getLogger().error("offline package module did not start: " + e);
        }
    }

    @NonNull
    public HtmlStorage getHtmlStorage() {
        return htmlStorage;
    }

    /**
     * Reuses the given bundle, or creates one when it is null. The ${locale} placeholder is
     * replaced only outside the debug environment. Offline loading is enabled only when an offline
     * config exists for the URL and its mode equals 2.
     */
    public Bundle buildWebBundle(Bundle bundle, String url, String title) {
        bundle = bundle != null ? bundle : new Bundle();

        if (!RepoFactory.get(EnvironmentRepo.class).isDebugEnv() && url.contains("${locale}")) {
            url = MerchantLocale.replaceLocalePlaceholder(url);
        }
        HybridRepo repo = RepoFactory.get(HybridRepo.class);
        WebConfig config = new WebConfig();
        config.url = url;
        config.offlineEnabled = repo.hasOfflineConfig(url) && repo.getOfflineMode(url) == 2;
        config.title = title;
        config.showTitleBar = true;
        bundle.putParcelable("WebPage.Key.WebConfig", config);
        return bundle;
    }

    /**
     * A null context falls back to the Application from ServiceLocator. The url and title travel
     * under KEY_URL and KEY_TITLE, not as a WebConfig from buildWebBundle.
     */
    public void openWebPage(Context context, String url, String title) {
        context = context == null ? ServiceLocator.getService(Application.class) : context;
        Bundle newBundle = new BundleBuilder(new Bundle()).putString(KEY_URL, url).putString(KEY_TITLE, title).build();
        WrapperActivity.startPage(context, MerchantWebPage.class, newBundle);
    }

}
