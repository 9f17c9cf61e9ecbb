/*
 * Maps contract-signing content from JSON and carries it across a Parcel. writeToParcel and the
 * Parcel constructor move days, then contractBody, in that order. tipInfo is not written, so it is
 * null after unparceling.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class SignContractContentEntity() : Parcelable {

    @JsonField("tipInfo")
    var tipInfo: SignContractTipInfoEntity? = null

    @JsonField("days")
    var days: String? = ""

    @JsonField("contractBody")
    var contractBody: List<SignContractItemEntity>? = null

    override fun describeContents(): Int {
        return 0
    }

    // tipInfo 不参与序列化
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in the Parcel constructor. A null contractBody
        // is written as a -1 length, which createTypedArrayList reads back as null.
        parcel.writeString(days)
        parcel.writeTypedList(contractBody)
    }

    constructor(parcel: Parcel) : this() {
        days = parcel.readString()
        contractBody = parcel.createTypedArrayList(SignContractItemEntity.CREATOR)
    }

    companion object CREATOR : Parcelable.Creator<SignContractContentEntity> {
        override fun createFromParcel(parcel: Parcel): SignContractContentEntity {
            return SignContractContentEntity(parcel)
        }

        override fun newArray(size: Int): Array<SignContractContentEntity?> {
            return arrayOfNulls(size)
        }
    }


}
