/*
 * Plain data holder that LEGODialogView reads to build the common dialog. Each text section has
 * either a rich-text model or a TextWidgetModel, and the model also holds the buttons, the
 * checkbox state and several listeners. For title and content, the rich field takes precedence
 * over the plain one when both are set.
 */
package com.didi.global.globaluikit.dialog;

import android.graphics.Typeface;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import java.util.List;

import ui.drawer.AntiShakeClickListener;
import ui.drawer.CheckedChangeListener;
import ui.drawer.ItemBuilder;
import ui.drawer.ItemEntry;

/**
 * 若样式错乱，请核对model
 */
public class LEGORealUsedModel {
    /**
     * Styling for one TextView. bind applies only the fields that are set, so null text, a zero
     * colour or a zero size keep the view's current value, and isBold false never clears a bold
     * typeface.
     */
    public static class TextWidgetModel {
        public String text;
        public float fontSize;
        public int fontColor;
        public boolean isBold = false;

        public void bind(TextView textView) {
            if (textView == null) {
                return;
            }
            if (text != null) {
                textView.setText(text);
            }
            if (fontColor != 0) {
                textView.setTextColor(fontColor);
            }
            if (fontSize != 0) {
                // setTextSize(float) treats the value as scaled pixels (sp).
                textView.setTextSize(fontSize);
            }

            if (isBold) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    public LEGORichInfo    titleRich;

    public LEGORichInfo    contentRich;

    public LEGORichInfo    checkboxRich;



    public TextWidgetModel  title;

    public TextWidgetModel  content;

    public TextWatcher      textWatcher;

    public TextWidgetModel  footerHint;

    /**
     * When footerHint is set, this replaces the listener that the checkbox branch installed.
     */
    public CompoundButton.OnCheckedChangeListener checkListener;

    public List<ItemEntry>  buttons;
    /**
     * checkbox状态
     */
    public boolean          checked;

    public String           tag;

    /**
     * Called with the new state after model.checked is updated, and installed only when
     * checkboxRich is also set.
     */
    public CheckedChangeListener                checkChangeListener;

    public TextWidgetModel descriptionModel;

    /**
     * 文字描述区域点击
     */
    public AntiShakeClickListener descriptionClickListener;
    /**
     * 带图片的标题
     */
    public ItemBuilder      titleStyle;
    /**
     * 文字的副标题
     */
    public TextWidgetModel  subtitleModel;

    /**
     * Only the first three entries are shown.
     */
    public List<TextWidgetModel> subcontents;

}
