// Stands in for the terminal printer SDK's line printing interface, which needs the terminal's print service.
package com.sunmi.printerx.api;

import android.graphics.Bitmap;

import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;

public class LineApi {

    public void initLine(BaseStyle style) {
        throw new IllegalStateException("no terminal print service");
    }

    public void printBitmap(Bitmap bitmap, BitmapStyle style) {
        throw new IllegalStateException("no terminal print service");
    }

    public void autoOut() {
        throw new IllegalStateException("no terminal print service");
    }
}
