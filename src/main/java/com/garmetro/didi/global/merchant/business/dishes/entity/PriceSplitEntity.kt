/*
 * Holds a price broken into display parts, read from JSON and made Parcelable so it can nest
 * inside DishEntity. Unlike DishEntity it keeps default identity equality. display is the only
 * string that is never null; symbol, number and sign may be null and stay null through a parcel
 * round trip.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
@SuppressLint("MemberName")
class PriceSplitEntity() : Parcelable{
    @JsonField("symbol")
    var symbol: String? = null
    @JsonField("number")
    var number: String? = null
    @JsonField("position")
    var position: Int = 0
    @JsonField("display")
    var display: String = ""
    @JsonField("sign")
    var sign: String? = null

    /**
     * Reads in the same order writeToParcel writes; display is asserted non-null because
     * writeToParcel stores it from a non-null field.
     */
    constructor(parcel: Parcel) : this() {
        symbol = parcel.readString()
        number = parcel.readString()
        position = parcel.readInt()
        display = parcel.readString()!!
        sign = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        parcel.writeString(number)
        parcel.writeInt(position)
        parcel.writeString(display)
        parcel.writeString(sign)
    }

    override fun toString(): String {
        return "PriceSplitEntity(symbol=$symbol, number=$number, position=$position, " +
                "display='$display', sign=$sign)"
    }

    companion object CREATOR : Parcelable.Creator<PriceSplitEntity> {
        override fun createFromParcel(parcel: Parcel): PriceSplitEntity {
            return PriceSplitEntity(parcel)
        }

        override fun newArray(size: Int): Array<PriceSplitEntity?> {
            return arrayOfNulls(size)
        }
    }
}
