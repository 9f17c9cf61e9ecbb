/*
 * A plain holder for one button's text, style tag, text color and click listener, matching the
 * arguments of WidgetFactory.createButton.
 */
package ui.widget;

import android.view.View;

public class ButtonItem {

    public ButtonItem(CharSequence text, String tag, int color, View.OnClickListener clickListener) {
        this.text = text;
        this.tag = tag;
        // When handed to createButton, a color equal to WidgetFactory.NO_COLOR leaves the styled
        // text color in place.
        this.color = color;
        this.clickListener = clickListener;
    }

    public CharSequence text;
    public String tag;
    public int color;
    public View.OnClickListener clickListener;

}
