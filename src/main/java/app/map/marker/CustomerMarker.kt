/*
 * Draws a customer pin on the map from a drawable resource. The icon is rendered into a bitmap
 * once and reused. showMarker first removes the marker held in the marker field, then adds a new
 * one and stores it there.
 */
package app.map.marker

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.utils.ResourceHelper
import com.didi.common.map.model.BitmapDescriptor
import com.didi.common.map.model.BitmapDescriptorFactory
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Marker
import com.didi.common.map.model.MarkerOptions
import com.didi.common.map.util.ViewBitmapUtil
import com.didi.global.merchant.foundation.map.MapController
import com.garmetro.didi.global.merchant.R

class CustomerMarker(val context: Context, val map: MapController) {
    var marker: Marker? = null

    /**
     * lazy defers creating the view and bitmap to the first showMarker call, not construction.
     */
    val icon: BitmapDescriptor by lazy { createMarkerIcon() }

    fun createMarkerIcon(): BitmapDescriptor {
        val iv = ImageView(context)
        iv.setImageResource(R.drawable.merchant_ic_customer_marker)
        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        // Width and height read the same dimension, so the icon is square.
        iv.layoutParams = ViewGroup.LayoutParams(
            ResourceHelper.getDimensionSafe(iv.context, com.didi.go_design.R.dimen.go_dimen_160).toInt(),
            ResourceHelper.getDimensionSafe(iv.context, com.didi.go_design.R.dimen.go_dimen_160).toInt()
        )
        return BitmapDescriptorFactory.fromBitmap(ViewBitmapUtil.toBitmap(iv))
    }

    fun removeMarker() {
        // marker is not reset to null here, so it still refers to the removed marker until
        // showMarker assigns a new one.
        map.removeMarker(marker)
    }

    fun showMarker(customerLatLng: LatLng?) {
        removeMarker()
        // The position is passed on even when null. Anchor 0.5, 0.5 centres the icon on the point,
        // and zIndex 10 sets its draw order.
        marker = map.addMarker(MarkerOptions().position(customerLatLng).icon(icon).draggable(false).anchor(0.5f, 0.5f).zIndex(10) as MarkerOptions)
    }

}
