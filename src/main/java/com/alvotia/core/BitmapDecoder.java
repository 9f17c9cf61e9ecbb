package com.alvotia.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Helpers for decoding bitmaps with optional downsampling.
 */
public final class BitmapDecoder {

    private static final String TAG = LogTags.tagFor(BitmapDecoder.class);

    private BitmapDecoder() { }

    private static int computeSampleSize(BitmapFactory.Options options,
                                         int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
                // Check for overflow
                if (inSampleSize == 0) {
                    inSampleSize = 1;
                    break;
                }
            }
        }

        return inSampleSize;
    }

    /**
     * Decodes a (possibly downsampled) bitmap from a byte array.
     */
    public static Bitmap decodeScaled(byte[] data, ImageView container, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (reqWidth > 0 || reqHeight > 0) {
            // Calculate inSampleSize
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            if (container != null) {
                reqWidth = Math.min(container.getMeasuredWidth(), reqWidth);
                reqHeight = Math.min(container.getMeasuredHeight(), reqHeight);
            }

            options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
