/*
 * Declares the contract for a map drawing surface without implementing any of it. The operations
 * cover camera placement, layer and overlay management, and drawing markers, lines, polygons,
 * circles, heatmaps, point clouds and cluster layers. They also cover text labels, display
 * toggles, tile supply, renderer handles, and conversion between screen and geographic
 * coordinates. Most methods address an existing item by an int layer or overlay id. Several add
 * and create methods return an int, which by their names and the cluster layer's documentation is
 * the id that later calls pass back. Some renderer and hit-test calls take long handles instead.
 */
package com.didi.hawaii.mapsdkv2.core;

import android.graphics.Bitmap;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.mapsdkv2.jni.DMarkerRenderOrder;
import com.didi.hawaii.mapsdkv2.jni.HWBSManager;
import com.didi.hawaii.mapsdkv2.jni.HWBSRAManager;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;

/**
 * 地图画布接口
 * 定义地图SDK核心渲染和交互方法
 */
public interface MapCanvas {

    // ==================== 摄像机操作 ====================

    /** 设置摄像机位置 */
    void setCameraPosition(LatLng position, float zoom, float tilt, float bearing,
                           boolean useAnimation, boolean immediately);

    /** 移动摄像机 */
    void moveCamera(LatLng position, float zoom, float tilt, float bearing, float offsetX, float offsetY,
                    boolean useAnimation, boolean immediately);

    /** 移动地图中心 */
    void moveTo(LatLng location);

    /** 获取当前缩放级别 */
    int getCurrentZoom();

    /** 获取指定图层边界 */
    LatLngBounds getLayerBounds(int layerId);

    /** 获取指定覆盖物边界 */
    LatLngBounds getOverlayBounds(int overlayId);

    // ==================== 图层渲染 ====================

    /** 清空指定图层 */
    void clearLayer(int layerId);

    /** 移除指定图层 */
    void removeLayer(int layerId);

    /** 隐藏图层 */
    void hideLayer(int layerId);

    /** 显示图层 */
    void showLayer(int layerId);

    /** 将图层置于顶层 */
    void bringLayerToFront(int layerId);

    /** 将图层置于底层 */
    void sendLayerToBack(int layerId);

    /** 刷新图层 */
    void refreshLayer(int layerId);

    /** 设置图层可见性 */
    void setLayerVisible(int layerId, boolean visible);

    /** 设置图层透明度 */
    void setLayerOpacity(int layerId, float opacity);

    /** 设置图层编辑状态 */
    void setLayerEditable(int layerId, boolean editable);

    /** 设置图层变换矩阵 */
    void setLayerTransform(int layerId, float[] matrix);

    /** 设置图层宽度 */
    void setLayerWidth(int layerId, float width);

    /** 设置图层大小 */
    void setLayerSize(int layerId, int size);

    /** 设置图层偏移 */
    void setLayerOffset(int layerId, float originX, float originY);

    // ==================== 覆盖物操作 ====================

    /** 添加图标标记 */
    void addIconMarker(String iconName, float latitude, float longitude);

    /** 添加热力图图层 */
    int addHeatmap(double centerLat, double centerLng, @NonNull String colorScheme,
                   float maxIntensity, float minIntensity, float visualScale, float borderWidth,
                   float minZoom, float maxZoom, int minCount, int maxCount,
                   float gradientStart,
                   boolean enableClustering, boolean enableBlur, boolean enableGradient,
                   boolean enableAlpha, boolean enableMask, boolean visible,
                   int zOrder, float alpha,
                   boolean show3D, boolean showLabels, LatLngBounds bounds,
                   boolean interactive, boolean editable);

    /** 更新热力图图层 */
    void updateHeatmap(int layerId, double centerLat, double centerLng, @NonNull String colorScheme,
                       float maxIntensity, float minIntensity, float visualScale, float borderWidth,
                       float minZoom, float maxZoom, int minCount, int maxCount,
                       float gradientStart,
                       boolean enableClustering, boolean enableBlur, boolean enableGradient,
                       boolean enableAlpha, boolean enableMask, boolean visible,
                       int zOrder, float alpha,
                       boolean show3D, boolean showLabels, LatLngBounds bounds,
                       boolean interactive, boolean editable);

    /** 添加带名称的路线覆盖物 */
    void addRouteWithNames(int layerId, long timestamp, RouteName[] names, LatLng[] points,
                           boolean visible);

    /** 移除覆盖物 */
    void removeOverlay(int overlayId);

    /** 设置覆盖物颜色 */
    void setOverlayColors(int overlayId, @Nullable int[] colors, @Nullable int[] alphas);

    /** 设置覆盖物中心 */
    void setOverlayCenter(int overlayId, @NonNull LatLng center);

    /** 设置图层标签 */
    void setLayerTag(int layerId, @NonNull String tag);

