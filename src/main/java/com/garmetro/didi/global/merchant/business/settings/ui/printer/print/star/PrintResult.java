/*
 * The outcome of a print attempt: a result code from the constants below, a numeric error code and
 * an optional message. The static describe method joins all three into one readable line. Fields
 * are public and default to a generic failure, so a result built with the no-arg constructor reads
 * as an error until its code is set.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star;

import android.annotation.SuppressLint;
import android.text.TextUtils;

public class PrintResult {

    public static final int SUCCESS = 1; // PrintResult.SUCCESS 返回成功
    public static final int ERROR_GENERIC = 2;
    public static final int OPEN_PORT_FAILED = 3;
    public static final int OFFLINE_BEGIN_CHECKED_BLOCK = 4;
    public static final int OFFLINE_END_CHECKED_BLOCK = 5;
    public static final int WRITE_PORT_ERROR = 6;
    public static final int READ_PORT_ERROR = 7;
    public static final int COVER_OPEN = 8;
    public static final int PAPER_EMPTY = 9;
    public static final int OFFLINE = 10;
    public static final int CONNECTION_INFO_NULL = 11;
    public static final int MAC_ADDRESS_DIFFERENT = 12;
    public static final int PORT_NAME_NULL = 13;
    /**
     * Because the default is ERROR_GENERIC, a result counts as a failure unless SUCCESS is set
     * explicitly.
     */
    public int resultCode = ERROR_GENERIC;
    /**
     * -1 is one of the three error codes that describe tags with a label.
     */
    public int errorCode = -1;
    public String errMsg = "";

    public @interface Result {

    }

    @SuppressLint("DeclarationOrder")
    public static String describe(PrintResult result) {
        StringBuilder msg = new StringBuilder();

        // ERROR_GENERIC has no case, so it and any unlisted code fall through to "Unknown error".
        switch (result.getResultCode()) {
            case PrintResult.SUCCESS:
                msg.append("Success!");
                break;
            case PrintResult.OPEN_PORT_FAILED:
                msg.append("Fail to openPort");
                break;
            case PrintResult.OFFLINE_BEGIN_CHECKED_BLOCK:
                msg.append("Printer is offline (beginCheckedBlock)");
                break;
            case PrintResult.OFFLINE_END_CHECKED_BLOCK:
                msg.append("Printer is offline (endCheckedBlock)");
                break;
            case PrintResult.WRITE_PORT_ERROR:
                msg.append("Write port error (writePort)");
                break;
            case PrintResult.READ_PORT_ERROR:
                msg.append("Read port error (readPort)");
                break;
            case PrintResult.COVER_OPEN:
                msg.append("Printer cover is open");
                break;
            case PrintResult.PAPER_EMPTY:
                msg.append("Paper is empty");
                break;
            case PrintResult.OFFLINE:
                msg.append("Printer is offline");
                break;
            case PrintResult.CONNECTION_INFO_NULL:
                msg.append("Connection info is null");
                break;
            case PrintResult.MAC_ADDRESS_DIFFERENT:
                msg.append("Mac address is different");
                break;
            case PrintResult.PORT_NAME_NULL:
                msg.append("PortName is null");
                break;
            default:
                msg.append("Unknown error");
                break;
        }

        // Only non-success results get the error code. The values -1, -100 and -3 add a tag, and
        // other values show just the number. For example, COVER_OPEN with error code -1 gives the
        // cover-open text, then "Error code: -1 (Failed)".
        if (result.getResultCode() != PrintResult.SUCCESS) {
            msg.append("，Error code: ");
            msg.append(result.getErrorCode());
            if (result.getErrorCode() == -1) {
                msg.append(" (Failed)");
            } else if (result.getErrorCode() == -100) {
                msg.append(" (In use)");
            } else if (result.getErrorCode() == -3) {
                msg.append(" (Paper present)");
            }
        }

        // This check also runs for successes, so a SUCCESS result that has a message still gets
        // the ErrMsg part; a null or empty message adds nothing.
        if (!TextUtils.isEmpty(result.getErrMsg())) {
            msg.append(", ErrMsg: ");
            msg.append(result.getErrMsg());
        }

        return msg.toString();
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public PrintResult() {
    }

    /**
     * errMsg keeps its default empty string here.
     */
    public PrintResult(int resultCode, int errorCode) {
        this.resultCode = resultCode;
        this.errorCode = errorCode;
    }

    public PrintResult(int resultCode, int errorCode, String errMsg) {
        this.resultCode = resultCode;
        this.errorCode = errorCode;
        this.errMsg = errMsg;
    }
}
