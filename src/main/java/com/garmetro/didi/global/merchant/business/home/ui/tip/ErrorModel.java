/*
 * Holds the data for one error tip: its text, an optional action label, whether it can be
 * dismissed or needs action, a numeric kind and an optional payload. Static factories fill these
 * fields for five cases, each with its own type code from 0 to 4. They take the text from string
 * resources or, in one case, from the printer's own error message.
 */
package com.garmetro.didi.global.merchant.business.home.ui.tip;

import android.annotation.SuppressLint;
import android.app.Application;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.garmetro.didi.global.merchant.R;

import app.printer.StarPrinter;

import service.ServiceLocator;

@SuppressLint("MemberName")
public class ErrorModel {

    /**
     * Plain marker annotation for the BG_ constants below; it declares no retention or allowed
     * values, so nothing checks that backgroundType holds one of them.
     */
    public @interface BgType {}
    public static final int BG_ORANGE = 0;
    public static final int BG_RED = 1;
    public static final int BG_GREY = 2;
    public static final int BG_LIGHT = 3;

    public String message;

    public boolean needsAction;

    /**
     * None of the factories set this, so it stays at 0, which equals BG_ORANGE.
     */
    public @BgType int backgroundType;

    public boolean dismissible;

    public int type;  //type means error

    public boolean visible;

    public String actionText;

    /**
     * Extra data for the tip; only createTurnaroundTime sets it, to the boxed time it was given,
     * which may be null.
     */
    public Object payload;

    public static ErrorModel createNotCharging() {
        ErrorModel model = new ErrorModel();
        model.type = 2;
        model.message = AppContextHolder.getAppContext().getString(R.string.merchant_error_tips_not_charging);
        model.actionText = ServiceLocator.getService(Application.class).getString(R.string.merchant_error_tips_not_charging_ignore);
        model.needsAction = false;
        model.dismissible = true;
        return model;
    }

    public static ErrorModel createConnectionError() {
        ErrorModel model = new ErrorModel();
        model.type = 0;
        model.message = AppContextHolder.getAppContext().getString(R.string.merchant_error_tips_connection_not_connection);
        model.needsAction = false;
        model.dismissible = false;
        return model;
    }

    public static ErrorModel createClosed() {
        ErrorModel model = new ErrorModel();
        model.type = 4;
        // Unlike the other factories, this one takes its message from the printer class at call
        // time rather than from a string resource.
        model.message = StarPrinter.getPrintErrorMessage();
        model.actionText = ServiceLocator.getService(Application.class).getString(com.didi.global.merchant.R.string.merchant_common_close);
        model.needsAction = false;
        model.dismissible = true;
        return model;
    }

    public static ErrorModel createPrinterError() {
        ErrorModel model = new ErrorModel();
        model.type = 1;
        model.message = AppContextHolder.getAppContext().getString(R.string.merchant_error_tips_printer_not_connection);
        model.actionText =ServiceLocator.getService(Application.class).getString(com.didi.global.merchant.R.string.merchant_common_go_to_setting);
        model.needsAction = true;
        model.dismissible = false;
        return model;
    }

    public static ErrorModel createTurnaroundTime(Integer time) {
        ErrorModel model = new ErrorModel();
        model.type = 3;
        model.message = AppContextHolder.getAppContext().getString(R.string.merchant_error_tips_suggest_turnaround_time);
        model.needsAction = true;
        model.dismissible = false;
        model.payload = time;
        return model;
    }
}
