/*
 * Gives the settings screens static entry points, mostly delegating to the repositories from
 * RepoProvider, chiefly the config repo. The observe methods map the config repo's settings state
 * into RxJava Flowables and drop values whose NullableValue wrapper is empty, while several is/get
 * methods read that state's current value synchronously. updateStatus and updateSubscription send
 * a request and, on success, patch the cached SystemSettingEntity and push it back through onNext,
 * so subscribers see the change. TTS volume and print template live in a separate SettingConfig,
 * read by getConfig and written back by saveConfig.
 */
package com.garmetro.didi.global.merchant.business.settings.domain;

import android.content.Context;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.flutter_merchant_order.merchant_uni_api.sys_setting.plugin.SysSettingPlugin;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.upgrade.UpgradeEntity;
import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.common.tts.AudioHelper;
import com.garmetro.didi.global.merchant.common.util.BooleanToInt;
import com.garmetro.didi.global.merchant.flutter.PluginRegistry;

import app.repo.RepoProvider;

import logging.Logger2;

import rx.NullableValue;

import shopcheck.ShopOpenCheckEntity;

import app.print.entity.SystemSettingEntity;

import model.MerchantOrderCommonResultModel;

import functions.BiConsumer2;

public final class SettingsDomain {
    public static Logger2 LOG = Logger2.getLogger("SettingsDomain");

    /**
     * Emits isMultiShopOperationAvailable from each settings value, skipping values whose wrapper
     * is empty.
     */
    public static io.reactivex.Flowable<Boolean> observeBooleanValue() {
        return RepoProvider.getConfigRepo().observeState().map(systemSettingEntity -> wrapDeviceValue(systemSettingEntity)).filter(value -> isNotEmpty(value)).map(NullableValue::getValue);
    }

    /**
     * Uses the same pipeline as observeBooleanValue but emits isOpenIm.
     */
    public static io.reactivex.Flowable<Boolean> observeEnabled() {
        return RepoProvider.getConfigRepo().observeState().map(systemSettingEntity -> wrapStatusValue(systemSettingEntity)).filter(value -> isEnabledValuePresent(value)).map(NullableValue::getValue);
    }

    /**
     * Wraps the entity itself and passes only non-empty wrappers; observeSettingsChanges below
     * builds an identical pipeline.
     */
    public static io.reactivex.Flowable<SystemSettingEntity> observeSettings() {
        return RepoProvider.getConfigRepo().observeState().map(NullableValue::new).filter(value -> isSettingsPresent(value)).map(NullableValue::getValue);
    }

    public static io.reactivex.Flowable<SystemSettingEntity> observeSettingsChanges() {
        return RepoProvider.getConfigRepo().observeState().map(NullableValue::new).filter(value -> isSettingsChangePresent(value)).map(NullableValue::getValue);
    }

    /**
     * Passes on only non-null SettingConfig values.
     */
    public static io.reactivex.Flowable<SettingConfig> observeConfig() {
        return RepoProvider.getConfigRepo().observeSettingConfig().filter(settingConfig -> isConfigPresent(settingConfig));
    }

    /**
     * On success, writes value into isOpenIm of the current cached entity and re-emits it, so
     * observeEnabled subscribers receive it. On failure only the base handling runs and the cache
     * stays unchanged. A current entity must exist, since it is dereferenced without a check.
     */
    public static void updateStatus(ScopeContext context, final int value) {
        RepoProvider.getConfigRepo().requestAction(context, value, new BaseRpcCallback<Object>() {
            @Override
            public void onRpcSuccess(Object data) {
                SystemSettingEntity systemSettingEntity = RepoProvider.getConfigRepo().observeState().getValue();
                systemSettingEntity.isOpenIm = value;
                RepoProvider.getConfigRepo().observeState().onNext(systemSettingEntity);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
            }
        });
    }

