package com.didi.beatles.im.utils;

import java.util.Calendar;

/**
 * Calendar-day checks for the IM pages.
 */
public class IMDateUtil {

    /**
     * True when today is a later calendar day than the day of the given time.
     */
    public static boolean isCurrentAfterDay(long timeMillis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return now.get(Calendar.YEAR) > then.get(Calendar.YEAR);
        }
        return now.get(Calendar.DAY_OF_YEAR) > then.get(Calendar.DAY_OF_YEAR);
    }
}
