/*
 * Holds live order tracking from JSON: shop, rider and customer coordinates, rider status and
 * stage, and distance and time strings for rider and customer. Helper methods turn the status
 * codes into booleans and the shop or rider coordinates into LatLng. The Parcel form carries
 * remark plus every JSON field in one fixed order, while equals and hashCode cover only the JSON
 * fields.
 */
package com.garmetro.didi.global.merchant.business.order.model

import android.os.Parcel
import android.os.Parcelable
import com.didi.common.map.model.LatLng
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderLocationEntity() : Parcelable {
    /**
     * * 0:骑手离线，1:骑手已在线
     */
    @JsonField("riderStatus")
    var riderStatus = 0

    /**
     * Coordinates start at 0.0, so an entity without location data yields a LatLng of 0.0, 0.0.
     */
    @JsonField("shopLng")
    var shopLng = 0.0

    @JsonField("shopLat")
    var shopLat = 0.0

    @JsonField("riderLng")
    var riderLng = 0.0

    @JsonField("riderLat")
    var riderLat = 0.0

    /**
     * Text fields are never null; they start empty, and the Parcel constructor falls back to empty
     * if it reads a null.
     */
    @JsonField("distance")
    var distance = ""

    @JsonField("expectedTime")
    var expectedTime = ""

    @JsonField("excessesTime")
    var excessesTime = ""

    /**
     * The stage helpers below check codes 1, 2 and 3; the default 0 matches none of them.
     */
    @JsonField("riderStage")
    var riderStage = 0

    /**
     * 当前骑手是否确认完成
     * 0-未确认,1-完成确认，-1默认展示状态
     */
    @JsonField("riderCustomerStatus")
    var riderCustomerStatus = -1

    @JsonField("customerLng")
    var customerLng = 0.0

    @JsonField("customerLat")
    var customerLat = 0.0

    @JsonField("customerDistance")
    var customerDistance = ""

    @JsonField("customerExpectedTime")
    var customerExpectedTime = ""

    @JsonField("customerExcessesTime")
    var customerExcessesTime = ""

    /**
     * Has no JSON key, so only code or the Parcel sets it; equals and hashCode skip it, so two
     * instances that differ only in remark are equal.
     */
    var remark: String? = null

    /**
     * Reads in the exact order writeToParcel writes, remark first; a new field has to be added at
     * the same position in both.
     */
    constructor(parcel: Parcel) : this() {
        remark = parcel.readString()
        riderStatus = parcel.readInt()
        shopLng = parcel.readDouble()
        shopLat = parcel.readDouble()
        riderLng = parcel.readDouble()
        riderLat = parcel.readDouble()
        distance = parcel.readString() ?: ""
        expectedTime = parcel.readString() ?: ""
        excessesTime = parcel.readString() ?: ""
        riderStage = parcel.readInt()
        riderCustomerStatus = parcel.readInt()
        customerLng = parcel.readDouble()
        customerLat = parcel.readDouble()
        customerDistance = parcel.readString() ?: ""
        customerExpectedTime = parcel.readString() ?: ""
        customerExcessesTime = parcel.readString() ?: ""
    }

    fun isRiderOnline() : Boolean {
        // Any value other than 1, including the default 0, counts as offline.
        return riderStatus == 1
    }

    fun isRiderStageToShop() : Boolean {
        return riderStage == 1
    }

    fun isRiderStageAtShop() : Boolean {
        return riderStage == 2
    }

    fun isRiderStageDelivered() : Boolean {
        return riderStage == 3
    }

    /**
     * 骑手是否送达
     */
    fun isCustomerStatusConfirmed(): Boolean {
        // Only 1 counts, so both 0 and the default -1 give false.
        return riderCustomerStatus == 1
    }


    /**
     * Latitude is passed first: shopLat 19.4 and shopLng -99.1 give LatLng(19.4, -99.1).
     */
    fun getShopLatLng(): LatLng {
        return LatLng(shopLat, shopLng)
    }

    fun getRiderLatLng(): LatLng {
        return LatLng(riderLat, riderLng)
    }

    /**
     * The order must mirror the Parcel constructor, with doubles for coordinates and strings for
     * texts at the same positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(remark)
        parcel.writeInt(riderStatus)
        parcel.writeDouble(shopLng)
        parcel.writeDouble(shopLat)
        parcel.writeDouble(riderLng)
        parcel.writeDouble(riderLat)
        parcel.writeString(distance)
        parcel.writeString(expectedTime)
        parcel.writeString(excessesTime)
        parcel.writeInt(riderStage)
        parcel.writeInt(riderCustomerStatus)
        parcel.writeDouble(customerLng)
        parcel.writeDouble(customerLat)
        parcel.writeString(customerDistance)
        parcel.writeString(customerExpectedTime)
        parcel.writeString(customerExcessesTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every JSON field but not remark, and requires the exact class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != OrderLocationEntity::class.java) return false
        other as OrderLocationEntity
        if (riderStatus != other.riderStatus) return false
        if (shopLng != other.shopLng) return false
        if (shopLat != other.shopLat) return false
        if (riderLng != other.riderLng) return false
        if (riderLat != other.riderLat) return false
        if (distance != other.distance) return false
        if (expectedTime != other.expectedTime) return false
        if (excessesTime != other.excessesTime) return false
        if (riderStage != other.riderStage) return false
        if (riderCustomerStatus != other.riderCustomerStatus) return false
        if (customerLng != other.customerLng) return false
        if (customerLat != other.customerLat) return false
        if (customerDistance != other.customerDistance) return false
        if (customerExpectedTime != other.customerExpectedTime) return false
        if (customerExcessesTime != other.customerExcessesTime) return false
        return true
    }

    /**
     * Combines the same fifteen fields as equals with a multiplier of 31, leaving out remark.
     */
    override fun hashCode(): Int {
        var result = riderStatus.hashCode()
        result = 31 * result + shopLng.hashCode()
        result = 31 * result + shopLat.hashCode()
        result = 31 * result + riderLng.hashCode()
        result = 31 * result + riderLat.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + expectedTime.hashCode()
        result = 31 * result + excessesTime.hashCode()
        result = 31 * result + riderStage.hashCode()
        result = 31 * result + riderCustomerStatus.hashCode()
        result = 31 * result + customerLng.hashCode()
        result = 31 * result + customerLat.hashCode()
        result = 31 * result + customerDistance.hashCode()
        result = 31 * result + customerExpectedTime.hashCode()
        result = 31 * result + customerExcessesTime.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<OrderLocationEntity> {
        override fun createFromParcel(parcel: Parcel): OrderLocationEntity {
            return OrderLocationEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderLocationEntity?> {
            return arrayOfNulls(size)
        }
    }
}
