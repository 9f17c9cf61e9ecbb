// Stand-in for the IM SDK's highlight markup: the parts of a text between { and } are highlighted
// and the braces dropped.
package com.didi.beatles.im.access.card;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

public final class HighlightHelper {

    private static final int DEFAULT_COLOR = 0xFFFC9153;

    private HighlightHelper() {
    }

    public static SpannableString processHighlight(String text) {
        return processIMHighlight(text);
    }

    public static SpannableString processIMHighlight(String text) {
        return build(text, DEFAULT_COLOR, 0);
    }

    public static SpannableString processIMHighlightWithSize(String text, int color, int sizeDp) {
        return build(text, color, sizeDp);
    }

    private static SpannableString build(String text, int color, int sizeDp) {
        if (text == null) {
            return new SpannableString("");
        }
        StringBuilder plain = new StringBuilder();
        List<int[]> ranges = new ArrayList<>();
        int start = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{' && start < 0) {
                start = plain.length();
            } else if (c == '}' && start >= 0) {
                ranges.add(new int[]{start, plain.length()});
                start = -1;
            } else {
                plain.append(c);
            }
        }
        SpannableString result = new SpannableString(plain);
        for (int[] range : ranges) {
            result.setSpan(new ForegroundColorSpan(color), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (sizeDp > 0) {
                result.setSpan(new AbsoluteSizeSpan(sizeDp, true), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }
}
