/*
 * Keeps the merchant's shop settings in sync between the shop service, local storage and in-app
 * observers. Each write method sends one shop-service RPC and, when a scope is given, binds it so
 * it can be cancelled with that scope. Read methods load the stored SettingConfig, filling unset
 * fields with defaults, and return fixed fallbacks when the shop id or user id is empty. onCreate
 * must run before anything that uses the three processors, and onDestroy completes them. The
 * upgrade check is wrapped in a Single whose result is delivered on the main thread.
 */
package com.garmetro.didi.global.merchant.business.setting;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import repo.MerchantRepoStub;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.flutter_merchant_order.merchant_uni_api.sys_setting.plugin.SysSettingPlugin;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.upgrade.UpgradeEntity;
import com.didi.global.merchant.foundation.upgrade.UpgradeResultListener;
import com.didi.global.merchant.foundation.upgrade.UpgradeService;
import com.didi.global.merchant.foundation.utility.support.DisposableCancellable;
import com.didi.global.merchant.foundation.utility.support.ErrorLogConsumer;
import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.login.LegalHelper;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingUnique;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.flutter.PluginRegistry;

import logging.Logger2;

import functions.Consumer2;
import functions.BiConsumer2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;

import app.json2.JsonParser2;
import app.print.entity.SystemSettingEntity;
import app.repo.RepoProvider;
import merchant.shop.address.PopupInfo;

/**
 * Repository holding settings state for the current shop and user; the storage key for the config
 * is shared by every read and write below.
 */
public class ConfigRepo extends MerchantRepoStub {

    /**
     * Emits only values pushed after subscription, with no replay; setPrintType feeds it and
     * subscribeStatus listens to it.
     */
    public PublishProcessor<Integer> changeProcessor;
    /**
     * Starts with an empty SystemSettingEntity, so getValue() never returns null before
     * completion; setAutoPrint mutates this held value in place.
     */
    public BehaviorProcessor<SystemSettingEntity> infoProcessor;
    /**
     * Seeded with the stored config at onCreate, so new subscribers get the current config at
     * once; setSettingConfig pushes later changes.
     */
    public BehaviorProcessor<SettingConfig> configProcessor;

    public Logger2 log = Logger2.getLogger("ConfigRepo");

    /**
     * A null scope leaves the subscription unbound, so it lives until it terminates by itself.
     */
    private void bindLifecycleDisposable(ScopeContext lifecycle, Disposable disposable) {
        if (lifecycle != null) {
            bindCancellable(lifecycle, new DisposableCancellable(disposable));
        }
    }

