/*
 * String helpers for spacing 11-character phone numbers, trimming trailing decimal zeros and
 * removing whitespace.
 */
package com.didi.global.merchant.foundation.utility.utils;

public class StringFormatUtils {

    public static final int PHONE_NUMBER_LENGTH = 11;

    /**
     * 格式化手机号
     */
    public static String formatPhoneNumber(String phoneNumber) {
        // phoneNumber must be non-null; other lengths pass through unchanged, and 13812345678
        // becomes "138 1234 5678".
        if (phoneNumber.length() != PHONE_NUMBER_LENGTH) {
            return phoneNumber;
        }

        String formattedNumber = phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " " + phoneNumber.substring(7, 11);
        return formattedNumber;
    }

    /**
     * 去掉浮点型尾部的0
     */
    public static String trimTrailingZeros(String value) {
        // Only strings with a dot after the first character are trimmed: "12.500" gives "12.5",
        // "12.000" gives "12", and "100" is left alone.
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }

    /**
     * 去除全部空格，tab键等等空白
     *
     * @param str 需要处理的字符串
     */
    public static String removeWhitespace(String str) {
        // Null or empty input is returned as is; otherwise every space, tab and other whitespace
        // is removed, so " 1 2 3 " gives "123".
        return android.text.TextUtils.isEmpty(str) ? str : str.replaceAll("\\s*", "");
    }

}
