// Stands in for the terminal printer SDK's bitmap style.
package com.sunmi.printerx.style;

import com.sunmi.printerx.enums.Align;

public class BitmapStyle {

    private Align align = Align.DEFAULT;

    public static BitmapStyle getStyle() {
        return new BitmapStyle();
    }

    public BitmapStyle setAlign(Align align) {
        this.align = align;
        return this;
    }

    public Align getAlign() {
        return align;
    }
}
