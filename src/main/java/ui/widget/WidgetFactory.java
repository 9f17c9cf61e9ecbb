/*
 * Static builders for dialog-style widgets. They make a button that splits its row's width evenly
 * with its siblings, and thin grey dividers, one horizontal and one vertical. The button's look
 * comes from ButtonStyler, selected by the tag. Each divider is a plain View sized by layout
 * params, half a dp thick.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.didi.app.nova.support.util.ViewUtils;

import style.ButtonStyler;

public class WidgetFactory {

    // Marks a button that keeps its default text color
    public static final int NO_COLOR = Integer.MIN_VALUE;

    public static Button createButton(Context context, CharSequence text, String tag, int color, View.OnClickListener clickListener) {
        Button button = new Button(context);
        // The style is applied first, so an explicit color set afterwards overrides the style's
        // text color.
        ButtonStyler.applyStyle(tag, button);

        if (color != NO_COLOR) {
            button.setTextColor(color);
        }

        button.setText(text);
        button.setOnClickListener(clickListener);
        // Width 0 with weight 1, and -2 meaning WRAP_CONTENT height, makes buttons share a
        // horizontal LinearLayout evenly. These params only take effect inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
        layoutParams.weight = 1;
        button.setLayoutParams(layoutParams);
        return button;
    }

    public static View createHorizontalDivider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Width -1 is MATCH_PARENT, so the line spans its parent. The int cast truncates the pixel
        // value returned by dp2px toward zero.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, (int) ViewUtils.dp2px(context, 0.5f));
        view.setLayoutParams(marginLayoutParams);
        return view;
    }

    public static View createVerticalDivider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The same as the horizontal divider with the axes swapped: a fixed thin width and a
        // MATCH_PARENT height.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams((int) ViewUtils.dp2px(context, 0.5f), -1);
        view.setLayoutParams(marginLayoutParams);
        return view;
    }

}
