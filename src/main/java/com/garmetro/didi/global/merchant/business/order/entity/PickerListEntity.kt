/*
 * Wraps the list of assignable pickers and a link read from JSON. isPickersEmpty checks only the
 * list and ignores link. writeToParcel writes one int and Creator reads it back.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import common.ClassMarker

/**
 * @description 可指派提货员列表信息
 */
@JsonNullPolicy
@ClassMarker
class PickerListEntity : Parcelable {

    /**
     * 可指派提货员列表
     */
    @JsonField("list")
    var pickers: List<PickerEntity>? = null

    @JsonField("link")
    var link: String? = null

    fun isPickersEmpty(): Boolean {
        // True for both a null list and an empty one, so callers need no separate null check.
        return pickers.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<PickerListEntity> {
        override fun createFromParcel(parcel: Parcel): PickerListEntity {
            parcel.readInt()
            return PickerListEntity()
        }

        override fun newArray(size: Int): Array<PickerListEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerListEntity> = Creator()
    }

}
