/*
 * Turns a ticket instruction into Star printer bytes with StarTicketBuilder, then sends those
 * bytes to a Star printer through a StarIOPort opened from the saved connection info. Every
 * failure is reported by throwing a PrintException that wraps a PrintResult with a result code and
 * a sub-code, so sendToPrinter returning normally means the print went through. Opening, writing,
 * checking status and releasing the port all run under one static lock. The steps run in a fixed
 * order: getPort, beginCheckedBlock, writePort, set the end timeout, endCheckedBlock, then
 * releasePort.
 */
package app.printer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.exception.PrintException;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.PrintResult;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.ConnectInfo;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.StarTicketBuilder;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.print.entity.TicketInstruction;

@SuppressLint("ReturnCount")
public class StarPrinter2 implements TicketPrinter {

    public PrinterLogger logger = PrinterLogger.create();
    /**
     * Static, so it is shared by every instance and only one print job at a time can hold a port
     * from this class.
     */
    public static final Object PRINT_LOCK = new Object();

    @Override
    public byte[] buildPrintData(TicketInstruction ticketInstruction) {
        // A missing ticketData is recorded as a monitor event and gives an empty array rather than
        // an exception.
        if (ticketInstruction.ticketData == null) {
            MerchantTrackHelper.trackBizMonitorSimple("ticker_info_error", 0, "JP printData null");
            return new byte[0];
        }
        return new StarTicketBuilder()
                .appendTicket(ticketInstruction)
                .build();
    }

    @Override
    public void sendToPrinter(byte[] data) throws Exception {
        StarIOPort starIOPort = null;
        String portName = "BT:";
        String portSettings = "";
        int result = 0;
        String resultMessage = "";
        // Null info resets the saved model and fails with 11; each failWithCode call throws, so
        // the following return never runs.
        ConnectInfo info = StarPrinter.getSavedConnectInfo();
        if (null == info) {
            logger.error("ConnectInfo is null");
            resetPrinterModel();
            failWithCode(11, -1);
            return;
        } else {
            logger.error("ConnectInfo is " + info.toString());
        }

        // Fails with 12 unless the stored MAC address and device address are equal strings.
        if (!info.macAddress.equals(info.deviceAddress)) {
            logger.error("mac Address is different");
            resetPrinterModel();
            failWithCode(12, -1);
            return;
        }

        // An empty saved port name falls back to the Bluetooth prefix "BT:".
        if (!TextUtils.isEmpty(info.portName)) {
            portName = info.portName;
        } else {
            portName = "BT:";
        }

        if (!TextUtils.isEmpty(info.portSettings)) {
            portSettings = info.portSettings;
        }
        // Tracks the step in progress, reported if the port throws
        int errorCode = 3;
        synchronized (PRINT_LOCK) {
            try {
                if (TextUtils.isEmpty(portName)) {
                    errorCode = 13;
                    failWithCode(13, -1);
                    return;
                }
                // The third argument is the port open timeout in milliseconds, here 10 seconds.
                starIOPort = StarIOPort.getPort(portName, portSettings, 10000, AppContextHolder.getAppContext());

                if (starIOPort == null) {
                    logger.error("starIOPort is null");
                    failWithCode(3, -1);
                    return;
                }
                // Each errorCode assignment marks the step about to run, so a StarIOPortException
                // here reports 4, during writePort 6, and during endCheckedBlock 5.
                errorCode = 4;
                if (starIOPort.beginCheckedBlock().offline) {
                    errorCode = 10;
                    failWithCode(10, -1);
                    return;
                }
                errorCode = 6;
                starIOPort.writePort(data, 0, data.length);
                errorCode = 5;
                // Waits up to 30 seconds for the printer to finish the block before
                // endCheckedBlock reports its status.
                starIOPort.setEndCheckedBlockTimeoutMillis(30000);

                StarPrinterStatus printerStatus = starIOPort.endCheckedBlock();
                // Cover open is checked before paper empty and offline, so a printer in several
                // states reports 8.
                if (printerStatus.coverOpen) {
                    errorCode = 8;
                    failWithCode(8, -1);
                    return;
                }
                if (printerStatus.receiptPaperEmpty) {
                    errorCode = 9;
                    failWithCode(9, -1);
                    return;
                }
                if (printerStatus.offline) {
                    errorCode = 10;
                    failWithCode(10, -1);
                    return;
                }
                // 1 is left in errorCode after a full run, but nothing reads it then because
                // resultMessage stays empty.
                errorCode = 1;

            } catch (StarIOPortException exception) {
                // The port error may replace the step code with a status code; for example a
                // failure during writePort while paper is empty reports 9 instead of 6. The
                // PrintException thrown by failWithCode is not a StarIOPortException, so it skips
                // this block and only passes through finally.
                if (starIOPort != null) {
                    StarPrinterStatus printerStatus = starIOPort.retreiveStatus();

                    if (printerStatus.coverOpen) {
                        errorCode = 8;
                    } else if (printerStatus.receiptPaperEmpty) {
                        errorCode = 9;
                    } else if (printerStatus.offline) {
                        errorCode = 10;
                    }
                }
                logger.debug("Star print error: msg is " + exception.getMessage()+",code is "+exception.getErrorCode());
                resultMessage = "exception:" + exception.getMessage();
                // The port's own error code becomes the sub-code passed to throwResult.
                result = exception.getErrorCode();

            } finally {
                if (null != starIOPort) {
                    try {
                        logger.error("printer release port");
                        StarIOPort.releasePort(starIOPort);
                    } catch (StarIOPortException e) {
                        logger.error("printer release error :" + e.getMessage());
                        // A release failure alone leaves resultMessage empty, so it only changes
                        // the sub-code when the catch block already ran.
                        result = e.getErrorCode();
                    }
                }
            }
        }
        // Runs after the lock is released. It throws whenever the catch block ran, whatever the
        // port error code was.
        if(!TextUtils.isEmpty(resultMessage)){
            throwResult(errorCode, result, resultMessage);
        }

    }

    public final void resetPrinterModel() {
        // Stores model id 0 with the localized "other" label through StarPrinter.
        PrinterModelEntity printerModelModel = new PrinterModelEntity(Integer.valueOf(0),
                AppContextHolder.getAppContext().getString(R.string.merchant_setting_printer_model_other));
        StarPrinter.saveModelAndRefresh(printerModelModel);
    }

    public final void failWithCode(int code, int subCode) {
        // Passes an empty sub-message.
        throwResult(code, subCode, "");
    }

    /**
     * Always throws after logging; it never returns normally.
     */
    public final void throwResult(int resultCode, int subCode, String subMessage) {
        logger.error("buildResult: result is " + resultCode + ", code is " + subCode + ", message is " + subMessage);
        PrintResult printResult = new PrintResult(resultCode, subCode, subMessage);
        throw new PrintException(printResult);
    }
}