    /**
     * On success, subscriptionType picks the field: 1 sets isReceiveSMS, 2 sets isSubscribedPush
     * and 3 sets isSubscribedEmail, each from isEnable through BooleanToInt. Any other type
     * changes no field but still re-emits and runs success. For example, (true, 3) updates only
     * isSubscribedEmail. Either runnable may be null.
     */
    public static void updateSubscription(ScopeContext context, final boolean isEnable, final int subscriptionType, final Runnable success, final Runnable failed) {
        RepoProvider.getConfigRepo().setNotify(context, isEnable, subscriptionType, new BaseRpcCallback<Object>() {
            @Override
            public void onRpcSuccess(Object data) {
                SystemSettingEntity systemSettingEntity = RepoProvider.getConfigRepo().observeState().getValue();
                if (subscriptionType == 1) {
                    systemSettingEntity.isReceiveSMS = BooleanToInt.INSTANCE.toInt(isEnable);
                }
                if (subscriptionType == 3) {
                    systemSettingEntity.isSubscribedEmail = BooleanToInt.INSTANCE.toInt(isEnable);
                }
                if (subscriptionType == 2) {
                    systemSettingEntity.isSubscribedPush = BooleanToInt.INSTANCE.toInt(isEnable);
                }
                RepoProvider.getConfigRepo().observeState().onNext(systemSettingEntity);
                if (success != null) {
                    success.run();
                }
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                if (failed != null) {
                    failed.run();
                }
            }
        });
    }

    public static int getPrintStatus() {
        return RepoProvider.getConfigRepo().getPageSize();
    }

    public static int getSettingsVersion() {
        return RepoProvider.getConfigRepo().getStatus();
    }

    /**
     * True only when isOpenIm and isMultiOperationSwitchOn both hold on the current settings and
     * the merchant repo has an open check whose checkResult is 1. A null open check gives false.
     */
    public static boolean isAutoPrintReady() {
        ShopOpenCheckEntity shopOpenCheckEntity = RepoProvider.getMerchantRepo().getCurrentOpenCheck();
        boolean shopReady = shopOpenCheckEntity != null && shopOpenCheckEntity.checkResult == 1;
        return isMsgNotifyEnabled() && isOrderNotifyEnabled() && shopReady;
    }

    public static boolean isInitialized() {
        return RepoProvider.getConfigRepo().isLoggedIn();
    }

    public static void clearCache() {
        RepoProvider.getConfigRepo().clearCache();
    }

    /**
     * A stored volume of -100 is replaced in the result by the AudioHelper volume percent; the
     * config itself is not changed.
     */
    public static int getTtsVolume() {
        int ttsVolume = getConfig().volume;
        if (ttsVolume == -100) {
            ttsVolume = AudioHelper.getInstance().getVolumePercent();
        }
        return ttsVolume;
    }

    /**
     * Unlike getTtsVolume, this replaces -100 with the "volume" parameter of the
     * B_Android_TTS_Volume experiment (80 if absent). The value is written onto the config object,
     * but saveConfig is not called.
     */
    public static int loadTtsVolume() {
        SettingConfig settingConfig = getConfig();
        if (settingConfig.volume == -100) {
            settingConfig.volume = com.didichuxing.apollo.sdk.ApolloToggles.get("B_Android_TTS_Volume").getExperiment().getInt("volume", 80);
        }
        return settingConfig.volume;
    }

    /**
     * A null config falls back to getConfig; the result is adjusted by applyTtsVolumeDefault and
     * then always saved.
     */
    public static void initTtsVolume(SettingConfig config, int id) {
        SettingConfig settingConfig = config == null ? getConfig() : config;
        LOG.debug("initAndSaveTtsVolume = " + settingConfig.toString());
        applyTtsVolumeDefault(id, settingConfig);
        LOG.debug("SettingConfig = " + settingConfig.toString());
        saveConfig(settingConfig);
    }

