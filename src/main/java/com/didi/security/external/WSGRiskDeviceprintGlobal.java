/*
 * Static entry point of a device-risk SDK. initSDK stores the Application and business type once
 * and then, on a shared worker pool, registers the hybrid module, loads vendor config and starts
 * the Alvotia vendor. chargingScene calls, from app code or the hybrid bridge, are dropped until
 * that init has run. After init they queue preheatChargingScene, which reuses cached vendor
 * configs per bizSource or posts a config request and waits for its callback. Account, token and
 * status helpers read and drive the preheaters held by the shared PickupModel.INSTANCE.
 */
package com.didi.security.external;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.onehybrid.FusionEngine;
import com.didi.security.external.config.bean.AlvotiaConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class WSGRiskDeviceprintGlobal {

    /**
     * Reported under key "1" by getSdkStatus.
     */
    public static final String VERSION = "2.2.0";

    /**
     * Runs every background task here; a cached pool starts new threads when none is idle, so the
     * blocking latch wait in preheatChargingScene does not hold up other submitted work.
     */
    private static final ExecutorService workService =
            Executors.newCachedThreadPool();

    /**
     * Business type saved by the first accepted initSDK(Application, bizType);
     * preheatChargingScene sends its integer value as "bizType".
     */
    private static WSGRiskDeviceprintGlobalBizType bizTypeG = null;

    /**
     * Set once under the class lock in initSDK and turned true before the background vendor init
     * finishes, so true means registered, not ready.
     */
    private static AtomicBoolean isInit = new AtomicBoolean(false);

    /**
     * Fallback Application for chargingScene; it is non-null whenever isInit is true, because
     * initSDK rejects null and sets both together.
     */
    private static Application application = null;

    /**
     * The first non-null listener wins; volatile so the hybrid-path chargingScene sees it from any
     * thread.
     */
    private static volatile INewtonExtraDataListener extraDataListener = null;

    /**
     * 充值场景厂商数据预处理
     *
     * @param application application实例，为空时使用初始化时传入的实例
     * @param bizSource   必传，业务来源，为空时不处理
     * @param bizParam    业务参数
     */
    public static void chargingScene(Application application,
                                     final String bizSource,
                                     final String bizParam) {
        // Calls made before initSDK(Application, bizType) are silently dropped, and the deprecated
        // init paths never set isInit.
        if (TextUtils.isEmpty(bizSource) || !isInit()) {
            return;
        }
        // Since isInit implies the stored Application was set, tmp is never null here.
        final Application tmp = (application == null) ?
                WSGRiskDeviceprintGlobal.application : application;

        SecurityHelper.submitSafely(workService, () ->
                preheatChargingScene(tmp, bizSource, bizParam));
    }

    // 充值场景：命中未过期的缓存配置则直接使用，否则请求厂商配置并等待回调完成
    private static void preheatChargingScene(Application application,
                                             String bizSource,
                                             String bizParam) {
        PickupModel manager = PickupModel.INSTANCE;
        WSGRiskDeviceprintGlobalBizType bizType = bizTypeG;
        // The cache lookup, the network request and the wait all run under the manager's monitor,
        // so concurrent charging calls for any bizSource run one after another.
        synchronized (manager) {
            SdkConfig sdkConfig = SdkConfig.getInstance();
            // flagCache is tri-state: null means the remote switch has not been read yet.
            Boolean enabled = sdkConfig.flagCache;
            boolean expired = false;
            boolean chargingEnabled;
            if (enabled != null) {
                chargingEnabled = enabled;
            } else {
                try {
                    // The switch defaults to 1 (on) when absent; a stored 0 gives false, and any
                    // exception caches false so the read is not retried.
                    sdkConfig.flagCache =
                            1 == sdkConfig.getInt("sdk_charging_scene", 1);
                } catch (Throwable ignore) {
                    sdkConfig.flagCache = Boolean.FALSE;
                }
                chargingEnabled = sdkConfig.flagCache;
            }
            if (chargingEnabled) {
                // Per-bizSource cache of vendor configs with its own refresh interval.
                BizSourceConfig cache = manager.pendingTasks.get(bizSource);
                if (cache != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: lastTime 1000, intervalTime 60000, now 62000 gives 61000 >= 60000,
                    // so the entry counts as expired, lastTime moves to 62000 and a new request
                    // follows; lastTime is bumped here, before any request succeeds.
                    if (currentTimeMillis - cache.lastTime
                            >= cache.intervalTime) {
                        cache.lastTime = currentTimeMillis;
                        expired = true;
                    }
                    if (!expired) {
                        HashMap<String, BaseConfig> vendorConfigs =
                                cache.configs;
                        Objects.toString(vendorConfigs);
                        // A fresh entry with no configs falls through to a network request.
                        if (vendorConfigs != null) {
                            manager.preheatAll(application, bizType,
                                    bizSource, vendorConfigs);
                            return;
                        }
                    }
                }
                // The latch is handed only to the callback, which lets this worker block until the
                // asynchronous post has been handled.
                CountDownLatch latch = new CountDownLatch(1);
                String otherParam = SecurityHelper.buildAppInfo(application);
                PreheatingCallback callback = new PreheatingCallback(
                        manager, bizSource, application, bizType, latch);
                // A JSONException is ignored, so a partly filled body can still be sent.
                JSONObject body = new JSONObject();
                try {
                    body.put("bizType", bizType.getValue());
                    body.put("bizSource", bizSource);
                    body.put("bizParam", bizParam);
                    body.put("otherParam", otherParam);
                } catch (JSONException ignore) {
                }
                ExecutorService executor = HttpPoster.executor;
                HttpPoster.postAsync(
                        "https://api-sec.gateway.example/sec/risk-gateway/common/dd_dfp_query_vender_config_data?apiVersion=1.0.0",
                        body.toString(), callback);
                try {
                    // Blocks while still holding the manager lock; an interrupt ends the wait
                    // without any error being reported.
                    latch.await();
                } catch (Exception ignore) {
                }
            }
        }
    }

    @Deprecated
    public static void clearAccountID() {
        // Acts only after config is loaded and isAlvotiaInit is true. Errors from the vendor are
        // swallowed.
        if (SdkConfig.isInitialized()
                && SdkConfig.getInstance().isAlvotiaInit()) {
            // 清空AccountID
            AlvotiaPreheater manager = getOldManager();
            try {
                manager.clearAccount();
            } catch (Throwable ignore) {
            }
        }
    }

    @Deprecated
    public static String getAccountID() {
        // Unlike getRequestToken, reads the field with no check that config is loaded or the
        // vendor enabled.
        return getOldManager().currentAccountId;
    }

    private static AlvotiaPreheater getOldManager() {
        return PickupModel.INSTANCE.alvotiaPreheater;
    }

    @Deprecated
    public static String getRequestToken() {
        // Null until config is loaded and the vendor enabled; after that, whatever token the
        // vendor preheater last stored.
        return SdkConfig.isInitialized() &&
                SdkConfig.getInstance().isAlvotiaInit() ?
                getOldManager().requestToken : null;
    }

    public static String getSMDeviceId() {
        // Reads another vendor preheater's token field with no init check.
        return PickupModel.INSTANCE.shumeiPreheater.requestToken;
    }

    public static String getSdkStatus() {
        // Builds a flat object: "1" holds the version, each preheater's stats keys are copied in
        // turn, and "21" lists the retry keys.
        JSONObject statusJson = new JSONObject();

        try {
            statusJson.put("1", VERSION);

            for (VendorPreheater preheater : PickupModel.INSTANCE
                    .preheaterMap.values()) {
                JSONObject vendorJson = preheater.getStatsJson();
                try {
                    // Merges into a copy, so a later preheater's key overwrites an earlier one
                    // with the same name.
                    JSONObject build = new JSONObject(statusJson.toString());
                    Iterator<String> keys = vendorJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        build.put(key, vendorJson.get(key));
                    }
                    statusJson = build;
                } catch (JSONException ignore) {
                    // A failed merge discards everything gathered so far, version included, and
                    // later preheaters start from empty.
                    statusJson = new JSONObject();
                }
            }
            statusJson.put("21", new JSONArray(
                    PickupModel.INSTANCE.retryKeys));
        } catch (Throwable ignore) {
        }
        statusJson.toString();
        return statusJson.toString();
    }

    @Deprecated
    public static void initSDK(Application application) {
        initWithAccountId(application, null, null);
    }

    @Deprecated
    public static void initWithAccountId(Application application,
                                         String accountId) {
        initWithAccountId(application, accountId, null);
    }

    public static boolean isInit() {
        return isInit.get();
    }

    /**
     * 充值场景厂商数据预处理
     * ***********************************************************************
     * 供Hybrid内使用，使用前需要先调用SDK的initSDK
     *
     * @param bizSource 必传，业务来源
     */
    public static void chargingScene(final String bizSource) {
        // Without a registered extra-data listener there is no source for bizParam, so the call is
        // dropped.
        if (extraDataListener == null) {
            return;
        }
        final String bizParam = extraDataListener.getExtraData();
        // Passes the stored Application, which is null before init; the overload then returns at
        // its isInit check.
        chargingScene(application, bizSource, bizParam);
    }

    @Deprecated
    public static void initSDK(Application application,
                               IRequestTokenListener listener) {
        initWithAccountId(application, null, listener);
    }

    @Deprecated
    public static void initWithAccountId(Application application,
                                         String accountId,
                                         IRequestTokenListener listener) {
        if (application == null) {
            return;
        }
        // All work runs on the pool, so this returns before the account or token is set.
        SecurityHelper.submitSafely(workService, () -> {
            VendorConfigManager.init(application);
            // Stops after loading config when the remote switch disables this vendor; the listener
            // is then never called.
            if (!SdkConfig.getInstance().isAlvotiaInit()) {
                return;
            }
            VendorPreheater manager = getOldManager();
            // These deprecated paths always register as PASSENGER99, whatever the caller's real
            // business type.
            WSGRiskDeviceprintGlobalBizType bizType =
                    WSGRiskDeviceprintGlobalBizType.PASSENGER99;
            manager.initVendor(application, bizType);
            // Pushes the account to the vendor before the token fetch and the preheat; its return
            // code is ignored.
            setAccountID(accountId);

            getOldManager().fetchRequestToken();

            if (listener != null) {
                // 此处的token可能为NULL
                listener.onResult(getRequestToken());
            }

            // The preheat config repeats the account with the set-account flag, under a fixed
            // scene name.
            AlvotiaConfig config = new AlvotiaConfig();
            config.setAccountId(accountId);
            config.setSetAccount(true);
            getOldManager().preheat(application, config, bizType,
                    "food_activity_main");
        });
    }

    public static void logoutVendor() {
        // Clears every vendor's account on the pool; each failure is caught so one vendor cannot
        // stop the rest.
        SecurityHelper.submitSafely(workService, () -> {
            for (VendorPreheater preheater : PickupModel.INSTANCE
                    .preheaterMap.values()) {
                try {
                    preheater.clearAccount();
                } catch (Throwable ignore) {
                }
            }
        });
    }

    /**
     * setAccountID
     * ***********************************************************************
     *
     * @param accountID 必传，将accountID更新给厂商
     */
    @Deprecated
    public static int setAccountID(String accountID) {
        // Returns 201 without contacting the vendor when config is not loaded or the vendor is
        // disabled; otherwise returns the vendor's own code.
        if (SdkConfig.isInitialized() &&
                SdkConfig.getInstance().isAlvotiaInit()) {
            AlvotiaPreheater manager = getOldManager();
            AlvotiaConfig config = new AlvotiaConfig();
            config.setAccountId(accountID);
            config.setSetAccount(true);
            return manager.setAccount(config);
        } else {
            return 201;
        }
    }

    public static void setNewtonExtraDataListener(
            final INewtonExtraDataListener listener) {
        // Set only once: later calls, including ones meant to replace or clear the listener, are
        // ignored.
        if (extraDataListener == null && listener != null) {
            extraDataListener = listener;
        }
    }

    /**
     * 初始化SDK
     * ***********************************************************************
     *
     * @param application 必传，application实例
     */
    public static void initSDK(Application application,
                               WSGRiskDeviceprintGlobalBizType bizType) {
        if (application == null) {
            return;
        }
        // The class lock makes the check-and-set atomic, so the first caller's Application and
        // type win and later calls return at once.
        synchronized (WSGRiskDeviceprintGlobal.class) {
            if (isInit.get()) {
                return;
            }
            WSGRiskDeviceprintGlobal.application = application;
            bizTypeG = bizType;
            isInit.set(true);
        }
        // Registering the hybrid module lets web pages reach chargingScene through
        // WSGRiskDpGlobalModule.
        SecurityHelper.submitSafely(workService, () -> {
            // 注册Hybrid模块
            FusionEngine.exportModule("WSGRiskDpGlobalModule", WSGRiskDpGlobalModule.class);

            VendorConfigManager.init(application);
            SdkConfig.getInstance().isAlvotiaInit();
            // Only the Alvotia preheater is initialised here, and only when the loaded config
            // enables it.
            if (SdkConfig.getInstance().isAlvotiaInit()) {
                AlvotiaPreheater manager = PickupModel
                        .INSTANCE.alvotiaPreheater;
                manager.initVendor(application, bizType);
            }
        });
    }
}
