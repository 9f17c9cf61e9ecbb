package com.didi.global.merchant.foundation.map

import android.os.Looper
import android.view.View
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.MarkerOptions
import com.didi.common.map.model.PickupModel
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity
import com.garmetro.didi.global.merchant.business.order.ui.location.marker.RiderMarker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MerchantMapViewTest {

    private lateinit var view: MerchantMapView

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setAppContext(app)
        view = MerchantMapView(app)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 1000, 1000)
    }

    @Test
    fun riderAndShopAreFramedOnceTheMapIsReady() {
        val rider = LatLng(19.43, -99.14)
        val shop = LatLng(19.44, -99.13)
        var ready = false
        view.onCreateMap()
        view.whenMapReady { ready = true }
        // Before the map is handed over, the controller does nothing.
        assertNull(view.map.addMarker(MarkerOptions().position(rider)))

        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ready)
        RiderMarker(view.context, view.map).updateMarker(rider, shop, null, OrderLocationEntity())
        assertEquals(listOf(rider), view.map.getMap()!!.markers.map { it.position })
        view.map.fitBounds(listOf(rider, shop), PickupModel(100, 100, 100, 100), animate = false)

        val camera = view.map.getMap()!!.getCameraPosition()!!
        assertEquals(19.435, camera.target.latitude, 0.001)
        assertEquals(-99.135, camera.target.longitude, 0.001)
        // 800 px hold a 0.01 degree span only below zoom 17, and the zoom is not left at the floor.
        assertTrue(camera.zoom in 15.0..17.0)
    }

    @Test
    fun zoomStopsAtTheMapsLimits() {
        view.onCreateMap()
        view.whenMapReady {}
        shadowOf(Looper.getMainLooper()).idle()
        view.map.fitBounds(listOf(LatLng(19.43, -99.14)), PickupModel(0, 0, 0, 0), animate = false)
        assertEquals(MapConfig.DEFAULT_ZOOM.toDouble(), view.map.getZoom()!!, 0.0)
        repeat(10) { view.map.zoomIn2() }
        assertFalse(view.map.canZoomIn())
        assertEquals(view.map.getMinZoom()!!, view.map.getZoom()!!, 0.0)
    }
}
