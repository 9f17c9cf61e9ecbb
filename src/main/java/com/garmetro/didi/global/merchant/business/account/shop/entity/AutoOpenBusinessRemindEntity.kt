/*
 * Holds a reminder payload (title, tips, options, a close-confirm flag, countdown, timestamp and
 * shop id) and moves it across a Parcel. writeToParcel and the Parcel constructor must visit the
 * fields in the same order: flag byte, title, tips, countdown, timestamp, shopId, then the option
 * count followed by each option's value and text. CREATOR only forwards to that constructor, so
 * changing one side without the other shifts every later read.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class AutoOpenBusinessRemindEntity() : Parcelable {

    @JsonField("title")
    var title: String = ""

    @JsonField("tips")
    var tips: String = ""

    @JsonField("options")
    var options: List<OptionEntity> = mutableListOf()

    @JsonField("showCloseConfirm")
    var showCloseConfirm: Boolean = false

    @JsonField("countdown")
    var countdown: Long = 0

    @JsonField("timestamp")
    var timestamp: Long = 0

    @JsonField("shopId")
    var shopId: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as a byte, 1 or 0, and the constructor turns any non-zero byte
        // back into true.
        parcel.writeByte(if (showCloseConfirm) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(tips)
        parcel.writeLong(countdown)
        parcel.writeLong(timestamp)
        parcel.writeString(shopId)
        // OptionEntity is not Parcelable, so each option is written field by field after the count.
        parcel.writeInt(options.size)
        options.forEach {
            parcel.writeInt(it.value)
            parcel.writeString(it.option)
        }
    }

    constructor(parcel: Parcel) : this() {
        showCloseConfirm = parcel.readByte() != 0.toByte()
        // A null string read back becomes empty, so title and tips stay non-null, while shopId
        // keeps null as it is.
        title = parcel.readString() ?: ""
        tips = parcel.readString() ?: ""
        countdown = parcel.readLong()
        timestamp = parcel.readLong()
        shopId = parcel.readString()
        // The count written before the options sets the list size, and each element then reads its
        // int and string in write order, so a count of 0 gives an empty list.
        options = MutableList(parcel.readInt()) {
            OptionEntity().apply {
                value = parcel.readInt()
                option = parcel.readString() ?: ""
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AutoOpenBusinessRemindEntity> {
        override fun createFromParcel(parcel: Parcel): AutoOpenBusinessRemindEntity {
            return AutoOpenBusinessRemindEntity(parcel)
        }

        override fun newArray(size: Int): Array<AutoOpenBusinessRemindEntity?> {
            return arrayOfNulls(size)
        }

        /**
         * 默认样式
         */
        const val DEFAULT_TYPE = 0
    }
}
