/*
 * Static display helpers: they convert between dimension units, measure a view before layout,
 * defer a callback to a later main-thread turn, and read the full screen size. Unit conversions
 * read Resources.getSystem() display metrics, so they need no Context. The integer versions add
 * 0.5 before truncating, which rounds half up for non-negative input. Screen sizes come from the
 * window manager of the app context held by AppContextHolder.
 */
package com.didi.rfusion.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import appcontext.AppContextHolder;

/**
 * 显示相关的工具类.
 */
public final class RFDisplayUtils {

    /**
     * 测量回调监听器.
     */
    public interface OnGetSizeListener {
        void onGetSize(View view);
    }

    /**
     * Always throws, so the class serves only static calls even though the constructor is public.
     */
    public RFDisplayUtils() {
        throw new UnsupportedOperationException("can't instantiate this class");
    }

    /**
     * 单位转换的入口,参考TypedValue.applyDimension()方法.
     */
    public static float applyDimension(float value, int defSize) {
        final Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        switch (defSize) {
            // Any unit code outside the handled cases converts to 0 instead of throwing.
            default:
                return 0.0f;
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP: // dp -> px
                return value * metrics.density;
            case TypedValue.COMPLEX_UNIT_SP: // sp -> px
                return value * metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PT: // pt -> px [1pt = 1/72 inch]
                // The factor is 1/72; at xdpi 320, 72pt gives 320px.
                return value * metrics.xdpi * 0.013888889f;
            case TypedValue.COMPLEX_UNIT_IN: // inch -> px
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM: // mm -> px [1mm = 1/25.4 inch]
                // The factor is 1/25.4; at xdpi 320, 25.4mm gives about 320px.
                return value * metrics.xdpi * 0.03937008f;
        }
    }

    /**
     * dp 转 px.
     *
     * @param dp dp
     * @return px
     */
    public static int dpToPx(float dp) {
        // At density 2.625, 10dp is 26.25 + 0.5 = 26.75, which truncates to 26; a negative result
        // truncates toward zero, so -1.3 + 0.5 becomes 0.
        return (int) (applyDimension(dp, TypedValue.COMPLEX_UNIT_DIP) + 0.5f);
    }

    public static void waitForSize(View view, OnGetSizeListener listener) {
        // The listener runs on the main thread after the current message; it is checked for null
        // only at that point, so a null listener makes the call do nothing.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSize(view);
                }
            }
        });
    }

    /**
     * 测量View的高度.
     *
     * @param view View
     * @return view高度
     */
    public static int getViewHeight(View view) {
        return measureView(view)[1];
    }

    /**
     * 测量View的宽度.
     *
     * @param view View
     * @return view宽度
     */
    public static int getViewWidth(View view) {
        return measureView(view)[0];
    }

    /**
     * 测量View的宽高.
     *
     * @param view 视图
     * @return int[]{view宽度, view高度}
     */
    public static int[] measureView(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view with no layout params, such as one not yet added to a parent, is measured as
        // match-parent width and wrap-content height.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a zero, unspecified parent spec, a positive width becomes EXACTLY that width (200
        // gives EXACTLY 200), while MATCH_PARENT or WRAP_CONTENT becomes UNSPECIFIED, so the view
        // reports its natural width.
        int width = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int height;
        int tempHeight = layoutParams.height;
        // Only a positive height is exact; 0, MATCH_PARENT and WRAP_CONTENT all measure
        // unconstrained, so the view reports its natural height.
        if (tempHeight > 0) {
            height = View.MeasureSpec.makeMeasureSpec(tempHeight, View.MeasureSpec.EXACTLY);
        } else {
            height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        // 经过measure之后，view的尺寸才有值，才能通过getMeasuredHeight()方法获取到
        view.measure(width, height);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * 获取屏幕高度.
     *
     * @return 屏幕高度的px值
     */
    public static int getScreenHeight() {
        final Context context = AppContextHolder.getAppContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns -1 instead of throwing when no window manager is available.
        if (wm == null) {
            return -1;
        }
        Point size = new Point();
        // getRealSize reports the whole display in its current orientation, including areas taken
        // by system bars.
        wm.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    /**
     * 获取屏幕宽度.
     *
     * @return 屏幕宽度的px值
     */
    public static int getScreenWidth() {
        final Context context = AppContextHolder.getAppContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    /**
     * px 转 dp.
     *
     * @param px px 的数值
     * @return dp
     */
    public static int pxToDp(float px) {
        Resources res = Resources.getSystem();
        // At density 3, 100px is 33.33 + 0.5, which truncates to 33dp.
        float val = px / res.getDisplayMetrics().density;
        return (int) (val + 0.5f);
    }

    /**
     * sp 转 px.
     *
     * @param sp sp 的数值
     * @return px
     */
    public static int spToPx(float sp) {
        Resources res = Resources.getSystem();
        // scaledDensity includes the user's font scale; at 3.3, 14sp is 46.2 + 0.5, which
        // truncates to 46px.
        float val = sp * res.getDisplayMetrics().scaledDensity;
        return (int) (val + 0.5f);
    }

    /**
     * px 转 sp.
     *
     * @param px px 的数值
     * @return sp
     */
    public static int pxToSp(float px) {
        Resources res = Resources.getSystem();
        // Inverse of spToPx; with scaledDensity 3.3, 46px is 13.94 + 0.5, which truncates to 14sp.
        float val = px / res.getDisplayMetrics().scaledDensity;
        return (int) (val + 0.5f);
    }

}
