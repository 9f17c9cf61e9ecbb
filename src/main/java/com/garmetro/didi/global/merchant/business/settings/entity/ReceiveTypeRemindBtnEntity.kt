/*
 * Holds one button's label and value for the receive-type remind dialog, filled from JSON and
 * passed between screens as a Parcelable. writeToParcel writes text then value, and the parcel
 * constructor must read them back in that same order.
 */
package com.garmetro.didi.global.merchant.business.settings.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
@SuppressLint("MemberName")
class ReceiveTypeRemindBtnEntity() : Parcelable {
    @JsonField("text")
    var text: String? = null

    @JsonField("value")
    var value: Int = 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(value)
    }

    constructor(parcel: Parcel) : this() {
        // A null text is read back as an empty string, so a round trip turns null into "".
        text = parcel.readString() ?: ""
        value = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<ReceiveTypeRemindBtnEntity> {
        override fun createFromParcel(parcel: Parcel): ReceiveTypeRemindBtnEntity = ReceiveTypeRemindBtnEntity(parcel)

        override fun newArray(size: Int): Array<ReceiveTypeRemindBtnEntity?> = Array(size) { null }
    }
}
