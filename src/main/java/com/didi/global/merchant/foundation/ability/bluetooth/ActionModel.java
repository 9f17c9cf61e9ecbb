/*
 * Base for the Bluetooth printer classes: it gives them a shared logger, banner strings that
 * bracket each connect log, and a main-looper Handler for posting work onto the UI thread.
 */
package com.didi.global.merchant.foundation.ability.bluetooth;

import android.os.Handler;
import android.os.Looper;

import logging.Logger2;

public abstract class ActionModel {
    public Logger2 logger = Logger2.getLogger("merchant_printer_log_tag");
    protected final static String LOG_STARTED = "====================BT-CONNECT_START====================\n";
    protected final static String LOG_ENDED = "\n====================BT-CONNECT_END====================\n";
    public Handler handler = new Handler(Looper.getMainLooper());


}
