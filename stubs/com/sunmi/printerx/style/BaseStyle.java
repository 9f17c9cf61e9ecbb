// Stands in for the terminal printer SDK's line style.
package com.sunmi.printerx.style;

public class BaseStyle {

    public static BaseStyle getStyle() {
        return new BaseStyle();
    }
}
