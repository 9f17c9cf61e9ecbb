/*
 * Turns a time zone's raw offset into minutes, adding 60 while daylight time is in effect now.
 */
package com.didi.foundation.sdk.utils;

import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtil {

    /**
     * 获取系统默认的时区偏移（分钟）
     */
    public static int getDefaultOffsetMinutes(){
        return getOffsetMinutes(TimeZone.getDefault());
    }

    /**
     * 获取指定时区的偏移（分钟），夏令时期间加60分钟，时区为空时返回-1
     */
    public static int getOffsetMinutes(TimeZone timeZone) {
        if(timeZone != null) {
            // Example: a raw offset of 28,800,000 ms divided by 60,000 gives 480 minutes.
            int offset = timeZone.getRawOffset()/(60*1000);
            if (timeZone.inDaylightTime(new Date()))
            {
                offset +=60;
            }
            return offset;
        }
        return -1;
    }
}
