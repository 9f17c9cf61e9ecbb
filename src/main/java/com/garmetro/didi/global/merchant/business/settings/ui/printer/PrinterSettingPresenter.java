/*
 * Drives the printer settings screen. Printing options are read from and written back to the
 * SettingConfig supplied by SettingsDomain, and Bluetooth connection state from
 * BluetoothServiceHolder and LEDeviceRepo is mirrored onto the view. onCreate fills the copies and
 * mode option data, subscribes to connection changes, and may turn the printer off when Bluetooth
 * permission is still missing. onResume repaints every field through refreshView. onDestroy
 * removes the connect callback, using the class as the key it was registered under. Each setter
 * fetches the config, changes one field and saves it. The two picker dialogs show the chosen label
 * on the view at once, then store the value it stands for.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.bluetooth.device.ConnectState;

import com.didi.global.merchant.foundation.ability.printer.consts.PrinterConst;
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceProvider;
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback;
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionHelper;
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.sdk.util.StringUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.single.DialogLoopSingle;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.scan.PrinterScanPage;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.scan.PrinterSettingScanFloating;
import com.garmetro.didi.global.merchant.common.permission.PermissionManager;
import com.garmetro.didi.global.merchant.common.permission.PermissionType;
import com.garmetro.didi.global.merchant.common.printer.LEDeviceRepo;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import dialog.DialogViews;
import logging.Logger;

public class PrinterSettingPresenter extends HostPagePresenter<PrinterSettingView> {
    public Logger logger = Logger.getLogger();

    /**
     * Filled with "1" to "5" in onCreate, these strings double as dialog items and as the values
     * parsed back into a copy count.
     */
    public List<String> copiesOptions = new ArrayList<>();
    /**
     * Maps a print method number to its label. It is read forward to show the current mode and
     * searched backward when a label is picked.
     */
    public Map<Integer, String> modeNames = new HashMap<>();

    private SettingConfig getSettingConfig() {
        return SettingsDomain.getConfig();
    }

    public final BluetoothDevice getCurrentDevice() {
        return BluetoothServiceHolder.INSTANCE.getDevice();
    }

    /**
     * Counts the devices in the holder's list that it reports as current. An empty list gives 0,
     * which the callbacks below treat as unconnected.
     */
    public final int getConnectedDeviceCount(){
        int cnt = 0;
        for (BluetoothDevice bluetoothDevice
                : BluetoothServiceHolder.INSTANCE.currentDeviceList()) {
            if (BluetoothServiceHolder.INSTANCE.isCurrentDevice(bluetoothDevice)) {
                cnt++;
            }
        }
        return cnt;
    }

    public final String getCurrentDeviceName() {
        return BluetoothUtils.getTrimmedDeviceName(getCurrentDevice());
    }

    public final
    @PrinterConst.PrintMethod.Method
    int getPrintMethod() {
        return getSettingConfig().printMethod;
    }

    public final int getPrinterSize() {
        return getSettingConfig().printSize;
    }

    public PrinterModelEntity getPrinterModel() {
        return BluetoothServiceHolder.INSTANCE.getModel();
    }

    public final int getCopies() {
        return getSettingConfig().printAmount;
    }

    public final boolean isAutoPrint() {
        return getSettingConfig().autoPrintReceipt;
    }

    public final boolean isInnerPrinterEnabled() {
        return SettingsDomain.isTtsEnabled();
    }

    public final boolean isPrinterEnabled() {
        return SettingsDomain.isSpeakerEnabled();
    }

    public final void onCopiesCancel(View v) {
        getDialogController().close();
    }

    /**
     * The label goes to the view before it is parsed. Picking "3", for example, shows "3" and
     * saves printAmount 3. The items come from copiesOptions, so the parse only ever sees digits.
     */
    public final void onCopiesConfirm(DialogLoopSingle dialog, View v) {
        String selectedValue = dialog.getCurrentSelection();
        getLogicView().updatePrinterNumber(selectedValue);
        setCopies(Integer.parseInt(selectedValue));
        getDialogController().close();
    }

    public DialogLoopSingle createCopiesDialog() {
        DialogLoopSingle dialog = new DialogLoopSingle();
        dialog.setTitle(getContext().getString(R.string.merchant_print_copies));
        dialog.setItems(copiesOptions);
        // The dialog shows three rows, and because it is not cancelable only the two buttons close
        // it.
        dialog.setVisibleCount(3);
        dialog.setSelected(String.valueOf(getCopies()));
        dialog.setCancelable(false);
        dialog.addButton(getContext().getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY", v -> onCopiesCancel(v));
        dialog.addButton(getContext().getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle(), v -> onCopiesConfirm(dialog, v));
        return dialog;
    }

    public final void onModeCancel(View v) {
        getDialogController().close();
    }

    /**
     * No reverse map exists, so the entry whose label equals the pick supplies the method key.
     * Picking the label stored under 1 saves method 1, and if no label matches, the stored method
     * is left unchanged.
     */
    public final void onModeConfirm(DialogLoopSingle dialog, View v) {
        String selectedValue = dialog.getCurrentSelection();
        getLogicView().updatePrinterMode(selectedValue);
        // 反向查找mode
        for (Map.Entry<Integer, String> entry : modeNames.entrySet()) {
            if (entry.getValue().equals(selectedValue)) {
                setPrintMethod(entry.getKey());
                break;
            }
        }
        getDialogController().close();
    }

    public DialogLoopSingle createModeDialog() {
        DialogLoopSingle dialog = new DialogLoopSingle();
        dialog.setTitle(getContext().getString(R.string.FoodB_0425_CQIq_yVZW));
        // Items follow HashMap iteration order, not the order the labels were put in.
        dialog.setItems(new ArrayList<>(modeNames.values()));
        dialog.setVisibleCount(3);
        // If the stored method is neither 0 nor 1, get returns null and no label is preselected.
        dialog.setSelected(modeNames.get(getPrintMethod()));
        dialog.setCancelable(false);
        dialog.addButton(getContext().getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY", v -> onModeCancel(v));
        dialog.addButton(getContext().getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle(), v -> onModeConfirm(dialog, v));
        return dialog;
    }

    /**
     * Both handlers ignore param and return null, so they fit the function shape that
     * ChannelSwitch.selectByAppFlag takes.
     */
    public final Object showScanFloating(Object param) {
        getFloatingController().showFloating(new PrinterSettingScanFloating());
        return null;
    }

    public final Object showScanPage(Object param) {
        getScopeContext().getNavigator().push(new PrinterScanPage());
        return null;
    }

    // 扫描打印机
    public void scanPrinters() {
        // One of the two handlers is picked by the app flag and gets null as its argument, so the
        // scan UI is either a floating panel or a page pushed on the navigator.
        ChannelSwitch.selectByAppFlag(null,
                this::showScanFloating,
                this::showScanPage
        );
    }

    // 打印测试页
    public void printTestPage() {
        BluetoothServiceHolder.INSTANCE.printOrder("0", 2, null);
    }

    /**
     * Only state 3 leads to the connected display, and any other value shows unconnected. A null
     * state throws on unboxing.
     */
    public final void onConnectStateChanged(Integer state) throws Exception {
        if (state != 3) {
            getLogicView().updatePrinterStateUnConnect();
        } else {
            getLogicView().updatePrinterStateConnected(getCurrentDeviceName(),getConnectedDeviceCount());
        }
    }

    public final void onConnectedCountChanged(Integer count) throws Exception {
        // Each positive count repaints the connected state and also records a tracking event with
        // the device name, so repeated emissions track repeatedly.
        if (count > 0) {
            getLogicView().updatePrinterStateConnected(getCurrentDeviceName(), getConnectedDeviceCount());
            MerchantTrackHelper.trackPrinterConnected(getCurrentDeviceName());
        } else {
            getLogicView().updatePrinterStateUnConnect();

        }
    }

    /**
     * Scalar settings are painted first, then connection state, then the model, whose display also
     * depends on whether the holder is connected.
     */
    public final void refreshView() {
        getLogicView().updatePrinterEnable(isPrinterEnabled());
        getLogicView().updateInnerPrinterEnable(isInnerPrinterEnabled());
        getLogicView().updatePrinterAuto(isAutoPrint());
        getLogicView().updatePrinterNumber(String.valueOf(getCopies()));
        getLogicView().updatePrinterSize(getPrinterSize());
        getLogicView().updatePrinterMode(modeNames.get(getPrintMethod()));
        updateConnectionState();
        refreshPrinterModel();
    }

    public final void saveSettingConfig(SettingConfig settingConfig) {
        SettingsDomain.saveConfig(settingConfig);
    }

    // 更新打印内置开关
    public void setInnerPrinterEnable(boolean isOpen) {
        // Each setter works on the config object returned here and saves that same object, so a
        // change is only persisted by the save call.
        SettingConfig settingConfig = getSettingConfig();
        settingConfig.innerPrinterEnable = isOpen;
        saveSettingConfig(settingConfig);
    }

    // 更新打印执行方式
    public void setPrintMethod(@PrinterConst.PrintMethod.Method int method) {
        SettingConfig settingConfig = getSettingConfig();
        settingConfig.printMethod = method;
        saveSettingConfig(settingConfig);
    }

    // 更新打印尺寸
    public void setPrinterSize(int size) {
        SettingConfig settingConfig = getSettingConfig();
        settingConfig.printSize = size;
        saveSettingConfig(settingConfig);
    }

    public final void setCopies(int copies) {
        SettingConfig settingConfig = getSettingConfig();
        settingConfig.printAmount = copies;
        saveSettingConfig(settingConfig);
        // Only copies and auto print also emit tracking events, and each one comes after the save.
        MerchantTrackHelper.trackPrintCopiesChanged(copies);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init data
        for (int i = 1; i < 6; i++) {
            copiesOptions.add(String.valueOf(i));
        }

        // The map is cleared before the two modes are put, so labels are rebuilt from the current
        // context's strings.
        modeNames.clear();
        modeNames.put(1, getContext().getString(R.string.FoodB_0425_tiip_ouHZ));
        modeNames.put(0, getContext().getString(R.string.FoodB_0425_wiAq_FNfl));

        // Subscribing first means connection updates arrive even if the permission check below
        // turns the printer off.
        subscribeConnectState();

        // The cast assumes the context is a FragmentActivity. Only null is handled, and any other
        // context type throws ClassCastException here.
        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity != null) {
            if (PermissionManager.INSTANCE.needRequestPermission(activity, PermissionType.BLUETOOTH)) {
                // Turning the printer off also disconnects the current device, through
                // setPrinterEnable.
                setPrinterEnable(false);
            }
        } else {
            MerchantTrackHelper.trackPrinterSettingActivityIsNull();
            logger.error("activity = null");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The class is the same key that subscribeConnectState registered, so this removes exactly
        // that callback.
        BluetoothServiceHolder.INSTANCE.removeConnectCallback(getClass());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * There are three outcomes. Bluetooth off gives the disabled state. An empty name, or a
     * non-null device the holder does not report as current, gives unconnected. A non-empty name
     * with a null device still takes the connected branch, along with the current count.
     */
    public final void updateConnectionState() {
        BluetoothServiceProvider provider = BluetoothServiceHolder.INSTANCE;
        // 判断蓝牙是否已开启
        if (!provider.isBluetoothEnabled()) {
            getLogicView().updatePrinterStateBluetoothDisable();
        } else {
            String name = getCurrentDeviceName();
            BluetoothDevice device = getCurrentDevice();
            if (StringUtils.isEmpty(name) || (device != null && !provider.isCurrentDevice(device))) {
                getLogicView().updatePrinterStateUnConnect();
            } else {
                getLogicView().updatePrinterStateConnected(name, getConnectedDeviceCount());
            }
        }
    }

    // 更新自动打印开关
    public void setAutoPrintEnable(boolean isOpen) {
        SettingConfig settingConfig = getSettingConfig();
        settingConfig.autoPrintReceipt = isOpen;
        saveSettingConfig(settingConfig);
        MerchantTrackHelper.trackAutoPrintChanged(isOpen);
    }

    // 更新打印机开关
    public void setPrinterEnable(boolean isOpen) {
        SettingConfig settingConfig = getSettingConfig();
        settingConfig.printerEnable = isOpen;
        saveSettingConfig(settingConfig);
        // Only disabling acts on the connection. Enabling saves the flag but does not reconnect.
        if (!isOpen) {
            BluetoothServiceHolder.INSTANCE.disconnect();
        }
    }

    public final void subscribeConnectState() {
        // Registration is keyed by this class, which lets onDestroy remove it. State numbers go to
        // onConnectStateChanged, while the callback object handles pairing and connection events.
        BluetoothServiceHolder.INSTANCE.addDistinctConnectCallback(getScopeContext(), this::onConnectStateChanged, false, getClass(),
                new ToothConnectionCallback() {
                    @Override
                    public void onPair(ConnectState connectState) {
                        // Pairing is handed to ToothConnectionHelper together with this callback,
                        // so later events for that pairing come back here.
                        ToothConnectionHelper.registerCallback(this, connectState);
                    }

                    @Override
                    public void onConnected(@Nullable ConnectState connectState) {
                        getLogicView().updatePrinterStateConnected(getCurrentDeviceName(),
                                getConnectedDeviceCount());
                    }

                    @Override
                    public void onConnecting(@Nullable ConnectState connectState) {
                    }

                    @Override
                    public void onDisconnect(@Nullable ConnectState connectState) {
                        // The count is taken again because other devices may remain. With two
                        // connected and one dropping, the count is 1 and the view stays connected.
                        int cnt = getConnectedDeviceCount();
                        if (cnt > 0) {
                            getLogicView().updatePrinterStateConnected(getCurrentDeviceName(), cnt);
                        } else {
                            getLogicView().updatePrinterStateUnConnect();
                        }
                    }

                    @Override
                    public void onError(int errorType, @Nullable String errorMessage, @Nullable ConnectState connectState) {
                        int cnt = getConnectedDeviceCount();
                        if (cnt > 0) {
                            getLogicView().updatePrinterStateConnected(getCurrentDeviceName(), cnt);
                        } else {
                            getLogicView().updatePrinterStateUnConnect();
                        }
                    }
                });
        // Connected counts from LEDeviceRepo reach onConnectedCountChanged for as long as this
        // page's scope context lives.
        RepoFactory.getRepo(LEDeviceRepo.class).subscribeConnectedCount(getScopeContext(), this::onConnectedCountChanged);
    }

    // 更新机型
    public final void refreshPrinterModel() {
        getLogicView().updatePrinterModel(getPrinterModel(), BluetoothServiceHolder.INSTANCE.isConnected());
    }
}
