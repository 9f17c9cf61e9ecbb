/*
 * Holds a time range, a checked flag and a label, with no JSON mapping; it parcels all four fields
 * and compares them by value.
 */
package com.garmetro.didi.global.merchant.business.order.model

import android.os.Parcel
import android.os.Parcelable

class OrderDelayMealModel() : Parcelable {
    /**
     * startTime and endTime are plain ints that start at 0; nothing here checks that start comes
     * before end.
     */
    var startTime = 0

    var endTime = 0

    var isChecked = false

    var text: String? = null

    /**
     * The order here must mirror writeToParcel: text, startTime, endTime, then the flag byte.
     */
    constructor(parcel: Parcel) : this() {
        text = parcel.readString()
        startTime = parcel.readInt()
        endTime = parcel.readInt()
        // Any nonzero byte reads as checked; writeToParcel only writes 1 or 0.
        isChecked = parcel.readByte() != 0.toByte()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so subclasses never compare equal.
        if (other?.javaClass != OrderDelayMealModel::class.java) return false
        other as OrderDelayMealModel
        if (text != other.text) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (isChecked != other.isChecked) return false
        return true
    }

    /**
     * Built from the same four fields as equals, which keeps hashing and equality in step.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + isChecked.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(startTime)
        parcel.writeInt(endTime)
        parcel.writeByte(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OrderDelayMealModel> {
        override fun createFromParcel(parcel: Parcel): OrderDelayMealModel {
            return OrderDelayMealModel(parcel)
        }

        override fun newArray(size: Int): Array<OrderDelayMealModel?> {
            return arrayOfNulls(size)
        }
    }
}
