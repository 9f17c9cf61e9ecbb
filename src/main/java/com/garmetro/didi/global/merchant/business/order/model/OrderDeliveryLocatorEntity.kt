/*
 * Holds a delivery locator's title, description, code and link from JSON, compared by value on all
 * four. Its Parcel form is only the int 1, so an instance read from a Parcel has all fields null
 * and equals the sent one only if that one was also all null.
 */
package com.garmetro.didi.global.merchant.business.order.model

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import annotation.markers.BinaryClassMarker

@JsonNullPolicy
@BinaryClassMarker
class OrderDeliveryLocatorEntity : Parcelable {

    @JsonField("title")
    var title: String? = null

    @JsonField("desc")
    var desc: String? = null

    @JsonField("locator")
    var locator: String? = null

    @JsonField("link")
    var link: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != OrderDeliveryLocatorEntity::class.java) return false
        other as OrderDeliveryLocatorEntity
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (locator != other.locator) return false
        if (link != other.link) return false
        return true
    }

    /**
     * Uses the same four fields as equals, with null counting as 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (locator?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    /**
     * createFromParcel reads exactly this one int, which keeps the Parcel position aligned for
     * whatever follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<OrderDeliveryLocatorEntity> {
        override fun createFromParcel(parcel: Parcel): OrderDeliveryLocatorEntity {
            parcel.readInt()
            return OrderDeliveryLocatorEntity()
        }

        override fun newArray(size: Int): Array<OrderDeliveryLocatorEntity?> {
            return arrayOfNulls(size)
        }
    }
}
