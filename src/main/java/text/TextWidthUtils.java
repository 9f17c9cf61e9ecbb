/*
 * Counts display width with each ideographic character as two columns and every other character as
 * one, so two letters plus one ideograph give 4.
 */
package text;

public class TextWidthUtils {
    public static int getDisplayWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isIdeographic(text.charAt(i))) {
                width += 2;
            } else {
                width++;
            }
        }
        return width;
    }
}
