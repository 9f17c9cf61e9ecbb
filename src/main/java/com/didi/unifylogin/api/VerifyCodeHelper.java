package com.didi.unifylogin.api;

/**
 * The ticket of the user a code verification is for, kept while its page runs.
 */
public class VerifyCodeHelper {
    private static String ticket;

    public static void setTicket(String value) {
        ticket = value;
    }

    public static String getTicket() {
        return ticket;
    }
}
