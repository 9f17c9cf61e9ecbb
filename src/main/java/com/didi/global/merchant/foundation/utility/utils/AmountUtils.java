package com.didi.global.merchant.foundation.utility.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountUtils {

    /**
     * 按保留 scale 位小数比较两个金额字符串，返回值同 BigDecimal.compareTo
     */
    public static int compare(String amount1, String amount2, int scale) {
        BigDecimal value1 = new BigDecimal(amount1).setScale(scale, RoundingMode.DOWN);
        BigDecimal value2 = new BigDecimal(amount2).setScale(scale, RoundingMode.DOWN);
        return value1.compareTo(value2);
    }
}
