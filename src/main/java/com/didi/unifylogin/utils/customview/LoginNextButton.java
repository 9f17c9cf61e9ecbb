package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The main button of a login page.
 */
public class LoginNextButton extends AppCompatButton {
    public LoginNextButton(Context context) {
        super(context);
    }

    public LoginNextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginNextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
