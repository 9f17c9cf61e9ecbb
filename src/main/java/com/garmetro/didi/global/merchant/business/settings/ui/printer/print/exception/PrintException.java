/*
 * An unchecked exception that can carry a PrintResult, so a catcher can inspect or describe why
 * printing failed.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.exception;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.PrintResult;

@SuppressLint("Serializable")
public class PrintException extends RuntimeException {

    /**
     * Holds a generic failure (ERROR_GENERIC, error code -1, empty message) unless the PrintResult
     * constructor replaces it.
     */
    private PrintResult mPrintResult = new PrintResult();

    public PrintException() {
        super();
    }

    public PrintResult getPrintResult() {
        return mPrintResult;
    }

    public PrintException(String detailMessage) {
        super(detailMessage);
    }

    public PrintException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public PrintException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Sets no message or cause; the failure detail lives only in the given result.
     */
    public PrintException(PrintResult printResult) {
        this.mPrintResult = printResult;
    }

}
