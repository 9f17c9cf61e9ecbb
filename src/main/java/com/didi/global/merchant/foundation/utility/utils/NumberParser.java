package com.didi.global.merchant.foundation.utility.utils;

/**
 * Any failure gives 0, including null, non-numeric text and out-of-range ints like "2147483648",
 * so 0 can't be told apart from a real 0. Float overflow such as "1e50" gives Infinity instead.
 */
public final class NumberParser {

    /**
     * 将 String 解析成 int。如果解析出错，则返回默认值 {@code 0}。
     *
     * @param str 要解析的 {@code String}
     */
    public static int safeParseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 将 String 解析成 long。如果解析出错，则返回默认值 {@code 0L}。
     *
     * @param str 要解析的 {@code String}
     */
    public static long safeParseLong(String str) {
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * 将 String 解析成 float。如果解析出错，则返回默认值 {@code 0.0f}。
     *
     * @param str 要解析的 {@code String}
     */
    public static float safeParseFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * 将 String 解析成 double。如果解析出错，则返回默认值 {@code 0.0}。
     *
     * @param str 要解析的 {@code String}
     */
    public static double safeParseDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0.0;
        }
    }
}
