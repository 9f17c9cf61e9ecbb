/*
 * Wraps a nullable map handle installed through setMap, so each call is a no-op or returns null or
 * false until a map is set. It exposes marker, camera and zoom operations, and frames a list of
 * coordinates through BestViewer. Zoom steps are guarded by comparing the camera zoom with the
 * map's level limits.
 */
package com.didi.global.merchant.foundation.map

import com.didi.common.map.BestViewer
import com.didi.common.map.Map
import com.didi.common.map.model.CameraUpdate
import com.didi.common.map.model.CameraUpdateFactory
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Marker
import com.didi.common.map.model.MarkerOptions
import com.didi.common.map.model.PickupModel

/**
 * 对地图操作的管理类
 */
class MapController {

    /**
     * Null until the loaded map is passed in; setMap(null) puts the controller back into its no-op
     * state.
     */
    private var map: Map? = null

    fun addMarker(markerOptions: MarkerOptions): Marker? {
        return map?.addMarker(markerOptions)
    }

    fun animateCamera(update: CameraUpdate) {
        map?.animateCamera(update)
    }

    /**
     * 是否可以继续放大, [Map.getMaxZoomLevel] 获取的是地图的最大放大倍数
     */
    fun canZoomIn(): Boolean {
        map ?: return false
        val zoom = getZoom() ?: return false
        // getMinZoom returns the map's maximum zoom level, so with zoom 15 and a maximum of 20
        // this is true; at 20 it is false.
        return zoom < getMinZoom()!!
    }

    /**
     * 是否可以继续缩小, [Map.getMinZoomLevel] 获取的是地图的最小放大倍数
     */
    fun canZoomOut(): Boolean {
        map ?: return false
        val zoom = getZoom() ?: return false
        // getMaxZoom returns the map's minimum zoom level, so with zoom 15 and a minimum of 3
        // zooming out is still allowed.
        return zoom > getMaxZoom()!!
    }

    /**
     * 移动地图区域到指定的边界位置
     *
     * @param latLngs          需要定位的经度纬度数组
     * @param padding          以什么来定位
     * @param animate          是否执行动画
     * @param bestViewListener 移动后执行的回调
     */
    fun fitBounds(latLngs: List<LatLng>, padding: PickupModel, animate: Boolean = true, bestViewListener: BestViewer.IBestViewListener? = null) {
        // Does nothing without a map; otherwise it sets BestViewer's duration to 1000 on every
        // call before framing.
        map?.let { map ->
            BestViewer.setDuration(1000)
            // A single point has no bounds to fit, so it is centred at DEFAULT_ZOOM; an empty list
            // goes to bestView like any other list.
            if (latLngs.size == 1) {
                BestViewer.bestViewWithZoom(map, animate, MapConfig.DEFAULT_ZOOM, latLngs[0], padding, bestViewListener)
            } else {
                BestViewer.bestView(map, animate, null, latLngs, padding, null, bestViewListener)
            }
        }
    }

    fun zoomIn2() {
        if (canZoomIn()) {
            // Steps in one level without animation, and only while the zoom is below the maximum
            // level.
            moveCamera(CameraUpdateFactory.zoomIn())
        }
    }

    fun zoomOut2() {
        if (canZoomOut()) {
            // Steps out one level without animation, and only while the zoom is above the minimum
            // level.
            moveCamera(CameraUpdateFactory.zoomOut())
        }
    }

    /**
     * 立即移动地图包含的状态
     *
     * @param update [CameraUpdate]
     */
    fun moveCamera(update: CameraUpdate) {
        map?.moveCamera(update)
    }

    /**
     * 移除地图上 [Marker]
     */
    fun removeMarker(marker: Marker?) {
        map?.removeMarker(marker)
    }

    /**
     * 更新地图的操作对象
     */
    fun setMap(map: Map?) {
        this.map = map
    }

    /**
     * 获取地图的放大值, 如果地图还没有就绪就返回 null
     */
    fun getZoom(): Double? {
        val map = map ?: return null
        // A map without a camera position also yields null, which makes both zoom checks return
        // false.
        val position = map.getCameraPosition() ?: return null
        return position.zoom
    }

    fun getMap(): Map? {
        return map
    }

    /**
     * Returns the same field as getMap.
     */
    fun getMapRef(): Map? {
        return map
    }

    /**
     * 获取地图的最大缩放等级, 作为 [canZoomIn] 的上限
     */
    fun getMinZoom(): Double? {
        return map?.getMaxZoomLevel()
    }

    /**
     * 获取地图的最小缩放等级, 作为 [canZoomOut] 的下限
     */
    fun getMaxZoom(): Double? {
        return map?.getMinZoomLevel()
    }

}
