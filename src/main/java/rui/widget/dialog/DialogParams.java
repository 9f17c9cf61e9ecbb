/*
 * Holds the mutable settings a dialog is built from. DialogView.bindDialog passes them to the
 * builder returned by getContentBuilder, so replacing contentBuilder changes how the same settings
 * are laid out.
 */
package rui.widget.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

import ui.widget.ButtonItem;
import ui.widget.ImageCallback;

public class DialogParams {

    /**
     * Value stored in background to select the default dialog background.
     */
    public static  int NO_ICON = -1;

    /**
     * 针对 文本、按钮内容，采用左对齐的规范
     */
    public static int startGravity = Gravity.START ;

    public static int singleLine = 1;

    //针对 文本、按钮内容，采用右对齐的规范
    public static int endGravity = Gravity.END ;

    public ImageCallback headerIcon;
    public CharSequence title;
    public CharSequence message;
    public ImageCallback icon;
    public List<ButtonItem> buttons = new ArrayList<>();
    public int messageGravity = startGravity;
    public boolean closable = false;
    public View.OnClickListener closeListener;
    public View.OnClickListener messageListener;
    // 背景资源，为 NO_ICON 时使用默认背景
    @DrawableRes
    public int background = NO_ICON;

    public DialogContentBuilder contentBuilder = new DialogContentBuilder();
    
    public void addColoredButton(CharSequence label,@ColorInt int textColor, View.OnClickListener listener) {
        // Every colored button gets the same fixed tag. addButton instead takes a tag from the
        // caller and passes Integer.MIN_VALUE where this method passes the color.
        buttons.add(new ButtonItem(label, "BUTTON_INTERNAL_DIALOG_BASE", textColor, listener));
    }

    public void addButton(CharSequence name,String tag, View.OnClickListener listener) {
        buttons.add(new ButtonItem(name, tag, Integer.MIN_VALUE, listener));
    }

    public List<ButtonItem> getButtons() {
        return buttons;
    }

    public DialogContentBuilder getContentBuilder() {
        return contentBuilder;
    }


}
