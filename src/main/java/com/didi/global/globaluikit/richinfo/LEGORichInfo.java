package com.didi.global.globaluikit.richinfo;

import android.widget.TextView;

public class LEGORichInfo {

    public String text;

    public LEGORichInfo() {
    }

    public LEGORichInfo(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void bindView(TextView textView) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
