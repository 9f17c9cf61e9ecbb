/*
 * Carries the two amounts for the merchant's prep-time adjustment, filled from the "sub" and "add"
 * JSON keys and passed on as a Parcelable. Creator mirrors the fixed write order of writeToParcel.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import common.ClassMarker

/**
 * @description：商家调度动作参数
 */
@JsonNullPolicy
@ClassMarker
class ExchangeThresholdEntity : Parcelable {
    /**减少准备时间*/
    @JsonField("sub")
    var subAmount: String? = null

    /**增加准备时间*/
    @JsonField("add")
    var addAmount: String? = null

    override fun describeContents(): Int = 0

    /**
     * Writes one int and then both amounts, which Creator.createFromParcel reads back in the same
     * order, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeString(subAmount)
        dest.writeString(addAmount)
    }

    class Creator : Parcelable.Creator<ExchangeThresholdEntity> {
        override fun createFromParcel(parcel: Parcel): ExchangeThresholdEntity {
            // Skips the leading int. Because readString may return null, a null amount that was
            // written comes back as null.
            parcel.readInt()
            return ExchangeThresholdEntity().apply {
                subAmount = parcel.readString()
                addAmount = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<ExchangeThresholdEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeThresholdEntity> = Creator()
    }
}
