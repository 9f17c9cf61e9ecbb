/*
 * Drives a Bluetooth receipt printer: init sets up BleManager, creates the shared instance and
 * subscribes to connection status, and each status change updates the sound flag, the
 * connected-device repo and tracking. Print requests check the current shop and the printer
 * settings, then append a connect task followed by a ticket print task to the instance's serial
 * task queue. init must run before the other static methods, since they read instance directly.
 */
package printer;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.didi.global.merchant.foundation.ability.bluetooth.BleManager;
import app.track.monitor.BluetoothTracker;
import com.didi.global.merchant.foundation.ability.net.ExceptionUtil;
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger;
import com.didi.global.merchant.foundation.repo.ErrorRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.nova.assembly.serial.SerialTaskQueue;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.business.settings.constants.SettingConstants;
import com.garmetro.didi.global.merchant.common.printer.LEDeviceRepo;
import com.garmetro.didi.global.merchant.common.printer.task.BluetoothConnectTask;
import com.garmetro.didi.global.merchant.common.printer.task.TicketPrintTask;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.printer3.PrintFailureListener;

// 打印
public class PrinterManager2 {

    public static PrinterLogger logger = PrinterLogger.create();
    public static PrinterManager2 instance;
    public static final int INITIAL_RETRY_COUNT = 0;

    /**
     * Reset to INITIAL_RETRY_COUNT when status 3 arrives; onPrinterStatus reconnects and
     * increments it only while it is negative.
     */
    public int retryCount = INITIAL_RETRY_COUNT;

    public SerialTaskQueue taskQueue;

    public static void init(Application application){
        logger.debug("init");
        BleManager.getInstance().init(application);
        if (instance == null) {
            instance = new PrinterManager2();
        }
        observeBleState(application);
    }

    public PrinterManager2() {
        this.taskQueue = new SerialTaskQueue();
    }

    public static void observeBleState(Application application) {
        BleManager.getInstance()
                .observeStatus(null, integer -> onPrinterStatus(application, integer));
    }

