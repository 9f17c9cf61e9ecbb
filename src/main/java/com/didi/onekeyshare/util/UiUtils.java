/*
 * Small UI helpers: reading the app label, testing for the two Alipay platforms, converting
 * between dp and pixels by display density, resizing a bitmap to fill or fit a target box, and
 * mapping a platform name to SharePlatform.
 */
package com.didi.onekeyshare.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.didi.onekeyshare.entity.SharePlatform;

public class UiUtils {

    public static String getAppName(Context context) {
        PackageManager pm = null;
        ApplicationInfo ai = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(ai);
    }

    public static boolean isAlipayPlatform(SharePlatform platform) {
        return (platform == SharePlatform.ALIPAY_FRIEND_PLAFORM || platform == SharePlatform.ALIPAY_CIRCLE_PLAFORM);
    }

    /**
     * Convert dp to pixel.
     */
    public static int dpToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest for positive values. At density 2.0, 10.3
        // dp gives 20.6 + 0.5 = 21.1, so 21 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Convert pixel to dp.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Scales uniformly, keeping the aspect ratio. It returns null when origin is null or recycled
     * or the new bitmap cannot be created, and the do-while(false) lets those cases break to the
     * single return.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float scaleWidth, float scaleHeight, ImageView.ScaleType scaleType, boolean recycle) {
        Bitmap newBM = null;

        do {
            if ((origin == null) || origin.isRecycled()) {
                break;
            }

            float oriWidth = origin.getWidth();
            float oriHeight = origin.getHeight();
            float oriAspectRatio = oriWidth / oriHeight;
            float destAspectRatio = scaleWidth / scaleHeight;

            float scale = 1.f;
            // CENTER_CROP picks the larger scale so the box is covered: 400x200 into 100x100 has
            // ratio 2 > 1, so scale = 100/200 = 0.5, giving 200x100. Any other type picks the
            // smaller scale so the image fits: the same input gets 100/400 = 0.25, giving 100x50.
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                if (oriAspectRatio > destAspectRatio) {
                    scale = scaleHeight / oriHeight;
                } else {
                    scale = scaleWidth / oriWidth;
                }
            } else {
                if (oriAspectRatio < destAspectRatio) {
                    scale = scaleHeight / oriHeight;
                } else {
                    scale = scaleWidth / oriWidth;
                }
            }

            // No resize is needed, so the original is returned untouched even when recycle is
            // true.
            if (scale == 1.f) {
                return origin;
            }

            Matrix mat = new Matrix();
            mat.setScale(scale, scale);
            try {
                newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), mat, true);
            } catch (IllegalArgumentException e) {
            } catch (OutOfMemoryError e) {
            }

            // Compares identity only, so a failed create that left newBM null also counts as a
            // distinct result here.
            if (recycle && (origin != newBM)) {
                recycleBitmap(origin);
            }
        } while (false);

        return newBM;
    }

    /**
     * No-op.
     */
    public static void recycleBitmap(Bitmap origin) {
    }

    public static SharePlatform getSharePlatform(String name) {
        return SharePlatform.valueName(name);
    }

}
