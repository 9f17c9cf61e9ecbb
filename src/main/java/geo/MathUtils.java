/*
 * Double helpers: equality within 1e-6, a modulo that is never negative, and wrapping into [min,
 * max).
 */
package geo;

public class MathUtils {

    public static boolean isNearlyEqual(double d1, double d2) {
        return Math.abs(d1 - d2) < 1e-6;
    }

    public static double positiveMod(double x, double y) {
        // For example, -30 mod 360: -30 % 360 = -30, +360 = 330, then % 360 = 330.
        return (x % y + y) % y;
    }

    public static double wrapToRange(double x, double min, double max) {
        if (x >= min && x < max) {
            return x;
        }
        return positiveMod(x - min, max - min) + min;
    }
}
