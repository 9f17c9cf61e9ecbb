/*
 * Holds one option: an id, a duration, a unit string and a selected flag. ShopBusyStatusEntity
 * keeps these in its two option lists. Unlike that class, this one parcels all four fields and
 * rebuilds them in Creator, and equals and hashCode cover the same four.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import common.ClassMarker

@ClassMarker
@JsonNullPolicy
class ShopBusyStatusOptionEntity : Parcelable {
    /**
     * Bound to the key "id", while the property name is optionId.
     */
    @JsonField("id")
    var optionId: Int? = null

    @JsonField("duration")
    var duration: Int? = null

    @JsonField("unit")
    var unit: String? = null

    @JsonField("selected")
    var selected: Int? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the order optionId, duration, unit, selected. Creator must read in this same
     * order, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes all four fields; nullable ints go through writeValue so null is kept.
        parcel.writeValue(optionId)
        parcel.writeValue(duration)
        parcel.writeString(unit)
        parcel.writeValue(selected)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ShopBusyStatusOptionEntity

        if (optionId != other.optionId) return false
        if (duration != other.duration) return false
        if (selected != other.selected) return false
        if (unit != other.unit) return false

        return true
    }

    /**
     * Example: optionId 1 and duration 2, with selected and unit null, gives 1, then 31*1+2 = 33,
     * then 1023, then 31713.
     */
    override fun hashCode(): Int {
        var result = optionId ?: 0
        result = 31 * result + (duration ?: 0)
        result = 31 * result + (selected ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<ShopBusyStatusOptionEntity> {
        override fun createFromParcel(parcel: Parcel): ShopBusyStatusOptionEntity {
            // Reads back the four fields in the order writeToParcel wrote them.
            return ShopBusyStatusOptionEntity().apply {
                // readValue returns the boxed value or null. as? Int turns anything that is not an
                // Int into null instead of throwing.
                optionId = parcel.readValue(Int::class.java.classLoader) as? Int
                duration = parcel.readValue(Int::class.java.classLoader) as? Int
                unit = parcel.readString()
                selected = parcel.readValue(Int::class.java.classLoader) as? Int
            }
        }

        override fun newArray(size: Int): Array<ShopBusyStatusOptionEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopBusyStatusOptionEntity> = Creator()
    }
}
