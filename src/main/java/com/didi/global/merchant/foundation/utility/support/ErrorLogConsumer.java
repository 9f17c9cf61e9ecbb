/*
 * Handles errors from reactive subscriptions. When the base config reports debug, it prints the
 * stack trace; otherwise it renders the trace to a string and logs it at ERROR level.
 */
package com.didi.global.merchant.foundation.utility.support;

import com.didi.global.merchant.foundation.interconfig.BaseConfigService;

import functions.Consumer2;
import logging.Logger2;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrorLogConsumer implements Consumer2<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        if(BaseConfigService.getInstance().isDebug()){
            throwable.printStackTrace();
        } else {
            // Capturing the trace in a StringWriter sends the full text to the logger as one
            // message. A failure here is only printed and never rethrown.
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                throwable.printStackTrace(pw);
                String exception = sw.toString();
                Logger2.log("OnLogErrorConsumer", "ERROR", exception);
                pw.close();
                sw.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
