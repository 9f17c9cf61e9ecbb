/*
 * A text view that colors every occurrence of a substring within its text. setText(text, content)
 * uses the color from the spannableTextColor attribute, and setHighlightText uses a given color
 * resource. Both go through highlight, which rebuilds one shared SpannableStringBuilder with a
 * ForegroundColorSpan for each match. When a match is found, highlight stores its color in
 * textColor, so a color from setHighlightText also applies to later two-argument setText calls.
 */
package com.didi.global.merchant.foundation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.didi.global.merchant.R;

public class SpannableTextView extends AppCompatTextView {

    public Context context;
    public SpannableStringBuilder builder;
    public int textColor;

    public SpannableTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SpannableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpannableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        builder = new SpannableStringBuilder();
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SpannableTextView);
        this.textColor = array.getColor(R.styleable.SpannableTextView_spannableTextColor, context.getResources().getColor(R.color.merchant_color_span_text));
        array.recycle();
    }

    public void setText(String text, String content) {
        highlight(text, content, this.textColor);
    }

    public void setHighlightText(String text, String content, @ColorRes int color) {
        highlight(text, content, context.getResources().getColor(color));
    }

    private void highlight(String text, String content, int colorValue) {
        // Null or empty content, or content not found in text, shows plain text. text must be
        // non-null whenever content is non-empty, since contains is called on it.
        if (TextUtils.isEmpty(content) || !text.contains(content)) {
            setText(text);
            return;
        }
        this.textColor = colorValue;
        // The builder is shared across calls, so it is cleared first; otherwise the previous text
        // and spans would carry over.
        if (builder.length() > 0) {
            builder.clear();
        }
        builder.append(text);
        // Highlight every occurrence of content
        for (int startIndex = text.indexOf(content); startIndex != -1;
                startIndex = text.indexOf(content, startIndex + 1)) {
            // Each search resumes one character after the last start, so overlapping matches each
            // get a span: "aaa" with "aa" is colored at 0–2 and at 1–3.
            builder.setSpan(new ForegroundColorSpan(this.textColor),
                    startIndex, startIndex + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    /**
     * Joins the start index of every occurrence, overlapping ones included, with no separator:
     * "abab" with "ab" gives "02".
     */
    public final String concatIndexes(String text, String content) {
        StringBuffer buffer = new StringBuffer();
        int index = text.indexOf(content);
        while (index != -1) {
            buffer.append(index);
            index = text.indexOf(content, ++index);
        }
        return buffer.toString();
    }
}
