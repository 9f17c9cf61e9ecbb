/*
 * Runs one print job on a worker thread: onWorkThread asks the subclass for bytes through
 * getPrinterData, then sendToPrinter writes them copies times to the printer chosen in the
 * constructor and calls onPrintSuccess. Any failure while building the data, or a second send
 * failure, ends in handleError, which subclasses extend. The retryCount field is shared by the
 * first attempt and its single retry.
 */
package com.garmetro.didi.global.merchant.common.printer.task;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.CallSuper;

import com.didi.global.merchant.foundation.ability.bluetooth.BleManager;
import com.didi.global.merchant.foundation.ability.net.ExceptionUtil;
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.nova.assembly.serial.SerialTask;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.printer.BleTicketPrinter;
import app.printer.StarPrinter;
import app.printer.StarPrinter2;
import app.printer.TicketPrinter;

/**
 * 打印任务基类：获取数据后按份数发送到打印机，失败时重试一次
 */
public abstract class BasePrintTask extends SerialTask {

    public PrinterLogger logger = PrinterLogger.create();

    public static final int MAX_RETRY_COUNT = 5;

    public static final String TICKET_ICON_FILE = "didi_print_ticket_icon.png";
    public static final String TICKET_ICON_WHITE_FILE = "didi_print_ticket_icon_white.png";

    public int copies;
    public TicketPrinter printer;
    public int printerType;
    public int retryCount = 0;
    public static final int PRINT_MODE_DEFAULT = 1;

    public String getCommandName() {
        return LocalizationUtils.CountryUtils.isJapan() ? "JPStarCmd" : "";
    }

    public String getPrinterModel() {
        return LocalizationUtils.CountryUtils.isJapan() ? "JP_Star" : "";
    }

    public String getIconName() {
        return TICKET_ICON_FILE;
    }
    public int getPrintMode() {
        return PRINT_MODE_DEFAULT;
    }


    public BasePrintTask(int copies) {
        this.copies = copies;

        // The Star capability value picks the printer implementation once per task: 1 selects
        // StarPrinter2, and anything else selects BleTicketPrinter.
        printerType = StarPrinter.getStarCapability();
        if (1 == printerType) {
            this.printer = new StarPrinter2();
        } else {
            this.printer = new BleTicketPrinter();
        }
    }

    @Override
    public void onWorkThread() {
        // Zero or negative copies end the task without fetching data or calling either callback.
        if (copies <= 0) {
            return;
        }

        byte[] data;

        try {
            data = getPrinterData();
            // Null or empty data is turned into an exception so that it reaches handleError by the
            // same path as a fetch failure.
            if (data == null || data.length <= 0) {
                throw new IllegalArgumentException("data is empty array.");
            }
        } catch (Exception e) {
            handleError(e);
            return;
        }

        // The current device is reported to BleManager as connected before any bytes are sent.
        BleManager.getInstance().notifyConnected(BleManager.getInstance().currentDevice(false));
        sendToPrinter(data);
    }

    /**
     * 由子类提供打印数据
     *
     * @return 数据
     */
    public abstract byte[] getPrinterData();

    public final void sendToPrinter(byte[] data) {
        try {
            logger.error("打印数量为：" + copies);
            for (int i = 0; i < copies; i++) {
                printer.sendToPrinter(data);
            }
            logger.error("print ticket success.");
            onPrintSuccess();
        } catch (Exception e) {
            try {
                MerchantTrackHelper.trackBizError("printer", "print_task_execute_failed", "", e.getMessage());
                logger.error(ExceptionUtil.stackTraceToString(e));
                retryCount++;
                // The first failure makes retryCount 1 and retries once; a failure during the
                // retry makes it 2, is rethrown and lands in handleError. The retry resends every
                // copy, including any already sent.
                if (retryCount > 1) {
                    throw e;
                }
                retryPrint(data);
            } catch (Exception e1) {
                handleError(e1);
            }
        }
    }

    public abstract void onPrintSuccess();

    public final void retryPrint(byte[] data) {
        logger.error("broken pipe retry");
        // The retry is refused with an exception, which sendToPrinter hands to handleError, when
        // the operator connection is down or the data is empty.
        if (!BleManager.getInstance().isOperatorConnected() || data.length <= 0) {
            throw new IllegalStateException("retry failed.");
        }
        sendToPrinter(data);
    }

    @CallSuper
    public void handleError(Exception e) {
        e.printStackTrace();
        BluetoothDevice device = BleManager.getInstance().connectedDevice();
        if (device != null) {
            MerchantTrackHelper.trackPrintFailure(device.getName(), BleManager.getInstance().deviceName(device));
        }
    }

    @Override
    public void onMainThread() {

    }

    @Override
    public void onCancel() {

    }
}