    /** 动画移动标记 */
    void animateMarker(int layerId, int markerId, LatLng target, long duration,
                       boolean clockwise);

    /** 平移标记 */
    void translateMarker(int layerId, int markerId, LatLng target, long duration,
                         boolean clockwise);

    /** 移动标记位置 */
    void moveMarker(long markerId, LatLng position);

    /** 设置标记位置 */
    void setMarkerPosition(int markerId, LatLng position);

    /** 设置标记渲染顺序 */
    void setMarkerRenderOrder(int markerId, DMarkerRenderOrder order);

    /** 设置标记状态 */
    void setMarkerState(int layerId, int markerId, boolean visible);

    /** 设置标记透明度 */
    void setMarkerAlpha(int markerId, float alpha);

    /** 设置标记缩放 */
    void setMarkerScale(int markerId, float scale);

    /** 设置标记旋转 */
    void setMarkerRotation(int markerId, float degrees);

    /** 清空图层内容 */
    void clearLayerContents(int layerId);

    /** 设置图层资源 */
    void setLayerResource(int layerId, String resourceName, float scale, HWBSRAManager manager);

    // ==================== 文本标签 ====================

    /** 添加文本标签 */
    void addTextLabel(String text, String fontFamily, String fontWeight, String textColor,
                      String bgColor, float fontSize, float padding);

    /** 设置图层文本 */
    void setLayerText(int layerId, String text);

    /** 设置图标标签 */
    void setIconLabel(int layerId, String label, float originX, float originY);

    // ==================== 路径规划 ====================

    /** 设置路径点 */
    void setPathPoints(int layerId, LatLng[] points);

    /** 添加路线覆盖物 */
    int addRouteOverlay(@NonNull LatLng[] points, int startIcon, int endIcon,
                        float lineWidth, boolean isVisible, boolean isEditable);

    // ==================== 线/面绘制 ====================

    /** 添加折线 */
    void addPolyline(int layerId, @NonNull LatLng[] points, @NonNull int[] colors,
                     @NonNull int[] widths, @NonNull String style);

    /** 添加多边形 */
    void addPolygon(int layerId, @NonNull LatLng[] points, int fillColor,
                    int lineColor, float lineWidth, boolean isFilled);

    /** 添加样式化折线 */
    void addStyledPolyline(int layerId, @NonNull LatLng[] points, int lineColor,
                           float lineWidth, int lineStyle, float dashOffset, boolean smooth);

    /** 创建样式化折线 */
    int createStyledPolyline(@NonNull LatLng[] points, int lineColor, float lineWidth,
                             int lineStyle, float dashOffset, boolean smooth, boolean visible);

    /** 更新线条样式 */
    void updateLine(int layerId, int lineColor, int borderColor, float lineWidth,
                    int lineStyle, float borderWidth);

    /** 设置线宽 */
    void setLineWidth(int layerId, float width);

    /** 添加圆形 */
    void addCircle(int layerId, @NonNull LatLng center, float radius, int fillColor,
                   int lineColor, boolean isFilled, boolean isAntiAlias, float lineWidth);

    /** 创建圆形 */
    int createCircle(@NonNull LatLng center, float radius, int fillColor, int lineColor,
                     boolean isFilled, boolean isAntiAlias, float lineWidth, boolean visible);

    /** 添加点集 */
    int addPointCloud(double[] coordinates, int[] colors, float pointSize, float minZoom, float maxZoom);

    /**
     * 添加聚合图层
     *
     * @param coordinates 坐标数组
     * @param ranks 聚合等级数组
     * @param colors 聚合颜色数组
     * @param name 图层名称
     * @param borderWidth 边框宽度
     * @param minZoom 最小缩放级别
     * @param maxZoom 最大缩放级别
     * @param isClustering 是否启用聚合
     * @param isSticky 是否吸附模式
     * @param clusterStyle 聚合样式编号
     * @param animationDuration 动画时长
     * @param showNumbers 是否显示数字
     * @param manager 资源管理器
     * @param enableAnimation 是否启用动画
     * @return 图层ID
     */
    int addClusterLayer(@NonNull LatLng[] coordinates, @NonNull int[] ranks, @NonNull int[] colors,
                        @NonNull String name, float borderWidth, int minZoom, float maxZoom,
                        boolean isClustering, boolean isSticky, int clusterStyle,
                        long animationDuration, boolean showNumbers, HWBSRAManager manager,
                        boolean enableAnimation);

    // ==================== 图层属性设置 ====================

    /** 设置图层旋转 */
    void setLayerRotation(int layerId, float degrees);

    /** 设置图层缩放 */
    void setLayerScale(int layerId, float scale);

    /** 设置图层Z轴 */
    void setLayerZ(int layerId, int zIndex);

    /** 设置图层Z值 */
    void setLayerZIndex(int layerId, float zIndex);

