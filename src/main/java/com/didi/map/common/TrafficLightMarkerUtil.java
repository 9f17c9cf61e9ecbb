package com.didi.map.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.mapbase.R;
import com.didi.util.ExceptionReporter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds traffic-light marker bitmaps from assets and drawables. Decoded images and nine-patch
 * backgrounds are cached, and one inflated layout is reused for every marker.
 */
public class TrafficLightMarkerUtil {
    /**
     * 2,097,152 bytes is 2 MiB. sizeOf counts bytes, so a 100x100 ARGB_8888 bitmap uses 40,000
     * bytes of this budget.
     */
    public static final int CACHE_SIZE_BYTES = 2097152;
    public final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(CACHE_SIZE_BYTES) {
        public int sizeOf(String str, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    public View markerView = null;
    /**
     * Has no size limit and is not emptied by clearCache.
     */
    public final Map<String, NinePatchDrawable> ninePatchCache = new HashMap();

    public void clearCache() {
        this.bitmapCache.evictAll();
        // The next build inflates a new view.
        this.markerView = null;
    }

    public final Bitmap loadAssetBitmap(Context context, String str) {
        Bitmap bitmap = null;
        // Returns null for a null context or an empty name. Exceptions are reported, not thrown.
        if (context == null || TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            bitmap = (Bitmap) this.bitmapCache.get(str);
            // A bitmap that was recycled elsewhere is decoded again and replaces its entry.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapUtil.getBitmapFromAsset(context, str);
                if (bitmap != null) {
                    this.bitmapCache.put(str, bitmap);
                }
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return bitmap;
    }

    public final Bitmap loadResourceBitmap(Context context, String str) {
        Bitmap bitmap = null;
        if (context == null || TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Uses the same cache as asset loads, so an asset path equal to a drawable name
            // returns the same entry.
            bitmap = (Bitmap) this.bitmapCache.get(str);
            if (bitmap == null || bitmap.isRecycled()) {
                Resources resources = context.getResources();
                bitmap = BitmapFactory.decodeResource(resources, resources.getIdentifier(str, "drawable", context.getPackageName()));
                // A name that does not resolve gives no bitmap, and nothing is cached.
                if (bitmap != null) {
                    this.bitmapCache.put(str, bitmap);
                }
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return bitmap;
    }

    public final NinePatchDrawable loadNinePatchDrawable(Context context, String str) {
        // Keyed by name only, so the first context used for a name supplies the resources for all
        // later calls.
        NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) this.ninePatchCache.get(str);
        if (ninePatchDrawable != null) {
            return ninePatchDrawable;
        }
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(str, "drawable", context.getPackageName()));
        if (decodeResource == null) {
            return null;
        }
        byte[] ninePatchChunk = decodeResource.getNinePatchChunk();
        // Only compiled nine-patches carry a chunk. For other bitmaps it is read from the pixels,
        // and on failure null is returned and nothing is cached.
        if (ninePatchChunk == null) {
            try {
                ninePatchChunk = BitmapUtil.readChunk(decodeResource);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        Rect rect = new Rect();
        // The chunk's padding becomes the drawable padding, which insets the view content once
        // used as a background.
        BitmapUtil.readPaddingFromChunk(ninePatchChunk, rect);
        ninePatchDrawable = new NinePatchDrawable(context.getResources(), decodeResource, ninePatchChunk, rect, null);
        this.ninePatchCache.put(str, ninePatchDrawable);
        return ninePatchDrawable;
    }

    public Bitmap loadScaledBitmap(Context context, String str) {
        // Makes a 55 dp square, e.g. 110x110 px at density 2.0.
        int dip2px = DisplayUtils.dip2px(context, 55.0f);
        Bitmap loadAssetBitmap = loadAssetBitmap(context, str);
        if (loadAssetBitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(loadAssetBitmap, dip2px, dip2px, true);
    }

    public Bitmap buildMarkerBitmap(Context context, String[] strArr, String str, String str2, String str3, int dir, int flag, int cm, boolean z) {
        int length;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (strArr == null) {
            length = 0;
        } else {
            length = strArr.length;
        }
        // With no digits, no str2 and no str3, only the scaled icon is returned and the view is
        // left untouched.
        if (length <= 0 && TextUtils.isEmpty(str2) && TextUtils.isEmpty(str3)) {
            return loadScaledBitmap(context, str);
        }
        // True when no str2 is given. It selects both the rotation and the digit-or-arrow branch
        // below.
        boolean isEmpty = TextUtils.isEmpty(str2);
        if (this.markerView == null) {
            this.markerView = View.inflate(context, R.layout.map_driver_traffic_light, null);
        }
        LinearLayout linearLayout = (LinearLayout) this.markerView.findViewById(R.id.number_group);
        ImageView imageView = (ImageView) this.markerView.findViewById(R.id.iv_light);
        ImageView imageView2 = (ImageView) this.markerView.findViewById(R.id.iv_number_left);
        ImageView imageView3 = (ImageView) this.markerView.findViewById(R.id.iv_number_center);
        ImageView imageView4 = (ImageView) this.markerView.findViewById(R.id.iv_number_right);
        ImageView imageView5 = (ImageView) this.markerView.findViewById(R.id.iv_arrow);
        Bitmap loadAssetBitmap = loadAssetBitmap(context, str);
        Bitmap bitmap;
        String str4;
        // Rotates only when z is set, flag is not 3, str2 is empty, dir is positive and the icon
        // loaded.
        if (!z || flag == 3 || !isEmpty || dir <= 0 || loadAssetBitmap == null) {
            bitmap = loadAssetBitmap;
        } else {
            // Rotated variants are cached under the name plus the angle.
            str4 = str + dir;
            Bitmap bitmap2 = (Bitmap) this.bitmapCache.get(str4);
            if (bitmap2 == null || bitmap2.isRecycled()) {
                Bitmap rotateBitmap = BitmapUtil.rotateBitmap(loadAssetBitmap, dir);
                this.bitmapCache.put(str4, rotateBitmap);
                bitmap = rotateBitmap;
            } else {
                bitmap = bitmap2;
            }
        }
        imageView.setImageBitmap(bitmap);
        // The arrow image replaces the digit row only when str2 is given and flag is 1.
        if (isEmpty || flag != 1) {
            imageView5.setVisibility(8);
            linearLayout.setVisibility(0);
            imageView3.setVisibility(length >= 2 ? 0 : 8);
            // At most three digit images are used; any extra entries are ignored.
            if (length >= 3) {
                imageView4.setVisibility(0);
                length = 3;
            } else {
                imageView4.setVisibility(8);
            }
            for (int i = 0; i < length; i++) {
                bitmap = loadAssetBitmap(context, strArr[i]);
                if (i == 0) {
                    imageView2.setImageBitmap(bitmap);
                } else if (i == 1) {
                    imageView3.setImageBitmap(bitmap);
                } else {
                    imageView4.setImageBitmap(bitmap);
                }
            }
        } else {
            imageView5.setVisibility(0);
            linearLayout.setVisibility(8);
            loadAssetBitmap = loadAssetBitmap(context, str2);
            if (loadAssetBitmap != null) {
                if (dir > 0) {
                    // This rotation is not cached, unlike the icon rotation above.
                    bitmap = BitmapUtil.rotateBitmap(loadAssetBitmap, dir);
                } else {
                    bitmap = loadAssetBitmap;
                }
                imageView5.setImageBitmap(bitmap);
            }
        }
        if (!TextUtils.isEmpty(str3)) {
            this.markerView.setBackground(loadNinePatchDrawable(context, str3));
        }
        // The view is shared, so callers receive a snapshot bitmap rather than the view.
        return BitmapUtil.convertViewToBitmap(this.markerView);
    }
}