    @Override
    public void requestList(@Nullable ScopeContext lifecycle, final int operationSwitch, int orderId, final BaseRpcCallback<NullData> callback) {
        Rpc rpc = NetServiceFactory.getShopService().setMultiOperationSwitch(operationSwitch, orderId, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcSuccess(NullData data) {
                SettingsDomain.setAutoPrint(operationSwitch == 1);
                if (callback != null) {
                    callback.onRpcSuccess(data);
                }
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                // Failure is logged with code, message and trace id before the base handling and
                // the caller's callback run.
                log.error("setShopMultiOperationSwitch fail: code: " + e.getCode() + " message："
                        + e.getMessage() + " traceId:" + e.getTraceId());
                super.onRpcFailure(e);
                if (callback != null) {
                    callback.onRpcFailure(e);
                }
            }
        });
        if (lifecycle != null) {
            bindRpc(lifecycle, rpc);
        }
    }

    @Override
    public void setNotify(@Nullable ScopeContext lifecycle, boolean enable, int orderId, final BaseRpcCallback<Object> callback) {
        // Maps the flag to the service's codes, so true sends 1 and false sends 2.
        Rpc rpc = NetServiceFactory.getShopService().setSubscriptionSetting(enable ? 1 : 2, orderId, callback);
        if (lifecycle != null) {
            bindRpc(lifecycle, rpc);
        }
    }

    @Override
    public void requestAction(@Nullable ScopeContext lifecycle, int timeout, final BaseRpcCallback<Object> callback) {
        // The timeout value is passed through unchanged, and results go straight to the caller's
        // callback.
        Rpc request = NetServiceFactory.getShopService().setShopSystemSetting(timeout, callback);
        if (lifecycle != null) {
            bindRpc(lifecycle, request);
        }
    }

    @Override
    public void setPrintType(int type) {
        // Throws if onCreate has not yet created the processor.
        changeProcessor.onNext(type);
    }

    /**
     * Same behaviour as bindLifecycleDisposable, exposed publicly and final so subclasses cannot
     * change it.
     */
    public final void bindDisposable(@Nullable ScopeContext lifecycle, Disposable disposable) {
        if (lifecycle != null) {
            bindCancellable(lifecycle, new DisposableCancellable(disposable));
        }
    }

    public void subscribeStatus(@Nullable ScopeContext lifecycle, Consumer2<Integer> call) {
        // Subscribers are called on the main thread; stream errors go to ErrorLogConsumer rather
        // than to the caller.
        Disposable disposable = changeProcessor.observeOn(AndroidSchedulers.mainThread()).subscribe(call, new ErrorLogConsumer());
        bindLifecycleDisposable(lifecycle, disposable);
    }

    public void fetchAccountInfo(@Nullable ScopeContext lifecycle, BaseRpcCallback<PopupInfo> callback) {
        // Fetches the legal notice for the country chosen by LegalHelper; the result goes only to
        // the caller's callback.
        Rpc rpc = NetServiceFactory.getShopService().getLegalNotice(50013, LegalHelper.getLegalCountry(),
                callback);
        if (lifecycle != null) {
            bindRpc(lifecycle, rpc);
        }
    }

    public void confirmLawInfo(int operaType, String version) {
        // Fire-and-forget: the call is not bound to any scope, success is ignored and failures are
        // only logged.
        NetServiceFactory.getShopService().setLegalNotice(
                50013, operaType, version, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcSuccess(NullData data) {
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                log.error("confirmLawInfo fail: code: " + e.getCode() + " message："
                        + e.getMessage() + " traceId:" + e.getTraceId());
            }
        });
    }

    @Override
    public void bindRpc(ScopeContext scopeContext, Rpc rpc) {
        if (scopeContext != null) {
            super.bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All three processors are rebuilt on each onCreate, so subscriptions made before a
        // recreate stay on the old instances.
        changeProcessor = PublishProcessor.create();
        // Reading the stored config here means configProcessor starts with the defaults already
        // filled in.
        infoProcessor = BehaviorProcessor.createDefault(new SystemSettingEntity());
        configProcessor = BehaviorProcessor.createDefault(getSettingConfig());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Completing the processors ends every subscriber's stream, and later onNext calls are
        // dropped.
        changeProcessor.onComplete();
        infoProcessor.onComplete();
        configProcessor.onComplete();
    }

    @Override
    public void sendCommand(@Nullable ScopeContext lifecycle, int code, BaseRpcCallback<BaseResponse> params) {
        // Sends setAutoConfirmMode with the given code; the response type differs from the other
        // calls in this file.
        Rpc rpc = NetServiceFactory.getShopService().setAutoConfirmMode(code, params);
        if (lifecycle != null) {
            bindRpc(lifecycle, rpc);
        }
    }

    public final boolean isSettingUnitEmpty() {
        // True when either the shop id or the user id is empty, for example with no current shop
        // or no logged-in user; getSettingUnique is rebuilt for each check.
        return StringUtils.isEmpty(getSettingUnique().primaryKey) || StringUtils.isEmpty(getSettingUnique().secondaryKey);
    }


    /**
     * Every upgrade log line goes under the same tag so the upgrade flow can be read on its own.
     */
    public static void logUpgrade(String message) {
        Logger2.log("MerchantUpgrade",message);
    }

    public final void runUpgradeCheck(Context appContext, final SingleEmitter<UpgradeEntity> observableEmitter) throws Exception {
        // The listener settles the Single exactly once; any later emitter calls are ignored by
        // RxJava.
        UpgradeService.getInstance().startUpgrade(appContext, message -> logUpgrade(message), new UpgradeResultListener() {

            @Override
            public void onFail(int errorNo) {
                // An error number of -1 is not tracked, but it still fails the Single like any
                // other number.
                if (errorNo != -1) {
                    MerchantTrackHelper.trackBizError("upgrade", "check_upgrade_failed",
                            String.valueOf(errorNo), "");
                }

                observableEmitter.onError(new Throwable());
            }

            @Override
            public void onSuccess(UpgradeEntity upgradeEntity) {
                // A null result is tracked as an "empty" failure and turned into an error, so
                // subscribers never get a null value.
                if (upgradeEntity != null) {
                    observableEmitter.onSuccess(upgradeEntity);
                } else {
                    MerchantTrackHelper.trackBizError("upgrade", "check_upgrade_failed", "", "empty");
                    observableEmitter.onError(new Throwable());
                }


            }
        });
    }

    @Override
    public void checkUpgrade(@Nullable final ScopeContext lifecycle, final Context context, final BiConsumer2<UpgradeEntity, Throwable> callback2) {
        // The application context is passed to the check instead of the given context, so the
        // check keeps no reference to the caller's context.
        Context applicationContext = context.getApplicationContext();
        // Single.create is lazy, so the upgrade check starts only when it is subscribed on the
        // next line.
        Single<UpgradeEntity> observable = Single.create(observableEmitter -> runUpgradeCheck(applicationContext, observableEmitter));
        // The two-argument callback gets either the upgrade entity or the error, on the main
        // thread.
        Disposable disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(callback2);
        bindLifecycleDisposable(lifecycle, disposable);
    }

    @Override
    public int getStatus() {
        // With no shop/user key the status falls back to 1; otherwise it is the stored
        // printAmount.
        if (isSettingUnitEmpty()) {
            return 1;
        }

        SettingConfig config = getSettingConfig();
        if (config != null) {
            return config.printAmount;
        }
        return 1;
    }

    @Override
    public BehaviorProcessor<SettingConfig> observeSettingConfig() {
        return configProcessor;
    }

    @Override
    public int getPageSize() {
        if (isSettingUnitEmpty()) {
            return 1;
        }

        SettingConfig config = getSettingConfig();
        if (config != null) {
            int type = config.receiverOrderType;
            // A stored type of 2 is reported as 1, so 2 yields 1, 3 yields 3, and an empty key
            // also yields 1.
            if (type == 2) {
                return 1;
            }
            return type;
        }
        return 1;
    }

    @Override
    public BehaviorProcessor<SystemSettingEntity> observeState() {
        return infoProcessor;
    }

    @Override
    @NonNull
    public SettingConfig getSettingConfig() {
        SettingConfig settingConfig = MerchantStorageManager.getInstance()
                .getData("storage.setting.config", SettingConfig.class);

        if (settingConfig == null) {
            // With nothing stored, a fresh config starts with receiverOrderType 1; its other
            // fields then pass through the unset-value checks below.
            settingConfig = new SettingConfig();
            settingConfig.receiverOrderType = 1;
        }
        // -100 marks an unset value; fill in the defaults
        if(settingConfig.newOrderPrompt == -100){
            settingConfig.newOrderPrompt = 3;
        }
        if(settingConfig.onlineReminderPrompt == -100){
            settingConfig.onlineReminderPrompt = -2;
        }
        if(settingConfig.businessHoursPrompt == -100){
            settingConfig.businessHoursPrompt = SettingConfig.defaultTtsTime();
        }
        if(settingConfig.reminderPrompt == -100){
            settingConfig.reminderPrompt = SettingConfig.defaultTtsTime();
        }
        if(settingConfig.orderCancelPrompt == -100){
            settingConfig.orderCancelPrompt = SettingConfig.defaultTtsTime();
        }
        if(settingConfig.deviceFailPrompt == -100){
            settingConfig.deviceFailPrompt = SettingConfig.defaultTtsTime();
        }
        if(settingConfig.deliverEtaPrompt == -100){
            settingConfig.deliverEtaPrompt = 3;
        }
        if(settingConfig.riderArrivalPrompt == -100){
            settingConfig.riderArrivalPrompt = 3;
        }
        if(settingConfig.pickingTasksReminderPrompt == -100){
            settingConfig.pickingTasksReminderPrompt = 3;
        }
        return settingConfig;
    }

    @Override
    public SettingUnique getSettingUnique() {
        // A missing shop gives an empty shop id, which makes isSettingUnitEmpty return true.
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        String shopId = shop != null ? shop.getShopId() : "";
        String userId = MerchantLoginService.getInstance().getUid();
        return new SettingUnique(shopId, userId);
    }

    @Override
    public void clearCache() {
        // All three flags come from SettingsDomain at call time and are logged before the
        // decision.
        boolean isMultiShopOperationAvailable = SettingsDomain.isMsgNotifyEnabled();
        boolean isMultiShopOperationSwitchSet = SettingsDomain.getPrintMode() == 1;
        boolean isMultiShopOperationOpen = SettingsDomain.isVoiceAlertEnabled();

        log.info("isMultiShopOperationAvailable: "
                + isMultiShopOperationAvailable
                + " isMultiShopOperationSwitchSet: "
                + isMultiShopOperationSwitchSet
                + " isMultiShopOperationOpen: "
                + isMultiShopOperationOpen);
        if (isMultiShopOperationAvailable && isMultiShopOperationSwitchSet) {
            // Resends the switch only when both the first two flags are true: 1 when the third
            // flag is on, otherwise 2. There is no scope or callback, and the success path updates
            // SettingsDomain's auto-print flag.
            requestList(null, isMultiShopOperationOpen ? 1 : 2, 1, null);
        }
        // The badge state is published whether or not the switch was resent.
        RepoProvider.getMerchantRepo().publishBadgeState();
    }

    @Override
    public boolean isAutoPrint() {
        // An empty shop/user key means auto print is off; otherwise the stored autoPrintReceipt
        // decides.
        if (isSettingUnitEmpty()) {
            return false;
        }

        SettingConfig config = getSettingConfig();
        if (config != null) {
            return config.autoPrintReceipt;
        }
        return false;
    }

    @Override
    public boolean isConnected() {
        // Unlike the other flags, the fallback for an empty key here is true.
        if (isSettingUnitEmpty()) {
            return true;
        }

        SettingConfig config = getSettingConfig();
        if (config != null) {
            return config.innerPrinterEnable;
        }
        return true;

    }

    public boolean isPrintErrorTtsEnabled() {
        // Reads after the default filling, so an unset value counts as enabled only if
        // defaultTtsTime() is not 0.
        return getSettingConfig().deviceFailPrompt != 0;
    }

    @Override
    public boolean isLoggedIn() {
        // Reads the same boolean key that setAutoPrint writes, using storage type 1.
        return MerchantStorageManager.getInstance().getBooleanForType(
                1,
                "storage.setting.config.updated.is.multi.shop.open");
    }

    @Override
    public boolean isSupported() {
        // An empty key means the printer is reported as disabled; otherwise printerEnable decides.
        if (isSettingUnitEmpty()) {
            return false;
        }

        SettingConfig config = getSettingConfig();
        if (config != null) {
            return config.printerEnable;
        }
        return false;
    }

    @Override
    public void fetchPrintTemplates(@Nullable ScopeContext lifecycle,
                                    BaseRpcCallback<SystemSettingEntity> callback) {
        Rpc rpc = NetServiceFactory.getShopService().getSysSettingInfo(callback);
        if (lifecycle != null) {
            bindRpc(lifecycle, rpc);
        }
    }

    @Override
    public void setSettingConfig(SettingConfig config) {
        // Observers are notified before storage is written, so a subscriber that reads storage
        // synchronously inside onNext still sees the previous config.
        observeSettingConfig().onNext(config);
        MerchantStorageManager.getInstance()
                              .setData3("storage.setting.config", config);
    }

    @Override
    public void setAutoPrint(boolean isAutoPrint) {
        if (isSettingUnitEmpty()) {
            return;
        }

        // Reads the current value of infoProcessor through RepoProvider rather than through this
        // instance's field.
        SystemSettingEntity entity = RepoProvider.getConfigRepo()
                                                 .observeState()
                                                 .getValue();
        if (null != entity) {
            // The entity is changed in place (true to 1, false to 2) and its full JSON is pushed
            // to the Flutter settings plugin.
            entity.multiOperationSwitch = isAutoPrint ? 1 : 2;
            String json = JsonParser2.toJson(entity);
            PluginRegistry.INSTANCE.getPlugin(SysSettingPlugin.class)
                    .setSysSettingInfo(json);
        }

        // Storage is written only when the stored boolean differs from the new value.
        if (isLoggedIn() != isAutoPrint) {
            MerchantStorageManager.getInstance()
                                  .setBooleanForType(1,
                                          "storage.setting.config.updated.is.multi.shop.open",
                                          isAutoPrint);
        }
    }

    @Override
    public void setPrintCount(int count) {
        if (isSettingUnitEmpty()) {
            return;
        }

        // Loads the full config so only receiverOrderType changes, and setSettingConfig then both
        // emits and persists the result.
        SettingConfig config = getSettingConfig();
        if (config != null) {
            config.receiverOrderType = count;
        } else {
            config = new SettingConfig();
            config.receiverOrderType = count;
        }
        setSettingConfig(config);
    }

    @Override
    public void setShop(Shop shop) {
        if (shop == null) {
            return;
        }
        String shopId = shop.getShopId();
        String userId = MerchantLoginService.getInstance().getUid();
        // The shop id from the argument and the current login uid must both be non-empty;
        // otherwise nothing is tracked or logged.
        if (TextUtils.isEmpty(shopId) || TextUtils.isEmpty(userId)) {
            return;
        }

        SettingConfig config = getSettingConfig();
        // Tracks mode 1 for shops that are not API-confirm and 0 for those that are, alongside the
        // stored receiverOrderType; no settings are changed.
        int printerMode = !shop.isApiConfirm() ? 1 : 0;
        MerchantTrackHelper.trackOrderReceiveType(printerMode, config.receiverOrderType);

        log.info("isApiConfirm: " + shop.isApiConfirm(),
                "\treceiverOrderType: " + config.receiverOrderType + "\tshop: " + shop.toString());
    }
}
