package style;

import android.graphics.Color;
import android.widget.Button;

/**
 * Styles a plain button by its tag: text buttons in grey or orange, or a filled orange main button.
 */
public class ButtonStyler {

    public static final int GREY = Color.parseColor("#333333");
    public static final int ORANGE = Color.parseColor("#F44B37");

    public static void applyStyle(String tag, Button button) {
        button.setAllCaps(false);
        button.setBackgroundColor(Color.TRANSPARENT);
        if ("BUTTON_MAIN_ORANGE".equals(tag)) {
            button.setBackgroundColor(ORANGE);
            button.setTextColor(Color.WHITE);
        } else if ("BUTTON_TEXT_ORANGE".equals(tag)) {
            button.setTextColor(ORANGE);
        } else {
            button.setTextColor(GREY);
        }
    }
}
