/*
 * Composes traffic-light marker bitmaps from bundled images and caches their parts. Asset and
 * drawable bitmaps share one LruCache, bounded by byte count and keyed by name, with rotated icons
 * keyed by name plus angle. Nine-patch backgrounds go in a plain map that is never evicted.
 * buildMarkerBitmap inflates one marker layout and reuses it, filling in the icon, up to three
 * digit images or an arrow, and an optional background, then renders the view to a bitmap.
 */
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

public class TrafficLightMarkerUtil {
    /**
     * 2097152 is 2 × 1024 × 1024, and sizeOf charges each entry its getByteCount, so a 100×100
     * ARGB_8888 bitmap uses 40,000 of these bytes.
     */
    public static final int CACHE_SIZE_BYTES = 2097152;
    public final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(CACHE_SIZE_BYTES) {
        public int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    public View markerView = null;
    public final Map<String, NinePatchDrawable> ninePatchCache = new HashMap();

    /**
     * The nine-patch map is kept; dropping the view makes the next build inflate a fresh layout.
     */
    public void clearCache() {
        this.bitmapCache.evictAll();
        this.markerView = null;
    }

    /**
     * Returns null for a null context or empty name. A cached bitmap that was recycled is loaded
     * again and replaces its entry. An exception is reported, and whatever was loaded so far is
     * returned.
     */
    public final Bitmap loadAssetBitmap(Context context, String assetName) {
        Bitmap bitmap = null;
        if (context == null || TextUtils.isEmpty(assetName)) {
            return null;
        }
        try {
            bitmap = this.bitmapCache.get(assetName);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapUtil.getBitmapFromAsset(context, assetName);
                if (bitmap != null) {
                    this.bitmapCache.put(assetName, bitmap);
                }
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return bitmap;
    }

    /**
     * Drawables are looked up by name in the app's package and cached under that bare name, the
     * same key space as assets, so an asset and a drawable with equal names share one entry.
     */
    public final Bitmap loadResourceBitmap(Context context, String drawableName) {
        Bitmap bitmap = null;
        if (context == null || TextUtils.isEmpty(drawableName)) {
            return null;
        }
        try {
            bitmap = this.bitmapCache.get(drawableName);
            if (bitmap == null || bitmap.isRecycled()) {
                Resources resources = context.getResources();
                bitmap = BitmapFactory.decodeResource(resources, resources.getIdentifier(drawableName, "drawable", context.getPackageName()));
                if (bitmap != null) {
                    this.bitmapCache.put(drawableName, bitmap);
                }
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return bitmap;
    }

    /**
     * Unlike the other loaders, this has no null or empty checks and reports no exceptions. If the
     * decoded bitmap has no compiled chunk, one is read from its pixels; an IOException returns
     * null and caches nothing, so the next call retries.
     */
    public final NinePatchDrawable loadNinePatchDrawable(Context context, String drawableName) {
        NinePatchDrawable ninePatchDrawable = this.ninePatchCache.get(drawableName);
        if (ninePatchDrawable != null) {
            return ninePatchDrawable;
        }
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));
        if (decodeResource == null) {
            return null;
        }
        byte[] ninePatchChunk = decodeResource.getNinePatchChunk();
        if (ninePatchChunk == null) {
            try {
                ninePatchChunk = BitmapUtil.readChunk(decodeResource);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        Rect rect = new Rect();
        // The padding encoded in the chunk becomes the drawable's content padding.
        BitmapUtil.readPaddingFromChunk(ninePatchChunk, rect);
        ninePatchDrawable = new NinePatchDrawable(context.getResources(), decodeResource, ninePatchChunk, rect, null);
        this.ninePatchCache.put(drawableName, ninePatchDrawable);
        return ninePatchDrawable;
    }

    /**
     * The scaled copy is 55 dp square, e.g. about 110×110 px at density 2, and is built anew on
     * every call instead of being cached.
     */
    public Bitmap loadScaledBitmap(Context context, String assetName) {
        int sizePx = DisplayUtils.dip2px(context, 55.0f);
        Bitmap loadAssetBitmap = loadAssetBitmap(context, assetName);
        if (loadAssetBitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(loadAssetBitmap, sizePx, sizePx, true);
    }

    /**
     * Returns null for an empty iconName and ignores digits past the third. Each call changes and
     * renders the same shared view. Visibilities are reset every time, but hidden image views keep
     * earlier bitmaps, and a background set earlier stays when backgroundName is empty.
     */
    public Bitmap buildMarkerBitmap(Context context, String[] digitNames, String iconName, String arrowName, String backgroundName, int dir, int flag, int cm, boolean rotateIcon) {
        int length;
        if (TextUtils.isEmpty(iconName)) {
            return null;
        }
        if (digitNames == null) {
            length = 0;
        } else {
            length = digitNames.length;
        }
        // With no digits, no arrowName and no backgroundName, only the scaled icon is returned and the view is
        // left untouched.
        if (length <= 0 && TextUtils.isEmpty(arrowName) && TextUtils.isEmpty(backgroundName)) {
            return loadScaledBitmap(context, iconName);
        }
        // True when no arrowName is given. It selects both the rotation and the digit-or-arrow branch
        // below.
        boolean isEmpty = TextUtils.isEmpty(arrowName);
        // The layout is inflated once and reused until clearCache drops it.
        if (this.markerView == null) {
            this.markerView = View.inflate(context, R.layout.map_driver_traffic_light, null);
        }
        LinearLayout numberGroup = (LinearLayout) this.markerView.findViewById(R.id.number_group);
        ImageView lightView = (ImageView) this.markerView.findViewById(R.id.iv_light);
        ImageView leftNumberView = (ImageView) this.markerView.findViewById(R.id.iv_number_left);
        ImageView centerNumberView = (ImageView) this.markerView.findViewById(R.id.iv_number_center);
        ImageView rightNumberView = (ImageView) this.markerView.findViewById(R.id.iv_number_right);
        ImageView arrowView = (ImageView) this.markerView.findViewById(R.id.iv_arrow);
        Bitmap loadAssetBitmap = loadAssetBitmap(context, iconName);
        Bitmap bitmap;
        String rotatedKey;
        // Rotates only when rotateIcon is set, flag is not 3, arrowName is empty, dir is positive and the icon
        // loaded.
        if (!rotateIcon || flag == 3 || !isEmpty || dir <= 0 || loadAssetBitmap == null) {
            bitmap = loadAssetBitmap;
        } else {
            // Rotated variants are cached under the name plus the angle.
            rotatedKey = iconName + dir;
            Bitmap cachedRotated = this.bitmapCache.get(rotatedKey);
            if (cachedRotated == null || cachedRotated.isRecycled()) {
                Bitmap rotateBitmap = BitmapUtil.rotateBitmap(loadAssetBitmap, dir);
                this.bitmapCache.put(rotatedKey, rotateBitmap);
                bitmap = rotateBitmap;
            } else {
                bitmap = cachedRotated;
            }
        }
        lightView.setImageBitmap(bitmap);
        // The arrow image replaces the digit row only when arrowName is given and flag is 1.
        if (isEmpty || flag != 1) {
            arrowView.setVisibility(View.GONE);
            numberGroup.setVisibility(View.VISIBLE);
            centerNumberView.setVisibility(length >= 2 ? View.VISIBLE : View.GONE);
            if (length >= 3) {
                rightNumberView.setVisibility(View.VISIBLE);
                length = 3;
            } else {
                rightNumberView.setVisibility(View.GONE);
            }
            for (int i = 0; i < length; i++) {
                // Reusing bitmap is harmless here because the icon was already placed in
                // lightView.
                bitmap = loadAssetBitmap(context, digitNames[i]);
                if (i == 0) {
                    leftNumberView.setImageBitmap(bitmap);
                } else if (i == 1) {
                    centerNumberView.setImageBitmap(bitmap);
                } else {
                    rightNumberView.setImageBitmap(bitmap);
                }
            }
        } else {
            arrowView.setVisibility(View.VISIBLE);
            numberGroup.setVisibility(View.GONE);
            // The arrow is rotated on every call and not cached; if it fails to load, arrowView
            // keeps its previous image.
            loadAssetBitmap = loadAssetBitmap(context, arrowName);
            if (loadAssetBitmap != null) {
                if (dir > 0) {
                    bitmap = BitmapUtil.rotateBitmap(loadAssetBitmap, dir);
                } else {
                    bitmap = loadAssetBitmap;
                }
                arrowView.setImageBitmap(bitmap);
            }
        }
        if (!TextUtils.isEmpty(backgroundName)) {
            this.markerView.setBackground(loadNinePatchDrawable(context, backgroundName));
        }
        // The capture reflects the view's current state, including any image left from earlier
        // calls.
        return BitmapUtil.convertViewToBitmap(this.markerView);
    }
}
