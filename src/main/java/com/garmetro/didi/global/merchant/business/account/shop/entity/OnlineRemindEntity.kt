/*
 * Holds an online reminder payload (texts, countdown, timestamp, options, shop and unique ids, and
 * a popup type) and moves it across a Parcel. writeToParcel and the Parcel constructor must visit
 * the fields in the same order, ending with the option count and then each option's value and
 * text. CREATOR just calls that constructor, and it also names the popup type values.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@SuppressLint("DeclarationOrder")
@JsonNullPolicy
class OnlineRemindEntity() : Parcelable {

    @JsonField("title")
    var title: String = ""

    @JsonField("tips")
    var tips: String = ""

    @JsonField("countdown")
    var countdown: Long = 0

    @JsonField("timestamp")
    var timestamp: Long = 0

    @JsonField("options")
    var options: List<OptionEntity> = mutableListOf()

    @JsonField("shopId")
    var shopId: String? = null

    @JsonField("uniqueId")
    var uniqueId: String? = null

    /**
     * remindId has no JsonField and is not written to the Parcel, so an instance rebuilt from a
     * Parcel has null here.
     */
    var remindId: Long? = null

    /**
     * Also not written to the Parcel, so a rebuilt instance always has the default 1.
     */
    var displayMode: Int = 1

    /**
     * Nullable, so null is a separate state from POPUP_NONE, which is 0.
     */
    @JsonField("popupType")
    var popupType: Int? = null

    companion object CREATOR : Parcelable.Creator<OnlineRemindEntity> {
        // 无上线弹窗
        const val POPUP_NONE = 0

        // 首次上线弹窗
        const val POPUP_FIRST = 1

        // 第二次上线弹窗
        const val POPUP_SECOND = 2

        override fun createFromParcel(source: Parcel): OnlineRemindEntity {
            return source.let {
                OnlineRemindEntity(it)
            }
        }

        override fun newArray(size: Int): Array<OnlineRemindEntity?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(tips)
        parcel.writeLong(countdown)
        parcel.writeLong(timestamp)
        parcel.writeString(shopId)
        parcel.writeString(uniqueId)
        // writeValue tags the value with its type, so a null popupType can make the round trip,
        // and readValue must read it back at this same position.
        parcel.writeValue(popupType)
        // OptionEntity is not Parcelable, so each option is written field by field after the count.
        parcel.writeInt(options.size)
        options.forEach {
            parcel.writeInt(it.value)
            parcel.writeString(it.option)
        }
    }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString() ?: ""
        tips = parcel.readString() ?: ""
        countdown = parcel.readLong()
        timestamp = parcel.readLong()
        shopId = parcel.readString()
        uniqueId = parcel.readString()
        // The safe cast leaves popupType null when the stored value was null or was not an Int.
        popupType = parcel.readValue(Int::class.java.classLoader) as? Int
        // The count sets the list size, and each element then reads its int and string in write
        // order, so a count of 0 gives an empty list.
        options = MutableList(parcel.readInt()) {
            OptionEntity().apply {
                value = parcel.readInt()
                option = parcel.readString() ?: ""
            }
        }
    }

}
