package com.alvotia.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageThumbnails {

    private ImageThumbnails() {}

    @Nullable
    public static String toThumbnailString(@NonNull Drawable drawable, int size) {
        Bitmap bmp = scaleBitmap(drawable, size);
        return bmp != null ? BitmapHasher.computeBitmapHash(bmp) : null;
    }

    @Nullable
    private static Bitmap scaleBitmap(@NonNull Drawable drawable, int size) {
        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            if (bmpDrawable.getBitmap() != null) {
                bitmap = Bitmap.createScaledBitmap(bmpDrawable.getBitmap(), size, size, false);
            }
        }

        return bitmap;
    }
}
