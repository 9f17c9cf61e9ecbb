/*
 * Contract item with an id, title and value, parsed from JSON and passed between Android
 * components as a Parcelable through the CREATOR companion.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class SignContractItemEntity() : Parcelable {

    @JsonField("id")
    var itemId: String? = null

    @JsonField("title")
    var itemTitle: String? = null

    @JsonField("value")
    var itemValue: String? = null

    override fun describeContents(): Int = 0

    /**
     * Writes the three strings in a fixed order, and the Parcel constructor reads them back in
     * that same order; reordering either side swaps fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(itemTitle)
        parcel.writeString(itemValue)
    }

    constructor(parcel: Parcel) : this() {
        itemId = parcel.readString()
        itemTitle = parcel.readString()
        itemValue = parcel.readString()
    }

    /**
     * Named CREATOR so Android can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SignContractItemEntity> {
        override fun createFromParcel(parcel: Parcel): SignContractItemEntity {
            return SignContractItemEntity(parcel)
        }

        override fun newArray(size: Int): Array<SignContractItemEntity?> {
            return arrayOfNulls(size)
        }
    }

}
