/*
 * A compact button themed by a fixed style overlay, whose first selected state can come from XML
 * and which code can later change through setButtonSelected.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;

import com.garmetro.didi.global.merchant.R;

public class PrinterSizeButton extends AppCompatButton {

    public PrinterSizeButton(Context context) {
        this(context, null);
    }

    public PrinterSizeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinterSizeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // Wrapping the caller's context in the theme overlay before super runs makes the button's
        // default attributes resolve against that style, whichever constructor was used.
        super(new ContextThemeWrapper(context, R.style.MerchantButton_MainGhost_Small_Select), attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Buttons built in code pass null attrs, so they skip the text appearance below and keep
        // the default unselected state.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PrinterSizeButton);
        // Index 0 is the first attribute of the PrinterSizeButton styleable, and it falls back to
        // false when absent; the array is recycled right after, so read nothing more from it.
        boolean isSelected = typedArray.getBoolean(0, false);
        typedArray.recycle();
        setTextAppearance(context, R.style.MerchantButton_MainGhost_Small_Select);
        setButtonSelected(isSelected);
    }

    public void setButtonSelected(boolean isSelected) {
        setSelected(isSelected);
    }
}