    /**
     * Statuses 1 and 10 are handled as a lost connection and 3 as connected; any other value only
     * reaches the tracking step at the end.
     */
    public static void onPrinterStatus(Application application, Integer integer) throws Exception {
        logger.debug("Printer status:" + integer);
        if (integer == 1 || integer == 10) {
            MerchantTrackHelper.trackPrinterConnected(false);
            notifyConnectionState(false, null);

            // While retryCount is negative the last device is reconnected and the count moves one
            // step toward zero; otherwise no reconnect happens, and the failure toast shows only
            // for status 1 with the printer enabled.
            if (instance.retryCount < 0) {
                connectDevice(BleManager.getInstance().currentDevice(false));
                instance.retryCount += 1;
            } else {
                boolean printerEnabled = RepoFactory.getRepo(ConfigRepo.class).getSettingConfig().printerEnable;
                if (printerEnabled && integer == 1) {
                    //  连接超过x次失败后，toast提示需要检查打印机设备
                    ToastHelper.show(application, R.string.merchant_setting_printer_connect_fail);
                }
            }
        } else if(integer == 3){
            instance.retryCount = INITIAL_RETRY_COUNT; //重连成功后次数归零
            MerchantTrackHelper.trackPrinterConnected(true);
            // 只取最后一次connect的device
            BluetoothDevice device = BleManager.getInstance().currentDevice(false);
            notifyConnectionState(true, device);
        }

        // connected not printer status
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            BluetoothTracker.INSTANCE.trackBluetoothEvent("bluetooth_state", integer, "", null);
        }
    }

    /**
     * 更改连接状态
     */
    public static void notifyConnectionState(boolean isConnected, BluetoothDevice device) {
        // The same flag is set true on connection and false on loss; on loss the device argument
        // is null, so the repo receives null.
        RepoFactory.getRepo(ErrorRepo.class).setFlagSound(isConnected);
        RepoFactory.getRepo(LEDeviceRepo.class).addConnectedDevice(device);
    }

    public static void connectDevice(BluetoothDevice device) {
        connectDevice(device, false);
    }

    public static void connectDevice(BluetoothDevice device, boolean reconnect) {
        // reconnect is passed on as appendConnectIfNow, and tracking is always enabled for these
        // calls.
        startConnect(device, reconnect, true);
    }

    public static void startConnect(BluetoothDevice device, boolean appendConnectIfNow,
                                    boolean enableTrack) {
        // A null device returns before the start event is tracked, so nothing is queued or
        // reported.
        if (device == null) {
            return;
        }
        BluetoothTracker.INSTANCE.trackBluetoothEvent("bluetooth_connect_start", 0, "", null);

        PrinterManager2 manager = instance;
        // The connect task shares the queue with print tasks and is appended in the same
        // DiscardStrict mode that appendWriteTask uses.
        manager.taskQueue.append(new BluetoothConnectTask(device, appendConnectIfNow, enableTrack), SerialTaskQueue.AppendMode.DiscardStrict);
    }

    public static void submitWrite(String id, @SettingConstants.PrintType.Type int isManual, PrintFailureListener listener) {
        logger.debug("Submit write orderId:%s , printType:%d", id, isManual);
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        // Without a current shop nothing is connected or queued and the listener is not called.
        if (shop == null) {
            return;
        }
        BluetoothDevice device = BleManager.getInstance().currentDevice(false);
        // The connect task is appended before the print task, so the print task sits behind it in
        // the serial queue.
        connectDevice(device);
        appendWriteTask(shop.getShopName(), id, isManual, listener);
        // Device details are tracked only for print type 2, after the print task has been
        // appended.
        if (2 == isManual) {
            reportDeviceInfo(device);
        }
    }

    public static void reportDeviceInfo(BluetoothDevice device) {
        if (device != null) {
            MerchantTrackHelper.trackPrinterDevice(device.getName(), BleManager.getInstance().deviceName(device));
        }
    }

    public static void clearQueue() {
        // Clears pending connect and print tasks alike, since they share one queue.
        instance.taskQueue.clear();
    }

    public static void appendWriteTask(String shopName, String orderId,
                                       @SettingConstants.PrintType.Type int isManual, PrintFailureListener listener) {
        ConfigRepo configRepo = RepoFactory.getRepo(ConfigRepo.class);
        SettingConfig config = configRepo.getSettingConfig();

        // Every append attempt is tracked together with the printer-enabled flag, before any of
        // the checks below.
        MerchantTrackHelper.trackPrintAppend(orderId, isManual, config.printerEnable);

        if (!config.printerEnable) {
            // With printing disabled, only types 1 and 2 get feedback: the listener's onFailed if
            // one is given, otherwise a toast; other types return with only a log line.
            if (1 == isManual
                    || 2 == isManual) {
                if (listener != null) {
                    listener.onFailed();
                } else {
                    ToastHelper.show(AppContextHolder.getAppContext(), R.string.merchant_printer_connect_disable);
                }
            }
            logger.debug("将打印任务添加到队列，打印机设置不可用 orderId：%s , orderId:%s , printType:%d", shopName, orderId, isManual);
            return;
        }
        // Type 0 is queued only when automatic receipt printing is on; types 1 and 2 skip this
        // check.
        if (isManual == 0 && !config.autoPrintReceipt) {
            logger.debug("将打印任务添加到队列，打印机设置可用 shopName：%s , orderId:%s , printType:%d , autoPrintReceipt:%b",
                    shopName, orderId, isManual, config.autoPrintReceipt);
            return;
        }
        try {
            // Print amount and paper size are copied as ints when the task is built, so later
            // setting changes do not alter a task already queued.
            int printCount = config.printAmount;
            int paperWidth = config.printSize;
            logger.debug("将打印任务添加到队列 -> appendWriteTask -> orderId : " + orderId
                    + " ,isManual : " + isManual);
            instance.taskQueue.append(new TicketPrintTask(printCount, orderId, shopName,
                    isManual, paperWidth), SerialTaskQueue.AppendMode.DiscardStrict);
        } catch (Exception e) {
            e.printStackTrace();
            MerchantTrackHelper.trackBizError("printer", "append_write_task_failed", "", "");
            logger.error("appendWriteTask", ExceptionUtil.stackTraceToString(e));
        }
    }
}
