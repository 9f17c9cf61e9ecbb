/*
 * Plain data holder that the dialog builders fill and DialogViewRenderer reads. It carries the
 * text sections, an optional head image, the buttons and the touch-outside flag. Its nested
 * TextWidgetModel applies its own text, colour, size and bold style to a TextView.
 */
package com.didi.global.globalone.dialog;

import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import java.util.List;

import sheet.AntiShakeClickListener;
import sheet.SheetItemStyle;
import sheet.SheetOption;

public class GORealUsedModel {

    public TextWidgetModel subtitleModel; // 描述
    public TextWidgetModel titleModel; // 标题
    public TextWidgetModel contentModel; // 内容
    public TextWidgetModel hintModel; // 提示
    public TextWidgetModel extraTextModel;
    public List<TextWidgetModel> bulletModels; // 具体包含内容
    public LEGORichInfo richInfo;
    /**
     * The head image fields are reused: the title holds the image URL, iconRes a local drawable,
     * and the selected icon resource the placeholder.
     */
    public SheetItemStyle headImage; // 头图
    public AntiShakeClickListener imageModel; // 事件
    public List<SheetOption> buttons; // 按钮
    public boolean cancelableOnTouchOutside;
    public CompoundButton.OnCheckedChangeListener checkedListener;
    public String tag;

    public static class TextWidgetModel {
        public String text;
        public int fontColor;
        public float fontSize;
        public boolean isBold = false;

        /**
         * Zero or null fields are skipped, so the view keeps its layout values. A colour of 0
         * (fully transparent) or a size of 0 therefore can't be set through bind.
         */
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

            if (fontSize != 0.0f) {
                // TextView.setTextSize with a single argument treats the value as sp.
                textView.setTextSize(fontSize);
            }

            // Bold is only ever applied. A false value does not reset a typeface that is already
            // bold.
            if (isBold) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }
}
