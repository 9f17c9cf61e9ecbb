// Stands in for the terminal printer SDK's line printing interface: lines are built in a buffer and each paper feed-out puts the buffered line on the printed roll; there is no paper behind it.
package com.sunmi.printerx.api;

import android.graphics.Bitmap;

import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;

import java.util.ArrayList;
import java.util.List;

public class LineApi {

    private final List<Bitmap> line = new ArrayList<>();
    private final List<List<Bitmap>> printed = new ArrayList<>();
    private boolean started;

    public synchronized void initLine(BaseStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("no line style");
        }
        line.clear();
        started = true;
    }

    public synchronized void printBitmap(Bitmap bitmap, BitmapStyle style) {
        if (!started) {
            throw new IllegalStateException("line not initialised");
        }
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            throw new IllegalArgumentException("empty bitmap");
        }
        line.add(bitmap);
    }

    public synchronized void autoOut() {
        if (!started) {
            throw new IllegalStateException("line not initialised");
        }
        printed.add(new ArrayList<>(line));
        line.clear();
        started = false;
    }

    /**
     * The pieces of paper fed out so far, each with the bitmaps printed on it.
     */
    public synchronized List<List<Bitmap>> printedPages() {
        return new ArrayList<>(printed);
    }
}
