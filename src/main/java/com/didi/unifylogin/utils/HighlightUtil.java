package com.didi.unifylogin.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Server texts mark the words to stress with braces, e.g. "Deleting is {permanent}". highlight
 * drops the braces and shows those words in bold.
 */
public class HighlightUtil {

    public static CharSequence highlight(String text) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int from = 0;
        while (from < text.length()) {
            int open = text.indexOf('{', from);
            int close = open < 0 ? -1 : text.indexOf('}', open + 1);
            if (close < 0) {
                builder.append(text.substring(from));
                break;
            }
            builder.append(text, from, open);
            int start = builder.length();
            builder.append(text, open + 1, close);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = close + 1;
        }
        return builder;
    }
}
