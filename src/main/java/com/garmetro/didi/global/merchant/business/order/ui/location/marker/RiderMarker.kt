/*
 * Draws the rider's position as a single map marker whose icon is a bitmap snapshot of an inflated
 * view. updateMarker removes the previous marker and refills the shared view for the current
 * delivery stage through updateMarkerContent. It then renders that view into a new marker at the
 * rider's position. The rider arrow image comes from turning the bearing from rider to target into
 * one of eight direction drawables, looked up by name. The marker field and the lazily inflated
 * view are reused across calls, so text and icon set in one update stay until a later update
 * overwrites them.
 */
package com.garmetro.didi.global.merchant.business.order.ui.location.marker

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.common.map.model.BitmapDescriptorFactory
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Marker
import com.didi.common.map.model.MarkerOptions
import com.didi.common.map.util.ViewBitmapUtil
import com.didi.global.merchant.foundation.kotlin.ext.runIfNoNulls
import com.didi.global.merchant.foundation.map.MapController
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity

class RiderMarker(private val context: Context, private val map: MapController) {

    /**
     * Holds the last marker added by updateMarker and is null until the first update with a rider
     * position; removeMarker hands this handle to the map.
     */
    private var marker: Marker? = null

    /**
     * Inflated once on first use and reused for every update, while each marker gets a bitmap copy
     * of the view's state at that moment.
     */
    private val markerView: View by lazy {
        createMarkerView()
    }

    private fun createMarkerView(): View {
        return LayoutInflater.from(context).inflate(R.layout.merchant_widget_rider_marker, null)
    }

    private fun LatLng.toLocation(): Location {
        return Location("").also {
            it.latitude = latitude
            it.longitude = longitude
        }
    }

    private fun getBearing(from: LatLng?, to: LatLng?): Float {
        // Stays 0 when the block does not run, which getDirectionIndex later maps to direction 1.
        var bearing = 0f
        runIfNoNulls(from, to) {
            val location1 = from!!.toLocation()
            val location2 = to!!.toLocation()

            // bearingTo gives degrees from -180 to 180, and adding 360 then taking the remainder
            // maps that onto 0 up to 360. For example, -90 becomes 270, which falls in sector 7.
            bearing = (location1.bearingTo(location2) + 360) % 360
        }
        return bearing
    }

    private fun getMarkerDrawableId(from: LatLng?, to: LatLng?): Int {

        // Equal points, including both null, give no direction, so a fixed drawable is used
        // instead of a computed bearing.
        if (from == to) {
            return R.drawable.merchant_ic_rider_marker_2
        }

        val bearing = getBearing(from, to)
        val directionIndex = getDirectionIndex(bearing)
        // Builds a name such as merchant_ic_rider_marker_3 for a bearing of 100 degrees; if no
        // drawable has that name, getIdentifier returns 0.
        return context.resources.getIdentifier(
            "${riderMarkerPrefix}$directionIndex",
            "drawable",
            context.packageName,
        )
    }

    // Eight 45° sectors; the sector around north (337.5°..22.5°) falls back to 1
    private fun getDirectionIndex(bearing: Float): Int {
        return when {
            isInRange(bearing, 22.5f, 67.5f) -> 2
            isInRange(bearing, 67.5f, 112.5f) -> 3
            isInRange(bearing, 112.5f, 157.5f) -> 4
            isInRange(bearing, 157.5f, 202.5f) -> 5
            isInRange(bearing, 202.5f, 247.5f) -> 6
            isInRange(bearing, 247.5f, 292.5f) -> 7
            isInRange(bearing, 292.5f, 337.5f) -> 8
            else -> 1
        }
    }

    /**
     * The range is half-open, so a boundary such as 22.5 belongs to the sector that starts there
     * (index 2), not the one that ends there.
     */
    private fun isInRange(number: Float, start: Float, end: Float) = number >= start && number < end

    fun removeMarker() {
        map.removeMarker(marker)
    }

    fun updateMarker(
        riderLatLng: LatLng?,
        shopLatLng: LatLng?,
        customerLatLng: LatLng?,
        orderLocationEntity: OrderLocationEntity,
    ) {
        // A null rider position returns early, leaving any marker already on the map untouched.
        if (riderLatLng == null) return

        // Clearing the old marker before adding a new one keeps only one rider marker on the map.
        removeMarker()

        // In any stage other than these two, the view is not refilled and the new marker shows
        // whatever content the view last held.
        if (orderLocationEntity.isRiderStageToShop()) {
            updateMarkerContent(
                riderLatLng = riderLatLng,
                targetLatLng = shopLatLng,
                isArrived = orderLocationEntity.isRiderOnline(),
                arrivedText = context.getString(R.string.FoodB_updates__odNg),
                timeText = orderLocationEntity.distance,
                distanceText = orderLocationEntity.excessesTime,
            )
        } else if (orderLocationEntity.isRiderStageAtShop()) {
            updateMarkerContent(
                riderLatLng = riderLatLng,
                targetLatLng = customerLatLng,
                isArrived = orderLocationEntity.isCustomerStatusConfirmed(),
                arrivedText = context.getString(R.string.FoodB_route_XutG_broU),
                timeText = orderLocationEntity.customerDistance,
                distanceText = orderLocationEntity.customerExcessesTime,
            )
        }

        // The bitmap is taken after updateMarkerContent, so the snapshot includes the new texts
        // and arrow. Anchor 0.5, 0.5 centres the image on the rider, and the builder chain's
        // result is cast back to MarkerOptions for addMarker.
        marker = map.addMarker(
            MarkerOptions()
                .position(riderLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(ViewBitmapUtil.toBitmap(markerView)))
                .clickable(false)
                .anchor(0.5f, 0.5f)
                .zIndex(11) as MarkerOptions
        )
    }

    private fun updateMarkerContent(
        riderLatLng: LatLng,
        targetLatLng: LatLng?,
        isArrived: Boolean,
        arrivedText: String,
        timeText: String,
        distanceText: String,
    ) {

        val markerContainer = markerView
        val rfArrived = markerContainer.findViewById<RFTextView>(R.id.rf_custom_rftv_arrived)
        val ivRider = markerContainer.findViewById<ImageView>(R.id.merchant_iv_rider)
        val tvDistance =
            markerContainer.findViewById<RFTextView>(R.id.merchant_custom_rftv_distance)
        val tvTime = markerContainer.findViewById<RFTextView>(R.id.merchant_custom_rftv_time)
        val clInfoContainer =
            markerContainer.findViewById<ConstraintLayout>(R.id.merchant_cl_info_container)

        // Shows either the arrived label or the time and distance block, never both at once.
        if (isArrived) {
            rfArrived.visibility = View.VISIBLE
            clInfoContainer.visibility = View.GONE
            rfArrived.text = arrivedText
        } else {
            rfArrived.visibility = View.GONE
            clInfoContainer.visibility = View.VISIBLE
            tvDistance.text = distanceText
            tvTime.text = timeText
        }

        // Points the arrow from the rider toward the current stage's target: the shop or the
        // customer.
        ivRider.setImageResource(
            getMarkerDrawableId(
                from = riderLatLng,
                to = targetLatLng,
            )
        )
    }

    companion object {
        private const val riderMarkerPrefix = "merchant_ic_rider_marker_"
    }
}
