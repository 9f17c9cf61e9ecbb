/*
 * Caps how much text an edit field can hold by acting as an InputFilter: each edit is accepted as
 * typed, cut to the room left, or rejected, and a callback is told the limit whenever an edit is
 * cut short.
 */
package rui.support;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入长度，输入内容被截断时回调提示
 */
public final class TextLengthFilter implements InputFilter {

    public static final int noLimit = -1;
    public static final String ellipsis = "...";

    public int maxLength ;
    public boolean addEllipsis = true;

    public MaxTextLengthCallback callback;

    public TextLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * 不添加省略符号
     */
    public void disableEllipsis() {
        addEllipsis = false;
    }

    public void setCallback(MaxTextLengthCallback callback) {
        this.callback = callback;
    }

    @Override
    public CharSequence filter(CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        // noLimit (-1) turns the filter off; returning null keeps the edit unchanged.
        if (maxLength == noLimit) return null;

        int originalLength = dend - dstart;
        // Room left once the replaced span is taken out, e.g. maxLength 10, dest 8 chars, nothing
        // replaced: remain = 10 - 8 = 2.
        int remain = maxLength - (dest.length() - originalLength);
        // With no room the edit is dropped without calling the callback; an edit that fits passes
        // untouched.
        if (remain <= 0) return "";
        else if (remain >= end - start) return null;
        if (callback != null) callback.onMaxTextLength(maxLength);

        // 只保留剩余可输入的部分
        CharSequence rep = source.subSequence(start, start + remain);
        // Only for pure insertions (nothing replaced). The ellipsis takes the last places
        // within remain.
        if (addEllipsis && originalLength == 0 && remain > ellipsis.length()) {
            // E.g. remain 8 with 12 chars inserted: 8 - 3 = 5 source chars plus "..." fill exactly
            // the 8 places.
            return source.subSequence(start, start + remain - ellipsis.length()) + ellipsis;
        }

        return rep;
    }

    public interface MaxTextLengthCallback {
        void onMaxTextLength(int maxLength);
    }
}
