/*
 * Describes one picker for self-pickup orders: id, name, an assignment description and whether the
 * picker is already assigned, all read from JSON keys. Its parcel form is one int, written by
 * writeToParcel and read back by Creator before it builds a new instance.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import common.ClassMarker

/**
 * 到店自取-可指派提货员列表
 */
@JsonNullPolicy
@ClassMarker
class PickerEntity: Parcelable {

    /**
     * 提货员ID
     */
    @JsonField("uid")
    var uid: String? = null

    /**
     * 提货员名字
     */
    @JsonField("name")
    var name: String? = null

    /**
     * 指派提货员描述
     */
    @JsonField("assignedDesc")
    var assignedDesc: String? = null

    /**
     * 是否已指派给当前订单
     */
    @JsonField("isAssign")
    var assigned: Boolean? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay in step with Creator.createFromParcel, which reads exactly this one int.
        dest.writeInt(1)
    }

    class Creator: Parcelable.Creator<PickerEntity> {

        override fun createFromParcel(parcel: Parcel): PickerEntity {
            parcel.readInt()
            return PickerEntity()
        }

        override fun newArray(size: Int): Array<PickerEntity?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickerEntity> = Creator()
    }

}
