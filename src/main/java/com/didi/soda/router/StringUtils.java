/*
 * Null-tolerant string helpers: an emptiness test, an equality test that treats null and "" as
 * equal, and a length that reports null as -1.
 */
package com.didi.soda.router;

public class StringUtils {
    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * 字符串判等 如果都为空 则相等
     *
     * @param one     字符串1
     * @param another 字符串2
     * @return 相等为true
     */
    public static boolean equalsNullSafe(String one, String another) {
        if (isEmpty(one) && isEmpty(another)) {
            return true;
        }

        // Safe to call equals below: once both-empty is ruled out, a null side has length -1 and a
        // non-empty side has length at least 1, so a null one never gets here. Example: (null,
        // "a") gives -1 against 1 and returns false.
        if (safeLength(one) != safeLength(another)) {
            return false;
        }

        return one.equals(another);
    }

    public static int safeLength(String string) {
        return string == null ? -1 : string.length();
    }
}
