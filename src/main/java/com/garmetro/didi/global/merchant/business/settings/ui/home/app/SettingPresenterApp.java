/*
 * Drives the phone settings screen. onCreate reads the stored config and subscribes to settings,
 * config, order-type and printer-connection changes. It then starts the settings fetch and the
 * red-dot load, and pushes initial values to the view: voice reminder, printer, language, account,
 * version and red dots. Later changes update settingConfig.receiverOrderType and redraw the
 * receiver-type label, which prefers the API-order text over the auto or manual text. onDestroy
 * disposes the Rx subscriptions and removes the Bluetooth callback, and red-dot state is read from
 * the shared RedDotManager.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.home.app;

import android.bluetooth.BluetoothAdapter;

import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceProvider;
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback;
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionHelper;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper;
import com.garmetro.didi.global.merchant.business.feedback.helper.FeedbackHelper;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.common.sunmi.SunMiPrinterHelper;

import util.CollectionUtils;

import app.merchant.config.MerchantConfig;

import app.bluetooth.device.ConnectState;

import app.print.entity.SystemSettingEntity;

import logging.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Locale;

import reddot.RedDotManager;

import org.jetbrains.annotations.Nullable;

public class SettingPresenterApp extends SettingContractApp.Presenter {

    public static final String LOG_TAG = "SettingPresenterAppTAG";

    /**
     * Assigned in onCreate, which must run before any subscribed handler writes receiverOrderType
     * or refreshReceiverType reads it.
     */
    public SettingConfig settingConfig;
    public Logger logger = Logger.getLogger(LOG_TAG);

    /**
     * Collects the two SettingsDomain subscriptions so that onDestroy can dispose them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void loadData() {
        // Loading stays visible until onDataLoaded or onDataError hides it; both skip hiding if
        // the presenter is already destroyed.
        getLogicView().showLoading();
        SettingsDomain.notifySysSetting(getScopeContext(),
                this::onDataLoaded,
                this::onDataError);
        // The satisfaction prompt is requested on every load, whether or not the fetch succeeds.
        FeedbackHelper.Companion.getInstance().showSatisfactionIfNeeded(getContext(), getScopeContext(), getLogicView().getFeedbackController(), "systemSetting");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before refreshReceiverType on the next line, which reads
        // receiverOrderType from it.
        settingConfig = SettingsDomain.getConfig();
        // A null argument skips the API-order check, so the first label shows auto or manual from
        // the stored config.
        refreshReceiverType(null);
        disposables.addAll(
                SettingsDomain.observeSettingsChanges().subscribe(this::onOrderConfigChanged),
                SettingsDomain.observeConfig().subscribe(this::onConfigChanged)
        );

        // This subscription is not added to disposables, so onDestroy does not dispose it.
        RepoFactory.getRepo(ConfigRepo.class).subscribeStatus(
                getScopeContext(),
                this::onOrderTypeChanged
        );


        //加载SettingsDomain数据
        loadData();
        //初始化小红点
        RedDotManager.INSTANCE.loadRedPoints(getScopeContext(), this::onRedPointLoaded);

        //是否开启语音播报
        boolean voicePrompt = settingConfig.voicePrompt;
        getLogicView().showVoiceReminder(voicePrompt);
        //打印机设置

        BluetoothServiceProvider bluetoothServiceProvider = BluetoothServiceHolder.INSTANCE;

        //蓝牙设置，并订阅蓝牙事件
        if (bluetoothServiceProvider.isBluetoothEnabled()) {
            if (bluetoothServiceProvider.getDevice() == null) {
                getLogicView().showPrint(true, false, null);
            } else {
                getLogicView().showPrint(true, true, bluetoothServiceProvider.getDevice().getName());
            }

            // The callback is keyed by this class, the same key that onDestroy passes to
            // removeConnectCallback.
            bluetoothServiceProvider.addConnectCallback(getScopeContext(), this::onPrinterStateChanged, this.getClass(), new ToothConnectionCallback() {
                @Override
                public void onPair(ConnectState connectState) {
                    // On pairing, this callback is registered with the helper for the given
                    // connection state.
                    ToothConnectionHelper.registerCallback(this, connectState);
                }

                @Override
                public void onConnected(@Nullable ConnectState connectState) {
                    getLogicView().showPrint(true, true, connectState.getDevice().getName());
                }

                @Override
                public void onConnecting(@Nullable ConnectState connectState) {

                }

                @Override
                public void onDisconnect(@Nullable ConnectState connectState) {
                    getLogicView().showPrint(true, false, null);
                }

                @Override
                public void onError(int i, @Nullable String s, @Nullable ConnectState connectState) {
                    getLogicView().showPrint(true, false, null);
                }
            });
        } else {
            getLogicView().showPrint(false, false, null);
        }
        //设置语言
        Locale locale = MerchantLocale.getInstance().getCurrentLocale();
        getLogicView().showLanguage(MerchantLocale.capitalizeLanguageName(locale));
        //设置账号
        getLogicView().showAccountNumber(MerchantLoginService.getInstance().getDisplayName());
        //显示APP版本
        getLogicView().showVersion("1.4.52");
        //设置小红点
        ((SettingContractApp.View) getLogicView()).initRedPoint(RedDotManager.INSTANCE.getRedPointList());
    }

    public final void onRedPointLoaded(MerchantConfig merchantConfig) throws Exception {
        // A null config or list leaves the dots drawn from the cached list unchanged.
        if (merchantConfig == null || merchantConfig.redNumList == null) {
            return;
        }
        ((SettingContractApp.View) getLogicView()).initRedPoint(merchantConfig.redNumList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.disposables != null) {
            this.disposables.dispose();
        }
        // Removal uses the class as its key, matching the registration in onCreate.
        BluetoothServiceHolder.INSTANCE.removeConnectCallback(getClass());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The print hint is visible only while the built-in printer is not ready, and this is
        // re-checked every time the page resumes.
        getLogicView().updateTvPrintVisible(!SunMiPrinterHelper.INSTANCE.isPrinterReady());
    }

    public final void onDataLoaded() {
        // Results can arrive after destruction, so the view is not touched then.
        if (isDestroyed()) return;
        dismissLoading();
    }

    public final void onDataError(String msg) {
        if (isDestroyed()) return;
        dismissLoading();
    }

    public final void onPrinterStateChanged(Integer state) throws Exception {
        // With Bluetooth off, the disconnected state is shown whatever the state value. Otherwise
        // any state other than 3 counts as disconnected, and only 3 shows the device name.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            getLogicView().showPrint(true, false, null);
        } else if (state != 3) {
            getLogicView().showPrint(true, false, null);
        } else {
            getLogicView().showPrint(true, true, BluetoothServiceHolder.INSTANCE.getDevice().getName());
        }
    }

    public final void onConfigChanged(SettingConfig config) throws Exception {
        getLogicView().showVoiceReminder(config.voicePrompt);
    }

    public final void onOrderConfigChanged(SystemSettingEntity data) throws Exception {
        // The pushed settings overwrite the stored receiver type before the label is redrawn, so
        // the label and settingConfig agree.
        settingConfig.receiverOrderType = data.getAutoConfirmFlag();
        onImStatusChanged(data);
    }

    private void dismissLoading() {
        getLogicView().hideLoading();
        GuideHelper.INSTANCE.showGuide("sysSettings", false);
    }

    /**
     * Redraws using the domain's current settings, so an API-order confirm method still takes
     * precedence over the new type.
     */
    private void onOrderTypeChanged(Integer type) throws Exception {
        settingConfig.receiverOrderType = type;
        refreshReceiverType(SettingsDomain.getSettings());
    }

    public final void onImStatusChanged(SystemSettingEntity data) {
        getLogicView().showIMStatus(data.isOpenIm());
        refreshReceiverType(data);
    }

    public final void refreshReceiverType(SystemSettingEntity data) {
        String text;
        // Example: orderConfirmMethod 2 shows the API-order text whatever receiverOrderType holds.
        // With null data or any other method, type 0 shows auto and any other type shows manual.
        if (data != null && data.orderConfirmMethod == 2) {
            text = getContext().getString(R.string.merchant_api_order);
        } else {
            text = orderTypeText(settingConfig.receiverOrderType);
        }
        getLogicView().showReceiverType(text);
    }

    /**
     * Every non-zero type, negatives included, yields the manual text.
     */
    public final String orderTypeText(int type) {
        if (type == 0) { // 自动接单
            return getContext().getString(R.string.merchant_auto_order);
        } else {// 手动接单
            return getContext().getString(R.string.merchant_manual_order);
        }
    }

    @Override
    public void cleanRedPoint(String string) {
        // Returns early when the key is not currently marked, so no server call is made for a dot
        // that is not there.
        if (!isShowRedPoint(string)) {
            return;
        }
        // On failure the dot stays visible and the error is only logged.
        BaseRpcCallback<NullData> callback = new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                logger.debug("eliminationOfSmallRedDotReporting error: msg = " + e.toString());
            }

            @Override
            public void onRpcSuccess(NullData response) {
                //成功以后，刷新并隐藏红点
                RedDotManager.INSTANCE.refreshRedPoints(getScopeContext());
                // The dot is hidden only after the server call succeeds, so the view matches the
                // server state.
                getLogicView().hideRedPoint(string);
            }
        };
        RedDotManager.INSTANCE.clearRedPoint(getScopeContext(),string,callback);
    }

    @Override
    public boolean isShowRedPoint(String string) {
        List<String> mRedPointList = RedDotManager.INSTANCE.getRedPointList();

        // An empty list means no dot is shown; otherwise contains compares keys with
        // String.equals, so a key must match exactly.
        if (CollectionUtils.isEmpty(mRedPointList)) {
            return false;
        }
        return mRedPointList.contains(string);
    }
}
