/*
 * Draws a shop pin whose icon is a layout inflated once and turned into a bitmap on first use.
 * showMarker removes the marker held in marker before adding and storing a new one.
 */
package app.map.marker

import android.content.Context
import android.view.LayoutInflater
import com.didi.common.map.model.BitmapDescriptor
import com.didi.common.map.model.BitmapDescriptorFactory
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Marker
import com.didi.common.map.model.MarkerOptions
import com.didi.common.map.util.ViewBitmapUtil
import com.didi.global.merchant.foundation.map.MapController
import com.garmetro.didi.global.merchant.R

class ShopMarker(val context: Context, val map: MapController) {
    var marker: Marker? = null

    val icon: BitmapDescriptor by lazy { createShopIcon() }

    fun createShopIcon(): BitmapDescriptor {
        // Inflated without a parent view, only to be drawn into a bitmap.
        val iv = LayoutInflater.from(context).inflate(R.layout.merchant_widget_shop_marker, null)
        return BitmapDescriptorFactory.fromBitmap(ViewBitmapUtil.toBitmap(iv))
    }

    fun removeMarker() {
        map.removeMarker(marker)
    }

    fun showMarker(shopLatLng: LatLng?) {
        // A null position leaves the current marker on the map and adds nothing.
        shopLatLng?.let {
            removeMarker()
            marker = map.addMarker(MarkerOptions().position(it).icon(icon).draggable(false).anchor(0.5f, 0.5f).zIndex(10) as MarkerOptions)
        }
    }

}
