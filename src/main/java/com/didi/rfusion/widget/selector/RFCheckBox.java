/*
 * Checkbox variant of the selector button that supplies the checkbox icon strings and adds a
 * third, indeterminate state. setIndeterminate sets the flag and shows the indeterminate icon,
 * selected, on both icon views. Any later setChecked call clears the flag again.
 */
package com.didi.rfusion.widget.selector;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.rfusion.R;

public class RFCheckBox extends RFSelectorButton {
    public RFCheckBox(@NonNull Context context) {
        super(context);
    }

    public RFCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RFCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final int getCheckedIcon() {
        return R.string.rf_icon_checkbox;
    }

    @Override
    public final int getUnCheckedIcon() {
        return R.string.rf_icon_checkbox_line;
    }

    public boolean indeterminate = false;

    @Override
    public boolean isIndeterminate() {
        return indeterminate;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The flag is cleared after the superclass call, so a checked or unchecked state set here
        // replaces the indeterminate one.
        indeterminate = false;
    }

    /**
     * The checked value is left as it is; only the flag and the two icon views change.
     */
    public void setIndeterminate() {
        indeterminate = true;
        primaryIconView.setText(R.string.rf_icon_checkbox_indeterminate);
        secondaryIconView.setText(R.string.rf_icon_checkbox_indeterminate);
        primaryIconView.setSelected(true);
        secondaryIconView.setSelected(true);
    }

}
