/*
 * Application listener, registered through ServiceProvider, that brings up the merchant app's SDKs
 * when the process starts. attachBaseContext starts the shared monitor's report and picks a
 * WebView data directory suffix by probing a lock file. onCreate then takes one of two paths:
 * default mode runs every step on the main thread in one pass, while optimized mode runs a sync
 * subset, posts a second batch to a background Dispatcher queue, runs a third batch on the first
 * Activity start and a last batch when the main thread goes idle. The static monitor times the
 * steps and supplies elapsed times for tracking, and initPending makes the first-Activity work
 * happen once. The other lifecycle callbacks only track stability events.
 */
package com.garmetro.didi.global.merchant.common.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.EmptyActivityLifecycleCallbacks;

import com.didi.flutter.uni_tts.UniTtsHelper;
import com.didi.foundation.sdk.application.ApplicationListener;
import com.didi.foundation.sdk.application.ApplicationListenerAdapter;
import com.didi.foundation.sdk.login.LoginService;
import com.didi.foundation.sdk.service.AccountService;
import com.didi.foundation.sdk.service.LocaleService;
import com.didi.foundation.sdk.service.LocaleServiceProvider;
import com.didi.global.merchant.foundation.FoundationInitializer;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.MerchantActivityManager;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.global.merchant.foundation.utility.utils.StabilityUtils;
import com.didi.globallink.dispatcher.LinkTaskDispatcher;
import com.didi.go_design.config.GOConfig;
import com.didi.longevity.Longevity;
import com.didi.nova.assembly.serial.Dispatcher;
import com.didi.rfusion.config.RFusionConfig;
import com.didi.rfusion.widget.toast.RFToast;
import com.didi.soda.protection.Protection;
import com.didi.soda.router.RouteListener;
import com.didi.soda.router.Router2;
import com.didi.soda.router.RouterChain;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.net.RequestParams;
import com.didichuxing.apollo.sdk.net.RequestParamsHandler;
import com.didichuxing.mas.sdk.quality.init.CrashCallbackRegistry;
import com.didiglobal.privacy.disclosure.PrivacyDisclosure;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.deepLink.GAIDManager;
import com.garmetro.didi.global.merchant.common.deepLink.linkTask.AppFlyerLinkTask;
import com.garmetro.didi.global.merchant.common.downgrade.MerchantDowngradeHelper;
import com.garmetro.didi.global.merchant.common.edgeToEdge.ThirdActivityE2EAdapter;
import com.garmetro.didi.global.merchant.common.floating.MerchantFloatManager;
import com.garmetro.didi.global.merchant.common.hybrid.MerchantWebManager;
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat;
import com.garmetro.didi.global.merchant.common.keepalive.WakeUpManager;
import com.garmetro.didi.global.merchant.common.monitor.MerchantFunctionMonitor;
import com.garmetro.didi.global.merchant.common.permission.PrivacyDisclosureDialogConfig;
import com.garmetro.didi.global.merchant.common.push.MerchantLiveConnection;
import com.garmetro.didi.global.merchant.common.push.MerchantPush;
import com.garmetro.didi.global.merchant.common.receiver.MerchantPowerOffReceiver;
import com.garmetro.didi.global.merchant.common.receiver.MerchantScreenReceiver;
import com.garmetro.didi.global.merchant.common.service.MerchantService;
import com.garmetro.didi.global.merchant.common.sunmi.SunMiHelperInitializer;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsListenerManager;
import com.garmetro.didi.global.merchant.flutter.FlutterInitialisation;
import annotation.ApplicationComponent;
import app.bridge.BridgeHost;
import app.coverage.CoverageManager;
import doctor.DoctorManager;
import app.config3.GlobalOneState;
import app.json2.JsonParser2;
import linkinit.LinkTrackInitializer;
import logging.Logger2;
import app.monitor.MonitorInitializer;
import com.didi.security.external.WSGRiskDeviceprintGlobal;
import com.didi.security.external.WSGRiskDeviceprintGlobalBizType;
import app.repo.RepoProvider;
import appcontext.AppContextHolder;
import spi.ServiceProvider;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Locale;
import java.util.Map;

