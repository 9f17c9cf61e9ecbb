package com.didi.global.merchant.foundation.utility.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic without the rounding errors of double, for money amounts.
 */
public final class ArithmeticUtils {

    private ArithmeticUtils() {
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
