/*
 * An edit text that limits how many digits may follow the decimal point, and blocks paste from its
 * context menu. The limit comes from the decimalNumber attribute and defaults to 1. init installs
 * an input filter that sends every edit through filterDecimal. That method returns null to accept
 * an edit, an empty string to reject it, or a replacement string.
 */
package com.didi.global.merchant.foundation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import com.didi.global.merchant.R;

import androidx.appcompat.widget.AppCompatEditText;

public class DecimalEditText extends AppCompatEditText {

    public static final int DEFAULT_DECIMAL_NUMBER = 1;

    public int decimalNumber;

    public DecimalEditText(Context context) {
        this(context, null);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DecimalEditText);
        this.decimalNumber = array.getInt(R.styleable.DecimalEditText_decimalNumber, DEFAULT_DECIMAL_NUMBER);
        array.recycle();

        // setFilters replaces the whole filter array, so any filter set earlier, such as one from
        // maxLength in XML, no longer applies.
        this.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                filterDecimal(source, start, end, dest, dstart, dend)});
    }

    public int getDecimalNumber() {
        return decimalNumber;
    }

    public void setDecimalNumber(int decimalNumber) {
        this.decimalNumber = decimalNumber;
    }

    public final CharSequence filterDecimal(
            CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        String sourceText = dest.toString();
        // A point typed into an empty field becomes "0.", so the value never starts with a bare
        // point.
        if (source.equals(".") && sourceText.length() == 0) {
            return "0.";
        }
        // A second point is dropped once the text already holds one.
        if (source.equals(".") && sourceText.length() > 0 && sourceText.contains(".")) {
            return "";
        }
        if (sourceText.contains(".")) {
            int index = sourceText.indexOf('.');
            // dend is the end of the replaced range in the old text. With decimalNumber 1 and
            // "3.5", typing at the end gives dend 3 and index 1; 3 - 1 = 2 is at least 2, so the
            // edit is rejected. Typing at the front gives dend 0 and is accepted.
            if (dend - index >= getDecimalNumber() + 1) {
                return "";
            }
        }
        return null;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Paste returns false without reaching the superclass; every other menu item is handled as
        // usual.
        return id != android.R.id.paste && super.onTextContextMenuItem(id);
    }
}
