/*
 * Holds a time of day as public hour and minute fields, parsed from "HH:mm" text and printed back
 * zero-padded, so 9 and 5 print "09:05".
 */
package app.biztime;

import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.util.Locale;

public class BizTime {
    public int hour;
    public int minute;

    public BizTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * "9:30" yields 9 and 30, and any third field such as ":00" is ignored. Null input, a missing
     * colon or non-numeric text is reported and yields 00:00.
     */
    public static BizTime parse(String time) {
        try {
            String[] parts = time.split(":");
            return new BizTime(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (Exception e) {
            MerchantTrackHelper.trackBizError("biztime", "biztime_from_string_fail", "", e.getMessage());
        }
        return new BizTime(0, 0);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }
}
