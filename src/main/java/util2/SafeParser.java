/*
 * Parses numeric strings and turns any failure into zero instead of an exception.
 */
package util2;

public class SafeParser {
    /**
     * Null, empty or malformed input such as "12a" gives 0, which cannot be told apart from a real
     * "0". Overflow such as "3000000000" also gives 0.
     */
    public static int parseIntOrZero(String strNum) {
        try {
            return Integer.parseInt(strNum);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLongOrZero(String strNum) {
        try {
            return Long.parseLong(strNum);
        } catch (Exception e) {
            return 0;

        }
    }

    /**
     * Float and double parsing trims surrounding whitespace and accepts "NaN" and "Infinity",
     * which return those values rather than 0.
     */
    public static float parseFloatOrZero(String strNum) {
        try {
            return Float.parseFloat(strNum);
        } catch (Exception e) {
            return 0;

        }
    }

    public static double parseDoubleOrZero(String strNum) {
        try {
            return Double.parseDouble(strNum);
        } catch (Exception e) {
            return 0;

        }
    }
}
