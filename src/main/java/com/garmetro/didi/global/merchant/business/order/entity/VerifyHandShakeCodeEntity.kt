/*
 * Holds a list of rider code strings parsed from JSON and implements Parcelable, writing and
 * reading the list as a whole.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
@SuppressLint("MemberName")
class VerifyHandShakeCodeEntity() : Parcelable {

    @JsonField("riderCodeList")
    var riderCodeList: List<String> = ArrayList()

    constructor(parcel: Parcel) : this() {
        // readList appends into the empty ArrayList created by the primary constructor. A null
        // class loader means the default is used, which is enough for strings.
        parcel.readList(riderCodeList, null)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(riderCodeList)
    }

    override fun toString(): String {
        return "VerifyHandShakeCodeEntity(riderCodeList=$riderCodeList)"
    }

    companion object CREATOR : Parcelable.Creator<VerifyHandShakeCodeEntity> {
        override fun createFromParcel(parcel: Parcel): VerifyHandShakeCodeEntity {
            return VerifyHandShakeCodeEntity(parcel)
        }

        override fun newArray(size: Int): Array<VerifyHandShakeCodeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