    /**
     * With id 0 the experiment volume only fills a volume of -100; with any other id it acts as a
     * floor. With an experiment value of 80: id 0 turns -100 into 80 and keeps 60; id 1 raises 60
     * or -100 to 80 and keeps 90.
     */
    public static void applyTtsVolumeDefault(int id, SettingConfig settingConfig) {
        int apollo = com.didichuxing.apollo.sdk.ApolloToggles.get("B_Android_TTS_Volume").getExperiment().getInt("volume", 80);
        if (id == 0) {
            if (settingConfig.volume == -100) {
                settingConfig.volume = apollo;
                return;
            }
            return;
        }
        if (settingConfig.volume < apollo) {
            settingConfig.volume = apollo;
        }
    }

    /**
     * Stores the argument directly as the volume and saves it, with no range check.
     */
    public static void updateTtsVolume(int id) {
        SettingConfig settingConfig = getConfig();
        LOG.debug("updateAndSaveTtsVolume = " + settingConfig.toString());
        settingConfig.volume = id;
        LOG.debug("SettingConfig = " + settingConfig.toString());
        saveConfig(settingConfig);
    }

    /**
     * These helpers declare throws Exception, which the RxJava Predicate and Function interfaces
     * that call them above allow.
     */
    public static boolean isConfigPresent(SettingConfig settingConfig) throws Exception {
        return settingConfig != null;
    }

    public static NullableValue<Boolean> wrapDeviceValue(SystemSettingEntity systemSettingEntity) throws Exception {
        return new NullableValue<>(systemSettingEntity.isMultiShopOperationAvailable());
    }

    public static NullableValue<Boolean> wrapStatusValue(SystemSettingEntity systemSettingEntity) throws Exception {
        return new NullableValue<>(systemSettingEntity.isOpenIm());
    }

    public static boolean isNotEmpty(NullableValue value) throws Exception {
        return !value.isEmpty();
    }

    public static boolean isEnabledValuePresent(NullableValue value) throws Exception {
        return !value.isEmpty();
    }

    public static boolean isSettingsPresent(NullableValue value) throws Exception {
        return !value.isEmpty();
    }

    public static boolean isSettingsChangePresent(NullableValue value) throws Exception {
        return !value.isEmpty();
    }

    /**
     * On success, clears the config repo cache first and then runs success if it was given. On
     * failure, passes the result message to failure if it was given.
     */
    public static void handleSysSettingResult(Runnable success, FuncUtils.FuncVoid1<String> failure, MerchantOrderCommonResultModel result) {
        if (result.isSuccess()) {
            clearCache();
            if (success != null) {
                success.run();
                return;
            }
            return;
        }
        if (failure != null) {
            failure.apply(result.getMessage());
        }
    }

    /**
     * Asks the registered SysSettingPlugin to fetch settings and routes its result through
     * handleSysSettingResult.
     */
    public static void notifySysSetting(ScopeContext context, Runnable success, FuncUtils.FuncVoid1<String> failure) {
        SysSettingPlugin plugin = PluginRegistry.INSTANCE.getPlugin(SysSettingPlugin.class);
        plugin.fetchSysSettingInfo(result -> handleSysSettingResult(success, failure, result));
    }

    /**
     * The flag is stored first. Enabling also triggers a merchant settings fetch with no callback,
     * and the badge state is published in both cases.
     */
    public static void setAutoPrint(boolean isAutoPrint) {
        RepoProvider.getConfigRepo().setAutoPrint(isAutoPrint);
        if (isAutoPrint) {
            RepoProvider.getMerchantRepo().fetchMerchantSettings(null);
        }
        RepoProvider.getMerchantRepo().publishBadgeState();
    }

    public static void setPrintMode(int mode) {
        RepoProvider.getConfigRepo().setPrintType(mode);
    }

    public static void saveShop(Shop data) {
        RepoProvider.getConfigRepo().setShop(data);
    }

    public static void saveConfig(SettingConfig config) {
        RepoProvider.getConfigRepo().setSettingConfig(config);
    }

    /**
     * Reverses toRemoteType: status 2 maps to mode 0 and status 1 to mode 1. Any other status
     * leaves the print mode unchanged.
     */
    public static void setPrintModeFromStatus(int status) {
        if (status == 2) {
            setPrintMode(0);
        } else if (status == 1) {
            setPrintMode(1);
        }
    }

