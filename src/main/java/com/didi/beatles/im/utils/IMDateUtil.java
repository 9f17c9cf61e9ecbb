package com.didi.beatles.im.utils;

import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;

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

    /**
     * How long ago the time was, as the device says it ("5 minutes ago", "Yesterday").
     */
    public static String getFeedTimeDiffDesc(Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
