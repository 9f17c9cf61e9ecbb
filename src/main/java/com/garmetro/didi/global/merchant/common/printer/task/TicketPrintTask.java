/*
 * Prints one order ticket. getPrinterData checks that a shop and a connected device exist, fetches
 * the ticket instruction for the order from the order service and has the printer turn it into
 * bytes. After a successful send, it clears the error badge and, except for print type 2,
 * acknowledges the print with the ack id saved from the instruction. On failure, it records the
 * print result, raises the error badge and alerts the user by toast or by speech depending on the
 * print type.
 */
package com.garmetro.didi.global.merchant.common.printer.task;

import android.bluetooth.BluetoothDevice;

import com.didi.global.merchant.foundation.ability.bluetooth.BleManager;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.ErrorRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.settings.constants.SettingConstants;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.exception.PrintException;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.PrintResult;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import app.printer.StarPrinter;
import app.print.entity.TicketInstruction;

/**
 * 订单小票打印任务
 */
public class TicketPrintTask extends BasePrintTask {

    public String orderId;
    public int printType;
    public int printSize;
    public String shopName;

    /**
     * isManual is stored as printType, which later decides the template, the ack and the kind of
     * alert.
     */
    public TicketPrintTask(int pieces, String orderId, String shopName, @SettingConstants.PrintType.Type int isManual, int printSize) {
        super(pieces);
        this.orderId = orderId;
        this.shopName = shopName;
        this.printType = isManual;
        this.printSize = printSize;

        logger.error("TicketPrintTaskConstructor ->pieces : " + pieces + " ,mOrderId : " + this.orderId
                + " ,isManual : " + this.printType + " ,printSize : " + printSize + " ,shopName : " + shopName);
    }

    @Override
    public byte[] getPrinterData() {
        // Throws before any network call when no shop or no device is available; onWorkThread
        // catches the exception and passes it to handleError.
        checkPrinterReady();

        logger.error("开始执行打印(server) -> getPrinterData :  ,isManual : " + printType);
        byte[] data = new byte[0];

        MerchantTrackHelper.trackMonitorBasic("ticker_info", 0, "");

        String shopId = OrderDataManager.getInstance().getShopIdByOrderId(orderId);
        // The instruction is fetched synchronously on the worker thread; the last two arguments
        // are passed as empty strings.
        TicketInstruction instruction = NetServiceFactory.getOrderService().printOrder(orderId, printType, getPrintMode(), getCommandName(), getPrinterModel(), shopName, printSize, shopId, "", "");

        // For print type 2, the type value is copied into ticketTemplate before the bytes are
        // built.
        if (instruction != null && 2 == printType) {
            instruction.ticketTemplate = printType;
        }

        if (instruction != null) {
            // The ackId is kept for onPrintSuccess; a null instruction returns the empty array,
            // which onWorkThread turns into an error, so no ack is sent with an unset code.
            printerCode = instruction.ackId;
            data = printer.buildPrintData(instruction);
        } else {
            MerchantTrackHelper.trackMonitorBasic("ticker_info_error", 0, "");
        }

        return data;
    }

    @Override
    public void handleError(Exception e) {
        // super runs first, as @CallSuper requires, so the failure is tracked before the user is
        // alerted.
        super.handleError(e);

        /**
         * 打印异常提示
         */
        PrintResult result;
        // A PrintException carries its own result; any other exception is recorded as a new
        // default PrintResult.
        if (e instanceof PrintException) {
            result = ((PrintException) e).getPrintResult();
            PrintResult.describe(result);
        } else {
            result = new PrintResult();
            e.getMessage();
        }
        StarPrinter.setLastResult(result);

        RepoFactory.getRepo(ErrorRepo.class).setFlagBadge(true);

        // Types 1 and 2 show a toast with StarPrinter's error message; every other type stays
        // silent unless error speech is enabled in ConfigRepo.
        if (1 == printType || 2 == printType) {
            ToastHelper.show(StarPrinter.getPrintErrorMessage());
        } else {
            if (RepoFactory.getRepo(ConfigRepo.class).isPrintErrorTtsEnabled()) {
                MerchantTtsHelper.playTts("DEVICE_ERROR_PRINT_FAILED");
            }
        }
    }

    @Override
    public String getCategory() {
        // Appending orderId makes the category string distinct for each order.
        return super.getCategory()
                + orderId;
    }

    @Override
    public void onPrintSuccess() {
        RepoFactory.getRepo(ErrorRepo.class).setFlagBadge(false);

        // Type 2 clears the badge but sends no ack.
        if (2 == printType) {
            return;
        }

        String storeId = OrderDataManager.getInstance().getShopIdByOrderId(orderId);
        // The ack carries the ack id from getPrinterData and status 1 and is sent asynchronously;
        // the callback does nothing on success.
        NetServiceFactory.getOrderService().setAckEventAsync(orderId, printerCode, 1, storeId, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcSuccess(NullData serviceResult) {
            }
        });

    }

    /**
     * Written by getPrinterData before the send and read by onPrintSuccess after it, so both calls
     * must run on the same task instance.
     */
    public int printerCode;

    public final void checkPrinterReady() {
        // A missing shop is reported before a missing device; each throws IllegalStateException.
        if (RepoFactory.getRepo(MerchantRepo.class).getCurrentShop() == null) {
            throw new IllegalStateException("validate: No Current Shop.");
        }

        BluetoothDevice bluetoothDevice = BleManager.getInstance().connectedDevice();

        if (bluetoothDevice == null) {
            throw new IllegalStateException("validate: No device connected.");
        }
    }
}
