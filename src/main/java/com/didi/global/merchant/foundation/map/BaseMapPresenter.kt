/*
 * Page base that owns a MerchantMapView: onCreate builds and creates the map, and each later
 * lifecycle event is forwarded to the view. onMapReady runs once the asynchronous map arrives, but
 * only if the host is still alive. Subclasses supply the view and may prepare state in
 * beforeMapReady.
 */
package com.didi.global.merchant.foundation.map

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

/**
 * 基本的地图页面
 */
abstract class BaseMapPresenter<P : HostPagePresenter<*>> : MerchantPage<P>() {

    /**
     * Set in onCreate; the lifecycle overrides below use it, so they rely on onCreate having run
     * first.
     */
    lateinit var mMapView: MerchantMapView
    /**
     * Becomes true only inside the ready callback, just before onMapReady.
     */
    var isMapReady = false

    open fun beforeMapReady() {}
    abstract fun getMapView(): MerchantMapView
    abstract fun onMapReady()

    override fun onCreate() {
        super.onCreate()
        // Runs before getMapView, so a subclass can set up what the view needs.
        beforeMapReady()
        mMapView = getMapView()
        mMapView.onCreateMap()
        mMapView.whenMapReady {
            val host = scopeContext?.getScopeHost()
            // The map can finish loading after the page's host is gone; skipping then keeps
            // onMapReady from running on a destroyed page.
            if (host != null && !host.isDestroyed()) {
                isMapReady = true
                onMapReady()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // MerchantMapView also calls its own onDestroy when it is detached from the window.
        mMapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        mMapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mMapView.onStop()
    }

}
