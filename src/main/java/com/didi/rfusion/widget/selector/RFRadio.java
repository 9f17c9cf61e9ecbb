/*
 * Radio variant of the selector button: it supplies the radio icon strings, never reports an
 * indeterminate state, and can only be toggled on.
 */
package com.didi.rfusion.widget.selector;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.rfusion.R;

public class RFRadio extends RFSelectorButton {

    public RFRadio(@NonNull Context context) {
        super(context);
    }

    public RFRadio(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RFRadio(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public int getCheckedIcon() {
        return R.string.rf_icon_radio;
    }

    @Override
    public int getUnCheckedIcon() {
        return R.string.rf_icon_radio_line;
    }

    @Override
    public void toggle() {
        // Toggle can turn a radio on but not off, so a checked radio stays checked until
        // setChecked or its owning group unchecks it.
        if (!isChecked()) {
            super.toggle();
        }
    }
}
