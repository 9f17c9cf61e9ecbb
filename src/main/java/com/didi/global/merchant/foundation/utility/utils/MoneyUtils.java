/*
 * Converts amounts in cents to yuan strings and parses yuan strings back to cents. formatCents
 * produces the unsigned digits, and formatWithSymbol and formatAmount add the sign and, for the
 * first, the ¥ symbol.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.text.TextUtils;

/**
 * 说明: 金额解析格式化工具
 */
public class MoneyUtils {

    public static final String CURRENCY_SYMBOL = "¥";

    /**
     * 解析格式化金钱，包含符号 ¥
     *
     * @param amount 单位为分的金额
     * @return 默认不显示两位小数点的元
     */
    public static String formatWithSymbol(long amount) {
        // The minus sign goes before the symbol: -1250 gives "-¥12.5", and zero counts as
        // non-negative, giving "¥0".
        String speed = formatCents(amount);

        // 判断是否取绝对值，以控制符号

        if (amount >= 0) {
            speed = CURRENCY_SYMBOL + speed;
        } else {
            speed = "-" + CURRENCY_SYMBOL + speed;
        }
        return speed;
    }

    /**
     * 解析格式化金钱，不包含符号，有负号
     *
     * @return 默认不显示两位小数点的元
     */
    public static String formatAmount(long value) {
        // formatCents drops the sign, so a negative value gets "-" back here: -5 gives "-0.05".
        String speed = formatCents(value);

        if (value >= 0) {
            //正数，不要+号
        } else {
            // 带上负号
            speed = "-" + speed;
        }

        return speed;
    }

    /**
     * 解析格式化金钱，不包含符号，不带负号
     *
     * @return 默认不显示两位小数点的元
     */
    public static String formatCents(long cents) {
        int hundred = 100;
        int thousand = 10;

        // Digits come from the absolute value, with zero decimals dropped from the end: 12300
        // gives "123", 12350 gives "123.5" and 12305 gives "123.05".
        long yuanPart = Math.abs(cents) / hundred;
        long leftRemain = Math.abs(cents) % hundred;

        long thousanPart = leftRemain / thousand;
        long hundredPart = leftRemain % thousand;

        if (thousanPart == 0 && hundredPart == 0) {
            //没有角分
            return String.valueOf(yuanPart);
        } else if (hundredPart == 0) {
            //没有分
            return String.valueOf(yuanPart) + "." + String.valueOf(thousanPart);
        } else {
            //有角分
            return String.valueOf(yuanPart) + "." + String.valueOf(thousanPart) + String.valueOf(hundredPart);
        }
    }

    /**
     * 将设置的金额String解析成long型的分
     *
     * @param amount 单位：元
     * @return 单位：分
     * @throws Exception 金额解析异常，未输入、字符解析异常、浮点数解析异常
     */
    public static long parseAmountToCents(String amount) throws Exception {
        long fen = 0;

        if (TextUtils.isEmpty(amount)) {
            throw new Exception("金额不能为空");
        }

        amount = StringFormatUtils.removeWhitespace(amount);

        // Every ¥ is removed wherever it sits; text that is still not a number makes
        // Double.parseDouble throw NumberFormatException.
        if (amount.contains(CURRENCY_SYMBOL)) {
            amount = amount.replace(CURRENCY_SYMBOL, "");
        }

        // String 转换成double
        double amt = Double.parseDouble(amount);

        // 转换成分
        fen = (long) ArithmeticUtils.multiply(100, amt);
        // Example: " ¥12.5 " loses its whitespace and symbol, parses to 12.5 and becomes 1250
        // cents; any fraction of a cent left after multiplying is dropped by the cast.
        return fen;
    }
}
