/*
 * Plain data model for a drawer panel: DrawerTemplate subclasses fill its public fields, and the
 * drawer then reads them. The nested WidgetModel holds a piece of text with optional size, color
 * and bold/italic flags, and bind applies them to a TextView. EditModel extends it with a hint and
 * a length limit for input fields. Fields left unset keep their Java defaults, except visible and
 * animated, which start true.
 */
package com.didi.global.globaluikit.drawer;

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

import ui.drawer.AntiShakeClickListener;
import ui.drawer.CheckedChangeListener;

/**
 * 模态层面板组件数据模型
 */

public class LEGODrawerModel {

    public static class WidgetModel {
        public String text;
        public float fontSize;
        public int fontColor;
        public boolean isBold;
        public boolean isItalic;
        public int style;

        public WidgetModel() {

        }

        /**
         * Returns without touching the view when the view is null or text is null or empty, so no
         * size, color or typeface is applied in that case. A zero fontSize or fontColor keeps the
         * view's current value, so color 0 (fully transparent) cannot be set this way. When
         * neither flag is set the typeface is left alone, so a reused bold view stays bold.
         */
        public void bind(TextView view) {
            if (view == null) return;
            if (TextUtils.isEmpty(text)) return;
            view.setText(text);
            if (fontSize != 0) {
                // TextView.setTextSize(float) reads the value in scaled pixels.
                view.setTextSize(fontSize);
            }

            if (fontColor != 0) {
                view.setTextColor(fontColor);
            }

            if (isBold && isItalic) {
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            } else if (isBold) {
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (isItalic) {
                view.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }

        }

        /**
         * Applies the text model first, then always sets the background and the color list. The
         * color list replaces any fontColor that bind(view) applied, and both are set even when
         * bind returned early for empty text.
         */
        public void bind(TextView view, Drawable background, ColorStateList textColor) {
            bind(view);
            view.setBackground(background);
            view.setTextColor(textColor);
        }

    }

    public static class EditModel extends WidgetModel {
        /**
         * Starts at 500 characters; EditTemplate always overwrites it with its own maxLength.
         */
        public int maxLength = 500;
        public String hint;

        public EditModel() {

        }

        /**
         * The hint is set after super.bind returns, so it is still applied when text is empty; a
         * plain TextView gets no hint.
         */
        @Override
        public void bind(TextView view) {
            super.bind(view);
            if (view instanceof EditText) {
                view.setHint(hint);
            }
        }
    }

    public WidgetModel titleModel;
    public WidgetModel subtitleModel;
    public LEGORichInfo titleRichInfo;
    public LEGORichInfo subtitleRichInfo;

    public WidgetModel primaryModel;
    public LEGORichInfo primaryRichInfo;
    public DrawerAction primaryAction;

    public LEGORichInfo checkRichInfo;
    public LEGORichInfo confirmRichInfo;
    public DrawerAction confirmAction;

    public CheckModel checkAction;
    public TextItem textAction;
    public EditItem editAction;
    public DrawerAction linkAction;
    public LEGORichInfo linkRichInfo;
    public View.OnClickListener linkClickListener;
    public List<DrawerAction> actions;

    public String iconName;
    public @DrawableRes int iconRes;
    public @DrawableRes int logoRes;

    /**
     * Set to true by ActionTemplate, EditTemplate, ItemWithActionTemplate, LEGODrawerModel6 and
     * TextWithActionTemplate; the other templates leave it false.
     */
    public boolean interactive;
    public boolean checkable;

    public boolean visible = true;
    public boolean enabled;
    public boolean autoDismiss = false;

    public AntiShakeClickListener leftClickListener;
    public AntiShakeClickListener rightClickListener;
    public CheckedChangeListener checkedListener;
    public AntiShakeClickListener confirmListener;
    public DismissListener dismissListener;

    public boolean animated = true;
    public boolean highlighted = false;

    /**
     * Copied from DrawerTemplate.layoutType by fillModel; ListTemplate sets it to 5.
     */
    public int layoutType;

    public View headerView;
    public View contentView;
    public View bodyView;
    public View footerView;

    public LEGODrawerModel() {

    }
}
