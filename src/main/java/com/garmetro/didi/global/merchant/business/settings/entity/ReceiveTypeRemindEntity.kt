/*
 * Holds the receive-type remind dialog data, filled from JSON and carried in a Bundle as a
 * Parcelable. It has a title, a message, identifying strings, a timestamp and two optional
 * buttons. writeToParcel and the parcel constructor must keep the same field order, because the
 * fields are read back by position. The two ReceiveTypeRemindBtnEntity buttons are nested
 * Parcelables.
 */
package com.garmetro.didi.global.merchant.business.settings.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
@SuppressLint("MemberName")
class ReceiveTypeRemindEntity() : Parcelable {
    @JsonField("title")
    var title: String = ""

    @JsonField("osType")
    var osType: String = ""

    @JsonField("randKey")
    var randKey: String = ""

    @JsonField("timestamp")
    var timestamp: Long = 0

    @JsonField("shopId")
    var shopId: String? = null

    @JsonField("msg")
    var msg: String? = null

    @JsonField("positiveBtn")
    var positiveBtn: ReceiveTypeRemindBtnEntity? = null

    @JsonField("negativeBtn")
    var negativeBtn: ReceiveTypeRemindBtnEntity? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(osType)
        parcel.writeString(randKey)
        parcel.writeLong(timestamp)
        parcel.writeString(shopId)
        parcel.writeString(msg)
        // writeParcelable accepts null, so a missing button is written as null and read back as
        // null.
        parcel.writeParcelable(positiveBtn, flags)
        parcel.writeParcelable(negativeBtn, flags)
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString() ?: ""
        osType = parcel.readString() ?: ""
        randKey = parcel.readString() ?: ""
        timestamp = parcel.readLong()
        // shopId and msg can be null here, but after a parcel round trip a null is read back as
        // "".
        shopId = parcel.readString() ?: ""
        msg = parcel.readString() ?: ""
        // The button class's own class loader is passed so readParcelable can find its CREATOR.
        positiveBtn = parcel.readParcelable(ReceiveTypeRemindBtnEntity::class.java.classLoader)
        negativeBtn = parcel.readParcelable(ReceiveTypeRemindBtnEntity::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<ReceiveTypeRemindEntity> {
        override fun createFromParcel(parcel: Parcel): ReceiveTypeRemindEntity = ReceiveTypeRemindEntity(parcel)

        override fun newArray(size: Int): Array<ReceiveTypeRemindEntity?> = Array(size) { null }
    }
}
