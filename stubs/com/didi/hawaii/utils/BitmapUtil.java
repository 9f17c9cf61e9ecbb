// Stands in for the map SDK's bitmap helpers (the SDK is absent): asset decoding, rotation, view snapshots and nine-patch chunks.
package com.didi.hawaii.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

import com.didi.common.map.util.ViewBitmapUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class BitmapUtil {

    /** Size of the serialized nine-patch header (Res_png_9patch). */
    private static final int CHUNK_HEADER_SIZE = 32;

    private static final int NO_COLOR = 0x00000001;

    private BitmapUtil() {
    }

    public static Bitmap getBitmapFromAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap convertViewToBitmap(View view) {
        return ViewBitmapUtil.toBitmap(view);
    }

    /**
     * Builds the nine-patch chunk of a bitmap that still carries its one-pixel marker border: the
     * top and left markers give the stretchable ranges, the bottom and right ones the padding.
     */
    public static byte[] readChunk(Bitmap bitmap) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width < 3 || height < 3) {
            throw new IOException("not a nine-patch: " + width + "x" + height);
        }
        List<Integer> xDivs = markerRanges(bitmap, true, 0, width);
        List<Integer> yDivs = markerRanges(bitmap, false, 0, height);
        List<Integer> xPadding = markerRanges(bitmap, true, height - 1, width);
        List<Integer> yPadding = markerRanges(bitmap, false, width - 1, height);
        int contentWidth = width - 2;
        int contentHeight = height - 2;
        int numColors = (xDivs.size() + 1) * (yDivs.size() + 1);
        ByteBuffer buffer = ByteBuffer.allocate(CHUNK_HEADER_SIZE + 4 * (xDivs.size() + yDivs.size() + numColors))
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.size());
        buffer.put((byte) yDivs.size());
        buffer.put((byte) numColors);
        buffer.putInt(CHUNK_HEADER_SIZE);
        buffer.putInt(CHUNK_HEADER_SIZE + 4 * xDivs.size());
        buffer.putInt(xPadding.isEmpty() ? 0 : xPadding.get(0));
        buffer.putInt(xPadding.isEmpty() ? 0 : contentWidth - xPadding.get(xPadding.size() - 1));
        buffer.putInt(yPadding.isEmpty() ? 0 : yPadding.get(0));
        buffer.putInt(yPadding.isEmpty() ? 0 : contentHeight - yPadding.get(yPadding.size() - 1));
        buffer.putInt(CHUNK_HEADER_SIZE + 4 * (xDivs.size() + yDivs.size()));
        for (int div : xDivs) {
            buffer.putInt(div);
        }
        for (int div : yDivs) {
            buffer.putInt(div);
        }
        for (int i = 0; i < numColors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }

    public static void readPaddingFromChunk(byte[] chunk, Rect rect) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        rect.left = buffer.getInt(12);
        rect.right = buffer.getInt(16);
        rect.top = buffer.getInt(20);
        rect.bottom = buffer.getInt(24);
    }

    /**
     * Start/end pairs (content coordinates) of the black runs along one border line.
     */
    private static List<Integer> markerRanges(Bitmap bitmap, boolean horizontal, int line, int length) {
        List<Integer> ranges = new ArrayList<>();
        boolean inside = false;
        for (int i = 1; i < length - 1; i++) {
            int pixel = horizontal ? bitmap.getPixel(i, line) : bitmap.getPixel(line, i);
            boolean marked = Color.alpha(pixel) == 255 && (pixel & 0xFFFFFF) == 0;
            if (marked != inside) {
                ranges.add(i - 1);
                inside = marked;
            }
        }
        if (inside) {
            ranges.add(length - 2);
        }
        return ranges;
    }
}
