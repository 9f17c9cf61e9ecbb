/*
 * Converts between geographic coordinates and map pixel coordinates with the spherical Mercator
 * formulas scaled by 2^zoom. Tile sizes are given in dp and turned into pixels through the
 * context's display density. The two pixel-to-coordinate methods invert the two
 * coordinate-to-pixel methods at the same zoom and context. The remaining methods read raw screen
 * size from the same DisplayMetrics or return a constant true.
 */
package app.geo;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Description   : 墨卡托投影工具类，负责经纬度与像素坐标之间的转换及屏幕尺寸的获取。
 *
 */
public class MapProjection {

    /**
     * Description   : MapProjection方法，该方法的功能描述获取屏幕高度。
     *
     * @param context 上下文环境，用于获取屏幕尺寸。
     * @return 屏幕高度，若context为null则返回-1。
     */
    public static int getScreenHeight(Context context) {
        // A null context yields -1 instead of a size, so a negative result means no context was
        // given; the width method below uses the same sentinel.
        if (context == null) {
            return -1;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Description   : MapProjection方法，该方法的功能描述获取屏幕宽度。
     *
     * @param context 上下文环境，用于获取屏幕尺寸。
     * @return 屏幕宽度，若context为null则返回-1。
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return -1;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Description   : MapProjection方法。
     *
     * @return 固定返回true。
     */
    public static boolean isTileCacheEnabled() {
        // Constant true that no argument or state affects, as are the five flag methods that
        // follow.
        return true;
    }

    /**
     * Description   : MapProjection方法。
     *
     * @return 固定返回true。
     */
    public static boolean isRotationEnabled() {
        return true;
    }

    /**
     * Description   : MapProjection方法。
     *
     * @return 固定返回true。
     */
    public static boolean isZoomEnabled() {
        return true;
    }

    /**
     * Description   : MapProjection方法。
     *
     * @return 固定返回true。
     */
    public static boolean isLabelsEnabled() {
        return true;
    }

    /**
     * Description   : MapProjection方法。
     *
     * @return 固定返回true。
     */
    public static boolean isTrafficEnabled() {
        return true;
    }

    /**
     * Description   : MapProjection方法。
     *
     * @return 固定返回true。
     */
    public static boolean isCompassEnabled() {
        return true;
    }

    /**
     * 根据纬度和缩放级别换算地图上 Y 像素值.
     */
    public static float latitudeToPixelY(Context context, double latitude, float zoom) {
        double sinLatitude = Math.sin(latitude * Math.PI / 180);
        double pixelYLatitude = Math.log((1 + sinLatitude) / (1 - sinLatitude));
        // Using 128 dp, half the 256 dp world width used for X, folds the Mercator 0.5 offset and
        // its 1/(4π) factor into 1 - L/(2π). Example: latitude 0 gives L = 0, so at zoom 0 and
        // density 1 the result is 128 px, the vertical middle of a 256 px world. At ±90 degrees
        // the log diverges and the result is infinite.
        final float logicalTileSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128, context.getResources().getDisplayMetrics());
        return (float) (logicalTileSize * Math.pow(2, zoom) * (1 - (pixelYLatitude / (2 * Math.PI))));
    }

    /**
     * 根据经度和缩放级别换算地图上 X 像素值
     */
    public static float longitudeToPixelX(Context context, double longitude, float zoom) {
        final float logicalTileSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256, context.getResources().getDisplayMetrics());
        // Shifts longitude into 0..360 and scales it to the world width. Longitude 0 at zoom 0 and
        // density 1 gives 180 * 256 / 360 = 128 px, and -180 gives 0.
        return (float) ((longitude + 180) * (logicalTileSize * Math.pow(2, zoom)) / 360);
    }

    /**
     * Description   : MapProjection方法，该方法的功能描述根据Y像素坐标反算纬度。
     *
     * @param context 上下文环境，用于获取DisplayMetrics。
     * @param pixelY  地图上的Y像素坐标。
     * @param zoom    当前地图缩放级别。
     * @return 对应的纬度值。
     */
    public static float pixelYToLatitude(Context context, double pixelY, float zoom) {
        final float logicalTileSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128, context.getResources().getDisplayMetrics());
        // Undoes the forward formula. The exponent equals L, so exp = (1 + sin φ) / (1 - sin φ),
        // and (exp - 1) / (exp + 1) recovers sin φ for asin. Example: pixelY 128 at zoom 0 and
        // density 1 gives exp = 1, which is latitude 0.
        double exp = Math.pow(Math.E, (1 - pixelY / (logicalTileSize * Math.pow(2, zoom))) * (2 * Math.PI));
        return (float) (Math.asin((exp - 1) / (exp + 1)) * 180 / Math.PI);
    }

    /**
     * Description   : MapProjection方法，该方法的功能描述根据X像素坐标反算经度。
     *
     * @param context 上下文环境，用于获取DisplayMetrics。
     * @param pixelX  地图上的X像素坐标。
     * @param zoom    当前地图缩放级别。
     * @return 对应的经度值。
     */
    public static float pixelXToLongitude(Context context, double pixelX, float zoom) {
        final float logicalTileSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256, context.getResources().getDisplayMetrics());
        // Inverse of longitudeToPixelX with the same 256 dp tile: pixelX 0 maps to -180 and one
        // full world width maps to 180.
        return (float) (pixelX * 360 / (logicalTileSize * Math.pow(2, zoom)) - 180);
    }

}
