/*
 * A horizontal row of three children: a prefix label, an input field and a suffix label, all built
 * in init. Pass-through setters each reach one child. The fields are public but only set in init,
 * which every constructor calls, so the children exist before any setter runs.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.app.setting;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.global.merchant.R;

import app.util3.DensityUtils;

/**
 * 支持设置前缀和后缀内容的EditText
 */
public class PrefixSuffixEditText extends LinearLayout {

    public EditText editText;
    public TextView prefixView;
    public TextView suffixView;

    public PrefixSuffixEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PrefixSuffixEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PrefixSuffixEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        prefixView = new TextView(context);
        suffixView = new TextView(context);

        // Horizontal padding only, so text in the field keeps a small gap from the prefix and
        // suffix labels.
        int padding = DensityUtils.dpToPx(getContext(), 5f);
        editText.setPadding(padding, 0, padding, 0);
        // Removing the background drops the default EditText underline, so the field looks like
        // plain text between the labels.
        editText.setBackground(null);
        editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        prefixView.setGravity(Gravity.CENTER_VERTICAL);
        suffixView.setGravity(Gravity.CENTER_VERTICAL);

        editText.setSingleLine();
        prefixView.setSingleLine();
        suffixView.setSingleLine();

        // The plain setTextSize call reads its value as sp, so all three children use 15sp.
        editText.setTextSize(15);
        prefixView.setTextSize(15);
        suffixView.setTextSize(15);

        Resources resources = context.getResources();
        editText.setTextColor(resources.getColor(R.color.merchant_color_333333));
        prefixView.setTextColor(resources.getColor(R.color.merchant_color_666666));
        suffixView.setTextColor(resources.getColor(R.color.merchant_color_666666));
        editText.setHintTextColor(resources.getColor(R.color.merchant_color_CCCCCC));

        // Added in this order so the row reads prefix, field, suffix; each child is only as wide
        // as its content.
        addView(prefixView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(editText, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(suffixView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setPrefix(String prefix) {
        prefixView.setText(prefix);
    }

    public void setSuffix(String suffix) {
        suffixView.setText(suffix);
    }

    public void setEditText(String text) {
        editText.setText(text);
    }

    /**
     * Reads the current text as a String; an empty field gives an empty string.
     */
    public String getEditText() {
        return editText.getText().toString();
    }

    public void setHint(String hintText) {
        editText.setHint(hintText);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // A null watcher is skipped rather than passed to the field.
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    public void setEditTextMaxWidth(int maxWidth) {
        // The cap is in pixels and limits only the field, so long input scrolls inside it while
        // the labels keep their width.
        editText.setMaxWidth(maxWidth);
    }
}
