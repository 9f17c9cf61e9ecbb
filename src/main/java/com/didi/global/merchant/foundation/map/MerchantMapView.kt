/*
 * Linear layout hosting one map view fixed to the Google vendor, which the page drives by hand:
 * onCreateMap first, then whenMapReady and the start, resume, pause and stop calls, and onDestroy
 * last. The loaded map is handed to a lazily created MapController, and the load time is logged
 * and reported. While the map is created, a callback on the application context passes low-memory
 * events to the map view and reports them. onDestroy, which also runs on window detach,
 * unregisters that callback.
 */
package com.didi.global.merchant.foundation.map

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.LinearLayout
import com.didi.common.map.Map
import com.didi.common.map.MapVendor
import com.didi.common.map.MapView
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import logging.Logger2
import app.tracking2.SailingTracker
import java.util.concurrent.TimeUnit

/**
 * 地图视图
 */
class MerchantMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access of map, so the controller can exist before the map does; it stays
     * empty until onMapLoaded.
     */
    private val mapLazy: Lazy<MapController> = lazy { createMapController() }
    private val lowMemoryCallbackLazy: Lazy<ComponentCallbacks2> = lazy { createLowMemoryCallback() }

    /**
     * Reading this forces creation, so onDestroy unregisters a callback even when onCreateMap
     * never registered one.
     */
    private val lowMemoryCallback: ComponentCallbacks2
        get() = lowMemoryCallbackLazy.value

    /**
     * The vendor is set before the view is added or created.
     */
    private var mapView: MapView = MapView(context).apply {
        setMapVendor(MapVendor.GOOGLE)
    }

    /**
     * 地图基本操作封装控制器
     */
    val map: MapController
        get() = mapLazy.value

    /**
     * 地图是否已经创建
     */
    private var started: Boolean = false

    private val logger: Logger2 = Logger2.getLogger("MerchantMapView")

    init {
        // The map view fills the whole layout.
        addView(mapView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * 创建 MapController
     */
    private fun createMapController(): MapController {
        return MapController()
    }

    /**
     * 创建低内存回调
     */
    private fun createLowMemoryCallback(): ComponentCallbacks2 {
        return object : ComponentCallbacks2 {
            override fun onConfigurationChanged(newConfig: Configuration) {}

            override fun onLowMemory() {
                logger.log("map low memory")
                // Only onLowMemory acts; configuration changes and trim levels are ignored.
                mapView.onLowMemory()
                SailingTracker.reportMapLowMemory()
            }

            override fun onTrimMemory(level: Int) {}
        }
    }

    /**
     * 创建地图并注册低内存回调, 只会执行一次
     */
    fun onCreateMap() {
        // started is never reset, so a second onCreateMap after onDestroy neither creates the map
        // nor registers the callback again.
        if (!started) {
            mapView.onCreate(null)
            AppContextHolder.getAppContext().registerComponentCallbacks(lowMemoryCallback)
            started = true
            logger.log("onStart")
        }
    }

    /**
     * 地图在 loaded 后执行传入的 block
     *
     * @param onMapReady 地图 Ready 后运行的 block
     */
    fun whenMapReady(onMapReady: () -> Unit) {
        // Taken before the request, so the reported duration covers the whole asynchronous load.
        val time = System.nanoTime()
        mapView.getMapAsync { map: Map -> onMapLoaded(time, this, onMapReady, map) }
    }

    /**
     * 记录地图加载耗时, 设置地图并调用 [onMapReady]
     */
    private fun onMapLoaded(time: Long, view: MerchantMapView, onMapReady: () -> Unit, map: Map) {
        // Converts nanoseconds to whole milliseconds, truncating: 1,499,999 ns gives 1.
        val duration = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - time)
        logger.log("map load time : $duration")
        SailingTracker.reportMapLoadDuration(duration)
        // The controller gets the map before the block runs, so the block can already use map.
        view.map.setMap(map)
        onMapReady()
    }

    /**
     * 应该在界面被 Destroy 的时候自动执行
     */
    fun onDestroy() {
        mapView.onDestroy()
        // Paired with the registration in onCreateMap; it drops the application context's
        // reference to the callback, which holds this view.
        AppContextHolder.getAppContext().unregisterComponentCallbacks(lowMemoryCallback)
        logger.log("onDestroy")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching destroys the map even if the page has not reached onDestroy; BaseMapPresenter
        // may call onDestroy again later.
        onDestroy()
    }

    /**
     * 应该在界面被 Pause 的时候自动执行
     */
    fun onPause() {
        mapView.onPause()
        logger.log("onPause")
    }

    /**
     * 应该在界面被 Resume 的时候自动执行
     */
    fun onResume() {
        mapView.onResume()
        logger.log("onResume")
    }

    /**
     * 应该在界面被 Start 的时候自动执行
     */
    fun onStart() {
        mapView.onStart()
        logger.log("onStart")
    }

    /**
     * 应该在界面被 Stop 的时候自动执行
     */
    fun onStop() {
        mapView.onStop()
        logger.log("onStop")
    }

}
