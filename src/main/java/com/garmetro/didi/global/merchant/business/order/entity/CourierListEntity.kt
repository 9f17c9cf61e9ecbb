/*
 * Holds the couriers an order can be assigned to, the current courier and an assign link, all
 * filled from JSON keys. Its parcel form is one int that writeToParcel writes and Creator reads
 * back, and CREATOR exposes that Creator as the static field Android looks up.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import common.ClassMarker

@JsonNullPolicy
@ClassMarker
class CourierListEntity: Parcelable {

    /**
     * 可指派配送员列表
     */
    @JsonField("courierList")
    var couriers: List<RiderBasicEntity>? = null

    /**
     * 当前配送员信息
     */
    @JsonField("curCourier")
    var currentCourier: RiderBasicEntity? = null

    /**
     * 指派配送员跳转链接
     */
    @JsonField("courierLink")
    var courierLink: String? = null

    fun isCourierListEmpty(): Boolean {
        // True only when the list is null or empty and the current courier is either null or
        // reports isAllBlank. For example, an empty list with a non-blank current courier gives
        // false.
        return couriers.isNullOrEmpty() && (currentCourier?.isAllBlank() ?: true)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator: Parcelable.Creator<CourierListEntity> {

        override fun createFromParcel(parcel: Parcel): CourierListEntity {
            parcel.readInt()
            return CourierListEntity()
        }

        override fun newArray(size: Int): Array<CourierListEntity?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourierListEntity> = Creator()
    }

}
