/*
 * Public data fields describing a sheet's title, texts, content item, input item, buttons,
 * listeners and extra views. The nested models carry the only behaviour, binding text and style
 * onto a TextView.
 */
package com.didi.global.globalone.sheet;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import java.util.List;

import sheet.AntiShakeClickListener;
import sheet.CheckedChangeListener;

public class GOSheetModel {
    /**
     * The show flags default to on for title, divider and bottom bar, and to off for close.
     */
    public boolean showTitle = true;
    public String titleText;
    public WidgetModel titleModel;
    public boolean showDivider = true;

    @DrawableRes
    public int iconRes;
    @DrawableRes
    public int imageRes;

    public View headerView;

    public WidgetModel subtitleModel;
    public WidgetModel messageModel;
    public ContentItemModel contentItem;
    public InputItemModel inputItem;
    public List<ButtonModel> buttons;
    public ButtonModel primaryButton;
    public ButtonModel confirmButton;
    public ButtonModel extraButton;
    public boolean showButtons;
    public boolean showCancel;
    public SecondaryButtonModel cancelButton;
    public boolean showClose = false;
    public View bottomView;
    public boolean showBottomBar = true;
    public int height;
    public AntiShakeClickListener closeListener;
    public AntiShakeClickListener confirmListener;
    public AntiShakeClickListener titleClickListener;
    public CheckedChangeListener cancelCallback;
    public boolean cancelable;
    public DismissListener dismissListener;
    public View footerView;
    public View customView;
    public LEGORichInfo titleInfo;
    public LEGORichInfo messageInfo;
    public LEGORichInfo footerInfo;
    public LEGORichInfo hintInfo;
    public LEGORichInfo subtitleInfo;

    public static class WidgetModel {
        public String text;
        public boolean isBold;
        public boolean isItalic;
        public float fontSize;
        public int fontColor;
        public int style;

        public void bind(TextView view) {
            if (view == null) {
                return;
            }
            // Empty or null text skips everything, style included, so the view keeps what it had.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            view.setText(text);
            // Zero means unset for both size and colour, so a colour value of 0, fully
            // transparent, cannot be applied here; size is passed to setTextSize in scaled pixels.
            if (fontSize != 0) {
                view.setTextSize(fontSize);
            }
            if (fontColor != 0) {
                view.setTextColor(fontColor);
            }
            // With neither flag set, the typeface is left untouched rather than reset to normal.
            if (isBold && isItalic) {
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            } else if (isBold) {
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (isItalic) {
                view.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }
        }

        /**
         * The colour state list is set after bind, so it overrides any fontColor; the background
         * and state list apply even when the text is empty.
         */
        public void bind(TextView view, Drawable background, ColorStateList fontColor) {
            bind(view);
            view.setBackground(background);
            view.setTextColor(fontColor);
        }
    }

    public static class EditModel extends WidgetModel {
        public String hint;
        public int maxLength = 500;

        @Override
        public void bind(TextView view) {
            super.bind(view);
            // The hint is set even when the text is empty, because the parent's early return does
            // not stop this method; views that are not an EditText get no hint.
            if (!(view instanceof EditText)) {
                return;
            }
            view.setHint(hint);
        }
    }
}
