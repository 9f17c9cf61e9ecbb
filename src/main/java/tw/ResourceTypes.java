/*
 * String constants naming the resource kinds color, drawable, gradient and theme, plus a prefix
 * constant.
 */
package tw;

public class ResourceTypes {
    public static final String COLOR = "color";
    public static final String DRAWABLE = "drawable";
    public static final String PREFIX = "#";
    public static final String GRADIENT = "gradient";
    public static final String THEME = "theme";
}