    /** 设置图层矩阵 */
    void setLayerMatrix(int layerId, float[] matrix);

    /** 设置图层混合 */
    void setLayerBlend(int layerId, boolean enable);

    /** 设置图层优先级 */
    void setLayerRank(int layerId, int rank);

    /** 设置图层颜色 */
    void setLayerColors(int layerId, int fillColor, int strokeColor, int textColor);

    /** 设置图层区域 */
    void setLayerRect(int layerId, int left, int top, int width);

    /** 设置图层内边距 */
    void setLayerPadding(int layerId, int left, int top, int right, int bottom);

    /** 设置图层显示区域 */
    void setLayerRegion(int layerId, int left, int top, int right, int bottom, int width, int height);

    /** 设置图层索引 */
    void setLayerIndex(int layerId, int index);

    /** 设置图层可点击 */
    void setLayerClickable(int layerId, boolean clickable);

    /** 设置图层可拾取 */
    void setLayerPickable(int layerId, boolean pickable);

    /** 设置图层锁定 */
    void setLayerLocked(int layerId, boolean locked);

    /** 设置图层状态 */
    void setLayerState(int layerId, boolean active);

    /** 设置图层平面模式 */
    void setLayerFlat(int layerId, boolean flat);

    /** 设置图层样式 */
    void setLayerStyle(int layerId, String styleJson);

    /** 设置图层帧 */
    void setLayerFrame(int layerId, int frameType);

    /** 设置图层可拖动 */
    void setLayerDraggable(int layerId, boolean draggable);

    /** 设置图层渲染顺序 */
    void setLayerRenderOrder(int layerId, int renderOrder);

    /** 设置图层隐藏 */
    void setLayerHidden(int layerId, boolean hidden);

    /** 设置图层线宽 */
    void setLayerStrokeWidth(int layerId, float width);

    /** 设置图层锚点 */
    void setLayerAnchor(int layerId, float anchorX, float anchorY);

    /** 设置图层高程 */
    void setLayerElevation(int layerId, float elevation);

    /** 设置图层选中状态 */
    void setLayerSelected(int layerId, boolean selected);

    /** 启动图层动画 */
    void startLayerAnimation(int layerId, long duration, boolean loop);

    // ==================== 地图控制 ====================

    /** 设置倾斜角 */
    void setTilt(int layerId, float tilt);

    /** 点击检测 */
    int hitTestLayer(int x, int y, int width, int height);

    /** 判断坐标是否命中 */
    boolean containsPoint(LatLng point, int x, int y, long overlayHandle, long layerHandle);

    /** 按屏幕偏移计算坐标 */
    LatLng offsetLatLng(int layerId, int offsetX, int offsetY, LatLng origin);

    /** 设置视图 */
    @NonNull
    float[] toScreenLocation(LatLng location);

    // ==================== 地图显示设置 ====================

    /** 设置调试模式 */
    void setDebugMode(boolean enabled);

    /** 设置夜间模式 */
    void setNightMode(boolean enabled);

    /** 设置流量层 */
    void setTrafficEnabled(boolean enabled);

    /** 设置建筑物层 */
    void setBuildingsEnabled(boolean enabled);

    /** 设置用户定位层类型 */
    void setUserLocation(int overlayType, LatLng location);

    /** 设置定位显示 */
    void setLocationEnabled(boolean enabled, LatLng location);

    // ==================== 瓦片加载 ====================

    /** 瓦片回调接口 */
    interface TileCallback {
        /**
         * Supplies the bitmap for one tile, identified only by its x and y tile coordinates and
         * its zoom level, so an implementation must derive everything it draws from these three
         * ints. The callback is handed to registerTileCallback, which returns an int for the
         * registration.
         */
        Bitmap onLoadTile(int x, int y, int zoom);
    }

    /** 注册瓦片回调 */
    int registerTileCallback(TileCallback callback);

    /** 设置边界管理器 */
    void setBoundaryManager(HWBSManager manager);

    // ==================== 渲染器管理 ====================

    /** 释放渲染器 */
    void releaseRenderer(long rendererId);

    /** 设置渲染标志 */
    void setRenderFlag(long handle, boolean isPending);

    /** 检查渲染是否完成 */
    boolean isRenderDone(long rendererId);

    // ==================== 坐标转换 ====================

    /** 屏幕坐标转地理坐标 */
    @Nullable
    LatLng screenToLatLng(int layerId, Point point);

    /** 屏幕坐标转地理坐标 */
    @NonNull
    LatLng fromScreenLocation(float x, float y);

    /** 世界坐标转屏幕坐标 */
    float[] worldToScreen(LatLng latLng);

    /** 获取指定坐标地理点 */
    LatLng getLatLngAt(float x, float y);

    /** 设置渲染状态 */
    RenderState createRenderState(boolean depthTest, boolean cullFace, boolean blend, boolean scissor);
}
