/*
 * Does exact long arithmetic with BigDecimal and an explicit rounding mode, plus fixed-pattern
 * number formatting. Float factors go through String.valueOf, so BigDecimal sees the float's short
 * decimal form and not its binary expansion.
 */
package app.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtils {

    /**
     * Plain long arithmetic, so overflow wraps around without an exception.
     */
    public static long add(long a, long b) {
        return a + b;
    }

    public static long divideByFloat(long a, float divisor, RoundingMode mode) throws ArithmeticException {
        // E.g. 0.1f becomes "0.1", not 0.100000001490116119384765625.
        return divide2(a, String.valueOf(divisor), mode);
    }

    public static long divide2(long a, String divisor, RoundingMode roundingMode) throws ArithmeticException {
        BigDecimal dividend = BigDecimal.valueOf(a);
        BigDecimal divisorValue = new BigDecimal(divisor);
        // Scale 0 rounds the quotient to a whole number, e.g. 7 / "2" gives 4 with HALF_UP and 3
        // with DOWN. A zero divisor, or UNNECESSARY with an inexact result, throws
        // ArithmeticException.
        return dividend.divide(divisorValue, 0, roundingMode).longValue();
    }

    // Every key currently maps to the default scale of 100.
    public static int scaleOf(String str) {
        // A null str makes this throw NullPointerException.
        str.hashCode();
        return 100;
    }

    public static long multiplyByFloat(long src, float multi, RoundingMode mode) {
        return multiply2(src, String.valueOf(multi), mode);
    }

    public static long multiply2(long src, String multi, RoundingMode mode) {
        BigDecimal value = BigDecimal.valueOf(src);
        BigDecimal multiplier = new BigDecimal(multi);
        // E.g. 250 × "0.33" is 82.50, which gives 83 with HALF_UP and 82 with HALF_EVEN.
        return value.multiply(multiplier).setScale(0, mode).longValue();
    }

    public static long subtract(long a, long b) {
        return a - b;
    }

    public static long multiplyByScaleOf(String str, String part, RoundingMode roundingMode) {
        // Parses part exactly and scales it by 100, e.g. "12.345" becomes 1234.500, then 1235 with
        // HALF_UP.
        return new BigDecimal(part).multiply(BigDecimal.valueOf((long) scaleOf(str))).setScale(0, roundingMode).longValue();
    }

    public static String formatIntegerDotGrouped(int value) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setGroupingSeparator('.');
        // The other symbols come from the default locale, e.g. 1234567 prints as 1.234.567.
        return new DecimalFormat(",##0", decimalFormatSymbols).format(value);
    }

    public static String formatIntegerDotGroupedAlt(int value) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setGroupingSeparator('.');
        return new DecimalFormat(",##0", decimalFormatSymbols).format(value);
    }

    public static String formatDoubleTwoDecimals(double value) {
        // Uses default-locale symbols, e.g. 1234.5 prints as "1,234.50" under an English default.
        return new DecimalFormat(",##0.00").format(value);
    }

    public static String formatIntegerGrouped(int value) {
        return new DecimalFormat(",##0").format(value);
    }

    public static String formatGermanTwoDecimals(double value) {
        // German symbols use a comma as the decimal separator, e.g. 1234.5 gives "1234,50" here
        // and "1.234,50" in the grouped method below.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.GERMAN);
        decimalFormat.applyPattern("#0.00");
        return decimalFormat.format(value);
    }

    public static String formatGermanGroupedTwoDecimals(double value) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.GERMAN);
        decimalFormat.applyPattern(",##0.00");
        return decimalFormat.format(value);
    }
}