@ServiceProvider(ApplicationListener.class)
@ApplicationComponent
public class MerchantGlobalApplicationLifecycle extends ApplicationListenerAdapter {
    /**
     * Cut to 23 characters, which is the Android log tag length limit on older platform releases.
     */
    public static final String TAG = "MerchantGlobalApplicati";

    /**
     * Suffix used when the main WebView data directory is already locked, so a second process gets
     * its own WebView data directory.
     */
    public static final String MAIN_PROCESS_B = "main_process_b";
    /**
     * Suffix whose directory, app_webview_main_process, is the one isWebViewDirLocked probes.
     */
    public static final String MAIN_PROCESS = "main_process";

    public final Logger2 logger = Logger2.getLogger(TAG);

    /**
     * Shared by both startup paths and by their callbacks; attachBaseContext starts its report
     * before any onCreate step is measured, so elapsed times read later span the whole startup.
     */
    public static final MerchantFunctionMonitor monitor = 
        MerchantFunctionMonitor.Companion.getApplicationSyncCreateMonitor();

    /**
     * Starts true and is set to false by the first onActivityStarted in either mode; activity
     * callbacks run on the main thread, so a plain field is enough to make that work run only
     * once.
     */
    public boolean initPending = true;

    /**
     * Every route result from Router2 passes through here. A null chain and a chain whose
     * isSuccess is false are tracked as biz errors; for example, error code 3 is sent as the
     * string "3" together with the chain's error message.
     */
    public static final class RouterCallback implements RouteListener {
        @Override
        public void onRoute(RouterChain routerChain) {
            if (routerChain == null) {
                Logger2.getLogger("DiRouter").info("");
                MerchantTrackHelper.trackBizError("router", "router_response_null", "",
                        "");
            } else {
                Logger2.getLogger("DiRouter").info("Route:["
                        + routerChain.getUrl() + ", "
                        + routerChain.getTarget() + "]"
                        + ", " + routerChain);
                if (!routerChain.isSuccess()) {
                    MerchantTrackHelper.trackBizError("router", "router_failed",
                            String.valueOf(routerChain.getErrorCode()),
                            routerChain.getErrorMessage());
                }
            }
        }
    }

    public final void registerCrashCallbacks() {
        // Both callbacks ignore their arguments and only call trackCrash, so crashes from either
        // registry are counted the same way.
        CrashCallbackRegistry.registerCrashCallbacks(
                map -> MerchantGlobalApplicationLifecycle.onCrashCallback(map));
        CrashCallbackRegistry.registJavaCrashCallback(
                (thread, throwable) -> MerchantGlobalApplicationLifecycle.onJavaCrash(thread, throwable));
    }

    public final void initApolloTask() {
        initApollo();
    }

    public final void noOp() {
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration configuration) {
        MerchantTrackHelper.trackStabilityEvent("application_on_configuration_chagned");
    }

    @Override
    public void onCreate(final Application application) {
        // 启动优化开关打开时走同步/异步/首个页面分阶段初始化
        if (StabilityUtils.INSTANCE.isStartOptimizeEnabled()) {
            // Exactly one of the two modes runs, chosen by the startup optimization flag read at
            // this moment.
            initSyncMode(application);
        } else {
            initDefaultMode(application);
        }
    }

