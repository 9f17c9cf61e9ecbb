/*
 * Runs a Bluetooth printer scan page: on creation it starts a device search that fills a recycler
 * list with found devices, and it subscribes to connection events for the page's lifetime. Users
 * connect or disconnect from list rows. Per-call callbacks and the page-wide callback both send
 * state changes into updateDeviceStatus, which rewrites the matching row and, when saving, moves
 * connected rows up and records or drops devices in the repo. When multi-connection is not
 * allowed, a newly connected device with no model triggers tryAutoMatch, which asks the view to
 * confirm a model guessed from the device name; currentDevice and autoMatching carry that state
 * until confirmPrinter resets the flag.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.scan.component;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.util.Log;

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager;
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback;
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionHelper;
import com.didi.global.merchant.foundation.ability.tooth.consts.BluetoothConst;
import com.didi.global.merchant.foundation.ability.tooth.search.SearchCallback;
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.sdk.util.StringUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.newprinter.MerchantPrinterManager;
import com.garmetro.didi.global.merchant.common.printer.LEDeviceRepo;
import com.garmetro.didi.global.merchant.common.sunmi.TMSHelper;

import app.bluetooth.device.ConnectState;
import app.track.monitor.BluetoothTracker;

import logging.Logger2;

import scanitem.ScanDeviceItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PrinterSettingScanPresenter extends HostPagePresenter<PrinterSettingScanView> {

    /**
     * Shared with the view, which registers the row binder on it and attaches it to the recycler.
     */
    public NovaRecyclerAdapter adapter;
    /**
     * Rows are found by indexOf with a newly built ScanDeviceItem, so row identity follows that
     * class's equality and not object identity.
     */
    public ChildDataListManager<ScanDeviceItem> deviceListManager;
    public Logger2 logger = Logger2.getLogger("PrinterScan");
    /**
     * Set by both connect and disconnect requests; tryAutoMatch reads its name and confirmPrinter
     * may select it.
     */
    public BluetoothDevice currentDevice;
    /**
     * True from the moment a match dialog is scheduled until confirmPrinter runs, so repeated
     * connected events cannot stack further dialogs.
     */
    public boolean autoMatching;

    /**
     * The list manager is registered with the adapter, so items added to it are what the recycler
     * shows.
     */
    public PrinterSettingScanPresenter() {
        adapter = new NovaRecyclerAdapter();
        deviceListManager = new ChildDataListManager<>(adapter, new ArrayList<>());
        adapter.addDataManager(deviceListManager);
    }

    public NovaRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void connectDevice(final BluetoothDevice device) {
        // In single-connection mode this returns early while another device is still connected, so
        // the request is dropped without feedback.
        if (!ensureBluetoothReady()) {
            return;
        }
        currentDevice = device;
        BluetoothServiceHolder.INSTANCE.registerReceiver();
        final String deviceName = BluetoothUtils.getTrimmedDeviceName(currentDevice);
        // The connect type comes from the trimmed name; the model name is looked up per device
        // when multi-connection is allowed, otherwise it is the single global printer type.
        final int connectType = BluetoothUtils.getPrinterKind(deviceName);
        String model;
        if (BluetoothUtils.isMultiAllowed()) {
            model = BluetoothUtils.getPrinterTypeName(deviceName);
        } else {
            model = MerchantPrinterManager.INSTANCE.getPrinterTypeName();
        }
        BluetoothServiceHolder.INSTANCE.connect(getContext(), currentDevice, connectType, model, new ToothConnectionCallback() {
            @Override
            public void onPair(@Nullable ConnectState state) {
                // Pairing only logs and tracks; the row status is not touched here.
                if (state != null && state.getDevice() != null) {
                    BluetoothDevice device = state.getDevice();
                    logger.info("connectDevice onPair device name: " + BluetoothUtils.getTrimmedDeviceName(device) + ", address: " + device.getAddress());
                    BluetoothTracker.trackBluetoothDevice("bluetooth_connect_pair", 0, "", deviceName, device.getAddress(),
                            RepoFactory.getRepo(LEDeviceRepo.class).getConnectedDevices().size(), connectType, 1, false);
                }
            }

            @Override
            public void onConnecting(@Nullable ConnectState state) {
                if (state != null && state.getDevice() != null) {
                    BluetoothDevice device = state.getDevice();
                    logger.info("connectDevice onConnecting device name: " + BluetoothUtils.getTrimmedDeviceName(device) + ", address: " + device.getAddress());
                    // needMatchModel is true, but auto-match only runs for status 3, so connecting
                    // just repaints the row.
                    updateDeviceStatus(true, 2, device, true);
                    BluetoothTracker.trackBluetoothDevice("bluetooth_connect_start", 0, "", deviceName, device.getAddress(),
                            RepoFactory.getRepo(LEDeviceRepo.class).getConnectedDevices().size(), connectType, 1, false);
                }
            }

            @Override
            public void onConnected(@Nullable ConnectState state) {
                if (state != null) {
                    BluetoothDevice device = state.getDevice();
                    if (device == null) {
                        return;
                    }
                    logger.info("connectDevice onConnected device name: " + BluetoothUtils.getTrimmedDeviceName(device) + ", address: " + device.getAddress());
                    // With save true, the row moves to the top, the device is stored in the repo,
                    // and auto-match may follow.
                    updateDeviceStatus(true, 3, device, true);
                    BluetoothTracker.trackBluetoothDevice("bluetooth_connect_successful", 0, "", deviceName, device.getAddress(),
                            RepoFactory.getRepo(LEDeviceRepo.class).getConnectedDevices().size(), connectType, 1, state.getPaired());
                }
            }

            @Override
            public void onDisconnect(@Nullable ConnectState state) {
                if (state != null) {
                    BluetoothDevice device = state.getDevice();
                    if (device == null) {
                        return;
                    }
                    logger.info("connectDevice onDisconnect device name: " + BluetoothUtils.getTrimmedDeviceName(device) + ", address: " + device.getAddress());
                    // save true removes the device from the repo as well as marking the row
                    // disconnected.
                    updateDeviceStatus(true, 1, state.getDevice(), true);
                    BluetoothTracker.trackBluetoothDevice("bluetooth_connect_disconnect", 0, "", deviceName, device.getAddress(),
                            RepoFactory.getRepo(LEDeviceRepo.class).getConnectedDevices().size(), connectType, 1, false);
                    ToastHelper.showMessage(getContext().getString(R.string.merchant_setting_printer_connect_fail));
                }
            }

            @Override
            public void onError(int i, @NotNull String s, @Nullable ConnectState state) {
                if (state != null && state.getDevice() != null) {
                    BluetoothDevice device = state.getDevice();
                    logger.info("connectDevice onError device name: " + BluetoothUtils.getTrimmedDeviceName(device) + ", address: " + device.getAddress());
                    updateDeviceStatus(true, 1, state.getDevice(), true);
                    BluetoothTracker.trackBluetoothDevice("bluetooth_connect_error", i, s, deviceName, device.getAddress(),
                            RepoFactory.getRepo(LEDeviceRepo.class).getConnectedDevices().size(), connectType, 1, false);
                    // Error code 8 updates the row and tracking but shows no failure toast; every
                    // other code shows it.
                    if (i != 8) {
                        ToastHelper.showMessage(getContext().getString(R.string.merchant_setting_printer_connect_fail));
                    }
                }
            }
        });
    }

    /**
     * Returns true when a new connection may proceed. Multi-connection always passes; with no
     * known device it passes; a device that is still connected blocks; a known but unconnected
     * device is disconnected first if it is the current one, then the call passes.
     */
    public final boolean ensureBluetoothReady() {
        if (BluetoothUtils.isMultiAllowed()) {
            return true;
        }
        BluetoothDevice connectedDevice = BluetoothServiceHolder.INSTANCE.getDevice();
        if (connectedDevice == null) {
            return true;
        } else {
            if (BluetoothServiceHolder.INSTANCE.isConnectedTo(connectedDevice)) {
                return false;
            } else {
                if (BluetoothServiceHolder.INSTANCE.isCurrentDevice(connectedDevice)) {
                    disconnectDevice(connectedDevice);
                }
                return true;
            }
        }
    }

    /**
     * Passing save true makes updateDeviceStatus remove the device from the repo; currentDevice is
     * also set here, so a later tryAutoMatch acts on this device.
     */
    public void disconnectDevice(final BluetoothDevice device) {
        String deviceName = BluetoothUtils.getTrimmedDeviceName(device);
        BluetoothServiceHolder.INSTANCE.disconnect(device);
        logger.info("disconnectDevice device name: " + deviceName + ", address: " + device.getAddress());
        currentDevice = device;
        updateDeviceStatus(false, 1, device, true);
    }

    /**
     * Used by the row binder to enable the connect action. Example: a multi count of 2 with 2
     * connected devices gives 2 < 2, which is false, so connecting is refused; single mode always
     * allows.
     */
    public boolean isConnectionAllowed() {
        if (BluetoothUtils.isMultiAllowed()) {
            int count = RepoFactory.getRepo(LEDeviceRepo.class).getConnectedDevices().size();
            int multiCount = BluetoothUtils.getMultiCount();
            return count < multiCount;
        }
        return true;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // With Bluetooth off, no callbacks are registered and no search starts, so the notice
        // stays and the list stays empty for this page's life.
        if (!BluetoothServiceHolder.INSTANCE.isBluetoothEnabled()) {
            logger.warn("onCreate bluetooth disable return");
            getLogicView().showNoDeviceNotice();
            return;
        }

        // Registered under this class, which is the same key onDestroy uses to remove it.
        BluetoothServiceHolder.INSTANCE.addConnectCallback(getScopeContext(), null, getClass(), new ToothConnectionCallback() {
            @Override
            public void onPair(ConnectState state) {
                ToothConnectionHelper.registerCallback(this, state);
            }

            @Override
            public void onConnecting(ConnectState state) {
                if (state != null && state.getDevice() != null) {
                    BluetoothDevice device = state.getDevice();
                    logger.info("subscribe onConnecting device name： " + BluetoothUtils.getTrimmedDeviceName(device) + ", address: " + device.getAddress() + ", state: " + state.getStatus());
                }
            }

            @Override
            public void onConnected(ConnectState state) {
                if (state != null && state.getDevice() != null) {
                    BluetoothDevice device = state.getDevice();
                    int status = state.getStatus();
                    logger.info("subscribe onConnected device name： " + BluetoothUtils.getTrimmedDeviceName(device) + ", address: " + device.getAddress() + ", state: " + status);
                    // save is false and needMatchModel is false, so outside events only repaint
                    // the row, with no repo change, reorder or auto-match.
                    updateDeviceStatus(false, status, device, false);
                }
            }

            @Override
            public void onDisconnect(ConnectState connectState) {
                if (connectState != null && connectState.getDevice() != null) {
                    BluetoothDevice device = connectState.getDevice();
                    int state = connectState.getStatus();
                    logger.info("subscribe onDisconnect device name： " + BluetoothUtils.getTrimmedDeviceName(device) + ", address: " + device.getAddress() + ", state: " + state);
                    updateDeviceStatus(false, state, device, false);
                    // The toast shows only for status 1 while the adapter is still on, so
                    // switching Bluetooth off does not show a connection failure.
                    if (state == 1 && BluetoothServiceHolder.INSTANCE.isBluetoothEnabled()) {
                        ToastHelper.showMessage(getContext().getString(R.string.merchant_setting_printer_connect_fail));
                    }
                }
            }

            @Override
            public void onError(int code, @Nullable String message, @Nullable ConnectState state) {
                if (state != null && state.getDevice() != null) {
                    BluetoothDevice device = state.getDevice();
                    int status = state.getStatus();
                    logger.info("subscribe onError device name： " + BluetoothUtils.getTrimmedDeviceName(device) + ", address: " + device.getAddress() + ", state: " + status + ", code: " + code + ", message: " + message);
                }
            }
        });

        try {
            BluetoothServiceHolder.INSTANCE.startSearch(getContext(), 10000L, new SearchCallback() {
                @Override
                public void onStartSearch() {
                    logger.info("searchOperator onStartSearch");
                    // The loading view shows only if nothing is listed yet, so a restarted search
                    // keeps existing rows visible.
                    if (deviceListManager.size() == 0) {
                        getLogicView().showSearching();
                    }
                }

                @Override
                public void onDeviceFound(ConnectState state) {
                    BluetoothDevice device = state.getDevice();
                    if (device == null) {
                        return;
                    }
                    ScanDeviceItem item = new ScanDeviceItem(device, state.getStatus());
                    // Duplicates and devices with an empty name are skipped.
                    if (deviceListManager.indexOf(item) == -1 && !StringUtils.isEmpty(item.name)) {
                        // On SunMi terminals, devices with this fixed address are not listed
                        if (TMSHelper.INSTANCE.isSunMi() && "00:11:22:33:44:55".equals(item.device.getAddress())) {
                            return;
                        }
                        deviceListManager.add(item);
                        getLogicView().showDeviceList();
                    }
                }

                @Override
                public void onStopSearch(int code) {
                    logger.info("searchOperator onStopSearch code: " + code);
                    // An empty result after the search ends switches to the notice and a toast; a
                    // non-empty list is left as is.
                    if (deviceListManager.size() == 0) {
                        getLogicView().showNoDeviceNotice();
                        ToastHelper.showMessageRes(2131887108);
                    }
                }

                @Override
                public void onError(int code, @NotNull String msg) {
                    ToastHelper.showMessageRes(2131887108);
                    logger.info(msg, "search errorCode:", String.valueOf(code));
                }
            });
        } catch (Exception e) {
            // A search that throws is only tracked and logged; the view keeps its current state.
            BluetoothTracker.trackBluetoothEvent("bluetooth_scan_error", 0, Log.getStackTraceString(e), null);
            logger.warn("searchOperator:" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback added in onCreate, so events stop reaching this presenter after the
        // page is destroyed.
        BluetoothServiceHolder.INSTANCE.removeConnectCallback(getClass());
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            BluetoothServiceHolder.INSTANCE.registerReceiver();
        } catch (Exception e) {
            logger.error("printer scan onPause error");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            BluetoothServiceHolder.INSTANCE.release();
        } catch (Exception e) {
            // If release throws, the page falls back to the no-device notice.
            getLogicView().showNoDeviceNotice();
        }
    }

    public final void showMatchDialog(PrinterModelEntity model) {
        getLogicView().showMatchDialog(model);
    }

    /**
     * Skips when there is no device, when multi-connection is allowed, or when the device already
     * has a model. Otherwise it looks up a model by trimmed name, and if one is found it sets
     * autoMatching and posts the dialog on the current thread's looper 200 ms later.
     */
    public final void tryAutoMatch() {
        if (currentDevice == null || BluetoothUtils.isMultiAllowed()) {
            return;
        }
        if (BluetoothServiceHolder.INSTANCE.getPrinterModel(currentDevice) != null) {
            return;
        }
        String deviceName = BluetoothUtils.getTrimmedDeviceName(currentDevice);
        final PrinterModelEntity printerModel = BluetoothServiceHolder.INSTANCE.getPrinterModelByName(deviceName);
        if (printerModel != null) {
            autoMatching = true;
            new Handler().postDelayed(() -> showMatchDialog(printerModel), 200L);
        }
    }

    // status: 1 disconnected, 2 connecting, 3 connected
    @SuppressLint("NotifyDataSetChanged")
    public final void updateDeviceStatus(boolean needMatchModel, @BluetoothConst.Status.ConnectStatus int status, BluetoothDevice device, boolean save) {
        // Devices not in the list are ignored entirely, repo updates included. Example: a device
        // at index 4 reported as status 3 with save true is replaced in place, moved to index 0,
        // added to the repo, and redrawn; it then goes to auto-match if needMatchModel is set and
        // no match is pending.
        if (device == null) {
            return;
        }
        ScanDeviceItem item = new ScanDeviceItem(device, status);
        int index = deviceListManager.indexOf(item);
        if (index != -1) {
            deviceListManager.set(index, item);
            if (status == 3) {
                if (save) {
                    // Reorder and repo write happen only for saved connections, so outside events
                    // keep list order.
                    deviceListManager.onMoved(index, 0);
                    RepoFactory.getRepo(LEDeviceRepo.class).addConnectedDevice(device);
                }
            }
            if (status == 1) {
                if (save) {
                    RepoFactory.getRepo(LEDeviceRepo.class).removeDisconnectedDevice(device);
                }
            }
            // A full refresh repaints both the replaced row and any reordering.
            adapter.notifyDataSetChanged();
            if (needMatchModel && !autoMatching) {
                if (item.status == 3) {
                    tryAutoMatch();
                }
            }
        }
    }

    /**
     * Only a confirmed match stores the model; in a test environment the current device is also
     * selected. autoMatching clears either way, so a later connection can prompt again.
     */
    public void confirmPrinter(PrinterModelEntity printerModel, boolean confirm) {
        if (confirm) {
            BluetoothServiceHolder.INSTANCE.setModel(printerModel);
            if (AppUtils.isTestEnvironment()) {
                BluetoothServiceHolder.INSTANCE.selectDevice(currentDevice);
            }
        }
        autoMatching = false;
    }
}
