package com.didichuxing.bigdata.dp.locsdk;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes values for the hand-built JSON of the location records.
 */
public class JsonFormatter {

    /**
     * The number with at most {@code scale} decimals, rounded half up; NaN and infinity give 0.
     */
    public static String formatDecimal(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatDouble(double value, int scale) {
        return formatDecimal(value, scale);
    }

    /**
     * The text as a quoted JSON string; null gives an empty string.
     */
    public static String formatString(String value) {
        StringBuilder sb = new StringBuilder("\"");
        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                switch (c) {
                    case '"':
                        sb.append("\\\"");
                        break;
                    case '\\':
                        sb.append("\\\\");
                        break;
                    case '\n':
                        sb.append("\\n");
                        break;
                    case '\r':
                        sb.append("\\r");
                        break;
                    case '\t':
                        sb.append("\\t");
                        break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
        }
        return sb.append('"').toString();
    }
}
