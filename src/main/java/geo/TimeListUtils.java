/*
 * Null-safe list check, and expiry tests that compare wall-clock milliseconds against a period
 * given in seconds.
 */
package geo;

import java.util.List;

public class TimeListUtils {

    public static <T> boolean isNotEmpty(List<T> list) {
        return list != null && list.size() > 0;
    }

    public static boolean isExpired(long startTime, long period) {
        // Exactly period seconds elapsed counts as not expired.
        return System.currentTimeMillis() - startTime > period * 1000;
    }

    public static boolean isNotExpired(long startTime, long period) {
        return System.currentTimeMillis() - startTime <= period * 1000;
    }
}
