/*
 * Crops the largest centred square out of a Glide bitmap and paints it as an anti-aliased circle.
 * It ignores the requested output size. Every instance is equal to every other and shares one
 * hash, and the disk cache key comes from ID. Because VERSION is part of ID, changing VERSION sets
 * cached circles apart from earlier ones.
 */
package com.didi.app.nova.skeleton.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

@Deprecated
public class CircleCropTransformation extends BitmapTransformation {

    public static final int VERSION = 1;
    public static final String ID = "com.didi.app.nova.skeleton.image.CircleCropTransformation."
            + VERSION;

    public CircleCropTransformation(Context context) {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return 163903394;
    }


    /**
     * The output side equals the shorter source side. For a 100x60 source, size is 60, width is 20
     * and height is 0. The shader shifts left by 20, so source columns 20 to 80 fill the output,
     * and a circle of radius 30 is drawn at (30, 30).
     */
    @Override public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        int width = (toTransform.getWidth() - size) / 2;
        int height = (toTransform.getHeight() - size) / 2;

        Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // When the pool gives no reusable bitmap, a new one is allocated.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Source pixels are only sampled inside the translated square, because the circle is
        // inscribed in it.
        BitmapShader shader =
                new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        if (width != 0 || height != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width, -height);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return bitmap;
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        try {
            messageDigest.update(ID.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }
    }
}
