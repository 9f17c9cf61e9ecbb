package com.didi.rfusion.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A button that BottomActionView lays out: text, enabled state, a loading state and a size spec
 * (RFButtonConst.ButtonSpec).
 */
public abstract class ActionButton extends RFShadowLayout {

    public ActionButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setText(CharSequence text);

    public abstract CharSequence getText();

    public abstract void setLoading(boolean loading);

    public abstract void setSpec(@RFButtonConst.ButtonSpec int spec);
}