    /**
     * value goes through toRemoteType before sending, so 0 becomes 2 and any other value becomes
     * 1. On success, the plugin's settings are refetched when a plugin is registered, and the
     * printer is refreshed before callback hears of success. callback is not null-checked here, so
     * it must be given.
     */
    public static void changePrintType(ScopeContext context, int value, final BaseRpcCallback<BaseResponse> callback) {
        int printType = toRemoteType(value);
        RepoProvider.getConfigRepo().sendCommand(context, printType, new BaseRpcCallback<BaseResponse>() {
            @Override
            public void onRpcSuccess(BaseResponse value) {
                SysSettingPlugin plugin = PluginRegistry.INSTANCE.getPlugin(SysSettingPlugin.class);
                if (plugin != null) {
                    plugin.fetchSysSettingInfo(null);
                }
                RepoProvider.getMerchantRepo().refreshPrinter();
                callback.onSuccess(value);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                callback.onRpcFailure(e);
            }
        });
    }

    /**
     * isOrderNotifyEnabled, isMsgNotifyEnabled, isRemindEnabled and getPrintMode dereference the
     * current cached entity, so settings must already be loaded into the config repo state.
     */
    public static boolean isOrderNotifyEnabled() {
        SystemSettingEntity enity = RepoProvider.getConfigRepo().observeState().getValue();
        return enity.isMultiOperationSwitchOn();
    }

    public static boolean isMsgNotifyEnabled() {
         SystemSettingEntity enity = RepoProvider.getConfigRepo().observeState().getValue();
        return enity.isOpenIm();
    }

    public static boolean isRemindEnabled() {
        SystemSettingEntity enity = RepoProvider.getConfigRepo().observeState().getValue();
        return enity.isShowCustomerIMReminder();
    }

    public static boolean isTtsEnabled() {
        return RepoProvider.getConfigRepo().isConnected();
    }

    public static boolean isVoiceAlertEnabled() {
        return RepoProvider.getConfigRepo().isAutoPrint();
    }

    public static boolean isSpeakerEnabled() {
        return RepoProvider.getConfigRepo().isSupported();
    }

    /**
     * Returns 1 when isMultiOperationSwitchOff holds, else 0.
     */
    public static int getPrintMode() {
        SystemSettingEntity enity = RepoProvider.getConfigRepo().observeState().getValue();
        return enity.isMultiOperationSwitchOff() ? 1 : 0;
    }

    public static SettingConfig getConfig() {
       return RepoProvider.getConfigRepo().getSettingConfig();
    }

    public static SystemSettingEntity getSettings() {
        SystemSettingEntity enity = RepoProvider.getConfigRepo().observeState().getValue();
        return enity;
    }

    public static void setTicketType(int printUnit) {
        RepoProvider.getConfigRepo().setPrintCount(printUnit);
    }

    /**
     * Saves only when newOrderPrompt actually changes, so setting the same value writes nothing.
     */
    public static void setPrintTemplate(int item) {
        SettingConfig config = getConfig();
        if (config.newOrderPrompt != item) {
            config.newOrderPrompt = item;
            saveConfig(config);
        }
    }

    /**
     * 0 maps to 2 and every other value to 1; setPrintModeFromStatus maps back.
     */
    public static int toRemoteType(int type) {
        return type == 0 ? 2 : 1;
    }

    public static void checkUpgrade(ScopeContext context, Context c, BiConsumer2<UpgradeEntity, Throwable> callback) {
        RepoProvider.getConfigRepo().checkUpgrade(context, c, callback);
    }

    /**
     * Fetches account status through the order repo and forwards success or failure to callback,
     * which may be null.
     */
    public static void requestSettingsUpdate(ScopeContext context, final BaseRpcCallback<BaseResponse> callback) {
        RepoProvider.getOrderRepo().fetchAccountStatus(context, new BaseRpcCallback<BaseResponse>() {
            @Override
            public void onRpcSuccess(BaseResponse data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                if (callback != null) {
                    callback.onRpcFailure(e);
                }
            }
        });
    }


}