    public final void initDefaultMode(final Application application) {
        // Runs every step on the main thread in a fixed order: memory data is loaded first, and
        // MerchantTrackHelper.init comes before the trackStabilityEvent call further down.
        logger.info("onCreate:Start");

        monitor.measureStep("syncAllDiskDataToMem", () -> loadMemData());
        BridgeHost.INSTANCE.setApplication(application);
        monitor.measureStep("FlutterInitialisation initEngine", () -> initFlutterEngine(application));
        logger.info("onCreate:initEngine");

        MerchantActivityManager.getInstance().registerLifecycleCallbacks(application);
        monitor.measureStep("FoundationInitializer init", () -> initFoundation(application));

        initRFusion(application);

        initGOConfig(application);

        logger.info("onCreate:initStorage");

        monitor.measureStep("LocalizationUtils init", () -> initLocalization(application));

        MerchantTrackHelper.init();

        // Despite the step name, initApolloAsync calls initApollo directly, so Apollo starts on
        // this thread before the JSON parser and push are set up.
        monitor.measureStep("initApollo", () -> initApolloAsync());
        initJsonParser();
        MerchantPush.getInstance().init(application);
        MerchantLiveConnection.getInstance().init(application);
        // Route results from here on are reported to RouterCallback.
        Router2.init("gsodamerchant://router.example", new RouterCallback());

        logger.info("onCreate:initDiRouter");

        monitor.measureStep("MerchantWebManager init", () -> initWebManager(application));

        registerReceivers(application);
        DoctorManager.init(application);

        MerchantTrackHelper.trackStabilityEvent("application_on_create");

        MerchantService.cancelAllNotifications();

        // startWakeUpDeferred only forwards to startWakeUp, which starts WakeUpManager's longevity
        // handling now rather than later.
        monitor.measureStep("initLongevity", () -> startWakeUpDeferred(application));
        initCoverageIfNeeded(application);
        logger.info("onCreate:initLongevity");

        // 延迟 5 秒后按需启动 MerchantService
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startMerchantService(application);
            }
        }, 5000L);
        initFloatManager(application);
        MerchantDowngradeHelper.Companion.register();
        MonitorInitializer.INSTANCE.init(application);
        WSGRiskDeviceprintGlobal.initSDK(application, WSGRiskDeviceprintGlobalBizType.FOODB_GLOBAL);
        MerchantTtsListenerManager.INSTANCE.initListener();
        initPrivacyDisclosure(application.getApplicationContext());
        registerLoginCallback();

        monitor.measureStep("initTts", () -> initTtsDeferred(application));

        registerAccountProvider();
        initPlaceholder(application);
        initDeepLink(application);
        monitor.measureStep("restoreShopData", () -> restoreShops());

        ThirdActivityE2EAdapter.INSTANCE.register(application);
        registerCrashCallbacks();

        MerchantIMChat.getShared().registerActivityCallbacks(application);

        logger.info("onCreate:end");
        monitor.reportPerformance("Application End");
        
        // 上报线程耗时统计数据
        MerchantTrackHelper.trackApplicationCreateTime(
            monitor.getElapsedTime(), false);
        
        // 启动ApplicationMonitor监控
        MerchantFunctionMonitor.Companion.startApplicationMonitor();
        
        // 首个 Activity 启动时上报一次耗时
        application.registerActivityLifecycleCallbacks(new EmptyActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                super.onActivityStarted(activity);
                if (initPending) {
                    initPending = false;
                    MerchantTrackHelper.trackApplicationToActivityResumeTime(monitor.getElapsedTime(), false);
                }
            }
        });

        SunMiHelperInitializer.INSTANCE.releaseAll();
    }

    /**
     * Sync phase on the calling thread, a background phase posted to Dispatcher, and the rest on
     * the first Activity start; the callback is registered before onCreate returns so that first
     * start is not missed.
     */
    public final void initSyncMode(final Application application) {
        // 同步初始化阶段：记录同步初始化的耗时
        monitor.measureStep("syncInit", () -> {
            runSyncInit(application);
        });
        
        // 异步初始化阶段：交给 Dispatcher 执行
        Dispatcher.post(Dispatcher.getBackgroundQueue(), () -> scheduleAsyncInit(application));

        // 首个 Activity 启动时执行剩余的初始化
        application.registerActivityLifecycleCallbacks(new EmptyActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                super.onActivityStarted(activity);
                if (initPending) {
                    // Flutter, RFusion, web, receivers, TTS and shop restore run here, on the main
                    // thread, before the first Activity finishes starting.
                    monitor.measureStep("resumeInit", () -> {
                        runDeferredInit(application);
                    });
                    monitor.reportPerformance("resumeInit");

                    // Cleared only after runDeferredInit returns, so later Activity starts skip
                    // this block.
                    initPending = false;

                    // 启动ApplicationMonitor监控
                    MerchantFunctionMonitor.Companion.startApplicationMonitor();
                    // Measured after the deferred phase, so it covers process start through the
                    // first Activity start; true marks optimized mode.
                    long firstApplicationSyncTime = monitor.getElapsedTime();
                    MerchantTrackHelper.trackApplicationToActivityResumeTime(firstApplicationSyncTime, true);
                }
            }
        });
        
        // 上报线程耗时统计数据
        MerchantTrackHelper.trackApplicationCreateTime(
            monitor.getElapsedTime(), true);
        monitor.reportPerformance("syncInit");
    }

    @Override
    public void onLowMemory(Application application) {
        MerchantTrackHelper.trackStabilityEvent("application_on_low_memory");
    }

    @Override
    public void onTerminate(Application application) {
        MerchantTrackHelper.trackStabilityEvent("application_on_terminate");
    }

    @Override
    public void onTrimMemory(Application application, int level) {

    }

    public static String getCurrentShopId() {
        // Returns null when no current shop is set; registerAccountProvider feeds this value to
        // AccountService.
        Shop shop = RepoProvider.getMerchantRepo().getCurrentShop();
        if (shop != null) {
            return shop.cityId;
        }
        return null;
    }

    public final void initPlaceholder(Application application) {
    }

    public final void initDeepLink(Application application) {
        // Link tracking is initialized and the GAID preload started before the dispatcher runs its
        // single AppFlyerLinkTask.
        LinkTrackInitializer.INSTANCE.init();
        GAIDManager.preloadGaid(application);
        LinkTaskDispatcher.create().addTask(new AppFlyerLinkTask(application)).start(application);
    }

    public final void initFloatManager(Context context) {
        MerchantFloatManager.Companion.init(context);
    }

    public final void registerLoginCallback() {
        // On logout, onLogout releases MerchantLoginService.
        LoginService.getInstance()
                .addLoginOutListener(() -> MerchantGlobalApplicationLifecycle.this.onLogout());
    }

    public final void registerAccountProvider() {
        // The lambda runs getCurrentShopId each time the provider is queried, so it follows
        // whichever shop is current then, not at registration.
        AccountService.getInstance().setAccountProvider(() -> {
            return getCurrentShopId();
        });
    }

    /**
     * 初始化 Apollo 配置中心，并设置请求参数。
     */
    public final void initApollo() {
        // The handler is installed before Apollo.start so the first request already carries these
        // params; it reads country and shop when it runs, and city and city_id are added only when
        // a current shop exists.
        Apollo.setRequestParamsHandler(new RequestParamsHandler() {
            @Override
            public void handleRequestParams(RequestParams params) {
                String countryCode = RepoFactory.getRepo(MerchantRepo.class).getCountryCode();
                params.put("rlab_business_id", String.valueOf(393));
                params.put("rlab_location_country", countryCode);
                params.put("location_country", countryCode);
                params.put("model", DeviceUtils.getModel());
                params.put("channel", "mexicoApp");
                Shop shop = RepoProvider.getMerchantRepo().getCurrentShop();
                if (shop != null) {
                    params.put("city", shop.cityId);
                    params.put("city_id", shop.cityId);
                }
            }
        });
        Apollo.start();
    }

    public final void onLogout() {
        // Called through the listener registered in registerLoginCallback.
        logger.info("账号登出");
        MerchantLoginService.getInstance().release();
    }

    public final void initPrivacyDisclosure(Context context) {
        PrivacyDisclosure.init(new PrivacyDisclosureDialogConfig(context));
    }

    public static void initLocalization(Application application) {
        LocalizationUtils.init(application);
    }

    public final void initRFusion(final Application application) {
        // RFusion logs are routed to Logger2 under the caller's tag, its events go through
        // trackRfusionEvent, and the locale is taken once at this moment.
        AppContextHolder.init(new RFusionConfig.Builder(application)
                .setLogger(new RFusionConfig.IRFusionLogger() {
                    @Override
                    public void debug(String tag, String message) {
                        Logger2.getLogger(tag).debug(message);
                    }

                    @Override
                    public void info(String tag, String message) {
                        Logger2.getLogger(tag).info(message);
                    }
                })
                .setTracker((eventName, map) -> MerchantGlobalApplicationLifecycle.trackRfusionEvent(eventName, map))
                .setLocale(MerchantLocale.getInstance().getCurrentLocale())
                .build());
        RFToast.setDuration(1);
    }

    public final void initGOConfig(Application application) {
        // Takes the app locale once at init, whereas initRFusion uses the current locale.
        GlobalOneState.INSTANCE.init(
                new GOConfig.Builder()
                        .setContext(application)
                        .setLocale(MerchantLocale.getInstance().getAppLocale())
                        .build());
    }

    public final void initJsonParser() {
        // Every parse error the parser reports goes through logJsonParseError.
        JsonParser2.setLogger(
                msg -> logJsonParseError(msg));
    }

    @SuppressLint("ReturnCount")
    public final void startWakeUp(Application application) {
        WakeUpManager.initLongevity(application);
    }

    public final void registerReceivers(Context context) {
        MerchantScreenReceiver.register(context);
        MerchantPowerOffReceiver.Companion.register(context);
    }

    public final void initCoverageIfNeeded(Application application) {
        // Coverage collection starts only when the environment repo says the app is not online.
        if (!RepoFactory.getRepo(EnvironmentRepo.class).isOnline()) {
            CoverageManager.INSTANCE.init(application);
        }
    }

    /**
     * 初始化 TTS，并在语言切换时释放
     *
     * @param context the application context
     */
    public final void initTtsLocale(Application context) {
        // init2 must run before the listener is added; each locale change then releases the TTS
        // helper. Each startup path calls this once, so only one listener is added.
        UniTtsHelper.init2(context);
        LocaleService.getInstance().addOnLocaleChangedListener(new LocaleServiceProvider.OnLocaleChangedListener() {
            @Override
            public void onLocaleChanged(Locale previousLocale, Locale currentLocale) {
                UniTtsHelper.release();
            }
        });
    }

    public static void trackRfusionEvent(String eventName, Map params) {
        // 事件名或参数为空时不打点
        if (TextUtils.isEmpty(eventName) || params == null || params.isEmpty()) {
            return;
        }
        MerchantTrackHelper.newEvent(eventName).putAll(params).track();
    }

    public static void logJsonParseError(String message) {
        // The message is always logged; the toggle is read on every call, so tracking follows
        // Apollo's current value.
        Logger2.log("JSONParser", message);
        if (!Apollo.getToggle("B_Android_Json_Parser_Error").allow()) {
            return;
        }
        MerchantTrackHelper.trackJsonError(message);
    }

    public static void onCrashCallback(Map map) {
        MerchantTrackHelper.trackCrash();
    }

    public static void onJavaCrash(Thread thread, Throwable throwable) {
        MerchantTrackHelper.trackCrash();
    }

    public static void restoreShops() {
        RepoFactory.getRepo(MerchantRepo.class).restoreCurrentShop();
    }

    public static void initFlutterEngine(Application application) {
        FlutterInitialisation.initFlutterEngine(application);
    }

    public static void loadMemData() {
        MerchantMemDataManager.Companion.getInstance().loadFromStorage();
    }

    public static void initFoundation(Application application) {
        FoundationInitializer.initialize(application);
    }

    public static void initWebManager(Application application) {
        MerchantWebManager.init(application);
    }

    public static void startMerchantService(Application application) {
        // The running check keeps a second polling start from being issued when the service is
        // already up.
        if (!AppUtils.isServiceRunning(application, MerchantService.class.getName())) {
            Intent pollingIntent = MerchantService.makePollingIntent(application);
            MerchantService.startWhenIdle(application, pollingIntent);
        }
    }

    /**
     * 执行同步初始化的核心逻辑
     */
    public final void performSyncInit(Application application) {
        // A subset of default mode: Flutter, RFusion, GOConfig, web and receivers move to
        // runDeferredInit, and Apollo, Doctor and wake-up move to the background phase.
        // MerchantTrackHelper.init still precedes trackStabilityEvent.
        monitor.measureStep("syncAllDiskDataToMem", () -> loadMemDataDeferred());
        
        BridgeHost.INSTANCE.setApplication(application);
        
        MerchantActivityManager.getInstance().registerLifecycleCallbacks(application);
        
        monitor.measureStep("FoundationInitializer init", () -> initFoundationDeferred(application));
        
        LocalizationUtils.init(application);
        
        MerchantTrackHelper.init();
        
        initJsonParser();
        
        Router2.init("gsodamerchant://router.example", new RouterCallback());

        MerchantTrackHelper.trackStabilityEvent("application_on_create");
        MerchantService.cancelAllNotifications();
        
        initCoverageIfNeeded(application);
        
        MerchantDowngradeHelper.Companion.register();
        
        initPrivacyDisclosure(application.getApplicationContext());
        
        registerLoginCallback();

        registerAccountProvider();
        registerCrashCallbacks();
        SunMiHelperInitializer.INSTANCE.releaseAll();
    }

    public static void initFlutterDeferred(Application application) {
        FlutterInitialisation.initFlutterEngine(application);
    }

    public static void restoreShopDeferred() {
        RepoFactory.getRepo(MerchantRepo.class).restoreCurrentShop();
    }

    @SuppressLint({"Log", "ReturnCount"})
    public final boolean isWebViewDirLocked(Context context) {
        boolean exclusiveFileLockFail = false;
        try {
            File filesDir = context.getFilesDir();
            // 获取自己应用内部目录的根目录
            File appDataDir = filesDir.getParentFile();
            // WebView names its data directory app_webview_ plus the suffix, so this is the
            // directory used with MAIN_PROCESS.
            File webViewDir = new File(appDataDir, "app_webview_main_process");
            if (!webViewDir.exists()) {
                logger.debug("webViewDir not exist");
                return false;
            }
            File webViewDataLock = new File(webViewDir, "webview_data.lock");
            RandomAccessFile webViewDataLockFile = new RandomAccessFile(webViewDataLock, "rw");
            // A lock held by another channel in this same process throws
            // OverlappingFileLockException instead of returning null; that is caught below and
            // also yields true.
            FileLock exclusiveFileLock = webViewDataLockFile.getChannel().tryLock();
            logger.debug("exclusiveFileLock: " + exclusiveFileLock);
            if (exclusiveFileLock != null) {
                // Released at once, because the probe only checks whether the lock is free and
                // must not keep WebView from taking it.
                exclusiveFileLock.release();
                logger.debug("exclusiveFileLock.release()");
            } else {
                // 加锁失败，说明 WebView 数据目录已被占用
                exclusiveFileLockFail = true;
            }
            webViewDataLockFile.close();
        } catch (Throwable t) {
            logger.error("tryLockFail", t);
            exclusiveFileLockFail = true;
        }
        return exclusiveFileLockFail;
    }

    public final void configureWebViewDataDir(Context context) {
        // setDataDirectorySuffix exists from API 28 and must be called before any WebView is
        // created in the process, which is why this runs from attachBaseContext; failures are
        // swallowed so startup continues.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                boolean exclusiveFileLockFail = isWebViewDirLocked(context);
                if (exclusiveFileLockFail) {
                    logger.debug("try lock fail");
                    WebView.setDataDirectorySuffix(MAIN_PROCESS_B);
                } else {
                    logger.debug("try lock success");
                    WebView.setDataDirectorySuffix(MAIN_PROCESS);
                }
            } catch (Throwable t) {
                // 忽略设置失败
            }
        }
    }

    public final void initApolloAsync() {
        initApollo();
    }

    public final void startWakeUpDeferred(Application application) {
        startWakeUp(application);
    }

    public final void initTtsDeferred(Application application) {
        initTtsLocale(application);
    }

    @Override
    public void attachBaseContext(final Context base) {
        // Starts the report before the first measured step, so every later measureStep and
        // getElapsedTime is relative to this point.
        monitor.startReport("ApplicationInit");
        monitor.measureStep("attachBaseContext", () -> 
            attachBaseContextDeferred(base));
    }

    public final void attachBaseContextDeferred(Context base) {
        // The base context is attached first, so Protection, the WebView probe and Longevity all
        // get a usable Context.
        super.attachBaseContext(base);
        Protection.Companion.init(base);
        configureWebViewDataDir(base);
        Longevity.Companion.fixException(base);
    }

    public final void initTtsLocaleDeferred(Application application) {
        initTtsLocale(application);
    }

    /**
     * 同步初始化阶段的执行逻辑
     */
    public final void runSyncInit(Application application) {
        // Called inside the "syncInit" step measured by initSyncMode.
        performSyncInit(application);
    }

    /**
     * 异步初始化阶段的执行逻辑
     */
    public final void runAsyncInit(Application application) {
        // Runs on the Dispatcher background queue through scheduleAsyncInit.
        runAsyncInitTasks(application);
    }

    /**
     * 执行异步初始化的核心逻辑
     * 包含以下操作：
     * - Apollo 配置中心初始化
     * - DoctorManager 初始化
     * - 监控服务初始化
     * - 保活服务启动
     */
    public final void runAsyncInitTasks(Application application) {
        // The "initApollo" step is nested inside the "asyncInit" measurement; every later call
        // here runs on the same background thread in order.
        monitor.measureStep("initApollo", () -> initApolloTask());
        DoctorManager.init(application);
        MonitorInitializer.INSTANCE.init(application);
        WSGRiskDeviceprintGlobal.initSDK(application, WSGRiskDeviceprintGlobalBizType.FOODB_GLOBAL);
        startWakeUp(application);
    }

    public final void scheduleAsyncInit(Application application) {
        // 异步初始化阶段：记录异步初始化的耗时
        monitor.measureStep("asyncInit", () -> {
            runAsyncInit(application);
        });
        monitor.reportPerformance("asyncInit");
    }

    public static void loadMemDataDeferred() {
        MerchantMemDataManager.Companion.getInstance().loadFromStorage();
    }

    public static void initFoundationDeferred(Application application) {
        FoundationInitializer.initialize(application);
    }

    /**
     * 首个 Activity 启动时执行的初始化逻辑。
     */
    public final void runDeferredInit(Application application) {
        // Runs on the main thread inside the first onActivityStarted, so the no-arg Handler below
        // also binds to the main Looper.
        monitor.measureStep("FlutterInitialisation", () -> initFlutterDeferred(application));

        initRFusion(application);
        initGOConfig(application);
        MerchantWebManager.init(application);
        registerReceivers(application);
        // 延迟 5 秒后按需启动 MerchantService
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startServiceDeferred(application);
            }
        }, 5000L);
        MerchantTtsListenerManager.INSTANCE.initListener();
        monitor.measureStep("initTts", () -> initTtsLocaleDeferred(application));
        monitor.measureStep("restoreShopData", () -> restoreShopDeferred());

        // 在主线程空闲时执行剩余初始化
        new Handler(Looper.getMainLooper()).getLooper().getQueue().addIdleHandler(() -> onIdleInit(application));
    }

    public final boolean onIdleInit(Application application) {
        initFloatManager(application);
        ThirdActivityE2EAdapter.INSTANCE.register(application);
        MerchantIMChat.getShared().registerActivityCallbacks(application);
        initPlaceholder(application);
        initDeepLink(application);
        // Returning false tells MessageQueue to remove this idle handler, so this batch runs only
        // once.
        return false;
    }

    public static void startServiceDeferred(Application application) {
        // Same running check as startMerchantService, used by the optimized path.
        if (!AppUtils.isServiceRunning(application, MerchantService.class.getName())) {
            Intent pollingIntent = MerchantService.makePollingIntent(application);
            MerchantService.startWhenIdle(application, pollingIntent);
        }
    }
}
