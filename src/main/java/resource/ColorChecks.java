/*
 * Classifies a color string as a gradient if it contains "gradient", as hex if it has '#' and is
 * not a gradient, and as named otherwise, so each string fits exactly one class; a null string
 * throws.
 */
package resource;

public final class ColorChecks {
    public static boolean isHexColor(String modelString){
        return !isGradient(modelString) && modelString.contains("#");
    }

    public static boolean isGradient(String modelString){
        return modelString.contains("gradient");
    }

    public static boolean isNamedColor(String modelString){
        return  !isGradient(modelString) && !isHexColor(modelString);
    }

}
